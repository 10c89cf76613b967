/*
 * Shows a dialog holding a DatePicker and a 24-hour TimePicker, seeded from the initial text or
 * from the current time. After every picker change, selectedTime and the dialog title are
 * recomputed as "yyyy-MM-dd HH:mm". showDialog must run before any change callback, because
 * onDateChanged reads the picker and dialog fields that showDialog assigns. The confirm and cancel
 * listeners then copy selectedTime into the given EditText or clear it.
 */
package com.dalvatra.h_car.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.dalvatra.h_car.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePicker implements DatePicker.OnDateChangedListener,
        TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog dialog;
    private Activity activity;
    /**
     * Used as the dialog's first title. When it is null or empty, it is replaced with the current
     * time in the same 年/月/日 form that parseCalendar reads.
     */
    private String initialTime;
    /**
     * Package-visible for ConfirmClickListener; it stays null until showDialog has run.
     */
    String selectedTime;


    public DateTimePicker(Activity a, String initial) {
        activity = a;
        initialTime = initial;
    }

    /**
     * An empty initial text seeds the pickers from the current clock; otherwise the text is
     * parsed.
     */
    public void initPickers(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        if (initialTime != null && !"".equals(initialTime)) {
            calendar = parseCalendar(initialTime);
        } else {
            // The month gets 1 added because Calendar months are zero-based. Minutes are not
            // zero-padded, so minute 5 appears as ":5".
            initialTime = calendar.get(Calendar.YEAR) + "年"
                    + (calendar.get(Calendar.MONTH) + 1) + "月"
                    + calendar.get(Calendar.DATE) + "日 "
                    + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                    + calendar.get(Calendar.MINUTE);
        }
        // Passing this as the listener makes date changes call onDateChanged.
        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
        // Hour and minute are set before the time listener is registered in showDialog, so seeding
        // never reaches onDateChanged while dialog is still null.
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    public AlertDialog showDialog(EditText editText) {
        View view = activity.getLayoutInflater().inflate(
                R.layout.common_datetime, null);
        datePicker = (DatePicker) view.findViewById(R.id.datepicker);
        timePicker = (TimePicker) view.findViewById(R.id.timepicker);
        initPickers(datePicker, timePicker);
        timePicker.setIs24HourView(true);
        // Registered only after initPickers, for the ordering reason given at the seeding step.
        timePicker.setOnTimeChangedListener(this);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(initialTime)
                .setView(view)
                .setPositiveButton("确定", new ConfirmClickListener(this, editText))
                .setNegativeButton("取消", new CancelClickListener(this, editText))
                .show();
        // Runs once after show() so that selectedTime and the title reflect the seeded pickers
        // even if the user confirms without changing anything; the arguments are ignored.
        onDateChanged(null, 0, 0, 0);
        return dialog;
    }

    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Its arguments are ignored; both pickers are re-read through onDateChanged.
        onDateChanged(null, 0, 0, 0);
    }


    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        // The parameters are ignored and both pickers are read directly, so one method serves date
        // and time changes. Seconds keep the current clock value, but the format drops them.
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(),
                timePicker.getCurrentMinute());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        selectedTime = df.format(calendar.getTime());
        dialog.setTitle(selectedTime);
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    // Parses text of the form "<year>年<month>月<day>日 <hour>:<minute>"
    private Calendar parseCalendar(String initialTime) {
        // Splits at the first 日 into date and time, splits the date at 年 and then 月, and splits
        // the time at the first colon. A missing separator yields an empty part, and
        // Integer.valueOf then throws NumberFormatException.
        String date = substringAt(initialTime, "日", "index", "front");
        String time = substringAt(initialTime, "日", "index", "back");
        String year = substringAt(date, "年", "index", "front");
        String month = substringAt(date, "年", "index", "back");
        String day = substringAt(month, "月", "index", "back");
        month = substringAt(month, "月", "index", "front");
        String hour = substringAt(time, ":", "index", "front");
        String minute = substringAt(time, ":", "index", "back");
        Calendar calendar = Calendar.getInstance();
        // The parsed month is reduced by 1 to match Calendar's zero-based months.
        calendar.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim()) - 1,
                Integer.valueOf(day.trim()), Integer.valueOf(hour.trim()), Integer.valueOf(minute.trim()));
        return calendar;
    }

    /**
     * indexMethod "index" (in any case) uses the first occurrence and any other value uses the
     * last. extractDirection "front" returns the text before it and any other value returns the
     * text after. "After" skips one character, so a one-character separator is assumed. For
     * example, ("ab:cd", ":", "index", "front") gives "ab", "back" gives "cd", and no match gives
     * "".
     */
    public static String substringAt(String arg, String spitString, String indexMethod, String extractDirection) {
        int index;
        if (indexMethod.equalsIgnoreCase("index")) {
            index = arg.indexOf(spitString);
        } else {
            index = arg.lastIndexOf(spitString);
        }

        if (extractDirection.equalsIgnoreCase("front")) {
            if (index != -1) {
                return arg.substring(0, index);
            } else {
                return "";
            }
        } else {
            if (index != -1) {
                return arg.substring(index + 1, arg.length());
            } else {
                return "";
            }
        }
    }

    /**
     * Returns the same value as getSelectedTime.
     */
    public String getDisplayTime() {
        return selectedTime;
    }
}
