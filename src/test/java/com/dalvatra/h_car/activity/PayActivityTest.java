/*
 * Opens the pay screen with an order id and model, then checks the shown order, the preselected
 * Alipay choice and the countdown. Paying must start the web pay page with the same extras and
 * close this screen.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class PayActivityTest extends ServerTestBase {

	@Test
	public void countsDownAndOpensThePayPage() {
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent()
				.putExtra("orderID", "1700000000000123").putExtra("model", "Aventador LP700-4")).setup().get();
		assertEquals("1700000000000123", OrderFormActivityTest.text(pay, R.id.order_num));
		assertEquals("Aventador LP700-4", OrderFormActivityTest.text(pay, R.id.order_info));
		assertTrue(((RadioButton) pay.findViewById(R.id.rb_alipay)).isChecked());

		// Three seconds of looper time turn the countdown to 29分57秒, so it starts at 30 minutes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("剩余支付时间：29分57秒", OrderFormActivityTest.text(pay, R.id.pay_time));

		pay.findViewById(R.id.sure_pay).performClick();
		Intent next = shadowOf(pay).getNextStartedActivity();
		assertEquals(PayWebViewActivity.class.getName(), next.getComponent().getClassName());
		// With Alipay checked, the pay page receives BUTTON_NUM 0.
		assertEquals(0, next.getIntExtra("BUTTON_NUM", -1));
		assertEquals("1700000000000123", next.getStringExtra("orderID"));
		assertEquals("Aventador LP700-4", next.getStringExtra("model"));
		assertTrue(pay.isFinishing());
	}
}
