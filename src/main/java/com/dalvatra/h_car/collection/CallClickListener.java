/*
 * Opens the phone dialer with a fixed service number filled in; ACTION_DIAL leaves the user to
 * confirm rather than placing the call.
 */
package com.dalvatra.h_car.collection;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallClickListener implements View.OnClickListener {
	final HomeFragment home;
	CallClickListener(HomeFragment home){
		this.home = home;
	}
	
	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("tel:" + "4001234567");     
		Intent it = new Intent(Intent.ACTION_DIAL, uri);     
		home.startActivity(it);
	}
}
