/*
 * Subclassing TypeToken records the generic type List<OrderList>, so Gson can turn order JSON into
 * that list.
 */
package com.dalvatra.h_car.activity;

import com.google.gson.reflect.TypeToken;
import com.dalvatra.h_car.bean.OrderList;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<OrderList>> {
	final MyOrderActivity activity;

	OrderListTypeToken(MyOrderActivity activity) {
		super();
		this.activity = activity;
	}
}
