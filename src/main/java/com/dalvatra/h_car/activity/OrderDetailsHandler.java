/*
 * Handler for OrderDetailsActivity: on message 1 it has the activity parse its order details and
 * then display them; any other message code is ignored.
 */
package com.dalvatra.h_car.activity;

import android.os.Handler;
import android.os.Message;

import com.dalvatra.h_car.bean.OrderDetails;

class OrderDetailsHandler extends Handler {

	final OrderDetailsActivity activity;

	OrderDetailsHandler(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 订单详情请求成功，解析并显示
		case 1:
			// Parsing comes first because showOrderDetails takes the parsed object as its input.
			OrderDetails orderDetails = activity.parseOrderDetails();
			activity.showOrderDetails(orderDetails);
			break;
		}
	}
}
