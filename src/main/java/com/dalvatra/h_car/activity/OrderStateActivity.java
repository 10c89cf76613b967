/*
 * Shows an order's status page in a WebView. The order id comes from the "orderID" extra and is
 * URL-encoded into the query; without that extra nothing loads. back and phone close the screen or
 * open the dialer with the service number, and analytics sessions follow onResume and onPause.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.constant.PhoneNumConstant;

public class OrderStateActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_state);

		Intent intent = getIntent();
		String orderID = intent.getStringExtra("orderID");

		WebView mWebView  = (WebView) findViewById(R.id.wv_order_state);
		if (orderID != null) {
			// Uri.encode keeps characters such as & or spaces in the id from breaking the query
			// string.
			String orderUrl = "http://app.carrental.example/orderstatus.php?id="+Uri.encode(orderID);
			loadUrlWithSettings(mWebView,orderUrl);
		}
	}

	public void loadUrlWithSettings(WebView mWebView, String url){
		WebSettings settings = mWebView.getSettings();
		// The cache mode is set only on KitKat and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
		}

		settings.setSupportZoom(true); //支持缩放
		settings.setBuiltInZoomControls(true);//显示缩放按钮

		settings.setJavaScriptEnabled(true);//启用js

		// The custom client is set before loadUrl, so it handles the first page as well.
		mWebView.setWebViewClient(new OrderStateWebViewClient(this));

		mWebView.loadUrl(url);

	}

	/**
	 * Takes a View argument, which fits the click-handler signature; the argument is not used.
	 */
	public void back(View view) {
		finish();
	}

	public void phone(View view) {
		Uri uri = Uri.parse(PhoneNumConstant.SERVICE_TEL);
		Intent dialIntent = new Intent(Intent.ACTION_DIAL, uri);// ACTION_DIAL 无需声明权限
		startActivity(dialIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// umeng统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
