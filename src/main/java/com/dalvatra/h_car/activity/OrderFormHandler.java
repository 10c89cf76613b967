/*
 * Receives OrderFormActivity's two background results on the main thread. Code 0 comes after
 * PlaceOrderTask stores orderResult, and 101 comes after LoadAreaDataTask stores area.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

/**
 * Order form message pump
 */
class OrderFormHandler extends Handler {

	/** Parent Activity reference */
	final OrderFormActivity activity;

	/**
	 * Create a new OrderFormHandler
	 *
	 * @param activity Parent Activity
	 */
	OrderFormHandler(OrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Only the exact reply client_ok moves on: orderId and model go to PayActivity and the
			// form finishes. Any other reply leaves the form open with no message.
			if (activity.orderResult.equals("client_ok")) {
				Intent intent = new Intent(activity, PayActivity.class);
				intent.putExtra("orderID", activity.orderId);
				intent.putExtra("model", activity.model);
				activity.startActivity(intent);
				activity.finish();
			}
			break;
		case 101:
			// One adapter serves both spinners, so both list area.getLocation() in the same order.
			// The select listeners rely on this when they index that list by position.
			ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(
					activity, android.R.layout.simple_spinner_dropdown_item,
                    activity.area.getLocation());
			activity.getCitySpinner.setAdapter(cityAdapter);
			activity.returnCitySpinner.setAdapter(cityAdapter);
			// The listeners get this handler and reach the activity's area and form through it.
			activity.getCitySpinner.setOnItemSelectedListener(new RentalCitySelectListener(
					this));
			activity.returnCitySpinner.setOnItemSelectedListener(new ReturnCitySelectListener(
					this));
			break;
		default:
		}
	}
}
