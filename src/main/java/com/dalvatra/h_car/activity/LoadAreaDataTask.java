/*
 * Fetches location JSON on a worker thread, parses it with Gson into the activity's area field,
 * then sends 101 so OrderFormHandler fills the city spinners.
 */
package com.dalvatra.h_car.activity;

import com.google.gson.Gson;
import com.dalvatra.h_car.bean.AreaBean;
import com.dalvatra.h_car.util.UrlFetcher;

/**
 * Load location information
 */
class LoadAreaDataTask implements Runnable {

	/** Source of the JSON represented location information  */
	final UrlFetcher source;

	/** Parent Activity reference */
	final OrderFormActivity activity;

	/**
	 * Create a new task
	 *
	 * @param activity Parent Activity
	 * @param source source of the AreaBean in JSON format
	 */
	LoadAreaDataTask(OrderFormActivity activity, UrlFetcher source) {
		this.activity = activity;
		this.source = source;
	}

	@Override
	public void run() {
        // fetch() runs on the calling thread, so the task must not run on the main thread.
        String json = source.fetch();
        Gson gson = new Gson();
        // area is set before 101 is sent because the handler reads area.getLocation() as soon as
        // it gets the message.
        activity.area = gson.fromJson(json, AreaBean.class);

        activity.handler.sendEmptyMessage(101);
	}
}
