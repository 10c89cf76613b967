/*
 * Walks the three-page guide pager. The enter button must not be visible at first; on the last
 * page it must be the only visible one, and tapping it starts the main screen while the guide
 * finishes.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class LoadingAcitvityTest extends ServerTestBase {

	@Test
	public void onlyTheLastOfThreePagesOffersTheEnterButtonWhichOpensTheMainScreen() {
		LoadingAcitvity guide = Robolectric.buildActivity(LoadingAcitvity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
		assertEquals(3, pager.getAdapter().getCount());
		assertFalse(shownTexts(pager).contains("进入首页"));

		pager.setCurrentItem(2);
		ArrayList<View> buttons = new ArrayList<View>();
		// The pager keeps neighbouring pages attached, so more than one view may carry the enter
		// text; the loop keeps the one actually shown and fails if two are shown.
		pager.findViewsWithText(buttons, "进入首页", View.FIND_VIEWS_WITH_TEXT);
		View enter = null;
		for (View button : buttons) {
			if (button.isShown()) {
				assertEquals(null, enter);
				enter = button;
			}
		}
		enter.performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
