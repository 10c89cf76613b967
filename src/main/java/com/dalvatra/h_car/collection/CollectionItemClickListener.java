/*
 * Opens the car details screen for an item tapped within one tab of a collection pager.
 */
package com.dalvatra.h_car.collection;

import android.content.Intent;
import android.view.View;

import com.dalvatra.h_car.activity.CarDetailsActivity;
import com.dalvatra.h_car.bean.ColectionBean;
import com.dalvatra.h_car.listener.ItemClickListener;

import java.util.List;

class CollectionItemClickListener implements ItemClickListener {
	final CollectionPagerAdapter owner;
	final int position;
	CollectionItemClickListener(CollectionPagerAdapter owner, int position){
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onItemClick(View v, int pos) {
		// position fixes the tab when the listener is created, and pos is the tapped item within
		// that tab; that car's id is sent as the "id" extra.
		Intent intent = new Intent(owner.owner.context, CarDetailsActivity.class);
		intent.putExtra("id", owner.owner.tabLists.get(position).get(pos).getCar_id());
		owner.owner.startActivity(intent);
	}
}
