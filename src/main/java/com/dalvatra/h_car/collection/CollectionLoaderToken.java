/*
 * Subclasses Gson's TypeToken so that getType() yields List<ColectionBean>, a generic type that a
 * plain class literal cannot express.
 */
package com.dalvatra.h_car.collection;

import com.google.gson.reflect.TypeToken;
import com.dalvatra.h_car.bean.ColectionBean;

import java.util.List;

class CollectionLoaderToken extends TypeToken<List<ColectionBean>> {
	final CollectionLoader loader;

	CollectionLoaderToken(CollectionLoader loader) {
		super();
		this.loader = loader;
	}
}
