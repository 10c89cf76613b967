/*
 * Checks the login screen against the test server. A valid phone number gets a code and logs in,
 * storing the uid, a login flag and an encrypted token. A short number or a wrong code is refused
 * with a toast, and the result stays cancelled.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.SecureCodec;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class LoginActivityTest extends ServerTestBase {

	@Test
	public void logsInWithTheServersCodeAndReturnsOk() {
		LoginActivity login = loggedIn("13800138000");
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

		Map<String, Object> user = server.user("13800138000");
		assertEquals(String.valueOf(user.get("uid")), PreferenceUtils.getString(login, "uid"));
		assertEquals("islogin", PreferenceUtils.getString(login, "login_state"));
		// The stored token decrypts, with the user's server-side secret, to the login method and
		// the phone number joined by a bar.
		assertEquals("phone|13800138000", SecureCodec.decrypt(
				PreferenceUtils.getString(login, "token"), (String) user.get("secret")));
	}

	@Test
	public void refusesAWrongNumberAndAWrongCode() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent().putExtra("state", 2)).setup().get();
		EditText phone = (EditText) login.findViewById(R.id.et_phone);
		phone.setText("12345");
		login.findViewById(R.id.bt_get_code).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		// The too-short number never reached the server, since no code was issued for it.
		assertNull(server.codeFor("12345"));

		phone.setText("13800138001");
		login.findViewById(R.id.bt_get_code).performClick();
		waitFor(() -> login.verifyCode != null);
		((EditText) login.findViewById(R.id.et_code)).setText("000000" .equals(login.verifyCode) ? "111111" : "000000");
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
		// Stops the countdown that the code request started on the button.
		login.countDownButton.finishCountDown();
	}
}
