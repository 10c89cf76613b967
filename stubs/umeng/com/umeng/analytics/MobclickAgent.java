/*
 * Plain stand-in for the Umeng SDK (not served by any registry): only the members the app calls.
 * Analytics: does nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /**
     * Empty here, while Umeng's MobclickAgent.onResume starts session timing for its analytics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }
}
