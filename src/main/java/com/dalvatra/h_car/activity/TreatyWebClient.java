/*
 * Keeps every link followed on the treaty page inside the same WebView by loading it there and
 * returning true.
 */
package com.dalvatra.h_car.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TreatyWebClient extends WebViewClient {
    final HCarTreatyActivity activity;

    TreatyWebClient(HCarTreatyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
