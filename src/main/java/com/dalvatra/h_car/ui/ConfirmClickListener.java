/*
 * Handles the DateTimePicker dialog's confirm button by copying the picker's selectedTime,
 * formatted as "yyyy-MM-dd HH:mm", into the target EditText.
 */
package com.dalvatra.h_car.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DateTimePicker picker;
    final EditText editText;

    ConfirmClickListener(DateTimePicker picker, EditText editText) {
        this.picker = picker;
        this.editText = editText;
    }

    public void onClick(DialogInterface dialog, int which) {
        // selectedTime is read at click time, so it reflects the last date or time change the
        // picker reported.
        editText.setText(picker.selectedTime);
    }
}
