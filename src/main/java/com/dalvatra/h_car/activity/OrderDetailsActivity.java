/*
 * Loads one order's details and shows the car image, prices, cities, times and a state label. The
 * uid and orderID from the intent start LoadOrderDetailTask on a new Thread with a fresh
 * OkHttpClient. The JSON is stored in orderJson, parseOrderDetails maps it to OrderDetails, and
 * showOrderDetails fills the views and records orderId. Tapping the state row opens
 * OrderStateActivity, but only after that orderId has been recorded.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.bean.OrderDetails;

public class OrderDetailsActivity extends Activity implements View.OnClickListener {

	private ImageView carImageView;
	private TextView orderIdView;
	private TextView modelView;
	private TextView rentView;
	private TextView depositView;
	private TextView rentTotalView;
	private TextView pickupCityView;
	private TextView returnCityView;
	private TextView pickupTimeView;
	private TextView returnTimeView;
	private TextView durationView;
	private TextView realPriceView;
	private TextView depositAmountView;
	private TextView grandTotalView;
	/**
	 * Set only in showOrderDetails, not from the intent, so the state row does nothing until
	 * details have been displayed.
	 */
	private String orderId;
	private int state;
	private static final int STATE_DEFAULT = 1;

	Handler handler = new OrderDetailsHandler(this);

	String orderJson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		PushAgent.getInstance(this).onAppStart();
		String uid = getIntent().getStringExtra("uid");
		// This local variable shadows the field, which therefore stays null here.
		String orderId = getIntent().getStringExtra("orderID");
		// With the -1 default, no case of the switch below matches and the label keeps its layout
		// text.
		state = getIntent().getIntExtra("state", -1);
		// If either extra is missing, no request is made and the fields keep their layout
		// defaults.
		if (uid != null && orderId != null) {
			loadOrderDetails(uid, orderId);
		}
		ImageView backView = (ImageView) findViewById(R.id.back);
		ImageView phoneView = (ImageView) findViewById(R.id.phone);
		carImageView = (ImageView) findViewById(R.id.iv_pic);
		orderIdView = (TextView) findViewById(R.id.tv_order_id);
		modelView = (TextView) findViewById(R.id.tv_model);
		rentView = (TextView) findViewById(R.id.tv_zujin);
		depositView = (TextView) findViewById(R.id.tv_dingjin);
		rentTotalView = (TextView) findViewById(R.id.tv_zujin2);
		pickupCityView = (TextView) findViewById(R.id.tv_quche_city);
		returnCityView = (TextView) findViewById(R.id.tv_return_city);
		pickupTimeView = (TextView) findViewById(R.id.tv_begin);
		returnTimeView = (TextView) findViewById(R.id.tv_end);
		durationView = (TextView) findViewById(R.id.tv_time);
		realPriceView = (TextView) findViewById(R.id.tv_real_price);
		depositAmountView = (TextView) findViewById(R.id.tv_yajin);
		grandTotalView = (TextView) findViewById(R.id.tv_zongji);
		RelativeLayout orderStateLayout = (RelativeLayout) findViewById(R.id.rl_order_state);
		TextView orderStateView = (TextView) findViewById(R.id.tv_state);
		ImageView orderStateImage = (ImageView) findViewById(R.id.iv_go);

		backView.setOnClickListener(this);
		phoneView.setOnClickListener(this);
		orderStateLayout.setOnClickListener(this);
		// The label comes only from the intent extra, not from the loaded details.
		switch (state) {
		case 1:
			orderStateView.setText("未付定金审核");
			break;
		case 2:
			orderStateView.setText("进行中");
			break;
		case 3:
			orderStateView.setText("订单完成，但未对该车进行评论反馈");
			break;
		case 4:
			orderStateView.setText("售后/退款");
			break;
		default:
			break;
		}

	}

	private void loadOrderDetails(String uid, String orderId) {
		OkHttpClient httpClient = new OkHttpClient();
		LoadOrderDetailTask loadOrderDetailTask = new LoadOrderDetailTask(this,
				uid, orderId, httpClient);
		new Thread(loadOrderDetailTask).start();
	}

	final void showOrderDetails(OrderDetails orderDetails) {
		int days;
		String timeCount = orderDetails.get时间差();
		// The duration string must contain both "天" and "小时"; if either is missing, indexOf
		// returns -1 and substring throws.
		String dayPart = timeCount.substring(0, timeCount.indexOf("天"));
		int wholeDays = Integer.valueOf(dayPart);
		String hourPart = timeCount.substring(
				timeCount.indexOf("天") + 1, timeCount.indexOf("小时"));
		int hours = Integer.valueOf(hourPart);
		// any started day counts as a full rental day
		days = hours > 0 ? wholeDays + 1 : wholeDays;
		orderId = orderDetails.get订单ID();
		// The estimated daily price times the rounded-up day count; for example, 300 × 3 gives
		// 900.
		int rent = Integer.valueOf(orderDetails.get估算价格()) * days;
		Picasso.with(this).load(orderDetails.get车辆主图()).into(carImageView);
		orderIdView.setText(orderDetails.get订单ID());
		modelView.setText(orderDetails.get车辆型号());
		rentView.setText("￥" + orderDetails.get估算价格() + "/天");
		rentTotalView.setText("￥" + rent);
		depositView.setText("￥1000");
		// The estimated deposit value is multiplied by 10000 for display; for example, "2" shows
		// ￥20000.
		depositAmountView.setText("￥"
				+ Integer.valueOf(orderDetails.get估算押金()) * 10000);
		// Rent plus the scaled deposit plus the fixed 1000 shown above; with the numbers above,
		// 900 + 20000 + 1000 = 21900.
		int grandTotal = rent
				+ Integer.valueOf(orderDetails.get估算押金()).intValue() * 10000
				+ 1000;
		grandTotalView.setText("￥" + grandTotal);
		// The actual price, actual deposit and paid deposit are added as they are, with no day
		// multiplication or scaling.
		int realPrice = Integer.valueOf(orderDetails.get实际价格()).intValue()
				+ Integer.valueOf(orderDetails.get实际押金()).intValue()
				+ Integer.valueOf(orderDetails.get支付定金()).intValue();
		realPriceView.setText("￥" + realPrice);
		pickupCityView.setText(orderDetails.get取车城市());
		returnCityView.setText(orderDetails.get还车城市());
		pickupTimeView.setText(orderDetails.get计划取车时间());
		returnTimeView.setText(orderDetails.get计划还车时间());
		durationView.setText(timeCount);

	}

	final OrderDetails parseOrderDetails() {
		Gson gson = new Gson();
		// Reads the shared orderJson field, so it must be called after the load task has stored
		// the response.
		return gson.fromJson(orderJson, OrderDetails.class);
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
		case R.id.rl_order_state:
			// Stays null until showOrderDetails runs, so early taps are ignored instead of opening
			// the state screen without an ID.
			if (orderId != null) {
				Intent intent2 = new Intent(this, OrderStateActivity.class);
				intent2.putExtra("orderID", orderId);
				startActivity(intent2);
			}
			break;
		default:
			break;
		}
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
