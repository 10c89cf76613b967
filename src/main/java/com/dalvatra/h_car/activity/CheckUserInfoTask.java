/*
 * Fetches a JSON reply through the UrlFetcher, maps it onto CheckUserInfoBean with Gson and
 * reports the outcome to WriteUserInfoWebActivity's handler. A status of exactly "success" saves
 * the returned name under "name" and sends 102, which WriteUserInfoHandler turns into the order
 * form. Any other status sends 101, which shows an error toast.
 */
package com.dalvatra.h_car.activity;

import com.google.gson.Gson;
import com.dalvatra.h_car.bean.CheckUserInfoBean;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.UrlFetcher;

class CheckUserInfoTask implements Runnable {
    final WriteUserInfoWebActivity activity;
    final UrlFetcher source;

    CheckUserInfoTask(WriteUserInfoWebActivity activity, UrlFetcher source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void run() {
        String json = source.fetch();
        //GSON处理json
        Gson gson = new Gson();
        CheckUserInfoBean checkUserInfoBean = gson.fromJson(json, CheckUserInfoBean.class);
        if (checkUserInfoBean.getStatus().equals("success")) {
            PreferenceUtils.putValue(activity, "name", checkUserInfoBean.getName());
            activity.handler.sendEmptyMessage(102);
        } else {
            //错误
            activity.handler.sendEmptyMessage(101);
        }
    }
}
