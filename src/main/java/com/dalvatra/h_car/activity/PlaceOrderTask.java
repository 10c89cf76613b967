/*
 * Submits the filled order form on a worker thread. It creates a new order id, then posts the form
 * fields and stored credentials to place_order with the activity's shared client. The raw reply
 * goes into orderResult and, on a 2xx status, message 0 lets OrderFormHandler test it. An
 * IOException shows a network toast instead.
 */
package com.dalvatra.h_car.activity;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.CommonUtils;
import com.dalvatra.h_car.util.DateUtils;
import com.dalvatra.h_car.util.ToastTask;

import java.io.IOException;

class PlaceOrderTask implements Runnable {
    final OrderFormActivity activity;

    PlaceOrderTask(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String phone = PreferenceUtils.getString(activity, "phone");
        String token = PreferenceUtils.getString(activity, "token");

        // orderId is set on the activity before the request so OrderFormHandler can pass it to
        // PayActivity. It is the current time string followed by a random three-digit code, so two
        // orders in the same time unit differ only in those digits.
        activity.orderId = DateUtils.currentTimeString() + CommonUtils
                .randomThreeDigitCode();

        // Form values are read when the task runs, so edits made after submission are not sent.
        RequestBody body = new FormEncodingBuilder()
                .add("name", activity.form.getUserName())
                .add("tel", activity.form.getUserPhoneNumber())
                .add("use", activity.useType)
                .add("getcity", activity.form.getRentalCity())
                .add("returncity", activity.form.getReturenCity())
                .add("begindate", activity.form.getRentalTime())
                .add("finishdate", activity.form.getReturnTime())
                .add("car_id", activity.form.getCarId())
                .add("auth_type", PreferenceUtils.getString(activity, "type"))
                .add("auth_value", phone)
                .add("auth_token", token)
                .add("order_id", activity.orderId)
                .add("deposit", "1000")
                .add("client", "ok")
                .build();

        Request request = new Request.Builder()
                .url("https://app.carrental.example/api.php?ajax_action=place_order")
                .post(body)
                .build();

        try {
            Response response = activity.httpClient.newCall(request).execute();
            // orderResult is stored before message 0 because the handler compares it to client_ok.
            activity.orderResult = response.body().string();
            if (response.isSuccessful()) {
                activity.handler.sendEmptyMessage(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
            activity.runOnUiThread(new ToastTask(activity, R.string.check_netword));
        }
    }
}
