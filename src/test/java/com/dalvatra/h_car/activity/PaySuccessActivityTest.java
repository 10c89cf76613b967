/*
 * Checks the payment-success screen: it shows the order id and finishes either after its countdown
 * or when its back button is pressed. Its details button opens the order's details with state 2
 * and the logged-in uid.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class PaySuccessActivityTest extends ServerTestBase {

	private static PaySuccessActivity open() {
		return Robolectric.buildActivity(PaySuccessActivity.class, new Intent()
				.putExtra("orderId", "1700000000000123").putExtra("model", "Aventador LP700-4")).setup().get();
	}

	@Test
	public void countsDownAndCloses() {
		PaySuccessActivity paid = open();
		assertEquals("1700000000000123", OrderFormActivityTest.text(paid, R.id.tv_order_id));
		// One second in, the label reads 4 seconds, so the countdown runs 5 s; the screen stays
		// open until 4 s more have passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("4秒后跳转", OrderFormActivityTest.text(paid, R.id.iv_time));
		assertFalse(paid.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(paid.isFinishing());

		// A new screen is needed because the first one has already finished.
		PaySuccessActivity closed = open();
		closed.findViewById(R.id.bt_backto_pay).performClick();
		assertTrue(closed.isFinishing());
	}

	@Test
	public void detailsButtonOpensTheOrder() {
		// Logging in stores the uid that the details intent is expected to carry.
		String uid = logIn("13800138000");
		PaySuccessActivity paid = open();
		paid.findViewById(R.id.bt_backto_details).performClick();
		Intent next = shadowOf(paid).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1700000000000123", next.getStringExtra("orderID"));
		assertEquals(uid, next.getStringExtra("uid"));
		assertEquals(2, next.getIntExtra("state", -1));
		assertTrue(paid.isFinishing());
	}
}
