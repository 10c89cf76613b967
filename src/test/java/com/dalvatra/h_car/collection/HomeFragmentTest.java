/*
 * Exercises HomeFragment inside MainActivity: six category tabs in a ViewPager, each page holding
 * a sort icon, a car grid and a row of brand logos, all inside a pull-to-refresh scroll view.
 * start() resumes the activity, waits for carRows, and only then makes it visible, so the first
 * layout happens with the data already present. Pages are looked up by the tab position held in
 * their sort-icon listener, because a ViewPager's child index need not match its page position.
 * Assertions compare a page's shown texts as newline-separated strings.
 */
package com.dalvatra.h_car.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.activity.CarDetailsActivity;
import com.dalvatra.h_car.activity.MainActivity;
import com.dalvatra.h_car.activity.SearchActivity;
import com.dalvatra.h_car.activity.SearchResultActivity;
import com.dalvatra.h_car.activity.ServerTestBase;
import com.dalvatra.h_car.util.UrlFetcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HomeFragmentTest extends ServerTestBase {

	private MainActivity main;
	private HomeFragment home;

	/** The cars arrive before the first frame is laid out, as on a slow start. */
	private void start() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.create().start().postCreate(null).resume();
		main = controller.get();
		home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.fl_content);
		// carRows stays null until the car list has arrived. Holding back visible() until then
		// reproduces a slow start.
		waitFor(() -> home.carRows != null);
		controller.visible().topActivityResumed(true);
		// Idling the main looper runs the posted layout and adapter work before any assertion
		// reads the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View page(int tab) {
		for (int i = 0; i < home.viewPager.getChildCount(); i++) {
			View page = home.viewPager.getChildAt(i);
			// The listener's position field names the tab its page belongs to. A tab whose page
			// the pager has not created yet falls through to the AssertionError below.
			if (((HomeImageClickListener) shadowOf((View) page.findViewById(R.id.iv_sort)).getOnClickListener()).position == tab) {
				return page;
			}
		}
		throw new AssertionError("no page " + tab);
	}

	private Intent next() {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void offlineSortAndLoadWarn() {
		start();
		// After serverDown, both a sort tap and a fresh MainActivity start must give the offline
		// warning.
		serverDown();
		assertWarnsOffline(() -> page(0).findViewById(R.id.iv_sort).performClick());
		assertWarnsOffline(() -> Robolectric.buildActivity(MainActivity.class).setup());
	}

	@Test
	public void showsCarsInSixTabsAndOpensWhatIsTapped() {
		start();
		assertTrue(shownTexts(main.getWindow().getDecorView()).contains("热门\n超跑\n商务\n婚庆\n豪车\n敞篷\n"));
		assertTrue(shownTexts(page(0)).startsWith("价格排序\nAventador LP700-4\n15800/天\n浏览\n305\n"));
		// A positive height shows the pager was laid out again once the late data arrived, rather
		// than being left at zero.
		assertTrue(home.viewPager.getHeight() > 0);
		home.viewPager.setCurrentItem(2);
		// setCurrentItem may animate the switch, so the looper is idled to let tab 2 settle and
		// lay out.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shownTexts(page(2)).startsWith("价格排序\nGTC4Lusso\n10800/天\n"));

		GridView grid = (GridView) page(2).findViewById(R.id.gridview_home);
		// Tapping the first grid cell of tab 2 opens CarDetailsActivity for that car, whose id is
		// 12.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent details = next();
		assertEquals(CarDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("12", details.getStringExtra("id"));

		LinearLayout logos = (LinearLayout) page(2).findViewById(R.id.hot_recommend);
		// Tab 2 shows five brand logos. The second one is tapped only after its picture has loaded
		// and given it a real size.
		assertEquals(5, logos.getChildCount());
		View logo = logos.getChildAt(1);
		// Picasso hands its pictures over in batches, 200 ms apart
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return logo.isShown() && logo.getWidth() > 0 && logo.getHeight() > 0;
		});
		logo.performClick();
		Intent search = next();
		assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
		List<String> brands = new ArrayList<String>();
		// categoryIndexes maps a tab to row indexes in carRows, and column 2 of a row is its
		// brand. The search therefore has to carry one of tab 2's brands.
		for (int row : home.categoryIndexes.get(2)) {
			brands.add(home.carRows.get(row).get(2));
		}
		assertTrue(brands.contains(search.getStringExtra("brand")));

		// The search icon and the phone button belong to MainActivity. The phone opens the dialer
		// with the number filled in rather than placing a call.
		main.findViewById(R.id.iv_search).performClick();
		assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
		main.findViewById(R.id.phone).performClick();
		Intent dial = next();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());
	}

	/**
	 * Collects a page's daily prices from every shown line ending in the per-day suffix; for
	 * example, 15800/天 gives 15800.
	 */
	private List<Integer> prices(int tab) {
		List<Integer> prices = new ArrayList<Integer>();
		for (String line : shownTexts(page(tab)).split("\n")) {
			if (line.endsWith("/天")) {
				prices.add(Integer.valueOf(line.replace("/天", "")));
			}
		}
		return prices;
	}

	private void sortAndWaitFor(int tab, int icon) {
		page(tab).findViewById(R.id.iv_sort).performClick();
		// Completion is detected by the sort icon's drawable changing to the expected resource,
		// not by the list itself.
		waitFor(() -> shadowOf(((ImageView) page(tab).findViewById(R.id.iv_sort)).getDrawable()).getCreatedFromResId() == icon);
	}

	@Test
	public void sortIconCyclesPriceDescendingAscendingAndDefault() {
		start();
		String unsorted = shownTexts(page(0));

		// Each tap moves the icon from normal to descending, then ascending, then back to normal.
		// In descending order, the 19 cars of tab 0 start at its highest price, 15800.
		sortAndWaitFor(0, R.drawable.price_descending);
		List<Integer> prices = prices(0);
		assertEquals(19, prices.size());
		assertEquals(Integer.valueOf(15800), prices.get(0));
		for (int i = 1; i < prices.size(); i++) {
			assertTrue(prices.get(i - 1) >= prices.get(i));
		}

		sortAndWaitFor(0, R.drawable.price_ascending);
		prices = prices(0);
		assertEquals(19, prices.size());
		for (int i = 1; i < prices.size(); i++) {
			assertTrue(prices.get(i - 1) <= prices.get(i));
		}

		sortAndWaitFor(0, R.drawable.price_normal);
		// Back on the default order, the page again begins with its unsorted text, and the pager
		// is still on tab 0.
		assertTrue(shownTexts(page(0)).startsWith(unsorted));
		assertEquals(0, home.viewPager.getCurrentItem());
	}

	/**
	 * Simulates a drag on refreshView: a down at fromY, then two moves and an up at toY, all with
	 * the same timestamp. A second of looper time follows so the refresh can start.
	 */
	private void drag(float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		home.refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			home.refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, toY, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void pullingDownOrUpReloadsTheCurrentTab() {
		start();
		home.viewPager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		// Each fetch of car 12's detail URL adds one to its view count, so a reload must show 735
		// become 736 and then 737.
		String visit = "http://app.luxcar.example/api.php?ajax_action=list_car_detail&car_id=12";
		assertTrue(shownTexts(page(2)).startsWith("价格排序\nGTC4Lusso\n10800/天\n浏览\n735\n"));

		new UrlFetcher(visit).fetch();
		// Dragging down from the top triggers the first reload.
		drag(300, 500);
		waitFor(() -> shownTexts(page(2)).startsWith("价格排序\nGTC4Lusso\n10800/天\n浏览\n736\n"));
		// The reload keeps the user on tab 2 rather than returning to the first tab.
		assertEquals(2, home.viewPager.getCurrentItem());

		new UrlFetcher(visit).fetch();
		// The scroll view is pushed to its bottom so that dragging up triggers the reload at the
		// other end.
		home.scrollView.scrollTo(0, 100000);
		drag(500, 100);
		waitFor(() -> shownTexts(page(2)).startsWith("价格排序\nGTC4Lusso\n10800/天\n浏览\n737\n"));
		assertEquals(2, home.viewPager.getCurrentItem());
	}
}
