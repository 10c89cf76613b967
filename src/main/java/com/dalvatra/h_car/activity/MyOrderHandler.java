/*
 * On message 0, parses the fetched orders, groups them by state, attaches the pager adapter and
 * selects the saved tab. Grouping must come first because each page reads groupedOrders when it is
 * created, and a tab can only be selected once pages exist.
 */
package com.dalvatra.h_car.activity;

import android.os.Handler;
import android.os.Message;

import com.dalvatra.h_car.bean.OrderList;

import java.util.List;

class MyOrderHandler extends Handler {

	final MyOrderActivity activity;

	MyOrderHandler(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			List<OrderList> orderList = activity.parseOrderList();
			activity.groupOrdersByState(orderList);
			activity.orderPager.setAdapter(activity.pagerAdapter);
			activity.orderPager.setCurrentItem(activity.selectedTab);
			break;
		}
	}
}
