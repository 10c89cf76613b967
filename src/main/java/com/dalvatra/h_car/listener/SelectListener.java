/*
 * Single-method callback that receives a SelectFragment instance.
 */
package com.dalvatra.h_car.listener;

import com.dalvatra.h_car.collection.SelectFragment;

public interface SelectListener {
	void onSelected(SelectFragment selectFragment);
}
