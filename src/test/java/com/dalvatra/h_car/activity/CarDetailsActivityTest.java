/*
 * Exercises the car details screen against the test server. It covers showing car data, toggling
 * the favourite, the login detours for logged-out users, the offline start, and the buttons that
 * open other screens. Loading is asynchronous, so every check after a network step polls with
 * waitFor instead of asserting at once. Started activities are read from the activity's shadow in
 * the order they were started.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.ui.UrlSliderLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class CarDetailsActivityTest extends ServerTestBase {

	private static CarDetailsActivity open(String carId) {
		CarDetailsActivity details = Robolectric.buildActivity(CarDetailsActivity.class,
				new Intent().putExtra("id", carId)).setup().get();
		// The screen counts as loaded once carDetails is non-null. The offline test, which expects
		// no load, builds the activity directly instead.
		waitFor(() -> details.carDetails != null);
		return details;
	}

	private static String text(CarDetailsActivity details, int id) {
		return ((TextView) details.findViewById(id)).getText().toString();
	}

	private static int icon(CarDetailsActivity details) {
		// Returns the drawable resource the collect icon was created from, which is how the tests
		// tell colect from colect_press.
		return shadowOf(details.collectView.getDrawable()).getCreatedFromResId();
	}

	/** Answers the login prompt with 是 and returns the LoginActivity intent it started. */
	private static Intent acceptLoginPrompt(CarDetailsActivity details) {
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_p).performClick();
		assertEquals("请先登入", ShadowToast.getTextOfLatestToast());
		// Both the toast and the started intent are checked here, so callers need only look at the
		// state extra.
		Intent login = shadowOf(details).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		return login;
	}

	@Test
	public void showsTheCarAndTurnsTheFavouriteOnAndOff() {
		// The uid from logIn is the one server.isFavourite is asked about below.
		String uid = logIn("13800138000");
		CarDetailsActivity details = open("1");
		assertEquals("￥ 15800", text(details, R.id.price_details));
		assertEquals("兰博基尼  Aventador LP700-4", text(details, R.id.model_details));
		assertEquals("橙色", text(details, R.id.tv_color));
		// Four children in the slider's pager indicator mean four pictures were added for car 1.
		assertEquals(4, ((UrlSliderLayout) details.findViewById(R.id.car_details_slider))
				.getPagerIndicator().getChildCount());
		assertEquals(R.drawable.colect, icon(details));

		details.collectView.performClick();
		// Each click is followed by waiting for its toast, so the server check runs only after the
		// request has been answered.
		waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.isFavourite(uid, "1"));
		assertEquals(R.drawable.colect_press, icon(details));

		details.collectView.performClick();
		waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(server.isFavourite(uid, "1"));
		assertEquals(R.drawable.colect, icon(details));
	}

	@Test
	public void loggedOutFavouriteAsksForLoginAndAddsTheCarAfterIt() {
		CarDetailsActivity details = open("3");
		details.collectView.performClick();
		Intent loginIntent = acceptLoginPrompt(details);
		// The state extra differs by action: 2 here for the favourite, 1 for ordering in the last
		// test.
		assertEquals(2, loginIntent.getIntExtra("state", 0));

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText("13800138001");
		login.findViewById(R.id.bt_get_code).performClick();
		// verifyCode is set once the code request returns, and the test reads it instead of an
		// SMS.
		waitFor(() -> login.verifyCode != null);
		((EditText) login.findViewById(R.id.et_code)).setText(login.verifyCode);
		login.findViewById(R.id.bt_login).performClick();
		waitFor(login::isFinishing);
		// Cancels any countdown Timer so its background thread does not outlive the login
		// activity.
		login.countDownButton.finishCountDown();
		assertEquals(456, shadowOf(login).getResultCode());

		// Feeding result code 456 back to the details screen plays the return from login. The
		// favourite must then be added without another click.
		shadowOf(details).receiveResult(loginIntent, 456, null);
		waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
		// The uid is read from preferences because this user was created by the login flow, not by
		// logIn.
		assertTrue(server.isFavourite(PreferenceUtils.getString(details, "uid"), "3"));
		assertEquals(R.drawable.colect_press, icon(details));
	}

	@Test
	public void offlineStartLoadsNothingAndTheButtonsWait() {
		logIn("13800138000");
		// With no active network info, getActiveNetworkInfo returns null for the whole app.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		CarDetailsActivity details = Robolectric.buildActivity(CarDetailsActivity.class,
				new Intent().putExtra("id", "1")).setup().get();
		details.collectView.performClick();
		details.findViewById(R.id.xinxi).performClick();
		// No waitFor here: idle runs whatever was posted, and every check after it expects nothing
		// to have happened.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(details, R.id.price_details));
		assertNull(shadowOf(details).getNextStartedActivity());
		assertEquals(0, ShadowToast.shownToastCount());
		// An empty visits list shows the details screen did not reach the server for this user.
		assertEquals(Collections.emptyList(), server.user("13800138000").get("visits"));
	}

	@Test
	public void opensTheInfoPagesSharesDialsAndCloses() {
		CarDetailsActivity details = open("1");
		// Button i opens the info page with button=i+1, and uid is empty because no one is logged
		// in.
		int[] buttons = {R.id.liucheng, R.id.xinxi, R.id.pinlun};
		for (int i = 0; i < 3; i++) {
			details.findViewById(buttons[i]).performClick();
			Intent page = shadowOf(details).getNextStartedActivity();
			assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
			assertEquals("http://app.carrental.example/ios/detail.php?car_id=1&uid=&button=" + (i + 1),
					page.getStringExtra("url"));
		}

		details.findViewById(R.id.share_car).performClick();
		// The share content is read from the first message logged under the ShareAction tag.
		String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
		assertTrue(shared, shared.contains("title=2015 兰博基尼 15800"));
		assertTrue(shared, shared.contains("url=http://app.carrental.example/car.php?id=1&share=yes&uid="));

		details.findViewById(R.id.customer_service).performClick();
		Intent dial = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		details.findViewById(R.id.iv_back).performClick();
		assertTrue(details.isFinishing());
	}

	@Test
	public void orderButtonAsksForLoginThenForTheNameThenOpensTheForm() {
		CarDetailsActivity loggedOut = open("1");
		loggedOut.findViewById(R.id.just_order).performClick();
		// Logged out, the order button leads to the same prompt, but with state 1.
		assertEquals(1, acceptLoginPrompt(loggedOut).getIntExtra("state", 0));

		String uid = logIn("13800138000");
		CarDetailsActivity details = open("1");
		details.findViewById(R.id.just_order).performClick();
		// peek leaves the intent in place, so the getNext call after the wait still finds it.
		waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
		Intent info = shadowOf(details).getNextStartedActivity();
		assertEquals(WriteUserInfoWebActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(uid, info.getStringExtra("uid"));
		assertEquals("1", info.getStringExtra("id"));
		assertEquals("15800", info.getStringExtra("zujin"));

		// Once the name and ID number are filled in through the info page helper, the same button
		// skips that page and opens the order form.
		WriteUserInfoWebActivityTest.fillInName(details, "张三", "110101199003077777");
		details.findViewById(R.id.just_order).performClick();
		waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
		Intent form = shadowOf(details).getNextStartedActivity();
		assertEquals(OrderFormActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("兰博基尼", form.getStringExtra("brand"));
		assertEquals("Aventador LP700-4", form.getStringExtra("model"));
		assertEquals("50", form.getStringExtra("yajin"));
		assertEquals("张三", PreferenceUtils.getString(details, "name"));
	}
}
