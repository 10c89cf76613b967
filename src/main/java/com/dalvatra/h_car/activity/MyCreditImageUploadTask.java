/*
 * Uploads one image with the token through FileUploader. It sends 303 to MyCreditActivity's
 * handler only when the reply matches the success JSON exactly; otherwise nothing is reported.
 */
package com.dalvatra.h_car.activity;

import com.dalvatra.h_car.prefs.FileUploader;

import java.io.File;

/* 上传图片 */
class MyCreditImageUploadTask implements Runnable {

	final MyCreditActivity activity;
	final String filePath;
	final String token;

	MyCreditImageUploadTask(MyCreditActivity activity, String filePath, String token) {
		this.activity = activity;
		this.filePath = filePath;
		this.token = token;
	}

	@Override
	public void run() {
		File file = new File(filePath);

		String result = FileUploader.upload(file, token);
		/* 上传成功时服务器返回 {"status":"success"} */
		if ("{\"status\":\"success\"}".equals(result)) {
			activity.handler.sendEmptyMessage(303);
		}
	}
}
