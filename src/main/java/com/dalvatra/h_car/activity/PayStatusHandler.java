/*
 * Shows the result of CheckPaymentTask on PayActivity's time label. When -1 arrives, it reads the
 * paymentStatus field that the task wrote before sending.
 */
package com.dalvatra.h_car.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PayStatusHandler extends Handler {

    final PayActivity activity;

    PayStatusHandler(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case -1:
            // null means no reply body has been stored yet, for example when every check so far
            // failed with IOException.
            if (activity.paymentStatus == null) {
                Toast.makeText(activity, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
                break;
            }
            // This is a whole-string comparison with one exact JSON text.
            if (activity.paymentStatus.equals("{\"status\":\"paid\"}")) {
                activity.payTimeView.setText("支付成功");
            }
            // A body matching neither text leaves the label unchanged.
            if (activity.paymentStatus.equals("\"status\": \"pending\"")) {
                activity.payTimeView.setText("支付失败");
            }
            break;
        default:
        }
    }
}
