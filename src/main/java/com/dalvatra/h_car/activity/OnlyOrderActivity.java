/*
 * Lists orders of a single type, with the uid and type both taken from the starting intent.
 * onCreate starts LoadOnlyOrdersTask on a new Thread and then looks up the list and tip views. The
 * fetched JSON is stored in orderJson, and parseOrderList turns it into OrderList objects through
 * Gson and OnlyOrderListTypeToken.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.bean.OrderList;

import java.lang.reflect.Type;
import java.util.List;

public class OnlyOrderActivity extends Activity {

	String uid;
	String orderJson;

	ListView orderListView;
	OkHttpClient httpClient = new OkHttpClient();
	Handler handler = new OnlyOrderHandler(this);

	TextView tipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_only_order);
		PushAgent.getInstance(this).onAppStart();
		String type = getType();
		uid = getUid();

		// The load starts with whatever extras were passed, including null uid or type, since no
		// check is made here.
		loadOrders(uid, type);
		orderListView = (ListView) findViewById(R.id.lv_only_order);
		tipView = (TextView) findViewById(R.id.tv_tishi);

	}

	public String getType() {
		return getIntent().getStringExtra("type");

	}

	private String getUid() {

		return getIntent().getStringExtra("uid");
	}

	private void loadOrders(String uid, String type) {
		LoadOnlyOrdersTask loadOrdersTask = new LoadOnlyOrdersTask(this, uid,
				type);
		new Thread(loadOrdersTask).start();
	}

	/**
	 * Depends on orderJson having been filled by the load task first; Gson returns null when it is
	 * still null.
	 */
	final List<OrderList> parseOrderList() {
		Gson gson = new Gson();
		Type type = new OnlyOrderListTypeToken(this).getType();
		return gson.fromJson(orderJson, type);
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
