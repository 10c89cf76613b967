/*
 * RecyclerView adapter over a list of ColectionBean items. Each row inflates fragment_person_item,
 * shows the car's main image through Picasso and sets its title. The raw Adapter overrides forward
 * to the typed createHolder and bindHolder, casting each holder to CollectionViewHolder.
 */
package com.dalvatra.h_car.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.bean.ColectionBean;
import com.dalvatra.h_car.listener.ItemClickListener;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter {
	
	private Context context;
	private LayoutInflater inflater;
	private List<ColectionBean> items;
	private ItemClickListener itemClickListener=null;
	
	public CollectionAdapter(Context context,List<ColectionBean> items){
		this.context=context;
		this.items=items;
		inflater=LayoutInflater.from(this.context);
	}
	
	/*
	 * 创建viewHolder
	 */
	public CollectionViewHolder createHolder(ViewGroup parent, int viewType) {
		View view=inflater.inflate(R.layout.fragment_person_item, parent,false);
		// The listener is handed over when a holder is built, so setItemClickListener must be
		// called before rows are created. Holders made earlier keep the old value, which may be
		// null.
		return new CollectionViewHolder(view, itemClickListener);
	}
	
	//item监听
	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	
	public void bindHolder(CollectionViewHolder holder, int position) {
		// Picasso resizes to 270 by 170 pixels and then center-crops, so the image keeps its
		// aspect ratio and the overflow is trimmed.
		Picasso.with(context).load(items.get(position).get车辆主图()).resize(270, 170).centerCrop().into(holder.imageView);
		holder.titleView.setText(items.get(position).get车辆标题());
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((CollectionViewHolder)holder, position);
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
	
	
	
}
