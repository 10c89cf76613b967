/*
 * One tick of the fail screen's redirect countdown. It decrements countdownSeconds, asks the
 * handler to redraw, then schedules the next tick or finishes the activity once zero is reached.
 */
package com.dalvatra.h_car.activity;

class PayFailCountdownTask implements Runnable {

	final PayFailActivity activity;
	
	PayFailCountdownTask(PayFailActivity payFailActivity){
		activity = payFailActivity;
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
