/*
 * Saves the return city chosen in the spinner into the order form.
 */
package com.dalvatra.h_car.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class ReturnCitySelectListener implements OnItemSelectedListener {
	final OrderFormHandler handler;

	ReturnCitySelectListener(OrderFormHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes area.getLocation(), the list OrderFormHandler used to build this
		// spinner's adapter, and the city is stored through setReturenCity.
		String city = handler.activity.area.getLocation().get(position);
		handler.activity.form.setReturenCity(city);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
