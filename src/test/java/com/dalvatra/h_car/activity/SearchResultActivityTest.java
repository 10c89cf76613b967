/*
 * Opens the results screen for a brand and checks the count line and the rows. One brand gives
 * three cars and another gives none, and tapping the second row opens that car's details by id.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchResultActivityTest extends ServerTestBase {

	private static SearchResultActivity search(String brand) {
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra("brand", brand)).setup().get();
		// The count text is set once results arrive from the server, so an empty text means the
		// screen is still loading.
		waitFor(() -> result.resultCountView.getText().length() > 0);
		return result;
	}

	@Test
	public void showsTheMatchingCarsAndOpensOne() {
		SearchResultActivity result = search("迈凯伦");
		assertEquals("共搜索出3辆相关车辆", result.resultCountView.getText().toString());
		ListView list = result.resultList;
		// A ListView creates its rows only when laid out, so it gets a 360×2000 pixel size;
		// without this, getChildAt returns null and no row text is collected.
		list.layout(0, 0, 360, 2000);
		String shown = shownTexts(list);
		assertTrue(shown, shown.contains("迈凯伦\n2015款\n650S\n8800/天"));
		assertTrue(shown, shown.contains("570S"));

		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent details = shadowOf(result).getNextStartedActivity();
		assertEquals(CarDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("14", details.getStringExtra("id"));

		SearchResultActivity none = search("特斯拉");
		assertEquals("共搜索出0辆相关车辆", none.resultCountView.getText().toString());
		assertEquals(0, none.resultList.getCount());
	}
}
