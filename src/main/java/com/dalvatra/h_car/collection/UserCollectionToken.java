/*
 * Gson TypeToken subclass whose getType() yields List<ColectionBean>. Each instance keeps the
 * LogListLoader passed to it.
 */
package com.dalvatra.h_car.collection;

import com.google.gson.reflect.TypeToken;
import com.dalvatra.h_car.bean.ColectionBean;

import java.util.List;

class UserCollectionToken extends TypeToken<List<ColectionBean>> {
	final LogListLoader loader;

	UserCollectionToken(LogListLoader loader) {
		super();
		this.loader = loader;
	}
}
