package com.dalvatra.h_car.activity;

class ResetDownloadFlagTask implements Runnable {

	final MainActivity activity;

	ResetDownloadFlagTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}
