package com.dalvatra.h_car.activity;

import com.google.gson.reflect.TypeToken;
import com.dalvatra.h_car.bean.OrderList;

import java.util.List;

/**
 * Used to parse JSON string
 *
 * @see TypeToken
 *
 */
class OrderListTypeToken2 extends TypeToken<List<OrderList>> {

	/** Parent Activity reference */
	final OnlyOrderActivity activity;

	/**
	 * Create a new OrderListTypeToken2
	 *
	 * @param activity Parent Activity
	 */
	OrderListTypeToken2(OnlyOrderActivity activity) {
		this.activity = activity;
	}
}
