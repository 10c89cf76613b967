/*
 * Checks the failed-payment screen: it shows the order id and finishes by itself after a
 * countdown. Its retry button opens the web pay page again for the same order and closes the
 * screen.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class PayFailActivityTest extends ServerTestBase {

	private static PayFailActivity open() {
		// This screen takes the order id under "orderId" but passes it to the pay page as
		// "orderID".
		return Robolectric.buildActivity(PayFailActivity.class, new Intent()
				.putExtra("orderId", "1700000000000123").putExtra("model", "Aventador LP700-4")).setup().get();
	}

	@Test
	public void countsDownAndCloses() {
		PayFailActivity fail = open();
		assertEquals("1700000000000123", OrderFormActivityTest.text(fail, R.id.tv_order_id));
		// After 2 s the label reads 3 seconds, so the countdown starts at 5; 3 s more end it and
		// the screen finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("3秒后跳转", OrderFormActivityTest.text(fail, R.id.tv_time));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(fail.isFinishing());
	}

	@Test
	public void retryOpensThePayPageAgain() {
		PayFailActivity fail = open();
		fail.findViewById(R.id.bt_backto_pay).performClick();
		Intent next = shadowOf(fail).getNextStartedActivity();
		assertEquals(PayWebViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("BUTTON_NUM", -1));
		assertEquals("1700000000000123", next.getStringExtra("orderID"));
		assertEquals("Aventador LP700-4", next.getStringExtra("model"));
		assertTrue(fail.isFinishing());
	}
}
