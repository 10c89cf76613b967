/*
 * Handles MyCreditActivity's results. Message 222 from MyCreditSubmitTask shows a toast and closes
 * the screen at once, 303 from MyCreditImageUploadTask confirms an upload, and -1 closes the
 * screen after a delay.
 */
package com.dalvatra.h_car.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalvatra.h_car.R;

class MyCreditHandler extends Handler {

	final MyCreditActivity activity;

	MyCreditHandler(MyCreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 222:
			Toast.makeText(activity, R.string.post_mycredit_info, Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		// 图片上传
		case 303:
			Toast.makeText(activity, R.string.post_img_success, Toast.LENGTH_SHORT).show();
			break;
		case -1:
			// The delay keeps the activity visible for three seconds before FinishActivityTask
			// finishes it.
			activity.handler.postDelayed(new FinishActivityTask(this), 3000);
			break;
		}
	}
}
