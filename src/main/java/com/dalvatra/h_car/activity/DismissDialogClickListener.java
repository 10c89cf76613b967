/*
 * Dialog button listener that closes its dialog whatever button was pressed.
 */
package com.dalvatra.h_car.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DismissDialogClickListener implements OnClickListener {
    final OrderFormActivity activity;

    DismissDialogClickListener(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so every button bound here acts the same.
        dialog.dismiss();
    }
}
