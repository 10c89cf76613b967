/*
 * Fills SearchResultActivity's list when -1 arrives.
 */
package com.dalvatra.h_car.activity;

import android.os.Handler;
import android.os.Message;
import com.dalvatra.h_car.adapter.SearchResultAdapter;

import java.util.List;

class SearchResultHandler extends Handler {

	final SearchResultActivity activity;

	SearchResultHandler(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public void handleMessage(Message handlerMessage) {
		super.handleMessage(handlerMessage);
		switch (handlerMessage.what) {
		case -1:
			// The raw List from getSearchResults is used three times: for the count text, the
			// adapter and the click listener.
			List cars = activity.getSearchResults();
			activity.resultCountView.setText("共搜索出" + cars.size() + "辆相关车辆");
			activity.resultList.setAdapter(new SearchResultAdapter(activity,
					cars));
			// The click listener gets the same list as the adapter, so a row position maps to the
			// same car in both.
			activity.resultList
					.setOnItemClickListener(new SearchResultClickListener(this,
							cars));
			break;
		default:
		}
	}
}
