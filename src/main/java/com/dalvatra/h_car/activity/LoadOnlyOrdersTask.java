/*
 * Posts a form to the list_order endpoint for OnlyOrderActivity, using credentials from saved
 * preferences. It stores the raw reply in orderJson and sends -1, which OnlyOrderHandler turns
 * into the list or the empty-state tip. An IOException shows a network toast on the UI thread
 * instead.
 */
package com.dalvatra.h_car.activity;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.ToastTask;

import java.io.IOException;

class LoadOnlyOrdersTask implements Runnable {
	final OnlyOrderActivity activity;
	final String uid;
	final String type;

	LoadOnlyOrdersTask(OnlyOrderActivity activity, String uid, String type) {
		this.activity = activity;
		this.uid = uid;
		this.type = type;
	}

	@Override
	public void run() {
        String phone = PreferenceUtils.getString(activity, "phone");
        String token = PreferenceUtils.getString(activity, "token");
        String authType = PreferenceUtils.getString(activity, "type");

        // uid and type are the caller's values; the auth_* fields carry the stored type, phone and
        // token.
        RequestBody body = new FormEncodingBuilder()
                .add("uid", uid)
                .add("type", type)
                .add("auth_type", authType)
                .add("auth_value", phone)
                .add("auth_token", token)
                .build();

        Request request = new Request.Builder()
                .url("https://app.carrental.example/api.php?ajax_action=list_order")
                .post(body)
                .build();

		try {
			Response response = activity.httpClient.newCall(request).execute();
			// orderJson is written before the message so the handler parses this reply, even
			// though a non-2xx reply is stored without a message.
			activity.orderJson = response.body().string();
			if (response.isSuccessful()) {
				// -1 is the only code OnlyOrderHandler acts on.
				activity.handler.sendEmptyMessage(-1);
			}
		} catch (IOException e) {
			e.printStackTrace();
			activity.runOnUiThread(new ToastTask(activity, R.string.check_netword));
		}
	}
}
