/*
 * Guide screen: a ViewPager whose pages come from GuidePagerAdapter, which is built with this
 * activity; loadingImages holds the three guide drawables.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dalvatra.h_car.R;

/**
 * 引导页
 */
public class LoadingAcitvity extends Activity {

	// 引导页图片
	int[] loadingImages = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide);
		viewPager.setAdapter(new GuidePagerAdapter(this));
	}
}
