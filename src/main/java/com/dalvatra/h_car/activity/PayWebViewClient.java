/*
 * Watches the URLs the payment page navigates to. A paid-result prefix starts the server check
 * through startRequest, and a fail-page prefix jumps straight to PayFailActivity. A non-HTTP
 * scheme is handed to an installed payment app.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.dalvatra.h_car.prefs.CommonUtils;

class PayWebViewClient extends WebViewClient {

	final PayWebViewActivity activity;

	PayWebViewClient(PayWebViewActivity payWebViewActivity) {
		activity = payWebViewActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url
				.startsWith("http://app.carrental.example/payment.php?paid=yes&id=")) {
			// The page itself keeps loading, because ret stays false for this http URL.
			activity.startRequest(activity.orderId);
		}
		if (url.startsWith("http://app.carrental.example/html/fail.html")){
    		// The intent is kept in the activity's intent field, the same field PayWebViewHandler
    		// fills.
    		activity.intent = new Intent(activity, PayFailActivity.class);
    		activity.intent.putExtra("orderId", activity.orderId);
    		activity.intent.putExtra("model", activity.model);
    		activity.startActivity(activity.intent);
    		activity.finish();
		}
		boolean ret = false;
		// Non-HTTP schemes always return true, so the WebView never tries to load them. If the app
		// is not installed, the link is dropped without notice.
		if (!url.startsWith("http:") && !url.startsWith("https:")) {
			ret = true;
			// Android intent to start alipay APP
			if (CommonUtils.isAppInstalled(activity,
					"com.eg.android.AlipayGphone")) {

				// ACTION_VIEW lets the system route the scheme to the app that handles it.
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				activity.startActivity(intent);
			}
		}
		return ret;
	}
}
