/*
 * Checks the credit hub that links the identity, house and car document screens. When the saved
 * login state says the user is logged in, it shows a check or a cross for each document from saved
 * flags and opens each screen for a result. Otherwise it shows a toast and starts the login prompt
 * without finishing.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class CreditManagementActivityTest extends ServerTestBase {

	/**
	 * Reads which drawable resource the ImageView with this id was set from, so the test compares
	 * resource ids rather than pixels.
	 */
	private static int mark(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheSavedCheckMarksAndOpensEachDocumentScreen() {
		PreferenceUtils.putValue(RuntimeEnvironment.getApplication(), "login_state", "islogin");
		// Only the house flag is saved, so only the house mark should be the check image.
		PreferenceUtils.putValue(RuntimeEnvironment.getApplication(), "house_is_right", true);
		CreditManagementActivity hub = Robolectric.buildActivity(CreditManagementActivity.class).setup().get();
		assertNull(shadowOf(hub).getNextStartedActivity());
		assertEquals(R.drawable.not_right, mark(hub, R.id.attestation));
		assertEquals(R.drawable.is_right, mark(hub, R.id.iv_house_info));
		assertEquals(R.drawable.not_right, mark(hub, R.id.iv_car_info));

		int[] rows = {R.id.rl_my_credit, R.id.rl_house_info, R.id.rl_car_info};
		Class<?>[] screens = {MyCreditActivity.class, MyHouseActivity.class, MyCarActivity.class};
		for (int i = 0; i < rows.length; i++) {
			hub.findViewById(rows[i]).performClick();
			IntentForResult next = shadowOf(hub).getNextStartedActivityForResult();
			assertEquals(screens[i].getName(), next.intent.getComponent().getClassName());
			// Request codes follow row order: 201 for the credit row, 202 for house, 203 for car.
			assertEquals(201 + i, next.requestCode);
		}
		hub.findViewById(R.id.back).performClick();
		assertTrue(hub.isFinishing());
	}

	@Test
	public void loggedOutOpensTheLoginPromptOnTop() {
		CreditManagementActivity hub = Robolectric.buildActivity(CreditManagementActivity.class).setup().get();
		assertEquals("请先登入", ShadowToast.getTextOfLatestToast());
		assertEquals(ResumeLoginActivity.class.getName(),
				shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		assertFalse(hub.isFinishing());
	}
}
