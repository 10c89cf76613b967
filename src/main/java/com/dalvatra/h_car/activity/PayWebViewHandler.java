/*
 * Handles the outcome of CheckPaymentStatusTask on the main thread. 101 opens PaySuccessActivity
 * and 102 opens PayFailActivity, both carrying orderId and model, and the payment page is finished
 * so back does not return to it.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class PayWebViewHandler extends Handler {

    final PayWebViewActivity activity;

    PayWebViewHandler(PayWebViewActivity webViewActivity) {
    	activity = webViewActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
        switch (msg.what) {
        case 101:
    		// The intent is stored in the activity's shared intent field before starting.
    		activity.intent = new Intent(activity, PaySuccessActivity.class);
    		activity.intent.putExtra("orderId", activity.orderId);
    		activity.intent.putExtra("model", activity.model);
    		activity.startActivity(activity.intent);
    		activity.finish();
            break;
        case 102:
    		activity.intent = new Intent(activity, PayFailActivity.class);
    		activity.intent.putExtra("orderId", activity.orderId);
    		activity.intent.putExtra("model", activity.model);
    		activity.startActivity(activity.intent);
    		activity.finish();
            break;
        // Other codes are ignored and the payment page stays open.
        default:
        }
    }

}
