/*
 * Base activity with a title bar made of a back icon, a title and a phone icon. Subclasses can
 * read, change, re-image or hide these parts. It also reports resume and pause to the analytics
 * agent.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalvatra.h_car.R;

/**
 * @function activity基类
 */
public class BaseActivity extends Activity {
	private TextView titleView;
	private ImageView phoneView, backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		// The views can only be found after setContentView. Every accessor below uses them, so
		// none of them may be called before onCreate has run.
		initViews();
	}

	private void initViews() {
		backView = (ImageView) findViewById(R.id.back);
		phoneView = (ImageView) findViewById(R.id.phone);
		titleView = (TextView) findViewById(R.id.tv_title);
	}

	public String getTitleText() {
		return titleView.getText().toString();
	}

	public void setTitleText(String title) {
		titleView.setText(title);
	}

	/**
	 * Any nonzero flag hides its view with GONE, which frees its layout space; e.g. hideViews(1,
	 * 0, 0) hides only the back icon. Nothing here makes a view visible again.
	 */
	public void hideViews(int hideBack, int hideTitle, int hidePhone) {
		if (hideBack != 0)
			backView.setVisibility(View.GONE);
		if (hideTitle != 0)
			titleView.setVisibility(View.GONE);
		if (hidePhone != 0)
			phoneView.setVisibility(View.GONE);
	}

	public ImageView getPhoneView() {
		return phoneView;
	}

	public void setPhoneImageRes(int resId) {
		phoneView.setImageResource(resId);
	}

	public ImageView getBackView() {
		return backView;
	}

	public void setBackImageRes(int resId) {
		backView.setImageResource(resId);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	/**
	 * 友盟统计启用
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
