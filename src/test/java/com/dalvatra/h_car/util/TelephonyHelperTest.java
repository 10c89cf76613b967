/*
 * Sets the Robolectric telephony shadow's line number, subscriber id and phone-state permission,
 * then checks what TelephonyHelper reports. The line number comes back as it is. The carrier name
 * is chosen from the prefix of the subscriber id, and is N/A when permission is missing, when the
 * id is null, or when the id has none of the listed prefixes.
 */
package com.dalvatra.h_car.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.dalvatra.h_car.activity.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

public class TelephonyHelperTest extends ServerTestBase {

	@Test
	public void readsTheNumberAndNamesEachCarrierAndNoneWithoutPermissionOrSubscriber() {
		Application app = RuntimeEnvironment.getApplication();
		TelephonyHelper helper = new TelephonyHelper(app);
		ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
		telephony.setLine1Number("13800138000");
		assertEquals("13800138000", helper.getPhoneNumber());
		telephony.setSubscriberId("460021234567890");
		telephony.setReadPhoneStatePermission(false);
		assertEquals("N/A", helper.getCarrierName());

		telephony.setReadPhoneStatePermission(true);
		// 46000 and 46002 map to the same carrier name, and an id from outside these prefixes
		// falls back to N/A.
		String[][] cases = {{"460001234567890", "中国移动"}, {"460021234567890", "中国移动"},
				{"460011234567890", "中国联通"}, {"460031234567890", "中国电信"}, {"310260000000000", "N/A"},
				{null, "N/A"}};
		for (String[] c : cases) {
			telephony.setSubscriberId(c[0]);
			assertEquals(c[1], helper.getCarrierName());
		}
	}
}
