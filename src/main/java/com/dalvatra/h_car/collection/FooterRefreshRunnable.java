/*
 * Runs after a footer pull: it reloads the current tab, ends the refresh, then scrolls to half the
 * scroll view's height.
 */
package com.dalvatra.h_car.collection;

class FooterRefreshRunnable implements Runnable {
	final HomeFragment home;
	FooterRefreshRunnable(HomeFragment home){
		this.home = home;
	}
	
	@Override
	public void run() {
		int currentItem = home.viewPager
				.getCurrentItem();
		home.loadCategory(currentItem);

		home.refreshView.onRefreshComplete();

		home.scrollView.scrollTo(0, home.scrollView.getHeight() / 2);
	}
}
