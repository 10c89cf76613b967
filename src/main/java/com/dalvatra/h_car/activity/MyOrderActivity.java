/*
 * Shows the user's orders in four tabs (all, unpaid, in progress, awaiting review) on a ViewPager
 * driven by a TabPageIndicator. onCreate reads the uid and starting tab from the intent and, if
 * the network is up and a uid exists, starts LoadMyOrdersTask on a new Thread with type "0". The
 * downloaded JSON is kept in orderJson, parseOrderList turns it into OrderList objects with Gson,
 * and groupOrdersByState splits that list into four lists indexed like tabTitles.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.viewpagerindicator.TabPageIndicator;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.bean.OrderList;
import com.dalvatra.h_car.util.NetworkUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends Activity implements View.OnClickListener {

	private TabPageIndicator tabIndicator;

	ViewPager orderPager;

	ListView orderListView;
	OkHttpClient httpClient = new OkHttpClient();

	String uid;

	String orderJson;

	int selectedTab;
	Handler handler = new MyOrderHandler(this);

	/**
	 * The index of each title matches the index of its list in groupedOrders: 0 is all orders,
	 * then states 1, 2 and 3.
	 */
	String[] tabTitles = { "全部订单", "未付款", "进行中", "未评价" };

	PagerAdapter pagerAdapter = new MyOrderPagerAdapter(this);

	/**
	 * The three public values are the order-state numbers compared in groupOrdersByState;
	 * ORDER_STATE_ALL only names tab index 0.
	 */
	private static final int ORDER_STATE_ALL = 0;
	public static final int ORDER_STATE_UNPAID = 1;
	public static final int ORDER_STATE_IN_PROGRESS = 2;
	public static final int ORDER_STATE_REVIEW = 3;

	List<List<OrderList>> groupedOrders;

	private int selectedIndex;
	private List<OrderList> orderList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		PushAgent.getInstance(this).onAppStart();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);

		uid = getUid();
		// Defaults to the first tab when the extra is absent.
		selectedTab = getIntent().getIntExtra("select", 0);

		ImageView backView = (ImageView) findViewById(R.id.back);
		ImageView phoneView = (ImageView) findViewById(R.id.phone);
		tabIndicator = (TabPageIndicator) findViewById(R.id.tpi_order);
		orderPager = (ViewPager) findViewById(R.id.order_vp);
		// The adapter must be attached before setViewPager, which rejects a pager that has no
		// adapter.
		orderPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(orderPager);

		backView.setOnClickListener(this);
		phoneView.setOnClickListener(this);

		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, "请检查您的网络", Toast.LENGTH_SHORT).show();
		} else {
			// Without a uid, only a toast is shown and no request is made, so the tabs stay as the
			// adapter builds them.
			if (uid != null) {
				loadOrders(uid, "0", 0); // pass the index 0
			} else {
				Toast.makeText(this, "请先登入", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.phone:
			Uri uri = Uri.parse("tel:4000001234");
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public String getUid() {
		return getIntent().getStringExtra("uid");
	}

	private void loadOrders(String uid, String type, int index2) {
		LoadMyOrdersTask task = new LoadMyOrdersTask(this, uid, type);
		new Thread(task).start();
	}

	/**
	 * Reads the shared orderJson field, so it must run after the load task has stored it; Gson
	 * returns null for a null string.
	 */
	final List<OrderList> parseOrderList() {
		Gson gson = new Gson();
		Type type = new OrderListTypeToken(this).getType();
		return gson.fromJson(orderJson, type);
	}

	final List<List<OrderList>> groupOrdersByState(List<OrderList> orderlist) {

		List<OrderList> unpaid = new ArrayList<OrderList>();
		List<OrderList> inProgress = new ArrayList<OrderList>();
		List<OrderList> review = new ArrayList<OrderList>();

		// Each state is parsed with Integer.valueOf, so a non-numeric state throws
		// NumberFormatException. For example, states "1", "3" and "0" put the first order in
		// unpaid and the second in review, and the third appears only in the full list.
		for (int i = 0; i < orderlist.size(); i++) {
			int currentOrderState = Integer
					.valueOf(orderlist.get(i).get订单状态());
			switch (currentOrderState) {
			case ORDER_STATE_UNPAID:
				unpaid.add(orderlist.get(i));
				break;
			case ORDER_STATE_IN_PROGRESS:
				inProgress.add(orderlist.get(i));
				break;
			case ORDER_STATE_REVIEW:
				review.add(orderlist.get(i));
				break;
			default:
				break;
			}
		}

		// A new outer list replaces the field on every call, so earlier groupings are not reused.
		groupedOrders = new ArrayList<List<OrderList>>();
		// Index 0 is the parsed list itself, not a copy, so each order appears in tab 0 and in at
		// most one state tab.
		groupedOrders.add(orderlist);
		groupedOrders.add(unpaid);
		groupedOrders.add(inProgress);
		groupedOrders.add(review);

		return groupedOrders;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
