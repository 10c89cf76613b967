/*
 * Checks the order list screen against the server. With type 4 it waits only for the tip view to
 * appear. Once the server marks the placed order paid, type 2 lists it as running and hides the
 * tip, and clicking its row opens its details with state 2.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OnlyOrderActivityTest extends ServerTestBase {

	@Test
	public void listsTheOrdersOfTheTypeOrATip() {
		String uid = logIn("13800138000");
		String orderId = OrderFormActivityTest.placeOrder().getStringExtra("orderID");
		OnlyOrderActivity afterSale = Robolectric.buildActivity(OnlyOrderActivity.class,
				new Intent().putExtra("uid", uid).putExtra("type", "4")).setup().get();
		waitFor(() -> afterSale.tipView.getVisibility() == View.VISIBLE);

		server.markPaid(orderId);
		OnlyOrderActivity running = Robolectric.buildActivity(OnlyOrderActivity.class,
				new Intent().putExtra("uid", uid).putExtra("type", "2")).setup().get();
		ListView list = (ListView) running.findViewById(R.id.lv_only_order);
		waitFor(() -> list.getAdapter() != null);
		// Runs what the main looper still holds after the adapter is set, so the rows exist before
		// their texts are read.
		shadowOf(Looper.getMainLooper()).idle();
		String shown = shownTexts(list);
		assertTrue(shown, shown.contains("订单号：" + orderId + "\n进行中\n"));
		assertEquals(View.GONE, running.tipView.getVisibility());
		list.getChildAt(0).performClick();
		Intent next = shadowOf(running).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(orderId, next.getStringExtra("orderID"));
		assertEquals(2, next.getIntExtra("state", -1));
	}
}
