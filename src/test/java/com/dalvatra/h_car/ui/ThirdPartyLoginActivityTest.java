/*
 * Follows QQ sign-in from the ResumeLoginActivity prompt into ThirdPartyLoginActivity, with
 * UMShareAPI's sign-in account chosen per test. A granted account must toast success, store the
 * login state, the type qq and a token that decrypts to qq|uid with the server's secret for that
 * user, then open BandingPhoneActivity and finish. With no account set, the activity only toasts a
 * cancel and stays on screen, with nothing stored and no activity started.
 */
package com.dalvatra.h_car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.activity.BandingPhoneActivity;
import com.dalvatra.h_car.activity.ResumeLoginActivity;
import com.dalvatra.h_car.activity.ServerTestBase;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.SecureCodec;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class ThirdPartyLoginActivityTest extends ServerTestBase {

	@After
	public void cancelSignIn() {
		// Clearing the account after each test means a later test that sets none sees a cancelled
		// sign-in instead of the previous test's account.
		UMShareAPI.setSignInAccount(null);
	}

	/** Opens the login prompt as the person tab does and taps QQ sign-in. */
	private static ThirdPartyLoginActivity tapQqOnThePrompt() {
		ResumeLoginActivity prompt = Robolectric.setupActivity(ResumeLoginActivity.class);
		prompt.findViewById(R.id.qq_login).performClick();
		assertTrue(prompt.isFinishing());
		Intent next = shadowOf(prompt).getNextStartedActivity();
		assertEquals(ThirdPartyLoginActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(ThirdPartyLoginActivity.class, next).setup().get();
	}

	@Test
	public void qqAccountSavesAQqTokenAndOpensPhoneBinding() {
		UMShareAPI.setSignInAccount(Collections.singletonMap("uid", "QQ4F2A"));
		ThirdPartyLoginActivity qq = tapQqOnThePrompt();
		assertEquals("Authorize succeed", ShadowToast.getTextOfLatestToast());
		// The binding screen is not started at once here, so the test waits until a started
		// activity is queued before it takes and checks it.
		waitFor(() -> shadowOf(qq).peekNextStartedActivity() != null);

		assertEquals(BandingPhoneActivity.class.getName(),
				shadowOf(qq).getNextStartedActivity().getComponent().getClassName());
		assertTrue(qq.isFinishing());
		assertEquals("islogin", PreferenceUtils.getString(qq, "login_state"));
		assertEquals("qq", PreferenceUtils.getString(qq, "type"));
		// The token is checked by decrypting it with the secret the test server holds for that QQ
		// uid, which ties the stored token to that exact account.
		assertEquals("qq|QQ4F2A", SecureCodec.decrypt(PreferenceUtils.getString(qq, "token"),
				(String) server.user("QQ4F2A").get("secret")));
	}

	@Test
	public void cancelledSignInOnlyShowsAToast() {
		ThirdPartyLoginActivity qq = tapQqOnThePrompt();
		assertEquals("Authorize cancel", ShadowToast.getTextOfLatestToast());
		assertFalse(qq.isFinishing());
		assertTrue(qq.findViewById(R.id.qq_login).isShown());
		assertNull(shadowOf(qq).getNextStartedActivity());
		assertEquals("", PreferenceUtils.getString(qq, "token"));
	}
}
