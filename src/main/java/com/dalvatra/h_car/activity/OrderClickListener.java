/*
 * Starts booking from the details page. When login_state is exactly "islogin", checkLogin with the
 * activity's uid decides the next step; otherwise a login dialog with argument 1 appears.
 */
package com.dalvatra.h_car.activity;

import android.view.View;

import com.dalvatra.h_car.prefs.PreferenceUtils;

class OrderClickListener implements View.OnClickListener {
    final CarDetailsActivity activity;

    OrderClickListener(CarDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //判断是否为登录状态
        String state = PreferenceUtils.getString(activity, "login_state");
        if (state.equals("islogin")) {
            //检查用户信息,可跳转至预订订单
            activity.checkLogin(activity.uid);
        } else {
            //登录提示
            activity.showLoginDialog(1);
        }
    }
}
