/*
 * Writes the device token from push registration to the debug log under the tag "device_token".
 */
package com.dalvatra.h_car.activity;

import android.util.Log;

class LogDeviceTokenTask implements Runnable {
    final PushRegisterCallback callback;
    final String token;

    LogDeviceTokenTask(PushRegisterCallback callback, String token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void run() {
        Log.d("device_token", token);
    }
}
