/*
 * Finishes MyCreditHandler's activity when run, so it serves as a delayed close.
 */
package com.dalvatra.h_car.activity;

class FinishActivityTask implements Runnable {

	final MyCreditHandler owner;

	FinishActivityTask(MyCreditHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.finish();
	}
}
