/*
 * Checks the start time when the start-time picker closes. It stores the picker's text as
 * startTime and rejects any time earlier than now, clearing the field and nulling startTime.
 */
package com.dalvatra.h_car.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.widget.Toast;
import com.dalvatra.h_car.ui.DateTimePicker;

import java.text.ParseException;

class RentalDateDismissListener implements OnDismissListener {
    final OrderFormActivity activity;
    final DateTimePicker picker;

    RentalDateDismissListener(OrderFormActivity activity,
            DateTimePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.startTime = picker.getDisplayTime();
        long currentTimeMillis = activity.currentTimeMillis();
        try {
            // The text is parsed with the activity's dateFormat, so the picker's display text must
            // match that pattern.
            long userTimeMillis = activity.dateFormat.parse(activity.startTime).getTime();
            if (userTimeMillis < currentTimeMillis) {
                activity.startTimeInput.setText("");
                // startTime is reset to null so a rejected time is not kept for the return-date
                // step.
                activity.startTime = null;
                Toast.makeText(activity, "您选择的时间已成过去，选择一个更好的未来吧",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (ParseException e) {
            // On a ParseException the check is skipped and the unchecked text stays in startTime.
            e.printStackTrace();
        }
    }
}
