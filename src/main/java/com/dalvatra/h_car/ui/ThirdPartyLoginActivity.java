/*
 * Starts QQ authorisation as soon as the activity is created, through getShareApi from its parent
 * class. On completion the listener's own handling runs first. Then the uid from the returned map
 * and the platform name qq go to a TokenFetchTask on a new thread, so the callback returns without
 * waiting.
 */
package com.dalvatra.h_car.ui;

import android.content.Context;
import android.os.Bundle;

import com.squareup.okhttp.OkHttpClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dalvatra.h_car.activity.ResumeLoginActivity;

import java.util.Map;

/**
 * QQ 登录：在登录提示页上发起 QQ 授权，授权成功后用 QQ 账号取 token（TokenFetchTask），
 * 保存后打开绑定手机页；取消或失败时提示。
 */
public class ThirdPartyLoginActivity extends ResumeLoginActivity {

    Context context;
    OkHttpClient client;
    String token;
    String encryptedToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        client = new OkHttpClient();
        getShareApi().doOauthVerify(this, SHARE_MEDIA.QQ, new ToastAuthListener(this) {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> stringStringMap) {
                super.onComplete(share_media, i, stringStringMap);
                // A missing uid key gives null, which is passed on as it is.
                new Thread(new TokenFetchTask(ThirdPartyLoginActivity.this, stringStringMap.get("uid"), "qq")).start();
            }
        });
    }
}
