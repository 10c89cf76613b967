/*
 * Has no layout of its own; once created, it posts a RestartSplashTask to run on the main thread
 * after a 100 millisecond delay.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class AActivity extends Activity {
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 延迟100毫秒后执行
		handler.postDelayed(new RestartSplashTask(this), 100);
	}
}
