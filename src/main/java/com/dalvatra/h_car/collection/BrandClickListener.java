/*
 * Opens the search results screen for the brand at the clicked view's index, passing it as the
 * "brand" extra.
 */
package com.dalvatra.h_car.collection;

import android.content.Intent;
import android.view.View;

import com.dalvatra.h_car.activity.SearchResultActivity;

import java.util.List;

class BrandClickListener implements View.OnClickListener {
	final HomeFragment home;
	final List brands;
	BrandClickListener(HomeFragment home, List brands){
		this.home = home;
		this.brands = brands;
	}
	
	@Override
	public void onClick(View v) {
		// The view id is used as the index into brands. addBrandLogos gives its logos ids 0 to 4
		// in list order, and any other id starts nothing.
		int id = v.getId();

		Intent intent = new Intent(home.context, SearchResultActivity.class);
		switch (id) {
			case 0:
				intent.putExtra("brand", (String) brands.get(0));
				home.startActivity(intent);
				break;
			case 1:
				intent.putExtra("brand",(String) brands.get(1));
				home.startActivity(intent);
				break;
			case 2:
				intent.putExtra("brand", (String) brands.get(2));
				home.startActivity(intent);
				break;
			case 3:
				intent.putExtra("brand", (String) brands.get(3));
				home.startActivity(intent);
				break;
			case 4:
				intent.putExtra("brand", (String) brands.get(4));
				home.startActivity(intent);
				break;
			
		}
		
	}
}
