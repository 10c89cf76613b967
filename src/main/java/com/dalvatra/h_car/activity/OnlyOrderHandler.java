/*
 * Turns OnlyOrderActivity's fetched orders into the list view on the main thread when
 * LoadOnlyOrdersTask sends -1.
 */
package com.dalvatra.h_car.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.dalvatra.h_car.adapter.OrderAdapter;
import com.dalvatra.h_car.bean.OrderList;

import java.util.List;

/**
 * Load user's order list
 */
class OnlyOrderHandler extends Handler {

	/** Parent Activity reference */
	final OnlyOrderActivity activity;

	/**
	 * Create a new OnlyOrderHandler
	 * 
	 * @param activity
	 *            parent Activity
	 */
	OnlyOrderHandler(OnlyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message handlerMessage) {
		super.handleMessage(handlerMessage);
		switch (handlerMessage.what) {
		case -1:
			// parseOrderList's result is read here, on the main thread, after the task has stored
			// orderJson.
			List<OrderList> orders = activity.parseOrderList();
			int orderSize = orders.size();
			// An empty list shows tipView and leaves the list adapter as it was; otherwise a new
			// OrderAdapter with the activity's uid replaces it.
			if(orderSize == 0){
				activity.tipView.setVisibility(View.VISIBLE);
			} else {
				activity.orderListView.setAdapter(new OrderAdapter(activity,
					orders, activity.uid));
			}
			break;
		// Other codes are ignored.
		default:
		}
	}
}
