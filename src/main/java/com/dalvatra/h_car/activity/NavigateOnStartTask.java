/*
 * Routes the splash screen onward. When getBoolean returns false for is_not_first_enter, the user
 * goes to the guide pages; otherwise the user goes straight to MainActivity. The splash activity
 * finishes in both cases.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;

import com.dalvatra.h_car.prefs.PreferenceUtils;

class NavigateOnStartTask implements Runnable {
    final SplashActivity activity;

    NavigateOnStartTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //判断是否是首次进入
        if (!PreferenceUtils.getBoolean(activity, "is_not_first_enter")) {
            //进入引导界面
            Intent intent = new Intent(activity, LoadingAcitvity.class);
            activity.startActivity(intent);
            // The flag is set right after the guide starts, so the guide appears only on that
            // first run, even if the user leaves it early.
            PreferenceUtils.putValue(activity, "is_not_first_enter", true);
            activity.finish();
        } else {
            //进入主界面
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
