/*
 * Polls the payment endpoint for PayActivity's order using the activity's shared httpClient. It
 * stores the raw body in paymentStatus and sends -1 so PayStatusHandler reads that field on the
 * main thread.
 */
package com.dalvatra.h_car.activity;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class CheckPaymentTask implements Runnable {
    final PayActivity activity;
    final String orderId;

    CheckPaymentTask(PayActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        Request request = new Request.Builder()
                .url("http://app.carrental.example/api.php?ajax_action=check_payment&order_id=" +
                        orderId)
                .build();

        Response response = null;
        try {
            response = activity.httpClient.newCall(request).execute();
            // paymentStatus is written before the message is sent, so the handler always sees this
            // reply.
            activity.paymentStatus = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException no message is sent and paymentStatus keeps its earlier value.
            return;
        }
        // A non-2xx reply still stores its body but sends no message.
        if (response != null && response.isSuccessful()) {
            activity.handler.sendEmptyMessage(-1);
        }
    }
}
