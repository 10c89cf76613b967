/*
 * Handles Umeng social SDK user-info results. On success it shows the returned map's toString() in
 * a long toast so a larger map stays readable, skipping the toast when the map is null. Failure
 * and cancel still get short fixed messages, and the platform and action code are ignored.
 */
package com.dalvatra.h_car.ui;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class UserInfoToastListener implements UMAuthListener {
    final ThirdPartyLoginActivity activity;

    UserInfoToastListener(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> stringStringMap) {
        if (stringStringMap != null) {
            Toast.makeText(activity.context, stringStringMap.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        Toast.makeText(activity.context, "get fail", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        Toast.makeText(activity.context, "get cancel", Toast.LENGTH_SHORT).show();
    }
}
