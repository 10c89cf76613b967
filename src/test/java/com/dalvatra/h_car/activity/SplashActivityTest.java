/*
 * Checks the splash screen's two paths. Online, it saves the version and release notes from the
 * server and waits about a second. It then opens LoadingAcitvity on first start and MainActivity
 * afterwards. Offline, it shows the network toast, still moves on and stores no version.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dalvatra.h_car.prefs.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SplashActivityTest extends ServerTestBase {

	@Test
	public void savesTheServersVersionThenOpensTheGuideOnceAndLaterTheMainScreen() {
		// the fade-in animation would otherwise run the clock past 1 s during setup
		ShadowChoreographer.setPaused(true);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The release notes arrive from the server on a worker thread, so the looper runs until
		// they are saved.
		waitFor(() -> !PreferenceUtils.getString(splash, "version_info").isEmpty());
		// At 900 ms nothing has started yet, so the switch happens between 0.9 s and the further
		// second that nextAfterOneSecond adds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertEquals("1.1", PreferenceUtils.getString(splash, "version"));
		assertTrue(PreferenceUtils.getString(splash, "version_info").startsWith("1.1 版本：新增会员专区"));

		assertEquals(LoadingAcitvity.class.getName(), nextAfterOneSecond(splash));
		// Reaching LoadingAcitvity sets is_not_first_enter, which sends the second splash to
		// MainActivity.
		assertTrue(PreferenceUtils.getBoolean(splash, "is_not_first_enter"));

		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), nextAfterOneSecond(again));
	}

	@Test
	public void offlineShowsAToastAndAsksNoVersion() throws InterruptedException {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports a disconnected wifi network, so the app finds no connection.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
		assertEquals(LoadingAcitvity.class.getName(), nextAfterOneSecond(splash));
		// Gives any late reply time to arrive and be handled before checking that no version was
		// saved.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", PreferenceUtils.getString(splash, "version"));
	}

	/**
	 * Advances one second, asserts the splash has finished and returns the class it started;
	 * throws NullPointerException if nothing was started.
	 */
	private static String nextAfterOneSecond(Activity splash) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}
}
