/*
 * Posts the phone, token and type that TokenTask saved in preferences to the get_user endpoint and
 * parses the JSON reply into UserInfo. It stores the returned id as uid and the phone as
 * phone_num. On success it sends message -1 to the activity's handler; any failure shows a network
 * toast on the UI thread instead.
 */
package com.dalvatra.h_car.activity;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.bean.UserInfo;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.ToastTask;

import java.io.IOException;

class UserInfoTask implements Runnable {

	final LoginActivity activity;

	UserInfoTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String phone = PreferenceUtils.getString(activity, "phone");
		String token = PreferenceUtils.getString(activity, "token");
		String type = PreferenceUtils.getString(activity, "type");

		RequestBody body = new FormEncodingBuilder().add("type", type)
				.add("value", phone).add("token", token).build();

		Request request = new Request.Builder()
				.url("https://api.example/api.php?ajax_action=get_user")
				.post(body).build();
		Call call = activity.httpClient.newCall(request);
		try {
			Response response = call.execute();
			String str = response.body().string();
			Gson g = new Gson();
			UserInfo user = g.fromJson(str, UserInfo.class);
			// A reply that parses to nothing or has no id becomes an IOException, so it takes the
			// same toast path as a network error and nothing is stored.
			if (user == null || user.getId() == null) {
				throw new IOException("no user in reply: " + str);
			}

			String id = user.getId();
			PreferenceUtils.putValue(activity, "uid", id);
			PreferenceUtils.putValue(activity, "phone_num", phone);
			activity.handler.sendEmptyMessage(-1);

		} catch (IOException e) {
			e.printStackTrace();
			activity.runOnUiThread(new ToastTask(activity, R.string.check_netword));
		}
	}

}
