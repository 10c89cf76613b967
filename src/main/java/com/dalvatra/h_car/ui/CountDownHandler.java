/*
 * Updates a CountDownButton on this handler's thread each time message 0 arrives. While
 * remainingSeconds is above zero, it shows the count through textFormat. At zero or below, it
 * calls finishCountDown.
 */
package com.dalvatra.h_car.ui;

import android.os.Handler;
import android.os.Message;

class CountDownHandler extends Handler {
    final CountDownButton button;

    CountDownHandler(CountDownButton button) {
        this.button = button;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what == 0 is acted on, which is the code CountDownTask sends; other messages pass
        // through unhandled.
        switch (msg.what) {
            case 0: {
                if (button.remainingSeconds > 0) {
                    // textFormat must contain a placeholder that accepts an int; for example,
                    // "%ds" with 5 shows "5s".
                    button.setText(String.format(button.textFormat, button.remainingSeconds));
                } else {
                    button.finishCountDown();
                }
            }
        }
    }
}
