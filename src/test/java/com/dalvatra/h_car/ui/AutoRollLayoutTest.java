/*
 * Checks AutoRollLayout, a banner that pages through RollItems on its own every four seconds.
 * banner() places it in a fresh activity with three items, each of whose picture URL is built from
 * its title. The tests advance the main looper in four-second steps and read the current page and
 * its first shown text. Two steps from page 1 wrap back to page 0, a held touch stops rolling
 * until it is released, and tapping an indicator dot jumps straight to its page.
 */
package com.dalvatra.h_car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import com.dalvatra.h_car.activity.ServerTestBase;
import com.dalvatra.h_car.listener.RollItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

public class AutoRollLayoutTest extends ServerTestBase {

	private static RollItem item(String title) {
		return new RollItem() {
			public String getRollItemTitle() {
				return title;
			}

			public String getRollItemImageUrl() {
				return "http://app.rental.example/pic/" + title + ".jpg";
			}
		};
	}

	private static void shows(AutoRollLayout banner, int page, String title) {
		assertEquals(page, banner.viewPager.getCurrentItem());
		assertTrue(shownTexts(banner).startsWith(title + "\n"));
	}

	private static void after4s() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
	}

	private static AutoRollLayout banner() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AutoRollLayout banner = new AutoRollLayout(activity);
		activity.setContentView(banner);
		banner.setItems(List.of(item("热门"), item("超跑"), item("婚庆")));
		return banner;
	}

	@Test
	public void rollsEveryFourSecondsAndWrapsAround() {
		AutoRollLayout banner = banner();
		shows(banner, 0, "热门");
		after4s();
		shows(banner, 1, "超跑");
		after4s();
		after4s();
		shows(banner, 0, "热门");
	}

	@Test
	public void holdsWhileTouchedAndJumpsToATappedDot() {
		AutoRollLayout banner = banner();
		// A down event with no matching up holds the roll, so four seconds pass without a page
		// change.
		banner.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		after4s();
		shows(banner, 0, "热门");
		// The up event releases the hold, and the next four seconds advance to page 1.
		banner.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
		after4s();
		shows(banner, 1, "超跑");

		banner.indicatorLayout.getChildAt(2).performClick();
		// The dot tap takes effect at once, without advancing the looper.
		shows(banner, 2, "婚庆");
	}
}
