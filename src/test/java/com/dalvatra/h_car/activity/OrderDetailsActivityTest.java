/*
 * Opens the details screen for a freshly placed order and compares each field with what the form
 * sent. It then checks that tapping the state row starts OrderStateActivity for the same order.
 * The fields are filled only once the server answers, so the test first waits for the order id
 * text.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class OrderDetailsActivityTest extends ServerTestBase {

	@Test
	public void showsTheOrderAndOpensItsState() {
		String uid = logIn("13800138000");
		String orderId = OrderFormActivityTest.placeOrder().getStringExtra("orderID");
		OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent()
				.putExtra("uid", uid).putExtra("orderID", orderId).putExtra("state", 1)).setup().get();
		waitFor(() -> OrderFormActivityTest.text(details, R.id.tv_order_id).length() > 0);

		Map<String, String> order = server.orders().get(0);
		assertEquals(orderId, OrderFormActivityTest.text(details, R.id.tv_order_id));
		assertEquals("Aventador LP700-4", OrderFormActivityTest.text(details, R.id.tv_model));
		assertEquals("2天2小时0分", OrderFormActivityTest.text(details, R.id.tv_time));
		assertEquals("￥15800/天", OrderFormActivityTest.text(details, R.id.tv_zujin));
		// Two days and two hours are charged as three whole days: 3 × 15800 gives this ￥47400
		// rent.
		assertEquals("￥47400", OrderFormActivityTest.text(details, R.id.tv_zujin2));
		assertEquals("￥1000", OrderFormActivityTest.text(details, R.id.tv_dingjin));
		assertEquals("￥500000", OrderFormActivityTest.text(details, R.id.tv_yajin));
		// The total adds rent, the ￥1000 down payment and the deposit: 47400 + 1000 + 500000 =
		// 548400.
		assertEquals("￥548400", OrderFormActivityTest.text(details, R.id.tv_zongji));
		assertEquals("￥1000", OrderFormActivityTest.text(details, R.id.tv_real_price));
		assertEquals("北京", OrderFormActivityTest.text(details, R.id.tv_quche_city));
		assertEquals("广州", OrderFormActivityTest.text(details, R.id.tv_return_city));
		// Pick-up and return times depend on today's date, so they are read back from the server's
		// record instead of written out.
		assertEquals(order.get("计划取车时间"), OrderFormActivityTest.text(details, R.id.tv_begin));
		assertEquals(order.get("计划还车时间"), OrderFormActivityTest.text(details, R.id.tv_end));
		assertEquals("未付定金审核", OrderFormActivityTest.text(details, R.id.tv_state));

		details.findViewById(R.id.rl_order_state).performClick();
		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(OrderStateActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(orderId, next.getStringExtra("orderID"));
	}
}
