package com.dalvatra.h_car.activity;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.SecureCodec;

import java.io.IOException;

class TokenTask implements Runnable {

	final LoginActivity activity;

	TokenTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = "http://api.example/api.php?ajax_action=get_token&type=phone&value="
				+ activity.inputPhone;
		Request r = new Request.Builder().url(url).build();
		Response response = null;
		try {
			response = activity.httpClient.newCall(r).execute();
			activity.password = response.body().string();

		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if (response != null && response.isSuccessful()) {
			String plainText = "phone|" + activity.inputPhone;
			activity.account = SecureCodec.encrypt(plainText,
					activity.password);
			PreferenceUtils.putValue(activity, "token", activity.account);
			PreferenceUtils.putValue(activity, "type", "phone");
			PreferenceUtils.putValue(activity, "phone", activity.inputPhone);
			PreferenceUtils.putValue(activity, "login_state", "islogin");
			if (activity.state != 0) {
				activity.timerHandler.sendEmptyMessage(333);
			} else {
				activity.finish();
			}

		}
	}

}
