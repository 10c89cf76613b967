/*
 * Receives the asynchronous HTTP reply for the app package and streams its body to a fixed file in
 * external storage. While copying, it reports to MainActivity's handler: message 103 with a
 * percent after each chunk, then 102 once the file is flushed. A network failure, or any exception
 * during the copy, shows the network toast on the UI thread instead.
 */
package com.dalvatra.h_car.activity;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.util.ToastTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ApkDownloadCallback implements Callback {
	final MainActivity activity;

	ApkDownloadCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		Log.d("h_bl", "onFailure");
		// OkHttp runs this callback on its own thread, so the toast is posted through
		// runOnUiThread.
		activity.runOnUiThread(new ToastTask(activity, R.string.check_netword));
	}

	@Override
	public void onResponse(Response response) throws IOException {
		int len;
		long currentLen = 0;
		byte[] buff = new byte[2048];
		InputStream is = null;
		FileOutputStream fos = null;
		String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();

		try {
			is = response.body().byteStream();
			long totalLen = response.body().contentLength();

			File file = new File(filePath, "H-car.apk"); // 获得文件
			fos = new FileOutputStream(file);
			while ((len = is.read(buff)) != -1) {
				fos.write(buff, 0, len);
				currentLen += len;
				Message msg = new Message();
				msg.what = 103;
				// The percent is the share of bytes written: 1024 of 4096 bytes gives (int)(0.25 *
				// 100) = 25. Multiplying by 1f makes the division floating point, so early chunks
				// don't truncate to 0.
				msg.obj = (int) ((currentLen * 1f / totalLen) * 100);
				activity.handler.sendMessage(msg);
			}
			fos.flush();
			// This is sent only after flush, so installation starts on a complete file.
			activity.handler.sendEmptyMessage(102);
		} catch (Exception e) {
			// 下载失败时提示，再关闭流
			activity.runOnUiThread(new ToastTask(activity, R.string.check_netword));
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
