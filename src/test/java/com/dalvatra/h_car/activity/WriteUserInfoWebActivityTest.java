/*
 * Drives WriteUserInfoWebActivity through its info page. Started with a car's extras, the activity
 * loads a confirm page carrying the uid, and its WebView client reacts to each navigation away
 * from that page. The test first navigates before any name has been posted and expects an error
 * toast with the activity still open. It then posts a name through fillInName, navigates again,
 * and expects the activity to finish and hand the car's extras on to OrderFormActivity.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class WriteUserInfoWebActivityTest extends ServerTestBase {

	/** What the form page (a web page the stand-in does not serve) sends: the logged-in user's name and ID number. */
	static void fillInName(Context context, String name, String number) {
		try {
			// The type, phone and token fields are read from preferences at call time, so this
			// only works after logIn has stored them. execute() blocks, so the post is complete
			// before the next navigation.
			String reply = new OkHttpClient().newCall(new Request.Builder()
					.url("https://app.rental.example/zupload.php")
					.post(new FormEncodingBuilder()
							.add("type", PreferenceUtils.getString(context, "type"))
							.add("value", PreferenceUtils.getString(context, "phone"))
							.add("token", PreferenceUtils.getString(context, "token"))
							.add("name", name).add("number", number).build())
					.build()).execute().body().string();
			assertEquals("{\"status\":\"success\"}", reply);
		} catch (IOException e) {
			// Any network failure is turned into an assertion failure, so the test stops here
			// rather than at a later, less telling check.
			throw new AssertionError(e);
		}
	}

	@Test
	public void leavingTheFormChecksTheNameThenOpensTheOrderForm() {
		String uid = logIn("13800138000");
		WriteUserInfoWebActivity info = Robolectric.buildActivity(WriteUserInfoWebActivity.class,
				new Intent().putExtra("uid", uid).putExtra("id", "7").putExtra("brand", "法拉利")
						.putExtra("model", "458 Spider").putExtra("nianfen", "2015")
						.putExtra("zhutu", "http://app.rental.example/images/car/7/main.jpg")
						.putExtra("yajin", "40").putExtra("zujin", "9200")).setup().get();
		WebView page = (WebView) info.findViewById(R.id.wv_write_info);
		assertEquals("http://app.example/ios/confirm.php?uid=" + uid + "&android=yes",
				shadowOf(page).getLastLoadedUrl());

		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.carrental.example/");
		// No name is on record yet, so leaving the page only raises the error toast.
		waitFor(() -> "未知错误请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(info.isFinishing());

		fillInName(info, "李四", "110101199003077777");
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.carrental.example/");
		// With the name posted, the same navigation finishes the activity. The id, model, picture
		// and rent extras it was started with are passed on unchanged.
		waitFor(info::isFinishing);
		Intent form = shadowOf(info).getNextStartedActivity();
		assertEquals(OrderFormActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("7", form.getStringExtra("id"));
		assertEquals("458 Spider", form.getStringExtra("model"));
		assertEquals("http://app.rental.example/images/car/7/main.jpg", form.getStringExtra("zhutu"));
		assertEquals("9200", form.getStringExtra("zujin"));
		// The posted name also ends up in preferences under name.
		assertEquals("李四", PreferenceUtils.getString(info, "name"));
		// The WebView is still pointed at the URL that was followed.
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://www.carrental.example"));
	}
}
