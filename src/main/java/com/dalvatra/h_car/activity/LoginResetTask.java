/*
 * Ends the countdown state in LoginActivity by making countDownButton clickable again and clearing
 * counting. It touches a view, so it must run on the UI thread.
 */
package com.dalvatra.h_car.activity;

class LoginResetTask implements Runnable {
    final LoginActivity activity;

    LoginResetTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //设置按钮可被点击
        activity.countDownButton.setClickable(true);
        //结束倒计时状态
        activity.counting = false;
    }
}
