/*
 * Loads followed links in the same WebView and returns true. For URLs that start with the site's
 * base address, while uid is set, it first calls checkId to run the user-info check again.
 */
package com.dalvatra.h_car.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WriteUserInfoWebClient extends WebViewClient {
    final WriteUserInfoWebActivity activity;

    WriteUserInfoWebClient(WriteUserInfoWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The check is started before the page loads, so CheckUserInfoTask's reply can open the
        // order form while the new page is still loading.
        if (url.startsWith("http://www.carrental.example") && activity.uid != null) {
            //重新检查用户信息
            activity.checkId(activity.uid);
        }
        view.loadUrl(url);
        return true;
    }
}
