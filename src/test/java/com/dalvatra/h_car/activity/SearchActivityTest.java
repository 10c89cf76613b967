/*
 * Checks the search screen: a brand button and typed text each open the results screen with a
 * brand extra. Blank input is refused with a toast and starts nothing.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends ServerTestBase {

	@Test
	public void typedTextOrABrandOpensTheResults() {
		SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
		search.findViewById(R.id.bt_falali).performClick();
		Intent brand = shadowOf(search).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), brand.getComponent().getClassName());
		assertEquals("法拉利", brand.getStringExtra("brand"));

		((EditText) search.findViewById(R.id.et_search)).setText(" 迈凯伦 ");
		// Spaces around the typed text are dropped, so the extra holds the bare brand, and a typed
		// search closes this screen.
		search.findViewById(R.id.tv_search).performClick();
		Intent typed = shadowOf(search).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), typed.getComponent().getClassName());
		assertEquals("迈凯伦", typed.getStringExtra("brand"));
		assertTrue(search.isFinishing());
	}

	@Test
	public void refusesAnEmptySearch() {
		SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
		((EditText) search.findViewById(R.id.et_search)).setText("  ");
		search.findViewById(R.id.tv_search).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
	}
}
