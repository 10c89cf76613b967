/*
 * Checks the shared title bar: the title text, a swapped phone icon identified by the resource it
 * was created from, and the hideViews flags.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BaseActivityTest extends ServerTestBase {

	@Test
	public void titleBarShowsTheTitleHidesWhatIsAskedAndTakesOtherIcons() {
		BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
		base.setTitleText("我的订单");
		base.setPhoneImageRes(R.drawable.icon);
		assertEquals("我的订单\n", shownTexts(base.getWindow().getDecorView()));
		assertEquals(R.drawable.icon, shadowOf(base.getPhoneView().getDrawable()).getCreatedFromResId());

		// A 1 in the first place hides the back view while the phone view stays. A 1 in the second
		// and third places hides the phone view and leaves no visible text.
		base.hideViews(1, 0, 0);
		assertFalse(base.getBackView().isShown());
		assertTrue(base.getPhoneView().isShown());
		base.hideViews(0, 1, 1);
		assertFalse(base.getPhoneView().isShown());
		assertEquals("", shownTexts(base.getWindow().getDecorView()));
	}
}
