/*
 * Redraws PayFailActivity's countdown label when PayFailCountdownTask sends -1.
 */
package com.dalvatra.h_car.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Pay fail activity's handler
 */
class PayFailHandler extends Handler {

	/** Parent activity instance refer */
	final PayFailActivity activity;

	/**
	 * Create handler objects
	 * 
	 * @param payFailActivity
	 *            parent Activity
	 */
	PayFailHandler(PayFailActivity payFailActivity) {
		activity = payFailActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			// The label is updated here, on the main thread, not in the task. The count is read
			// when the message is handled, so it shows the latest value.
			activity.timeView.setText(activity.countdownSeconds + "秒后跳转");
			break;
		default:
		}
	}
}
