/*
 * Checks that a CountDownButton passes plain clicks to its listener, and that during a countdown
 * it shows the seconds left and refuses clicks until it puts its first label back.
 */
package com.dalvatra.h_car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvatra.h_car.activity.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CountDownButtonTest extends ServerTestBase {

	@Test
	public void countsDownEachSecondThenRestoresItsText() {
		CountDownButton button = new CountDownButton(Robolectric.buildActivity(Activity.class).setup().get());
		button.setText("获取验证码");
		// The count is kept in a one-element array because a lambda can only capture effectively
		// final locals, so it cannot change a plain int.
		int[] clicks = {0};
		button.setClickListener(() -> clicks[0]++);
		button.performClick();
		assertEquals(1, clicks[0]);

		button.startCountDown();
		assertEquals("60秒后重新获取", button.getText().toString());
		assertFalse(button.isClickable());
		waitFor(() -> "59秒后重新获取".equals(button.getText().toString()));
		// Dropping the field to 1 lets the test wait for the label to come back without sitting
		// through the whole 60 seconds.
		button.remainingSeconds = 1;
		waitFor(() -> "获取验证码".equals(button.getText().toString()));
		assertTrue(button.isClickable());
	}
}
