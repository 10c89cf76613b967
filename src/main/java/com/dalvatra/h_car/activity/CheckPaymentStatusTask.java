/*
 * Checks one order's payment state in the background. It sends a blocking GET carrying orderId and
 * compares the raw body to one exact JSON text. It then posts 101 (paid) or 102 (any other body)
 * to the activity's serverResponseHandler, which opens the next screen. A network failure shows a
 * toast instead.
 */
package com.dalvatra.h_car.activity;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.util.ToastTask;

import java.io.IOException;

class CheckPaymentStatusTask implements Runnable {

	final PayWebViewActivity activity;
	final String orderId;
	
	CheckPaymentStatusTask(PayWebViewActivity payWebViewActivity, String orderId){
		this.activity = payWebViewActivity;
		this.orderId = orderId;
	}
	
	@Override
	public void run() {
		OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://app.carrental.example/api.php?ajax_action=check_payment&order_id=" + orderId)
                .build();

		try {
			// execute() blocks, so this task must run off the main thread.
			Response response = client.newCall(request).execute();
			String status = response.body().string();
			// This is a whole-string match, so extra whitespace or fields in the body count as not
			// paid and send 102.
			if (status.equals("{\"status\":\"paid\"}")) {
				activity.serverResponseHandler.sendEmptyMessage(101);
			} else {
				activity.serverResponseHandler.sendEmptyMessage(102);
			}
		} catch (IOException e) {
			e.printStackTrace();
			activity.runOnUiThread(new ToastTask(activity, R.string.check_netword));
		}
	}
}
