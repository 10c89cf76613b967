/*
 * Handles clicks on CommonDialog's positive button by forwarding them to the builder's
 * positiveListener with BUTTON_POSITIVE, but only while the agreement checkbox is checked. An
 * unchecked box makes the click do nothing. This handler does not dismiss the dialog itself.
 */
package com.dalvatra.h_car.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

class PositiveClickListener implements View.OnClickListener {
    final CommonDialog.Builder builder;
    final CheckBox checkBox;
    final CommonDialog dialog;

    PositiveClickListener(CommonDialog.Builder builder, CheckBox checkBox, CommonDialog dialog) {
        this.builder = builder;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The checkbox state is read at click time, so toggling the box immediately enables or
        // disables the action.
        if (checkBox.isChecked()) {
            builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
