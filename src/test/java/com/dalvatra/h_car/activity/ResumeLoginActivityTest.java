/*
 * Checks the prompt that asks the user to log in again. Its login button opens LoginActivity and
 * closes the prompt, while Back closes it and saves "wanted_login" as login_state in the
 * preferences.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ResumeLoginActivityTest extends ServerTestBase {

	@Test
	public void loginButtonOpensLoginAndBackMarksWantedLogin() {
		ResumeLoginActivity prompt = Robolectric.setupActivity(ResumeLoginActivity.class);
		prompt.findViewById(R.id.login).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
		assertTrue(prompt.isFinishing());

		// A second prompt is needed because the first one has already finished.
		ResumeLoginActivity again = Robolectric.setupActivity(ResumeLoginActivity.class);
		again.onBackPressed();
		assertTrue(again.isFinishing());
		assertEquals("wanted_login", PreferenceUtils.getString(again, "login_state"));
	}
}
