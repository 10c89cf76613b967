/*
 * Opens the search screen, starting it through the fragment's stored context rather than through
 * the fragment itself.
 */
package com.dalvatra.h_car.collection;

import android.content.Intent;
import android.view.View;

import com.dalvatra.h_car.activity.SearchActivity;

class SearchClickListener implements View.OnClickListener {
	final HomeFragment home;
	SearchClickListener(HomeFragment home){
		this.home = home;
	}
	
	@Override
	public void onClick(View v) {
	
		Intent intent = new Intent(home.context, SearchActivity.class);
		home.context.startActivity(intent);    
		
	}
}
