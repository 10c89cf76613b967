/*
 * Keeps every link opened in a MemberActivity page inside the same WebView; returning true tells
 * WebView the load is already handled.
 */
package com.dalvatra.h_car.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MemberWebViewClient extends WebViewClient {

	final MemberActivity activity;

	MemberWebViewClient(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
