/*
 * Contract for items that supply a title and an image URL.
 */
package com.dalvatra.h_car.listener;

public interface RollItem {
	public String getRollItemTitle();
	public String getRollItemImageUrl();
}
