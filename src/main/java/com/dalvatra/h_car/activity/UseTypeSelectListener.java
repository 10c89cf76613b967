/*
 * Stores the chosen usage type as the matching string from the yongtu array resource in useType,
 * which PlaceOrderTask sends as "use".
 */
package com.dalvatra.h_car.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.dalvatra.h_car.R;

class UseTypeSelectListener implements OnItemSelectedListener {
	final OrderFormActivity activity;

	UseTypeSelectListener(OrderFormActivity orderFormActivity) {
		this.activity = orderFormActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The array is loaded again on each selection and indexed by position, so the spinner's
		// entries must follow the array's order.
		String[] titles = activity.getResources().getStringArray(R.array.yongtu);
		activity.useType = titles[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
