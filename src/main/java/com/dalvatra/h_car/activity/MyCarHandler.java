/*
 * Turns MyCarActivity's background results into toasts on this handler's thread. Message 202, sent
 * by MyCarSubmitTask, confirms the car info and closes the screen; 303, sent by
 * MyCarImageUploadTask, confirms an image upload.
 */
package com.dalvatra.h_car.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalvatra.h_car.R;

class MyCarHandler extends Handler {

	final MyCarActivity activity;

	MyCarHandler(MyCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 202:
			Toast.makeText(activity, R.string.post_mycar_info, Toast.LENGTH_SHORT).show();
			activity.finish();

			break;
		case 303:
			Toast.makeText(activity, R.string.post_img_success, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
