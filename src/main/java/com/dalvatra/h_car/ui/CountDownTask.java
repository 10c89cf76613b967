/*
 * A TimerTask that ticks a CountDownButton. It decrements remainingSeconds on the timer thread and
 * posts message 0 so that CountDownHandler updates the text on the handler's thread.
 */
package com.dalvatra.h_car.ui;

import android.os.Message;

import java.util.TimerTask;

class CountDownTask extends TimerTask {
    final CountDownButton button;

    CountDownTask(CountDownButton button) {
        this.button = button;
    }

    public void run() {
        // The decrement happens before the message is sent, so the handler always displays the
        // already-reduced value.
        button.remainingSeconds--;
        Message msg = Message.obtain();
        msg.what = 0;
        button.handler.sendMessage(msg);
    }
}
