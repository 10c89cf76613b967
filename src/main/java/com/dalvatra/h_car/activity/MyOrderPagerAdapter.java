/*
 * Builds one order-list page per tab title for MyOrderActivity's pager. Each page shows the order
 * group at the same index, or a hint when that group is empty.
 */
package com.dalvatra.h_car.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.adapter.OrderAdapter;
import com.dalvatra.h_car.bean.OrderList;

import java.util.List;

class MyOrderPagerAdapter extends PagerAdapter {

	final MyOrderActivity activity;

	MyOrderPagerAdapter(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null title array gives an empty pager rather than an exception.
		return activity.tabTitles == null ? 0 : activity.tabTitles.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so comparing by identity is
		// enough.
		return view == object;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.tabTitles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(activity).inflate(R.layout.myorder_pager_item, null);
		// Each new page overwrites orderListView, so it points to the most recently created page,
		// which is not necessarily the visible one.
		activity.orderListView = (ListView) view.findViewById(R.id.iv_order);
		TextView tv = (TextView) view.findViewById(R.id.tv_tishi);
		// Until the groups and uid are set, the page stays blank, with neither a list nor the
		// hint. groupedOrders must hold an entry for every tab index.
		if (activity.groupedOrders != null && activity.uid != null) {
			List<OrderList> pageList = activity.groupedOrders.get(position);
			if (pageList.size() == 0) {
				tv.setVisibility(View.VISIBLE);
			} else {
				activity.orderListView.setAdapter(new OrderAdapter(activity, pageList, activity.uid));
			}
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
