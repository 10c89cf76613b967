/*
 * Checks the discover tab of MainActivity, a WebView that loads a blog with JavaScript enabled and
 * keeps followed links inside itself. When the active network is reported as disconnected before
 * the activity is built, the tab loads nothing and shows a network-warning toast. openDiscover
 * waits for the home list before switching tabs.
 */
package com.dalvatra.h_car.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.activity.MainActivity;
import com.dalvatra.h_car.activity.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class SelectFragmentTest extends ServerTestBase {

	private MainActivity main;

	private WebView openDiscover() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shownTexts(main.findViewById(R.id.fl_content)).contains("/天"));
		main.findViewById(R.id.rb_discover).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (WebView) main.findViewById(R.id.wv_find);
	}

	@Test
	public void showsTheBlogAndKeepsItsLinksInTheSameView() {
		WebView blog = openDiscover();
		assertTrue(blog.isShown());
		assertEquals("http://blog.carhire.example/category/all/", shadowOf(blog).getLastLoadedUrl());
		assertTrue(blog.getSettings().getJavaScriptEnabled());

		// shouldOverrideUrlLoading returning true means the client handled the link itself by
		// loading it into the same view.
		assertTrue(blog.getWebViewClient().shouldOverrideUrlLoading(blog, "http://blog.carhire.example/2016/05/summer/"));
		assertEquals("http://blog.carhire.example/2016/05/summer/", shadowOf(blog).getLastLoadedUrl());
	}

	@Test
	public void offlineLoadsNothingAndWarns() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is set before MainActivity is built, so every connectivity check in the test sees a
		// disconnected Wi-Fi network.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		WebView blog = openDiscover();
		assertNull(shadowOf(blog).getLastLoadedUrl());
		assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());

		main.onBackPressed();
		// The first back press only shows the press-again-to-exit toast, bringing the toast count
		// to three.
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}
}
