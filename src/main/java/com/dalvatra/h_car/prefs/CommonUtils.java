/*
 * Static helpers that check for a file in external storage, read EditText input, and test whether
 * a package is installed.
 */
package com.dalvatra.h_car.prefs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

public class CommonUtils {
	public static boolean sdcardFileExists(String fileName) {
		return new File(Environment.getExternalStorageDirectory(), fileName)
				.exists();
	}
	
	/**
	 * 返回文本输入框的值，如果全是数字，则提示并返回空字符串
	 */
	public static String getInputText(Context ctx, EditText editText, String warnMsg) {
		String str = "";
		// The trimmed text is rejected when it is all digits, and TextUtils.isDigitsOnly also
		// returns true for empty text. In that case the warning is toasted and "" is returned.
		if (TextUtils.isDigitsOnly(editText.getText().toString().trim())) {
			Toast.makeText(ctx, warnMsg, Toast.LENGTH_SHORT).show();
		} else {
			str = editText.getText().toString().trim();
		}
		return str;
	}
	
	/**
	 * 检测是否安装了指定包名的应用
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			// This lookup throws NameNotFoundException when the package is unknown, and that
			// exception is the only path to false.
			pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
}
