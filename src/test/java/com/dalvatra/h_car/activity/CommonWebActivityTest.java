/*
 * Drives the generic web screen. A url extra is loaded into its WebView, links tapped inside stay
 * in that WebView, and back steps through the page history before closing the screen. A state
 * extra of 1 hides the top bar, and with no url a back press shows the network toast instead of
 * closing.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CommonWebActivityTest extends ServerTestBase {

	private static final String PAGE = "http://app.rental.example/ios/index/1.html";
	private static final String LINK = "http://app.rental.example/vip.php";

	@Test
	public void backStepsBackInThePageThenCloses() {
		CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class,
				new Intent().putExtra("url", PAGE)).setup().get();
		WebView page = (WebView) web.findViewById(R.id.wv_common);
		assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
		assertTrue(web.findViewById(R.id.rl_top).isShown());
		// the stand-in WebView keeps no history by itself: record each page as it finishes loading
		shadowOf(page).pushEntryToHistory(PAGE);

		// Calling the screen's own WebViewClient acts like a tapped link; the next assertion shows
		// the client loads the link into the same view.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, LINK);
		assertEquals(LINK, shadowOf(page).getLastLoadedUrl());
		shadowOf(page).pushEntryToHistory(LINK);
		web.onBackPressed();
		assertFalse(web.isFinishing());
		assertEquals(PAGE, page.getUrl());
		// Only one history entry is left, so the page cannot go back and this press finishes the
		// screen.
		web.onBackPressed();
		assertTrue(web.isFinishing());
	}

	@Test
	public void stateOneHidesTheTopBarAndNoPageShowsTheNetworkTip() {
		CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class,
				new Intent().putExtra("state", 1)).setup().get();
		assertFalse(web.findViewById(R.id.rl_top).isShown());
		web.onBackPressed();
		assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
		assertFalse(web.isFinishing());
	}
}
