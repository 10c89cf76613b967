/*
 * Covers PersonFragment, the personal tab of MainActivity. Logged out, it starts
 * ResumeLoginActivity; offline, it warns; logged in, it shows the user's phone, city, order counts
 * and two car lists, and each control starts its own screen. The logged-in test first seeds the
 * account through the app's API with one loved car, one viewed car, one order and two house
 * photos, so the screen has known content to check. openPerson waits for the home tab's prices
 * before switching tabs.
 */
package com.dalvatra.h_car.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.activity.CarDetailsActivity;
import com.dalvatra.h_car.activity.CreditWebViewActivity;
import com.dalvatra.h_car.activity.MainActivity;
import com.dalvatra.h_car.activity.MyOrderActivity;
import com.dalvatra.h_car.activity.OnlyOrderActivity;
import com.dalvatra.h_car.activity.ResumeLoginActivity;
import com.dalvatra.h_car.activity.ServerTestBase;
import com.dalvatra.h_car.prefs.FileUploader;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.UrlFetcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PersonFragmentTest extends ServerTestBase {

	private static final String PHONE = "13800138000";

	private MainActivity main;

	private PersonFragment openPerson() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shownTexts(main.findViewById(R.id.fl_content)).contains("/天"));
		main.findViewById(R.id.rb_person).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (PersonFragment) main.getFragmentManager().findFragmentById(R.id.fl_content);
	}

	/**
	 * Builds an authenticated API URL. It adds the type/value/token triple, then the same triple
	 * again as auth_*, both from the phone and the token logIn stored, and then params read as
	 * name/value pairs. For example, passing "a", "b" appends a=b; an odd count of params throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String url(String path, String... params) {
		Uri.Builder url = Uri.parse("https://app.luxcar.example/" + path).buildUpon();
		// The token is read at call time, so url must run after logIn.
		String token = PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "token");
		url.appendQueryParameter("type", "phone").appendQueryParameter("value", PHONE).appendQueryParameter("token", token)
				.appendQueryParameter("auth_type", "phone").appendQueryParameter("auth_value", PHONE).appendQueryParameter("auth_token", token);
		for (int i = 0; i < params.length; i += 2) {
			url.appendQueryParameter(params[i], params[i + 1]);
		}
		return url.toString();
	}

	private Intent next() {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void loggedOutAsksToLogIn() {
		openPerson();
		// Without a login, opening the person tab immediately starts the login screen.
		assertEquals(ResumeLoginActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void offlineWarnsForTheUserAndBothLists() {
		String uid = logIn(PHONE);
		// MainActivity loads while the server is still up, so only the person tab and the two list
		// loads meet the outage.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shownTexts(main.findViewById(R.id.fl_content)).contains("/天"));
		serverDown();
		assertWarnsOffline(() -> main.findViewById(R.id.rb_person).performClick());
		PersonFragment person = (PersonFragment) main.getFragmentManager().findFragmentById(R.id.fl_content);
		// The two list loaders are also called on their own, and each is expected to warn.
		assertWarnsOffline(() -> person.loadLoveLog(uid));
		assertWarnsOffline(() -> person.loadVisitLog(uid));
	}

	@Test
	public void loggedInShowsTheUserOrdersAndCarsAndOpensWhatIsTapped() throws IOException {
		String uid = logIn(PHONE);
		// Seeds car 1 as a loved car, a detail view of car 6 as a visit, and order H100 for car 3,
		// whose city is checked later.
		new UrlFetcher(url("api.php", "ajax_action", "love_car", "action", "add", "uid", uid, "car_id", "1")).fetch();
		new UrlFetcher(url("api.php", "ajax_action", "list_car_detail", "uid", uid, "car_id", "6")).fetch();
		new UrlFetcher(url("api.php", "ajax_action", "place_order", "car_id", "3", "order_id", "H100", "name", "张三",
				"tel", PHONE, "getcity", "上海", "begindate", "2030-01-01 10:00", "finishdate", "2030-01-03 10:00")).fetch();
		// An empty temporary file is enough. The test expects the house1 and house2 uploads to
		// make house_is_right true, while with no ID photo id_is_right stays false.
		File photo = File.createTempFile("house", ".jpg");
		new FileOutputStream(photo).close();
		FileUploader.upload(photo, url("zupload.php", "pic", "house1"));
		FileUploader.upload(photo, url("zupload.php", "pic", "house2"));

		PersonFragment person = openPerson();
		View screen = person.getView();
		// The visited car's title appearing marks the end of loading.
		waitFor(() -> shownTexts(screen).contains("法拉利 458 Italia"));
		assertEquals(PHONE, ((TextView) screen.findViewById(R.id.user_num)).getText().toString());
		assertEquals("上海", ((TextView) screen.findViewById(R.id.user_area)).getText().toString());
		// circle1 shows the single order and is visible, while circle2 stays hidden.
		assertEquals("1", ((TextView) screen.findViewById(R.id.circle1)).getText().toString());
		assertTrue(screen.findViewById(R.id.circle1).isShown());
		assertFalse(screen.findViewById(R.id.circle2).isShown());
		assertEquals(uid, PreferenceUtils.getString(main, "uid"));
		assertTrue(PreferenceUtils.getBoolean(main, "house_is_right"));
		assertFalse(PreferenceUtils.getBoolean(main, "id_is_right"));
		// Page 0 of the lists pager holds the loved cars, and tapping its first row opens the
		// details of car 1.
		assertTrue(shownTexts(person.viewPager.getChildAt(0)).contains("兰博基尼 Aventador LP700-4\n"));

		((RecyclerView) person.viewPager.getChildAt(0).findViewById(R.id.rv)).getChildAt(0).performClick();
		Intent details = next();
		assertEquals(CarDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("1", details.getStringExtra("id"));

		// The four order buttons open MyOrderActivity with select equal to their index here, so
		// the array order is part of the check.
		int[] orderButtons = {R.id.order_my, R.id.non_payment, R.id.handling, R.id.non_comment};
		for (int tab = 0; tab < 4; tab++) {
			screen.findViewById(orderButtons[tab]).performClick();
			Intent orders = next();
			assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
			assertEquals(tab, orders.getIntExtra("select", 0));
			assertEquals(uid, orders.getStringExtra("uid"));
		}
		// After-sale opens OnlyOrderActivity with type 4, apart from the four order tabs.
		screen.findViewById(R.id.after_sale).performClick();
		Intent afterSale = next();
		assertEquals(OnlyOrderActivity.class.getName(), afterSale.getComponent().getClassName());
		assertEquals("4", afterSale.getStringExtra("type"));
		screen.findViewById(R.id.credit).performClick();
		Intent credit = next();
		assertEquals(CreditWebViewActivity.class.getName(), credit.getComponent().getClassName());
		assertEquals(uid, credit.getStringExtra("uid"));
		screen.findViewById(R.id.iv_share).performClick();
		// The share action is checked through its log line, which must contain the share link.
		assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg.contains("url=http://www.luxcar.example"));
		screen.findViewById(R.id.phone).performClick();
		assertEquals("tel:4000000000", next().getDataString());
	}
}
