/*
 * Its methods are marked @JavascriptInterface, so a WebView can make them callable from page
 * scripts; onSumResult just logs its argument under the tag "test".
 */
package com.dalvatra.h_car.bean;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class JsInteration {

    @JavascriptInterface
    public void toastMessage(String message) {

    }

    @JavascriptInterface
    public void onSumResult(String result) {
        Log.d("test","JSJSJSJS="+result);
    }
}
