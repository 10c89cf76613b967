/*
 * Handles Umeng social SDK authorization results by showing a short toast in the activity's
 * context for success, failure or cancel. The platform, action code, returned data map and error
 * are ignored, and nothing is logged or stored.
 */
package com.dalvatra.h_car.ui;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ToastAuthListener implements UMAuthListener {
    final ThirdPartyLoginActivity activity;

    ToastAuthListener(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> stringStringMap) {
        Toast.makeText(activity.context, "Authorize succeed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        Toast.makeText(activity.context, "Authorize fail", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        Toast.makeText(activity.context, "Authorize cancel", Toast.LENGTH_SHORT).show();
    }
}
