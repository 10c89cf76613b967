/*
 * One tick of the payment timer: it takes 1000 ms off timeoutMillis, shows minutes and seconds,
 * and schedules the next tick through startCountdown while time remains.
 */
package com.dalvatra.h_car.activity;

class PayCountdownTask implements Runnable {
    final PayActivity activity;

    PayCountdownTask(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void run() {
        activity.timeoutMillis -= 1 * 1000;
        long minute = activity.timeoutMillis / 60000;
        // For example, 125000 ms gives minute 2 and second (125000 - 120000) / 1000 = 5.
        long second = (activity.timeoutMillis - 60000 * minute) / 1000;
        activity.payTimeView.setText("剩余支付时间：" + minute + "分" + second + "秒");
        if (activity.timeoutMillis > 1) {
            activity.startCountdown();
        }
    }
}
