/*
 * Shows a confirmation web page for the user id passed in the intent and keeps the car details
 * passed with it. checkId runs CheckUserInfoTask on a new thread with a fetcher for the check_id
 * request. Results come back through the WriteUserInfoHandler field.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.util.UrlFetcher;

/**
 * 填写个人信息WebView页
 * 
 */
public class WriteUserInfoWebActivity extends Activity {
	private WebView webView; // 内置的webview
	private static final int CODE_PRIMARY = 101;
	private static final int CODE_SECONDARY = 102;
	String uid;
	String id; // 传过来的车辆信息
	String brand;
	String model;
	String year;
	String imageUrl;
	String deposit;
	String rent;

	Handler handler = new WriteUserInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_info);
		webView = (WebView) findViewById(R.id.wv_write_info);
		Intent intent = this.getIntent();
		// Each extra is read under its own key; any missing one stays null.
		uid = intent.getStringExtra("uid");
		id = intent.getStringExtra("id");
		brand = intent.getStringExtra("brand");
		model = intent.getStringExtra("model");
		year = intent.getStringExtra("nianfen");
		imageUrl = intent.getStringExtra("zhutu");
		deposit = intent.getStringExtra("yajin");
		rent = intent.getStringExtra("zujin");

		String url = "http://app.example/ios/confirm.php?uid=" + uid + "&android=yes";
		// Without a uid no page is loaded, and the WebView stays empty.
		if (uid != null) {
			loadPage(webView, url);
		}
	}

	public void loadPage(WebView webView, String url) {
		WebSettings settings = webView.getSettings();

		/* 优先使用缓存 */
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		/* 支持缩放 */
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);


		settings.setJavaScriptEnabled(true); // 启用JS
		webView.setWebChromeClient(new WebChromeClient());
		// The custom WebViewClient decides how clicked links load.
		webView.setWebViewClient(new WriteUserInfoWebClient(this)); // 使用内置浏览器打开链接
		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroying the WebView after the activity releases the resources it holds.
		webView.destroy();
	}

	final void checkId(String uid) {
		UrlFetcher urlFetcher = new UrlFetcher("http://app.example/api.php?ajax_action=check_id&uid=" + uid);
		new Thread(new CheckUserInfoTask(this, urlFetcher)).start();
	}
}
