/*
 * Checks the member screen. It loads the VIP page into its WebView, keeps links on that page in
 * the same view, opens the dialer with the service number through a dial intent, and finishes on
 * back.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MemberActivityTest extends ServerTestBase {

	@Test
	public void showsTheVipPageKeepsLinksInItDialsAndCloses() {
		MemberActivity member = Robolectric.setupActivity(MemberActivity.class);
		WebView page = (WebView) member.findViewById(R.id.wv_common);
		assertEquals("http://app.rental.example/vip.php?ios=yes", page.getUrl());
		// A link on the same site replaces the page URL in place instead of leaving the screen.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.rental.example/vip.php?level=2");
		assertEquals("http://app.rental.example/vip.php?level=2", page.getUrl());

		member.findViewById(R.id.phone).performClick();
		Intent dial = shadowOf(member).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		member.findViewById(R.id.back).performClick();
		assertTrue(member.isFinishing());
	}
}
