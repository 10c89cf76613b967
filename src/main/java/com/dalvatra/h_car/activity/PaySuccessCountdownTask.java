/*
 * One tick of the success screen's redirect countdown. It decrements countdownSeconds, asks the
 * handler to redraw, then reschedules or finishes the activity once zero is reached.
 */
package com.dalvatra.h_car.activity;

class PaySuccessCountdownTask implements Runnable {
	
	final PaySuccessActivity activity;
	
	PaySuccessCountdownTask(PaySuccessActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.countdownSeconds--;
		activity.handler.sendEmptyMessage(-1);
		if (activity.countdownSeconds > 0) {
			activity.startCountdown();
		} else {
			activity.finish();
		}
	}
}
