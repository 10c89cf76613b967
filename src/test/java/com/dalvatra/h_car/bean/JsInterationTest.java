/*
 * Checks that JsInteration exposes toastMessage and onSumResult to page JavaScript, and that
 * onSumResult logs its argument under the tag test behind a fixed prefix.
 */
package com.dalvatra.h_car.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.webkit.JavascriptInterface;

import com.dalvatra.h_car.activity.ServerTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class JsInterationTest extends ServerTestBase {

	@Test
	public void bothMethodsAreOpenToThePageAndTheSumIsLogged() throws NoSuchMethodException {
		for (String name : new String[] {"toastMessage", "onSumResult"}) {
			// getMethod throws if either method is missing or not public. The annotation check
			// matters because a WebView bridge only calls annotated methods.
			assertNotNull(name, JsInteration.class.getMethod(name, String.class).getAnnotation(JavascriptInterface.class));
		}
		JsInteration bridge = new JsInteration();
		bridge.toastMessage("你好");
		bridge.onSumResult("3");
		assertEquals("JSJSJSJS=3", ShadowLog.getLogsForTag("test").get(0).msg);
	}
}
