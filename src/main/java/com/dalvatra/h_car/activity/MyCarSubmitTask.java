/*
 * Posts the car number and model as a form to the given URL, together with the phone, token and
 * type read from preferences. When the body is exactly the success JSON, it tells MyCarActivity's
 * handler with 202. An IOException shows the network toast through runOnUiThread; any other reply
 * does nothing.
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

/* 提交信息 */
class MyCarSubmitTask implements Runnable {
	final MyCarActivity activity;
	final String carNumber;
	final String carModel;
	final String url;

	MyCarSubmitTask(MyCarActivity activity, String carNumber, String model, String url) {
		this.activity = activity;
		this.carNumber = carNumber;
		this.carModel = model;
		this.url = url;
	}

	@Override
	public void run() {
		OkHttpClient client = new OkHttpClient();
		String phone = PreferenceUtils.getString(activity, "phone");
		String token = PreferenceUtils.getString(activity, "token");
		String type = PreferenceUtils.getString(activity, "type");
		// The stored phone is sent under the field name value.
		RequestBody formBody = new FormEncodingBuilder().add("car_number", carNumber).add("car_model", carModel).add("type", type).add("value", phone).add("token", token).build();
		Request request = new Request.Builder().url(url).post(formBody).build();
		try {
			// execute() blocks until the reply arrives, so run() has to be called off the UI
			// thread.
			Response response = client.newCall(request).execute();
			String repStr = response.body().string();
			if (repStr.equals("{\"status\":\"success\"}")) {
				activity.handler.sendEmptyMessage(202);
			}
		} catch (IOException e) {
			e.printStackTrace();
			activity.runOnUiThread(new ToastTask(activity, R.string.check_netword));
		}
	}
}
