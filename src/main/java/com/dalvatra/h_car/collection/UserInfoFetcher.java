/*
 * On a worker thread, reads phone, token and type from preferences and posts them as a form to the
 * get_user endpoint using the fragment's shared OkHttp client. The raw reply body is stored in
 * owner.userJson, and then MSG_USER_INFO goes to the handler.
 */
package com.dalvatra.h_car.collection;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.ToastTask;

import java.io.IOException;

class UserInfoFetcher implements Runnable {
	final PersonFragment owner;

	UserInfoFetcher(PersonFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		String phone = PreferenceUtils.getString(owner.context, "phone");
		String token = PreferenceUtils.getString(owner.context, "token");
		String type = PreferenceUtils.getString(owner.context, "type");
		// Missing preferences come back as empty strings, never null. The phone goes under the
		// form key "value".
		RequestBody requestBody = new FormEncodingBuilder().add("type", type).add("value", phone).add("token", token).build();
		Request request = new Request.Builder().url("https://api.example/api.php?ajax_action=get_user").post(requestBody).build();
		try {
			// execute() blocks, so run has to stay off the main thread. On an IOException, no
			// message is sent and a toast is posted instead.
			Response response = owner.httpClient.newCall(request).execute();
			owner.userJson = response.body().string();
			owner.handler.sendEmptyMessage(PersonFragment.MSG_USER_INFO);
		} catch (IOException e) {
			e.printStackTrace();
			owner.handler.post(new ToastTask(owner.context, R.string.check_netword));
		}
	}
}
