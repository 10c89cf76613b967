/*
 * Runs on a worker thread. It fetches collection JSON, uses Gson to parse it into the owning
 * fragment's favoriteList, and then sends MSG_LOVE_LOG_LOADED to the fragment's handler. A null
 * fetch result instead posts a ToastTask with R.string.check_netword.
 */
package com.dalvatra.h_car.collection;

import com.google.gson.Gson;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.util.ToastTask;
import com.dalvatra.h_car.util.UrlFetcher;

import java.lang.reflect.Type;
import java.util.List;

class CollectionLoader implements Runnable {
	final UrlFetcher source;
	final PersonFragment owner;

	CollectionLoader(PersonFragment owner, UrlFetcher source) {
		this.owner = owner;
		this.source = source;
	}

	@Override
	public void run() {
		String collectionJson = source.fetch();
		if (collectionJson != null) {
			Gson gson = new Gson();
			// The TypeToken subclass carries the full generic type List<ColectionBean>, so Gson
			// builds typed beans rather than plain maps.
			Type type = new CollectionLoaderToken(this).getType();
			owner.favoriteList = gson.fromJson(collectionJson, type);
			owner.handler.sendEmptyMessage(PersonFragment.MSG_LOVE_LOG_LOADED);
		} else {
			owner.handler.post(new ToastTask(owner.context, R.string.check_netword));
		}
	}
}
