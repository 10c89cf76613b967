/*
 * Forwards view clicks to the CountDownButton's own no-argument clickListener, and does nothing
 * while that listener is null.
 */
package com.dalvatra.h_car.ui;

import android.view.View;

class CountDownClickListener implements View.OnClickListener {
    final CountDownButton button;

    CountDownClickListener(CountDownButton button) {
        this.button = button;
    }

    public void onClick(View v) {
        if (button.clickListener != null) {
            button.clickListener.onClick();
        }
    }
}
