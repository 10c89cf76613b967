/*
 * WebViewClient that keeps every link inside the same WebView by loading the URL itself and
 * returning true, so the system never hands it to another app.
 */
package com.dalvatra.h_car.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OrderStateWebViewClient extends WebViewClient {

    final OrderStateActivity activity;

    OrderStateWebViewClient(OrderStateActivity orderStateActivity) {
        this.activity = orderStateActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
