/*
 * Keeps link navigation inside the same WebView: each clicked URL loads there, and returning true
 * stops the system from handing it to another app.
 */
package com.dalvatra.h_car.collection;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SameViewWebClient extends WebViewClient {
	final BaseFragment fragment;
	SameViewWebClient(BaseFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
