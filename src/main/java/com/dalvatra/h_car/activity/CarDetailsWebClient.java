/*
 * Keeps link navigation inside the given WebView: each URL is loaded into the same view, and
 * returning true marks the load as handled here.
 */
package com.dalvatra.h_car.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CarDetailsWebClient extends WebViewClient {
    final CarDetailsActivity activity;

    CarDetailsWebClient(CarDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
