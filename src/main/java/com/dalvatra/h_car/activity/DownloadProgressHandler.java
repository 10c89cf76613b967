/*
 * Applies download messages to MainActivity on this handler's thread. Message 103 carries an int
 * percent for the progress bar; 102 means the file is complete, so it installs the package and
 * hides the bar.
 */
package com.dalvatra.h_car.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DownloadProgressHandler extends Handler {

	final MainActivity activity;

	DownloadProgressHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 102:
			activity.installApk();
			activity.progressBar.setVisibility(View.GONE);
			break;
		case 103:
			int i = (Integer) msg.obj;
			activity.progressBar.setProgress(i);
			break;
		}
	}
}
