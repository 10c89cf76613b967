/*
 * Exercises the main screen. Its four bottom tabs swap the visible content, back needs two presses
 * within a time window to exit, and on the discover tab back first steps back in the web page. It
 * also checks the version offer: when the server reports a version newer than the saved one, a
 * dialog offers an update whose download fills a progress bar and then starts the package
 * installer, while declining leaves everything untouched.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

public class MainActivityTest extends ServerTestBase {

	/**
	 * Opens the main screen and waits until a per-day price shows in the content area, which means
	 * the home data has arrived.
	 */
	private MainActivity start(Intent intent) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		waitFor(() -> shownTexts(main.findViewById(R.id.fl_content)).contains("/天"));
		return main;
	}

	/**
	 * Idling the main looper after the click lets posted fragment work run before the test checks
	 * visibility.
	 */
	private static void tab(MainActivity main, int id) {
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void switchesFourTabsAndExitsOnTheSecondBack() {
		MainActivity main = start(null);
		tab(main, R.id.rb_member);
		assertTrue(main.findViewById(R.id.home_vip).isShown());
		assertFalse(main.findViewById(R.id.fragment_home_vp).isShown());
		tab(main, R.id.rb_discover);
		assertTrue(main.findViewById(R.id.wv_find).isShown());
		assertFalse(main.findViewById(R.id.home_vip).isShown());
		tab(main, R.id.rb_person);
		assertTrue(main.findViewById(R.id.user_num).isShown());
		assertFalse(main.findViewById(R.id.wv_find).isShown());
		tab(main, R.id.rb_home);
		assertTrue(main.findViewById(R.id.fragment_home_vp).isShown());
		assertFalse(main.findViewById(R.id.user_num).isShown());

		main.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// After two seconds the first press no longer counts, so the next press starts over and
		// only the one after it exits.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void backInDiscoverStepsBackInTheWebPageFirst() {
		MainActivity main = start(null);
		tab(main, R.id.rb_discover);
		WebView page = (WebView) main.findViewById(R.id.wv_find);
		String blog = "http://blog.carhire.example/category/all/";
		assertEquals(blog, page.getUrl());
		// History is recorded by hand after each load, giving two entries so the first back press
		// can go back in the page.
		shadowOf(page).pushEntryToHistory(blog);
		page.getWebViewClient().shouldOverrideUrlLoading(page, "http://blog.carhire.example/2016/05/summer/");
		shadowOf(page).pushEntryToHistory(page.getUrl());

		main.onBackPressed();
		assertEquals(blog, page.getUrl());
		// Going back in the page must not raise the exit toast.
		assertNull(ShadowToast.getLatestToast());
		main.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Returns the first view in the dialog whose text matches, and fails with an index error if
	 * there is none.
	 */
	private static View button(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<View>();
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	@Test
	public void offersANewerVersionWhoseDownloadFillsTheBarAndOpensTheInstaller() {
		PreferenceUtils.putValue(RuntimeEnvironment.getApplication(), "is_not_first_enter", true);
		// The splash screen runs first because it fills the saved version; after one more second
		// it has started the next screen, whose intent is passed to start here.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> !PreferenceUtils.getString(splash, "version").isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		MainActivity main = start(shadowOf(splash).getNextStartedActivity());

		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(shownTexts(offer.getWindow().getDecorView()).startsWith("发现新版本\n1.1 版本：新增会员专区"));
		button(offer, "立即更新").performClick();
		assertFalse(offer.isShowing());
		ProgressBar bar = (ProgressBar) main.findViewById(R.id.pb_download);
		assertTrue(bar.isShown());
		waitFor(() -> bar.getVisibility() == View.GONE);
		assertEquals(100, bar.getProgress());
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer gets the downloaded file, which must hold all 65536 bytes.
		assertEquals(64 * 1024, new File(install.getData().getPath()).length());
	}

	@Test
	public void noOfferUnlessTheServerIsNewerAndLaterDeclines() {
		PreferenceUtils.putValue(RuntimeEnvironment.getApplication(), "version", "1.0");
		// A saved version of 1.0 must not bring up an offer.
		start(null);
		assertNull(ShadowDialog.getLatestDialog());

		PreferenceUtils.putValue(RuntimeEnvironment.getApplication(), "version", "1.0.1");
		MainActivity main = start(null);
		Dialog offer = ShadowDialog.getLatestDialog();
		button(offer, "以后再说").performClick();
		assertFalse(offer.isShowing());
		assertFalse(main.findViewById(R.id.pb_download).isShown());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
