/*
 * Exercises DateTimePicker's dialog against one EditText. The starting value is read from a
 * Chinese-style date string. The title follows the date and time pickers as they change. The
 * positive button writes the picked value as yyyy-MM-dd HH:mm and closes the dialog, and the
 * negative button empties the field and closes it. A picker built without a time opens on the
 * current month every time it is shown, not just the first time.
 */
package com.dalvatra.h_car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.activity.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

public class DateTimePickerTest extends ServerTestBase {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final EditText field = new EditText(activity);

	@Test
	public void confirmFillsTheFieldWithThePickedTime() {
		AlertDialog dialog = new DateTimePicker(activity, "2030年5月6日 14:30").showDialog(field);
		assertEquals("2030-05-06 14:30", shadowOf(dialog).getTitle().toString());
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(2030, 6, 1);
		((TimePicker) dialog.findViewById(R.id.timepicker)).setHour(9);
		// DatePicker months count from zero, so month 6 reads as 07. The minutes stay at 30 from
		// the starting value because only the hour was set.
		assertEquals("2030-07-01 09:30", shadowOf(dialog).getTitle().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Drains the main looper so that any work the click queued has run before the field and
		// dialog are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2030-07-01 09:30", field.getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void withoutATimeOpensOnThisMonthEachTime() {
		DateTimePicker picker = new DateTimePicker(activity, null);
		for (int shown = 0; shown < 2; shown++) {
			AlertDialog dialog = picker.showDialog(field);
			assertEquals(Calendar.getInstance().get(Calendar.MONTH), ((DatePicker) dialog.findViewById(R.id.datepicker)).getMonth());
			dialog.dismiss();
		}
	}

	@Test
	public void cancelClearsTheField() {
		field.setText("2030-05-06 14:30");
		AlertDialog dialog = new DateTimePicker(activity, "2030年5月8日 9:05").showDialog(field);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", field.getText().toString());
		assertFalse(dialog.isShowing());
	}
}
