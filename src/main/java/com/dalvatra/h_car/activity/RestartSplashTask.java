/*
 * Returns to the splash screen: it starts SplashActivity, then finishes AActivity so it leaves the
 * back stack.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;

class RestartSplashTask implements Runnable {

	final AActivity activity;

	RestartSplashTask(AActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent i = new Intent(activity, SplashActivity.class);
		activity.startActivity(i);
		activity.finish();
	}
}
