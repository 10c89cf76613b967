/*
 * Runnable that clears MainActivity.exitPending, so the next back press shows the exit toast
 * again.
 */
package com.dalvatra.h_car.activity;

class ResetExitFlagTask implements Runnable {

	final MainActivity activity;

	ResetExitFlagTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}
