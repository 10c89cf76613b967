/*
 * Plain stand-in for the Umeng SDK (not served by any registry): only the members the app calls.
 * Sign-in: answers "cancelled" (listener.onCancel) unless a test has set the account to answer
 * with through setSignInAccount; then it answers onComplete with a copy of that data (the app
 * reads the QQ account from its "uid" entry).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in never opens a platform screen: doOauthVerify answers the listener at once, and
 * onActivityResult ignores its arguments, unlike the real Umeng SDK.
 */
public class UMShareAPI {

    private static UMShareAPI instance;
    private static Map<String, String> signInAccount;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests: the account data the next sign-ins answer with (null: cancelled). */
    public static void setSignInAccount(Map<String, String> account) {
        signInAccount = account;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (signInAccount == null) {
            listener.onCancel(platform, 0);
        } else {
            listener.onComplete(platform, 0, new HashMap<String, String>(signInAccount));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
