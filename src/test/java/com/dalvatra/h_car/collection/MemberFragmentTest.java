/*
 * Opens MainActivity, waits for the home list, then switches to the member tab and taps its banner
 * slides and pictures. Each slide's bundle holds an extra: slide 3 opens MemberActivity, and the
 * others open CommonWebActivity on the banner page for that id with state 1. The six category
 * pictures open ClassifyActivity with value equal to their index in pictures, and the VIP picture
 * opens MemberActivity.
 */
package com.dalvatra.h_car.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.daimajia.slider.library.SliderLayout;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.activity.ClassifyActivity;
import com.dalvatra.h_car.activity.CommonWebActivity;
import com.dalvatra.h_car.activity.MainActivity;
import com.dalvatra.h_car.activity.MemberActivity;
import com.dalvatra.h_car.activity.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MemberFragmentTest extends ServerTestBase {

	@Test
	public void bannerPicturesAndVipOpenTheirPages() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waiting for a price line means the home tab has finished loading before the tab switch.
		waitFor(() -> shownTexts(main.findViewById(R.id.fl_content)).contains("/天"));
		main.findViewById(R.id.rb_member).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		SliderLayout banner = (SliderLayout) main.findViewById(R.id.slider);
		for (int i = 0; i < 3; i++) {
			// false jumps without animation, so getCurrentSlider returns the slide just chosen.
			banner.setCurrentPosition(i, false);
			String extra = banner.getCurrentSlider().getBundle().getString("extra");
			banner.getCurrentSlider().getView().performClick();
			Intent page = shadowOf(main).getNextStartedActivity();
			if (extra.equals("3")) {
				assertEquals(MemberActivity.class.getName(), page.getComponent().getClassName());
			} else {
				assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
				assertEquals("http://app.luxcar.example/ios/banner.php?id=" + extra, page.getStringExtra("url"));
				assertEquals(1, page.getIntExtra("state", 0));
			}
		}

		// The order matters: each picture's index in this array is the value it must send.
		int[] pictures = {R.id.home_top, R.id.home_wedding, R.id.home_sport, R.id.home_business,
				R.id.home_bymyself, R.id.home_appointment};
		for (int value = 0; value < 6; value++) {
			main.findViewById(pictures[value]).performClick();
			Intent classify = shadowOf(main).getNextStartedActivity();
			assertEquals(ClassifyActivity.class.getName(), classify.getComponent().getClassName());
			assertEquals(value, classify.getIntExtra("value", -1));
		}
		main.findViewById(R.id.home_vip).performClick();
		assertEquals(MemberActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
