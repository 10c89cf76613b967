/*
 * Checks that the treaty screen loads its fixed introduction page, with an ios=yes parameter, into
 * its WebView, and that its back button finishes the screen.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HCarTreatyActivityTest extends ServerTestBase {

	@Test
	public void showsTheTreatyAndCloses() {
		HCarTreatyActivity treaty = Robolectric.setupActivity(HCarTreatyActivity.class);
		WebView page = (WebView) treaty.findViewById(R.id.wv_common);
		assertEquals("http://app.rental.example/introduction.php?ios=yes", page.getUrl());
		treaty.findViewById(R.id.back).performClick();
		assertTrue(treaty.isFinishing());
	}
}
