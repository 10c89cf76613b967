/*
 * Reacts to LoginActivity messages: 333 triggers autoLogin, and -1 marks a successful login, sets
 * the result according to activity.state and closes the screen.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 333:
                activity.autoLogin();
                break;
            case -1:
                //登录成功，按来源设置返回结果
                if (activity.state == 1) {
                    activity.setResult(Activity.RESULT_OK);
                }
                if (activity.state == 2) {
                    activity.setResult(456);
                }
                activity.finish();
                break;
        }
    }
}
