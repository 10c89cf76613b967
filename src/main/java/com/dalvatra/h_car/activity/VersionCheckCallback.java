/*
 * Receives the reply to the version request. A failure sends message 333 to the activity's
 * handler. A response is parsed into VersionBean with Gson, and its version text and update info
 * are saved under "version" and "version_info".
 */
package com.dalvatra.h_car.activity;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.bean.VersionBean;
import com.dalvatra.h_car.prefs.PreferenceUtils;

import java.io.IOException;

class VersionCheckCallback implements Callback {
    final SplashActivity activity;

    VersionCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.handler.sendEmptyMessage(333);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The OkHttp response body can be read only once, so its text is kept in json for parsing.
        String json = response.body().string();
        //GSON解析
        Gson gson = new Gson();
        VersionBean versionBean = gson.fromJson(json, VersionBean.class);
        String version = versionBean.getAndriod_version();
        PreferenceUtils.putValue(activity, "version", version);
        //版本更新信息
        PreferenceUtils.putValue(activity, "version_info", versionBean.getAndriod_update_info());
    }
}
