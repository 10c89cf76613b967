/*
 * Posts name and number as a form to the given URL, together with the phone, token and type read
 * from preferences. When the body is exactly the success JSON, it tells MyCreditActivity's handler
 * with 222. An IOException shows the network toast through runOnUiThread; any other reply does
 * nothing.
 */
package com.dalvatra.h_car.activity;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.ToastTask;

import java.io.IOException;

/* 提交表单数据 */
class MyCreditSubmitTask implements Runnable {

	final MyCreditActivity activity;
	final String name;
	final String number;
	final String url;

	MyCreditSubmitTask(MyCreditActivity activity, String name, String number, String url) {
		this.activity = activity;
		this.name = name;
		this.number = number;
		this.url = url;
	}

	@Override
	public void run() {
		// 表单信息提交
		OkHttpClient client = new OkHttpClient();
		String phone = PreferenceUtils.getString(activity, "phone");
		String token = PreferenceUtils.getString(activity, "token");
		String type = PreferenceUtils.getString(activity, "type");
		// The stored phone is sent under the field name value.
		RequestBody formBody = new FormEncodingBuilder().add("name", name).add("number", number).add("type", type).add("value", phone).add("token", token).build();
		Request request = new Request.Builder().url(url).post(formBody).build();
		Response response;
		try {
			// execute() blocks the calling thread until the server replies, so this task has to
			// run off the UI thread.
			response = client.newCall(request).execute();
			String repStr = response.body().string();
			if (repStr.equals("{\"status\":\"success\"}")) {
				activity.handler.sendEmptyMessage(222);
			}

		} catch (IOException e) {
			e.printStackTrace();
			activity.runOnUiThread(new ToastTask(activity, R.string.check_netword));
		}
	}
}
