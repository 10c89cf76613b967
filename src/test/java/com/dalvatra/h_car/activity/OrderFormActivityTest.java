/*
 * Drives the booking form for car 1 the way a user does, and checks both what the form shows and
 * the order the server stores. Its static helpers are reused by other tests to place an order.
 * openForm builds the form from the extras the car details screen passes and waits for the city
 * list. fillForm types a name, picks a purpose, a return city and a 50-hour span, then presses
 * order. confirm ticks the terms box in the pay dialog and returns the intent that follows, so a
 * user must already be logged in.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

public class OrderFormActivityTest extends ServerTestBase {

	@Test
	public void booksTheCarAndOpensPayment() {
		logIn("13800138000");
		OrderFormActivity form = fillForm("张三");
		Spinner getCity = (Spinner) form.findViewById(R.id.sp_get_city);
		assertEquals(12, getCity.getCount());
		assertEquals("北京", getCity.getItemAtPosition(0));
		assertEquals("广州", ((Spinner) form.findViewById(R.id.sp_return_city)).getSelectedItem());
		// Tomorrow 10:00 plus 50 hours shows as two days, two hours and no minutes.
		assertEquals("2天2小时0分", text(form, R.id.total_time));
		// The sum is three days' rent plus the deposit, 47400 + 500000; unlike the details
		// screen's total it holds no down payment.
		assertEquals("￥547400.00", text(form, R.id.tv_heji));

		Dialog pay = ShadowDialog.getLatestDialog();
		assertEquals("547400元", ((TextView) pay.findViewById(R.id.dl_deposit)).getText().toString());
		pay.findViewById(R.id.treaty).performClick();
		assertEquals(HCarTreatyActivity.class.getName(),
				shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		// Without the terms box ticked, the positive button leaves the dialog open.
		pay.findViewById(R.id.positiveButton).performClick();
		assertTrue(pay.isShowing());

		Intent next = confirm(form);
		Map<String, String> order = server.orders().get(0);
		assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(order.get("订单ID"), next.getStringExtra("orderID"));
		assertEquals("Aventador LP700-4", next.getStringExtra("model"));
		assertEquals("1", order.get("车辆ID"));
		assertEquals("张三", order.get("客户姓名"));
		assertEquals("13800138000", order.get("客户电话"));
		assertEquals("婚庆", order.get("车辆用途"));
		assertEquals("北京", order.get("取车城市"));
		assertEquals("广州", order.get("还车城市"));
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DATE, 1);
		// %tF writes the date as year-month-day, so the stored pick-up time is tomorrow's date at
		// 10:00.
		assertEquals(String.format("%tF 10:00", start), order.get("计划取车时间"));
		assertEquals("2天2小时0分", order.get("时间差"));
		assertEquals("1", order.get("订单状态"));
	}

	@Test
	public void refusesEmptyFieldsAPastStartAndAnEarlyReturn() {
		OrderFormActivity form = openForm();
		// With every field empty, the order button only shows a toast and no pay dialog is
		// created.
		form.findViewById(R.id.just_order).performClick();
		assertEquals("请完善表单", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		form.findViewById(R.id.end_time).performClick();
		assertEquals("请先选择租车开始时间", ShadowToast.getTextOfLatestToast());

		Calendar time = Calendar.getInstance();
		time.add(Calendar.DATE, -1);
		pick(form, R.id.start_time, time);
		assertEquals("您选择的时间已成过去，选择一个更好的未来吧", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(form, R.id.start_time));

		// Two days on from yesterday is tomorrow at the current time, a valid start. One hour
		// earlier is then before that start, so the end is refused.
		time.add(Calendar.DATE, 2);
		pick(form, R.id.start_time, time);
		time.add(Calendar.HOUR_OF_DAY, -1);
		pick(form, R.id.end_time, time);
		assertEquals("时间选择有误，请重新选择", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(form, R.id.end_time));
		assertFalse(form.isFinishing());
	}

	/** Places an order for car 1 the app's way (the user is logged in); returns PayActivity's intent. */
	static Intent placeOrder() {
		OrderFormActivity form = fillForm("张三");
		return confirm(form);
	}

	/** The form for car 1 as CarDetailsActivity opens it, with its cities loaded. */
	static OrderFormActivity openForm() {
		Intent intent = new Intent().putExtra("id", "1").putExtra("brand", "兰博基尼")
				.putExtra("model", "Aventador LP700-4").putExtra("nianfen", "2015")
				.putExtra("zhutu", "http://app.rental.example/images/car/1/main.jpg")
				.putExtra("yajin", "50").putExtra("zujin", "15800");
		OrderFormActivity form = Robolectric.buildActivity(OrderFormActivity.class, intent).setup().get();
		// The city spinners get their adapter only once the cities arrive, so callers can use them
		// as soon as this returns.
		waitFor(() -> ((Spinner) form.findViewById(R.id.sp_get_city)).getAdapter() != null);
		return form;
	}

	/** Fills the form (tomorrow 10:00 for two days and two hours) and presses the order button. */
	static OrderFormActivity fillForm(String name) {
		OrderFormActivity form = openForm();
		((EditText) form.findViewById(R.id.order_name)).setText(name);
		((Spinner) form.findViewById(R.id.spinner)).setSelection(1);
		((Spinner) form.findViewById(R.id.sp_return_city)).setSelection(2);
		Calendar time = Calendar.getInstance();
		time.add(Calendar.DATE, 1);
		time.set(Calendar.HOUR_OF_DAY, 10);
		time.set(Calendar.MINUTE, 0);
		pick(form, R.id.start_time, time);
		// 50 hours on from tomorrow 10:00 ends two days later at 12:00, which gives the 2天2小时0分
		// span the tests expect.
		time.add(Calendar.HOUR_OF_DAY, 50);
		pick(form, R.id.end_time, time);
		form.findViewById(R.id.just_order).performClick();
		return form;
	}

	/** Agrees to the terms in the pay dialog and confirms; returns the next Activity's intent. */
	static Intent confirm(OrderFormActivity form) {
		Dialog pay = ShadowDialog.getLatestDialog();
		((CheckBox) pay.findViewById(R.id.checkBox)).setChecked(true);
		pay.findViewById(R.id.positiveButton).performClick();
		// Saving the order goes through the server, so the main looper runs until the form
		// finishes before the started intent is read.
		waitFor(form::isFinishing);
		return shadowOf(form).getNextStartedActivity();
	}

	/**
	 * Opens the date and time dialog of a start or end field, sets it to the given time and
	 * confirms it. The looper is then idled so the field's check and any toast have run when this
	 * returns.
	 */
	static void pick(OrderFormActivity form, int field, Calendar time) {
		form.findViewById(field).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(time.get(Calendar.YEAR),
				time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
		TimePicker clock = (TimePicker) dialog.findViewById(R.id.timepicker);
		clock.setHour(time.get(Calendar.HOUR_OF_DAY));
		clock.setMinute(time.get(Calendar.MINUTE));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads a TextView's text as a String; throws ClassCastException if the id names another kind
	 * of view.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
