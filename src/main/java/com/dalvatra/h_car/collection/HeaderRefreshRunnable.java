/*
 * Runs after a header pull to reload the car list for the visible tab and end the refresh
 * indicator.
 */
package com.dalvatra.h_car.collection;

class HeaderRefreshRunnable implements Runnable {
	final HomeFragment home;
	HeaderRefreshRunnable(HomeFragment home){
		this.home = home;
	}
	
	@Override
	public void run() {
		int currentItem = home.viewPager.getCurrentItem();
		home.loadCategory(currentItem);

		home.refreshView.onRefreshComplete();
	}
	
}
