/*
 * Credit hub screen with rows for credit, house and car details, each opened for a result with its
 * own request code from ActivityContant. On creation it checks the stored login state. It shows a
 * check mark beside each of the three items whose stored flag is true.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.constant.ActivityContant;
import com.dalvatra.h_car.prefs.PreferenceUtils;

public class CreditManagementActivity extends Activity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		PushAgent.getInstance(this).onAppStart();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_management);
		String state = PreferenceUtils.getString(this, "login_state");
		// Any state other than "islogin" shows a toast and opens the login screen on top. Setup
		// still continues, so this screen is underneath when the user comes back.
		if (!state.equals("islogin")) {
			Toast.makeText(this, "请先登入", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, ResumeLoginActivity.class));
		}
		ImageView back = (ImageView) findViewById(R.id.back);
		RelativeLayout myCredit = (RelativeLayout) findViewById(R.id.rl_my_credit);
		RelativeLayout houseInfo = (RelativeLayout) findViewById(R.id.rl_house_info);
		RelativeLayout carInfo = (RelativeLayout) findViewById(R.id.rl_car_info);
		ImageView ivAttestation = (ImageView) findViewById(R.id.attestation);
		ImageView ivHouseInfo = (ImageView) findViewById(R.id.iv_house_info);
		ImageView ivCarInfo = (ImageView) findViewById(R.id.iv_car_info);
		back.setOnClickListener(this);
		myCredit.setOnClickListener(this);
		houseInfo.setOnClickListener(this);
		carInfo.setOnClickListener(this);

		// A false flag leaves the layout's default icon; each true flag swaps only its own icon to
		// is_right.
		boolean isIdRight = PreferenceUtils.getBoolean(this, "id_is_right");
		if (isIdRight) {
			ivAttestation.setImageResource(R.drawable.is_right);
		}
		boolean isHouseRight = PreferenceUtils
				.getBoolean(this, "house_is_right");
		if (isHouseRight) {
			ivHouseInfo.setImageResource(R.drawable.is_right);
		}
		boolean isCarInfoRight = PreferenceUtils.getBoolean(this,
				"car_is_right");
		if (isCarInfoRight) {
			ivCarInfo.setImageResource(R.drawable.is_right);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.rl_my_credit:
			// Each row passes a different request code, so a result handler can tell which
			// sub-screen returned.
			startActivityForResult(new Intent(this, MyCreditActivity.class), ActivityContant.CREDIT_REQUEST_CODE);
			break;
		case R.id.rl_house_info:
			startActivityForResult(new Intent(this, MyHouseActivity.class), ActivityContant.HOUSE_REQUEST_CODE);
			break;
		case R.id.rl_car_info:
			startActivityForResult(new Intent(this, MyCarActivity.class), ActivityContant.CAR_REQUEST_CODE);
			break;
		default:
			break;
		}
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
