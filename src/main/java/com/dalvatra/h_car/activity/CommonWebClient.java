/*
 * Loads every link the user follows into the same WebView and returns true, so navigation stays
 * inside CommonWebActivity.
 */
package com.dalvatra.h_car.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommonWebClient extends WebViewClient {
    final CommonWebActivity activity;

    CommonWebClient(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
