/*
 * Keeps WebChromeClient's default behaviour unchanged and holds a reference to its fragment.
 */
package com.dalvatra.h_car.collection;

import android.webkit.WebChromeClient;

class SelectWebChromeClient extends WebChromeClient {
	final SelectFragment fragment;
	SelectWebChromeClient(SelectFragment fragment){
		this.fragment = fragment;
	}
}
