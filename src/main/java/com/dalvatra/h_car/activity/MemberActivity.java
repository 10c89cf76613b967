/*
 * Shows the VIP membership page from UrlConstant.VIP in a zoomable WebView with JavaScript on.
 * Page events go to MemberWebViewClient, which is given this activity. The back icon closes the
 * screen and the phone icon opens the dialer. Umeng calls bracket the lifecycle.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.constant.PhoneNumConstant;
import com.dalvatra.h_car.constant.UrlConstant;

/**
 * VIP会员页面
 */
public class MemberActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_web);
		PushAgent.getInstance(this).onAppStart();
		WebView webView = (WebView) findViewById(R.id.wv_common);
		ImageView ivBack = (ImageView) findViewById(R.id.back);
		ImageView ivPhone = (ImageView) findViewById(R.id.phone);
		ivBack.setOnClickListener(this);
		ivPhone.setOnClickListener(this);

		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true); //支持缩放
		settings.setBuiltInZoomControls(true);//显示缩放按钮
		settings.setJavaScriptEnabled(true);//启用js
		// MemberWebViewClient receives this activity, in contrast to the plain WebViewClient used
		// on the credit screen.
		webView.setWebViewClient(new MemberWebViewClient(this));
		webView.loadUrl(UrlConstant.VIP);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.phone:
			// ACTION_DIAL opens the dialer with the service number filled in and leaves the call
			// to the user.
			Uri uri = Uri.parse(PhoneNumConstant.SERVICE_TEL);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);// ACTION_DIAL 无需声明权限
			startActivity(intent);
			break;
		default:
			break;
		}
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
		// Ends the Umeng session timing started in onResume.
		MobclickAgent.onPause(this);
	}
}
