/*
 * RecyclerView holder that looks up the image and title views once and turns a tap on the row into
 * an ItemClickListener call with the row's position.
 */
package com.dalvatra.h_car.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.listener.ItemClickListener;

/**
 * 收藏/浏览记录的一项：车辆图片和标题，点击时把本项的位置交给 ItemClickListener
 */
public class CollectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	ImageView imageView;
	TextView titleView;
	private ItemClickListener itemClickListener;

	public CollectionViewHolder(View itemView, ItemClickListener itemClickListener) {
		super(itemView);
		this.itemClickListener = itemClickListener;
		imageView = (ImageView) itemView.findViewById(R.id.iv_pic);
		titleView = (TextView) itemView.findViewById(R.id.tv_title);
		// The whole row is the click target, not just the image or the title.
		itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A holder built with a null listener ignores taps.
		if (itemClickListener != null) {
			// The position is read at click time, so it reflects later moves; during layout
			// changes it can be RecyclerView.NO_POSITION.
			itemClickListener.onItemClick(v, getAdapterPosition());
		}
	}
}
