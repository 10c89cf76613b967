/*
 * Confirm button of the order dialog: it starts placeOrder, makes the order button unclickable,
 * and posts EnableButtonTask to undo that 2000 ms later.
 */
package com.dalvatra.h_car.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SubmitOrderClickListener implements OnClickListener {
    final OrderFormActivity activity;

    SubmitOrderClickListener(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.placeOrder();
        // This blocks repeat taps for two seconds, whether or not the order reply has arrived.
        activity.orderButton.setClickable(false);
        activity.handler.postDelayed(new EnableButtonTask(this), 2000);
        dialog.dismiss();
    }
}
