/*
 * Checks ScreenMetrics on the default mdpi screen and again after adding the xhdpi qualifier.
 */
package com.dalvatra.h_car.prefs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dalvatra.h_car.activity.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreenMetricsTest extends ServerTestBase {

	@Test
	public void measuresTheScreenAtEachDensity() {
		ScreenMetrics metrics = new ScreenMetrics(Robolectric.buildActivity(Activity.class).setup().get());
		// Sizes are in pixels. A 360 by 640 dp screen at density 1.0 gives 360 by 640 at 160 dpi,
		// and at 2.0 gives 720 by 1280 at 320 dpi.
		assertEquals(360, metrics.getWidth());
		assertEquals(640, metrics.getHeight());
		assertEquals(1f, metrics.getDensity(), 0f);
		assertEquals(160, metrics.getDensityDpi());

		// Qualifiers only affect activities built afterwards, which is why a fresh activity is
		// created.
		RuntimeEnvironment.setQualifiers("+xhdpi");
		metrics = new ScreenMetrics(Robolectric.buildActivity(Activity.class).setup().get());
		assertEquals(720, metrics.getWidth());
		assertEquals(1280, metrics.getHeight());
		assertEquals(2f, metrics.getDensity(), 0f);
		assertEquals(320, metrics.getDensityDpi());
	}
}
