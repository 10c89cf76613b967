/*
 * Fetches a login token for an account and then records the login. It calls OkHttp's blocking
 * execute, so it must run off the main thread. The raw response body is stored in activity.token.
 * On an HTTP success it encrypts "<loginType>|<account>" with SecureCodec and saves the result
 * with the type, account and login state in preferences. It then finishes the current login screen
 * and opens BandingPhoneActivity.
 */
package com.dalvatra.h_car.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.activity.BandingPhoneActivity;
import com.dalvatra.h_car.activity.ResumeLoginActivity;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.SecureCodec;

import java.io.IOException;

class TokenFetchTask
        implements Runnable {
    final ThirdPartyLoginActivity activity;
    final String account;
    final String loginType;

    TokenFetchTask(ThirdPartyLoginActivity activity, String account, String loginType) {
        this.activity = activity;
        this.account = account;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        // Uri.encode escapes the account, so characters such as spaces or '&' cannot break the
        // query string.
        Request request = new Request.Builder().url("https://app.example/api.php?ajax_action=get_token&type=qq&value=" + Uri.encode(this.account)).build();
        Response response = null;
        try {
            response = activity.client.newCall(request).execute();
            // The body is read before the success check, so activity.token is overwritten even
            // when the status code is an error.
            this.activity.token = response.body().string();
            Log.d("test", "token received");
        } catch (IOException e) {
            e.printStackTrace();
            // On a network failure the task stops without storing anything or changing screens.
            return;
        }
        if (response != null && response.isSuccessful()) {
            // For example, loginType "qq" and account "12345" give the plain text "qq|12345".
            String plainText = this.loginType + "|" + this.account;
            // The fetched token is passed as the second argument of encrypt, so it must be set
            // before this line.
            this.activity.encryptedToken = SecureCodec.encrypt(plainText, this.activity.token);
            PreferenceUtils.putValue(this.activity.context, "token", this.activity.encryptedToken);
            PreferenceUtils.putValue(this.activity.context, "type", this.loginType);
            PreferenceUtils.putValue(this.activity.context, "phone", this.account);
            // The login-state marker is written last, after the token, type and phone are stored.
            PreferenceUtils.putValue(this.activity.context, "login_state", "islogin");
            ((ResumeLoginActivity) this.activity.context).finish();
            // The next screen starts only after the preferences are saved, so it can read them.
            Intent bandingIntent = new Intent(this.activity.context, BandingPhoneActivity.class);
            this.activity.context.startActivity(bandingIntent);
        }
    }
}
