/*
 * Checks that RecordStore keeps collected and browsed cars apart by the DBInfo kind passed to
 * saveRecord. car() fills only the id, main picture, model and member price. queryRecords returns
 * ColectionBean rows in which the model comes back as the title. removeCollection drops the
 * collected car and leaves the browsed one.
 */
package com.dalvatra.h_car.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvatra.h_car.activity.ServerTestBase;
import com.dalvatra.h_car.bean.CarDetailsBean;
import com.dalvatra.h_car.bean.ColectionBean;
import com.dalvatra.h_car.constant.DBInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class RecordStoreTest extends ServerTestBase {

	private static CarDetailsBean car(String id, String model) {
		CarDetailsBean car = new CarDetailsBean();
		car.setId(id);
		car.set车辆主图("http://app.rental.example/pic/" + id + ".jpg");
		car.set车辆型号(model);
		car.set会员价("2800");
		return car;
	}

	@Test
	public void savesFindsAndRemovesCollectedCars() {
		RecordStore store = new RecordStore(RuntimeEnvironment.getApplication());
		store.saveRecord(car("7", "法拉利488"), DBInfo.COLECTION);
		store.saveRecord(car("9", "宾利飞驰"), DBInfo.BROWSING);
		assertTrue(store.isCollected("7"));
		// A car saved only as browsed does not count as collected.
		assertFalse(store.isCollected("9"));

		List<ColectionBean> collected = store.queryRecords(DBInfo.COLECTION);
		assertEquals(1, collected.size());
		assertEquals("7", collected.get(0).getCar_id());
		assertEquals("http://app.rental.example/pic/7.jpg", collected.get(0).get车辆主图());
		assertEquals("法拉利488", collected.get(0).get车辆标题());
		assertEquals("9", store.queryRecords(DBInfo.BROWSING).get(0).getCar_id());

		store.removeCollection("7");
		assertFalse(store.isCollected("7"));
		assertTrue(store.queryRecords(DBInfo.COLECTION).isEmpty());
		// Removing a collection leaves the browsing record of another car untouched.
		assertEquals(1, store.queryRecords(DBInfo.BROWSING).size());
	}
}
