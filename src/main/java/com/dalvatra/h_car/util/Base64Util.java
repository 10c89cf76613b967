/*
 * Wrappers over android.util.Base64. encode gives one line with no line breaks, and decode with
 * DEFAULT also accepts input that has them.
 */
package com.dalvatra.h_car.util;

import android.util.Base64;

/**
 * Base64 编解码（SecureCodec 使用）
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
