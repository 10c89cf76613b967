/*
 * Redraws PaySuccessActivity's countdown label on the main thread when PaySuccessCountdownTask
 * sends -1, reading countdownSeconds at that moment.
 */
package com.dalvatra.h_car.activity;

import android.os.Handler;
import android.os.Message;

class PaySuccessHandler extends Handler {
	final PaySuccessActivity activity;
	PaySuccessHandler(PaySuccessActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			activity.timeView.setText(activity.countdownSeconds + "秒后跳转");
			break;
		default:
		}
	}
}
