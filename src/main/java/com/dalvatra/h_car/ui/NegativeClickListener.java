/*
 * Handles clicks on CommonDialog's negative button by calling the builder's negativeListener with
 * the dialog and BUTTON_NEGATIVE. The listener is read at click time, and this handler never
 * dismisses the dialog itself.
 */
package com.dalvatra.h_car.ui;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final CommonDialog.Builder builder;
    final CommonDialog dialog;

    NegativeClickListener(CommonDialog.Builder builder, CommonDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
