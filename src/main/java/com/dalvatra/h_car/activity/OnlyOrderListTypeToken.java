/*
 * Carries the generic type List<OrderList> for Gson: because this class subclasses TypeToken with
 * that argument, getType() returns the full list type rather than a raw List.
 */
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
class OnlyOrderListTypeToken extends TypeToken<List<OrderList>> {

	/** Parent Activity reference */
	final OnlyOrderActivity activity;

	/**
	 * Create a new OnlyOrderListTypeToken
	 *
	 * @param activity Parent Activity
	 */
	OnlyOrderListTypeToken(OnlyOrderActivity activity) {
		this.activity = activity;
	}
}
