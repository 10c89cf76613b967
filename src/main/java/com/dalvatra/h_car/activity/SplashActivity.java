/*
 * Splash screen that starts an asynchronous version check when a network is present, enables push
 * registration, fades in the background and schedules navigation about one second after start.
 * SplashHandler and the callback and task classes receive the results. The handler field is set
 * when the object is constructed, so it exists before onCreate uses it.
 */
package com.dalvatra.h_car.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.util.NetworkUtil;

/**
 * 欢迎页
 * 
 */
public class SplashActivity extends Activity {

	private long startTime = 0;

	private ImageView backgroundView;
	private static final int REQUEST_CODE = 333;
	private NetworkUtil netUtil = new NetworkUtil();
	final int flag = 1;
	String downloadUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_splash);
		// The version check is skipped when offline; checkNetwork later warns the user.
		if (NetworkUtil.isNetworkAvailable(this)) {
			checkVersion();
		}
		
		//开启推送
		final PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
	
		// Recorded after setup, so the one-second wait is measured from this point.
		startTime = SystemClock.uptimeMillis();
		// Must be looked up before startSplashFlow, which animates this view.
		backgroundView = (ImageView) this.findViewById(R.id.iv_background);
		
		String device_token = UmengRegistrar.getRegistrationId(this);
		Log.d("device_token", device_token);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
	
		mPushAgent.enable(new PushRegisterCallback(this));
		startSplashFlow();
	}

	/* 检查版本更新 */
	private void checkVersion() {
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url("http://app.example/api.php?ajax_action=version").build();
		
		// enqueue returns at once; VersionCheckCallback receives the reply on an OkHttp thread.
		client.newCall(request).enqueue(new VersionCheckCallback(this));
	}

	private void startSplashFlow() {
		fadeInBackground();
		checkNetwork();
		scheduleJump();
	}

	private boolean checkNetwork() {
		boolean hasNetwork = NetworkUtil.isNetworkAvailable(this);
		if (!hasNetwork) {
			Toast.makeText(SplashActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
		}
		return hasNetwork;
	}

	private void scheduleJump() {
		long elapsedSinceStart = SystemClock.uptimeMillis() - startTime;
		// For example, 150 ms already spent gives an 850 ms delay. Past 1000 ms the delay turns
		// negative, and Handler treats it as zero.
		long remainingTime = 1000 - elapsedSinceStart;
		handler.postDelayed(new NavigateOnStartTask(this), remainingTime);
		
	}

	private void fadeInBackground() {
		ObjectAnimator anim = ObjectAnimator.ofFloat(backgroundView, "alpha", 0.5f, 1.0f);
		anim.setDuration(2000);
		anim.setInterpolator(new LinearInterpolator());
		anim.start();
	}

	Handler handler = new SplashHandler(this);
	
	@Override
	protected void onResume() {
	  super.onResume();
	  MobclickAgent.onResume(this);
	}

	protected void onPause() {
	  super.onPause();
	  MobclickAgent.onPause(this);
	}
}
