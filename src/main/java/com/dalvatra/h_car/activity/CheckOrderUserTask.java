/*
 * Checks whether the current user has filled in their details and reports the answer to
 * CarDetailsActivity through that activity's handler. run() fetches a JSON body from the
 * UrlFetcher. It then either sends 202, or parses the body with Gson, saves the name to
 * preferences and sends 203.
 */
package com.dalvatra.h_car.activity;

import com.google.gson.Gson;
import com.dalvatra.h_car.bean.CheckUserInfoBean;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.UrlFetcher;

class CheckOrderUserTask implements Runnable {
    final CarDetailsActivity activity;
    final UrlFetcher source;

    CheckOrderUserTask(CarDetailsActivity activity, UrlFetcher source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void run() {
        // fetch() is called directly inside run(), so whichever thread runs this task waits here
        // until the body arrives.
        String json = source.fetch();
        // Only this exact pretty-printed body, whitespace included, sends 202. Any other body is
        // parsed, the name is stored, and 203 is sent.
        if (json.equals("{\n    \"status\": \"failed\"\n}")) {
            //没有填写信息
            activity.handler.sendEmptyMessage(202);
        } else {
            //GSON解析
            Gson gson = new Gson();
            // Gson maps the JSON keys onto the fields of CheckUserInfoBean by name.
            CheckUserInfoBean checkUserInfoBean = gson.fromJson(json, CheckUserInfoBean.class);
            // The name is saved before 203 is sent, so code handling 203 can already read it under
            // the key "name".
            PreferenceUtils.putValue(activity, "name", checkUserInfoBean.getName());
            activity.handler.sendEmptyMessage(203);
        }
    }
}
