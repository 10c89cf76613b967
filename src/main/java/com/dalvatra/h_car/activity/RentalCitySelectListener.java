package com.dalvatra.h_car.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/**
 * Listen to rental city selection events
 * 
 * @see OnItemSelectedListener
 */
class RentalCitySelectListener implements OnItemSelectedListener {

	/** Parent Handler reference */
	final OrderFormHandler handler;

	/**
	 * Create a new RentalCitySelectListener
	 * 
	 * @param handler
	 *            Parent OrderFormHandler
	 */
	RentalCitySelectListener(OrderFormHandler handler) {
		// The handler is kept instead of the activity, and both area and form are reached through
		// handler.activity.
		this.handler = handler;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes area.getLocation() directly. This holds because OrderFormHandler built
		// the spinner's adapter from that same list.
		String city = handler.activity.area.getLocation().get(position);
		handler.activity.form.setRentalCity(city);
	}

	/**
	 * A cleared selection leaves the form's rental city at its last value.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
