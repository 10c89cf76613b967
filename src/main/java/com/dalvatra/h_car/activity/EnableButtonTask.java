/*
 * Runnable that makes OrderFormActivity's order button clickable again, reaching it through the
 * submit listener's activity.
 */
package com.dalvatra.h_car.activity;

class EnableButtonTask implements Runnable {
    final SubmitOrderClickListener listener;

    EnableButtonTask(SubmitOrderClickListener submitOrderClickListener) {
        listener = submitOrderClickListener;
    }

    @Override
    public void run() {
        // Posted 2000 ms after submission by SubmitOrderClickListener.
        listener.activity.orderButton.setClickable(true);
    }
}
