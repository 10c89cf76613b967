/*
 * Opens the order status screen for one order id and checks three things: the web view loads the
 * status page for that id with the default cache mode, the phone icon starts a dial intent, and
 * the back icon finishes the screen.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class OrderStateActivityTest extends ServerTestBase {

	/**
	 * Searches the whole window for a view by its content description; found.get(0) throws
	 * IndexOutOfBoundsException if no view carries that text.
	 */
	private static View icon(OrderStateActivity state, String description) {
		ArrayList<View> found = new ArrayList<>();
		state.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		return found.get(0);
	}

	@Test
	public void loadsTheStatusPageDialsAndGoesBack() {
		OrderStateActivity state = Robolectric.buildActivity(OrderStateActivity.class,
				new Intent().putExtra("orderID", "1700000000000123")).setup().get();
		WebView web = (WebView) state.findViewById(R.id.wv_order_state);
		assertEquals("http://app.carrental.example/orderstatus.php?id=1700000000000123",
				shadowOf(web).getLastLoadedUrl());
		assertEquals(WebSettings.LOAD_DEFAULT, web.getSettings().getCacheMode());

		icon(state, "客服电话").performClick();
		Intent dial = shadowOf(state).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:4000000000"), dial.getData());

		icon(state, "返回").performClick();
		assertTrue(state.isFinishing());
	}
}
