/*
 * Plain stand-in for the Umeng SDK (not served by any registry): only the members the app calls.
 * Push: does nothing.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
    }

    /**
     * The callback is never called here, unlike Umeng's PushAgent, which registers the device and
     * reports its token through it.
     */
    public void enable(IUmengRegisterCallback callback) {
    }

    public void onAppStart() {
    }
}
