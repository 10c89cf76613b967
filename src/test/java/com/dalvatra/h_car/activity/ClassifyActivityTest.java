/*
 * Starts the category list with a category value of 3, waits for its progress bar to clear, then
 * checks the row count and the first rows. Tapping a car row must start the details screen with
 * that car's id.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ClassifyActivityTest extends ServerTestBase {

	@Test
	public void listsTheCategoryUnderTheHeaderAndOpensACar() {
		ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class,
				new Intent().putExtra("value", 3)).setup().get();
		waitFor(() -> classify.progressBar.getVisibility() == View.GONE);
		ListView list = classify.listView;
		// The extra 1 counts the header row above the 18 cars, so every car's list position is one
		// more than its place among the cars.
		assertEquals(1 + 18, list.getCount());
		// Laying the list out in a tall frame creates child views for many rows; without it
		// getChildAt has nothing to return.
		list.layout(0, 0, 360, 4000);
		assertTrue(list.getChildAt(0).findViewById(R.id.iv_pic).isShown());
		String shown = shownTexts(list);
		assertTrue(shown, shown.startsWith("法拉利\n2017款\nGTC4Lusso\n10800/天"));

		list.performItemClick(list.getChildAt(2), 2, 0);
		Intent details = shadowOf(classify).getNextStartedActivity();
		assertEquals(CarDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("20", details.getStringExtra("id"));
	}
}
