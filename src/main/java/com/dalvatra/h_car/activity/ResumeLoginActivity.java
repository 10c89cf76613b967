/*
 * A login prompt screen. It keeps a static UMShareAPI instance, set in onCreate and read through
 * getShareApi. One button opens LoginActivity and the other opens ThirdPartyLoginActivity, both
 * through LoginRedirectClickListener. Activity results are passed on to the share API. Leaving
 * with Back saves a login_state preference.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.ui.ThirdPartyLoginActivity;

public class ResumeLoginActivity extends Activity {

    /**
     * Static, so getShareApi returns null until this activity has been created at least once, and
     * later returns the instance from the most recent onCreate.
     */
    private static UMShareAPI shareApi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_person_unlogin);

        shareApi = UMShareAPI.get(this);
        System.out.println("1" + shareApi);

        Button loginButton = (Button) findViewById(R.id.login);
        loginButton.setOnClickListener(new LoginRedirectClickListener(this, LoginActivity.class));
        findViewById(R.id.qq_login).setOnClickListener(new LoginRedirectClickListener(this, ThirdPartyLoginActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the preference is written while the activity is
        // already finishing.
        PreferenceUtils.putValue(this, "login_state", "wanted_login");
        finish();
    }

    /**
     * 获取UMShareAPI实例
     * @return UMShareAPI实例
     */
    public static UMShareAPI getShareApi() {
        return shareApi;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the share API so it can finish a third-party sign-in started from
        // here; this throws if shareApi is null.
        shareApi.onActivityResult(requestCode, resultCode, data);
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
