/*
 * Exchanges the phone number typed on LoginActivity for a server token, then encrypts "phone|"
 * plus that number with the token and saves the login record to preferences. After saving, it
 * either sends message 333 to the activity's handler or finishes the activity, depending on
 * activity.state. A network failure shows a toast on the UI thread and returns before anything is
 * saved.
 */
package com.dalvatra.h_car.activity;

import android.net.Uri;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.SecureCodec;
import com.dalvatra.h_car.util.ToastTask;

import java.io.IOException;

class TokenTask implements Runnable {

	final LoginActivity activity;

	TokenTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Uri.encode escapes the phone number so characters such as + or spaces cannot break the
		// query string.
		String url = "https://api.example/api.php?ajax_action=get_token&type=phone&value="
				+ Uri.encode(activity.inputPhone);
		Request r = new Request.Builder().url(url).build();
		Response response = null;
		try {
			response = activity.httpClient.newCall(r).execute();
			activity.token = response.body().string();

		} catch (IOException e) {
			e.printStackTrace();
			activity.runOnUiThread(new ToastTask(activity, R.string.check_netword));
			return;
		}

		// An HTTP error status skips saving and navigation, although activity.token has already
		// been set from the reply body.
		if (response != null && response.isSuccessful()) {
			String plainText = "phone|" + activity.inputPhone;
			activity.encryptedToken = SecureCodec.encrypt(plainText,
					activity.token);
			PreferenceUtils.putValue(activity, "token", activity.encryptedToken);
			PreferenceUtils.putValue(activity, "type", "phone");
			PreferenceUtils.putValue(activity, "phone", activity.inputPhone);
			PreferenceUtils.putValue(activity, "login_state", "islogin");
			if (activity.state != 0) {
				activity.handler.sendEmptyMessage(333);
			} else {
				activity.finish();
			}

		}
	}

}
