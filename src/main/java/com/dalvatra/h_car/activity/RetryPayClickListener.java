/*
 * Retry button on the fail screen: it reopens PayWebViewActivity for the same orderId and model
 * with BUTTON_NUM 0, then finishes PayFailActivity.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class RetryPayClickListener implements OnClickListener{

	final PayFailActivity activity;
	
	RetryPayClickListener(PayFailActivity payFailActivity){
		activity = payFailActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PayWebViewActivity.class);
    	intent.putExtra("BUTTON_NUM", 0);
    	intent.putExtra("orderID", activity.orderId);
		intent.putExtra("model", activity.model);
    	activity.startActivity(intent);
    	activity.finish();
	}
}
