/*
 * Reads the active network from ConnectivityManager. With none active, getActiveNetworkInfo is
 * null and both checks return false.
 */
package com.dalvatra.h_car.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    /** 是否有可用的网络 */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /** 网络是否已连接 */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // isAvailable reports whether a connection is possible, while isConnected reports whether
        // one is actually up, so this is the stricter test.
        return info != null && info.isConnected();
    }
}
