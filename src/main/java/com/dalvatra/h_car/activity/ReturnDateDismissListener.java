/*
 * Handles the return time when its picker closes. It stores the picker's text as endTime and asks
 * the activity for the duration from startTime. An empty duration rejects the choice; otherwise
 * the duration and a recomputed total are shown.
 */
package com.dalvatra.h_car.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.widget.Toast;
import com.dalvatra.h_car.ui.DateTimePicker;
import com.dalvatra.h_car.util.DateUtils;

class ReturnDateDismissListener implements OnDismissListener {
    final OrderFormActivity activity;
    final DateTimePicker picker;

    ReturnDateDismissListener(OrderFormActivity activity,
            DateTimePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.endTime = picker.getDisplayTime();
        String duration = activity.calculateDuration(activity.endTime,
                activity.startTime);
        // An empty result clears the visible field but leaves endTime set.
        if (duration.equals("")) {
            activity.endTimeInput.setText("");
            Toast.makeText(activity, "时间选择有误，请重新选择",
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.totalTimeView.setText(duration);
            long day = DateUtils.daysBetween(activity.endTime, activity.startTime);
            // Example: day 3, rent "200" and totalPrice 1500 give 3*200 + 1500 - 1000 = 1100,
            // shown as ￥1100.00. Integer.valueOf throws NumberFormatException if rent is not an
            // integer string.
            long currTotalPrice = (day * Integer.valueOf(activity.rent) +
                    activity.totalPrice) - 1000;
            activity.amount = currTotalPrice + "";
            activity.totalView.setText("￥" + activity.amount + ".00");
        }
    }
}
