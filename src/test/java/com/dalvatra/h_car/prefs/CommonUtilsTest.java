/*
 * Checks CommonUtils helpers. getInputText returns the trimmed text of an EditText, but returns an
 * empty string and toasts the given message when the trimmed text is all digits or empty.
 * isAppInstalled asks the package manager and is false for unknown, empty or null names.
 * sdcardFileExists looks for a name in external storage.
 */
package com.dalvatra.h_car.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.EditText;

import com.dalvatra.h_car.activity.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

public class CommonUtilsTest extends ServerTestBase {

	@Test
	public void inputCheckWarnsWhenTheTextIsOnlyDigits() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EditText input = new EditText(activity);
		input.setText(" abc123 ");
		assertEquals("abc123", CommonUtils.getInputText(activity, input, "请绑定手机号"));
		// Accepted input shows no toast at all.
		assertNull(ShadowToast.getLatestToast());

		// Both an all-digit number and blank text are rejected, and each rejection toasts the
		// message again.
		for (String digits : new String[] {"13800138000", "  "}) {
			input.setText(digits);
			assertEquals("", CommonUtils.getInputText(activity, input, "请绑定手机号"));
			assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void tellsInstalledAppsAndFilesOnStorage() throws IOException {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(CommonUtils.isAppInstalled(app, app.getPackageName()));
		assertFalse(CommonUtils.isAppInstalled(app, "com.eg.android.AlipayGphone"));
		assertFalse(CommonUtils.isAppInstalled(app, ""));
		assertFalse(CommonUtils.isAppInstalled(app, null));
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		// Registering the package with the shadow package manager is enough to change the answer.
		shadowOf(app.getPackageManager()).installPackage(alipay);
		assertTrue(CommonUtils.isAppInstalled(app, "com.eg.android.AlipayGphone"));

		assertFalse(CommonUtils.sdcardFileExists("H-car.apk"));
		// createNewFile returning true proves the file was absent during the earlier check.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "H-car.apk").createNewFile());
		assertTrue(CommonUtils.sdcardFileExists("H-car.apk"));
	}
}
