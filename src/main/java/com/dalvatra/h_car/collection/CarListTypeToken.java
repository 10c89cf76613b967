/*
 * Captures the generic type List of AnotherListCar so Gson can build typed list elements when
 * HomeHandler parses remote JSON.
 */
package com.dalvatra.h_car.collection;

import com.google.gson.reflect.TypeToken;
import com.dalvatra.h_car.bean.AnotherListCar;

import java.util.List;

class CarListTypeToken extends TypeToken<List<AnotherListCar>> {
	final HomeHandler handler;
	CarListTypeToken(HomeHandler handler){
		super();
		this.handler = handler;
	}
}
