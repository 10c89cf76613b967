/*
 * Receives the device token when push registration finishes and posts LogDeviceTokenTask to a new
 * Handler. That Handler binds to the looper of the calling thread, so the logging runs on that
 * thread.
 */
package com.dalvatra.h_car.activity;

import android.os.Handler;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {
    final SplashActivity activity;

    PushRegisterCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegistered(String deviceToken) {
        Handler handler = new Handler();
        handler.post(new LogDeviceTokenTask(this, deviceToken));
    }
}
