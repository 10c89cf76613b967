/*
 * Checks CommonDialog built with an amount. It shows the title and the amount in yuan, and its
 * confirm button only reaches the positive listener while the agreement box is ticked. Both
 * listeners record the which value they receive, so clicks lists the buttons that actually fired,
 * in order.
 */
package com.dalvatra.h_car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.activity.HCarTreatyActivity;
import com.dalvatra.h_car.activity.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class CommonDialogTest extends ServerTestBase {

	/**
	 * JUnit creates a new instance for each test, so every test gets its own activity and an empty
	 * clicks list.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Integer> clicks = new ArrayList<>();

	private CommonDialog show() {
		CommonDialog dialog = new CommonDialog.Builder(activity, "3000").setTitle("付款提醒")
				.setPositiveButton("确定", (d, which) -> clicks.add(which))
				.setNegativeButton("取消", (d, which) -> clicks.add(which)).create();
		dialog.show();
		return dialog;
	}

	@Test
	public void confirmsOnlyWhileTheAgreementIsTicked() {
		CommonDialog dialog = show();
		String texts = shownTexts(dialog.getWindow().getDecorView());
		assertTrue(texts, texts.contains("付款提醒\n") && texts.contains("3000元\n"));
		View confirm = dialog.findViewById(R.id.positiveButton);
		CheckBox agree = (CheckBox) dialog.findViewById(R.id.checkBox);
		confirm.performClick();
		// While unticked, the confirm tap is swallowed and no listener runs.
		assertEquals(List.of(), clicks);

		agree.performClick();
		// Ticking switches the confirm background to the pay-enabled drawable, and unticking
		// switches it back.
		assertEquals(R.drawable.sure_pay, shadowOf(confirm.getBackground()).getCreatedFromResId());
		confirm.performClick();
		agree.performClick();
		assertEquals(R.drawable.not_pay, shadowOf(confirm.getBackground()).getCreatedFromResId());
		confirm.performClick();
		dialog.findViewById(R.id.negativeButton).performClick();
		// Only the ticked confirm and the cancel tap got through, as BUTTON_POSITIVE -1 and
		// BUTTON_NEGATIVE -2.
		assertEquals(List.of(-1, -2), clicks);
	}

	@Test
	public void treatyLinkOpensTheTreaty() {
		// The treaty link opens HCarTreatyActivity from the dialog's host activity.
		show().findViewById(R.id.treaty).performClick();
		assertEquals(HCarTreatyActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
