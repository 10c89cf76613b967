/*
 * Checks timing on the main looper clock: AActivity starts nothing within 50 ms, but by 100 ms it
 * has started SplashActivity and is finishing.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class AActivityTest extends ServerTestBase {

	@Test
	public void reopensTheSplashAfter100Ms() {
		AActivity restart = Robolectric.buildActivity(AActivity.class).setup().get();
		// The two 50 ms steps bracket the delay: the first must leave no intent, and the second
		// must produce the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertNull(shadowOf(restart).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(SplashActivity.class.getName(),
				shadowOf(restart).getNextStartedActivity().getComponent().getClassName());
		assertTrue(restart.isFinishing());
	}
}
