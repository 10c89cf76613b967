/*
 * Pressing bind with an empty field shows one toast asking for a phone number; once text is
 * entered, a second press adds no toast.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BandingPhoneActivityTest extends ServerTestBase {

	@Test
	public void refusesAnEmptyInputWithAToast() {
		BandingPhoneActivity bind = Robolectric.setupActivity(BandingPhoneActivity.class);
		bind.findViewById(R.id.band).performClick();
		assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());

		((EditText) bind.findViewById(R.id.et)).setText("qq 123");
		bind.findViewById(R.id.band).performClick();
		// The count stays at 1, so the entered text passes the empty check.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
