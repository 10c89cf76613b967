/*
 * Checks PreferenceUtils against the config preferences file. Missing keys read as an empty
 * string, false, 0 or the supplied default, and stored strings, booleans, ints and longs read back
 * as written. putValue with a double stores nothing, so config never contains price.
 */
package com.dalvatra.h_car.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvatra.h_car.activity.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PreferenceUtilsTest extends ServerTestBase {

	@Test
	public void keepsStringsFlagsNumbersInConfigAndOtherwiseDefaults() {
		Context app = RuntimeEnvironment.getApplication();
		assertEquals("", PreferenceUtils.getString(app, "phone"));
		assertFalse(PreferenceUtils.getBoolean(app, "id_is_right"));
		assertEquals(0, PreferenceUtils.getInt(app, "select"));
		// getIntOrDefault returns 7 only while the key is missing; once 2 is stored, it returns 2.
		assertEquals(7, PreferenceUtils.getIntOrDefault(app, "select", 7));
		assertEquals(5L, PreferenceUtils.getLong(app, "time", 5));

		PreferenceUtils.putValue(app, "phone", "13800138000");
		PreferenceUtils.putValue(app, "id_is_right", true);
		PreferenceUtils.putValue(app, "select", 2);
		PreferenceUtils.putValue(app, "price", 2.5);
		PreferenceUtils.putLong(app, "time", 123456789012L);
		assertEquals("13800138000", PreferenceUtils.getString(app, "phone"));
		assertTrue(PreferenceUtils.getBoolean(app, "id_is_right"));
		assertEquals(2, PreferenceUtils.getIntOrDefault(app, "select", 7));
		assertEquals(123456789012L, PreferenceUtils.getLong(app, "time", 5));
		// Reading config directly confirms the file name and the key the helper writes to.
		SharedPreferences config = app.getSharedPreferences("config", Context.MODE_PRIVATE);
		assertEquals("13800138000", config.getString("phone", null));
		assertFalse(config.contains("price"));
	}
}
