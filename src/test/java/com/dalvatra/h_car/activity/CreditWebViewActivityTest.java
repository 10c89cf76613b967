/*
 * Checks that the credit page screen puts its uid extra into the query string of the page it
 * loads, so uid 1001 yields a URL ending in uid=1001.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CreditWebViewActivityTest extends ServerTestBase {

	@Test
	public void showsTheCreditPageOfTheUser() {
		CreditWebViewActivity credit = Robolectric.buildActivity(CreditWebViewActivity.class,
				new Intent().putExtra("uid", "1001")).setup().get();
		WebView page = (WebView) credit.findViewById(R.id.wv_common);
		assertEquals("http://app.rental.example/ios/credit.php?uid=1001", page.getUrl());
	}
}
