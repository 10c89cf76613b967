/*
 * Checks the order list. Given a uid and a select extra, it loads the user's orders, groups them
 * into four pager pages under a tab strip, starts on the page named by select, and opens an
 * order's details on tap. Without a uid it asks the user to log in, and offline it loads nothing.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyOrderActivityTest extends ServerTestBase {

	/** The page the pager shows now. */
	private static View currentPage(ViewPager pager) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// After idling, the page whose left edge equals the pager's scroll offset is the one
			// in view; the neighbouring pages sit a page width away.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no current page");
	}

	@Test
	public void showsTheTabFromSelectAndOpensAnOrder() {
		String uid = logIn("13800138000");
		// Places a fresh order through the order form test so the list has one order to show.
		String orderId = OrderFormActivityTest.placeOrder().getStringExtra("orderID");
		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
				new Intent().putExtra("uid", uid).putExtra("select", 1)).setup().get();
		waitFor(() -> orders.groupedOrders != null);
		ViewPager pager = (ViewPager) orders.findViewById(R.id.order_vp);
		assertEquals("全部订单\n未付款\n进行中\n未评价\n", shownTexts(orders.findViewById(R.id.tpi_order)));
		ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tpi_order)).getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			// The first line of each tab's text layout must end at the text's length, so no tab
			// title is cut off or wrapped.
			assertEquals("shown whole", tab.getText().length(), tab.getLayout().getLineEnd(0));
		}
		assertEquals(1, pager.getCurrentItem());
		View page = currentPage(pager);
		String shown = shownTexts(page);
		assertTrue(shown, shown.contains("Aventador LP700-4\n订单号：" + orderId + "\n未付定金审核\n合计：547400\n"));
		assertFalse(shown, shown.contains("暂无相关订单"));

		((ListView) page.findViewById(R.id.iv_order)).getChildAt(0).performClick();
		Intent next = shadowOf(orders).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(orderId, next.getStringExtra("orderID"));
		assertEquals(uid, next.getStringExtra("uid"));
		assertEquals(1, next.getIntExtra("state", -1));

		// Switching without smooth scrolling puts the third page in view at once; it holds no
		// orders, so only the empty text shows.
		pager.setCurrentItem(2, false);
		assertEquals("暂无相关订单\n", shownTexts(currentPage(pager)));
	}

	@Test
	public void withoutAUidOrOfflineLoadsNothing() {
		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		assertEquals("请先登入", ShadowToast.getTextOfLatestToast());

		ConnectivityManager manager = (ConnectivityManager) orders.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network before the second start sends it down the offline branch.
		shadowOf(manager).setActiveNetworkInfo(null);
		MyOrderActivity offline = Robolectric.buildActivity(MyOrderActivity.class,
				new Intent().putExtra("uid", "1001")).setup().get();
		assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		// The grouped orders stay null even after pending work has run, so nothing was loaded.
		assertNull(offline.groupedOrders);
	}
}
