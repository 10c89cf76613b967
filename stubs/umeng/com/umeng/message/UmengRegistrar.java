/*
 * Plain stand-in for the Umeng SDK (not served by any registry): only the members the app calls.
 * Push: no device is registered, the id is an empty string.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return "";
    }
}
