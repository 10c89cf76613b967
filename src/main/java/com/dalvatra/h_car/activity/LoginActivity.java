/*
 * Logs in with a phone number and an SMS code. The count-down button validates the number and
 * starts AutoCodeTask on a thread. The login button compares the entered code with verifyCode and
 * starts TokenTask. autoLogin then runs UserInfoTask. Results come back through LoginHandler,
 * which shares this activity's fields.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.constant.UrlConstant;
import com.dalvatra.h_car.ui.CountDownButton;
import com.dalvatra.h_car.util.CommonUtils;

/**
 * 手机号 + 短信验证码登录。extra "state" 为1或2时登录后获取用户id并返回结果
 */
public class LoginActivity extends Activity implements View.OnClickListener,
		CountDownButton.ClickListener {

	OkHttpClient httpClient = new OkHttpClient();
	// 验证码接口
	String codeUrl = UrlConstant.AUTH_CODE;
	// 获取验证码的手机号
	String phoneNum;
	// 登录时输入的手机号
	String inputPhone;
	// 服务器返回的验证码
	String verifyCode;
	String token;
	String encryptedToken;
	// 登录来源
	int state;
	/**
	 * LoginHandler gets this activity so background tasks can hand results back to the fields
	 * declared here.
	 */
	Handler handler = new LoginHandler(this);
	CountDownButton countDownButton;
	// 是否在倒计时
	boolean counting = false;

	private EditText phoneEdit;
	private EditText codeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		PushAgent.getInstance(this).onAppStart();
		// Without a "state" extra this is 0.
		state = getIntent().getIntExtra("state", 0);

		ImageView backView = (ImageView) findViewById(R.id.back);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		codeEdit = (EditText) findViewById(R.id.et_code);
		countDownButton = (CountDownButton) findViewById(R.id.bt_get_code);
		Button loginButton = (Button) findViewById(R.id.bt_login);

		backView.setOnClickListener(this);
		countDownButton.setClickListener(this);
		loginButton.setOnClickListener(this);
	}

	/* 获取验证码 */
	@Override
	public void onClick() {
		// Ignores taps while a count-down is running, so a second code request cannot start within
		// the 60-second window.
		if (counting) {
			return;
		}
		phoneNum = phoneEdit.getText().toString().trim();
		// phoneNum is saved before validation, and AutoCodeTask can read it from this field.
		if (!CommonUtils.isMobileNumber(phoneNum)) {
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread(new AutoCodeTask(this)).start();
		// counting is set on the UI thread right after the thread starts, before any further tap
		// can be handled.
		counting = true;
		countDownButton.startCountDown();
		// 60秒后结束倒计时状态
		handler.postDelayed(new LoginResetTask(this), 60 * 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.bt_login:
			inputPhone = phoneEdit.getText().toString().trim();
			String code = codeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(inputPhone)) {
				Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
			} else if (!code.equals(verifyCode)) {
				Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
			} else {
				// 获取token并登录
				new Thread(new TokenTask(this)).start();
			}
			break;
		default:
			break;
		}
	}

	/* 登录后获取用户信息 */
	void autoLogin() {
		// Runs UserInfoTask on its own thread.
		new Thread(new UserInfoTask(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
