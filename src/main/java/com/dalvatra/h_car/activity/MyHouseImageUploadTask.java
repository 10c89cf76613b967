/*
 * Uploads one image file with the token through FileUploader. It sends 303 to MyHouseActivity's
 * handler only when the reply is exactly the success JSON; other replies are dropped.
 */
package com.dalvatra.h_car.activity;

import com.dalvatra.h_car.prefs.FileUploader;

import java.io.File;

/* 上传图片 */
class MyHouseImageUploadTask implements Runnable {
	final MyHouseActivity activity;
	final String filePath;
	final String token;

	MyHouseImageUploadTask(MyHouseActivity activity, String filePath, String token) {
		this.activity = activity;
		this.filePath = filePath;
		this.token = token;
	}

	@Override
	public void run() {
		File file = new File(filePath);
		String result = FileUploader.upload(file, token);
		if ("{\"status\":\"success\"}".equals(result)) {
			activity.handler.sendEmptyMessage(303);
		}
	}
}
