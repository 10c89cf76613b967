/*
 * ListView adapter for orders: each row shows image, model, order number, detailed status and a
 * total computed by CommonUtils. A tap opens OrderDetailsActivity with the uid given to the
 * constructor plus that row's order id and state.
 */
package com.dalvatra.h_car.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.activity.OrderDetailsActivity;
import com.dalvatra.h_car.bean.OrderList;
import com.dalvatra.h_car.prefs.ViewHolder;
import com.dalvatra.h_car.util.CommonUtils;

import java.util.List;

/**
 * 订单列表的适配器：图片、车型、订单号、状态、合计，点击一行打开订单详情
 */
public class OrderAdapter extends BaseAdapter {
	private Context context;
	private List<OrderList> orders;
	private String uid;

	public OrderAdapter(Context context, List<OrderList> orders, String uid) {
		this.context = context;
		this.orders = orders;
		this.uid = uid;
	}

	@Override
	public int getCount() {
		// A null order list yields an empty list view.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(convertView, context,
				R.layout.order_list_item);

		ImageView ivPic = viewHolder.findImageView(R.id.iv_pic);
		TextView tvModel = viewHolder.findTextView(R.id.tv_model);
		TextView tvOrderId = viewHolder.findTextView(R.id.tv_order_id);
		TextView tvState = viewHolder.findTextView(R.id.tv_state);
		TextView tvTotal = viewHolder.findTextView(R.id.tv_zongji);

		// final so the click listener below captures the order bound to this position.
		final OrderList order = orders.get(position);
		Picasso.with(context).load(order.get车辆主图()).into(ivPic);
		tvModel.setText(order.get车辆型号());
		tvOrderId.setText("订单号：" + order.get订单ID());
		tvState.setText(order.get订单状态_细());
		// The total is calculated from the order object rather than read from a single field.
		tvTotal.setText("合计：" + CommonUtils.calculateOrderTotal(order));

		// The listener is set on every bind, so a recycled row always opens the order it currently
		// shows.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderDetailsActivity.class);
				// uid comes from the adapter and is the same for every row; orderID and state come
				// from the tapped order.
				intent.putExtra("uid", uid);
				intent.putExtra("orderID", order.get订单ID());
				intent.putExtra("state", order.get订单状态());
				context.startActivity(intent);
			}
		});
		return viewHolder.itemView;
	}
}
