/*
 * Generic web page screen. It loads the "url" extra in a WebView with JavaScript, DOM storage and
 * an 8 MB app cache, and hides the top bar when the "state" extra is 1. It keeps the starting URL
 * to decide whether Back steps through history or closes the screen. The phone icon opens the
 * dialer with the service number.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.constant.PhoneNumConstant;

public class CommonWebActivity extends Activity implements View.OnClickListener {
	private String url;
	private WebView webView;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_web);
		url = getIntent().getStringExtra("url");
		// The default 0 keeps the top bar; only exactly 1 hides it.
		int state = getIntent().getIntExtra("state", 0);
		if (state == 1) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_top);
			layout.setVisibility(View.GONE);
		}
		webView = (WebView) findViewById(R.id.wv_common);
		ImageView ivBack = (ImageView) findViewById(R.id.back);
		ImageView ivPhone = (ImageView) findViewById(R.id.phone);
		ivBack.setOnClickListener(this);
		ivPhone.setOnClickListener(this);
		setupWebView(webView, url);
	}

	public void setupWebView(WebView webView, String url) {
		WebSettings settings = webView.getSettings();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 根据cache-control决定是否从网络上取数据。
		}
		// 支持缩放，默认为true。
		settings.setSupportZoom(true);
		// 设置内置的缩放控件。若为false，则该WebView不可缩放
		settings.setBuiltInZoomControls(true);
		// 支持javascript
		settings.setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);

		// 启用应用缓存
		webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
		String cacheDirPath = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		// 设置缓存路径
		webView.getSettings().setAppCachePath(cacheDirPath);
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setAppCacheEnabled(true);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new CommonWebClient(this));
		webView.loadUrl(url);
	}

	/**
	 * 按系统返回键，返回上一级
	 */
	@Override
	public void onBackPressed() {
		// A null current URL means no page has loaded, so Back shows a network hint and stays.
		// Otherwise Back closes only on the starting URL: start at A and follow a link to B, then
		// the first Back returns to A and the second closes.
		if (webView.getUrl() != null) {
			if (webView.getUrl().equals(url)) {
				this.finish();
			} else {
				webView.goBack();
			}
		} else {
			Toast.makeText(this, R.string.check_netword, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.phone:
			Uri uri = Uri.parse(PhoneNumConstant.SERVICE_TEL);
			// ACTION_DIAL only fills in the number in the dialer; the user still places the call,
			// so no call permission is needed.
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
