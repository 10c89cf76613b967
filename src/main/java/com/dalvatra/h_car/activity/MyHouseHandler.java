/*
 * Shows the upload success toast on MyHouseActivity when MyHouseImageUploadTask reports 303; every
 * other message code is ignored.
 */
package com.dalvatra.h_car.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalvatra.h_car.R;

class MyHouseHandler extends Handler {

	final MyHouseActivity activity;

	MyHouseHandler(MyHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 图片上传
		case 303:
			Toast.makeText(activity, R.string.post_img_success, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
