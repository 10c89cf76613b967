/*
 * Before each test, builds a small location database at LocationDBInfo.DB_PATH, then checks
 * PhoneLocator.locate against it. Mobile numbers are matched by their first seven digits through
 * the mobile table to an address uid. Landlines are matched by area code without the leading zero,
 * so 0755 finds zone 755. Emergency, emulator, service and unmatched numbers get fixed labels; a
 * 147 number counts as unknown rather than not found, and null or two digits give null.
 */
package com.dalvatra.h_car.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.dalvatra.h_car.activity.ServerTestBase;
import com.dalvatra.h_car.constant.LocationDBInfo;

import org.junit.Before;
import org.junit.Test;

import java.io.File;

public class PhoneLocatorTest extends ServerTestBase {

	@Before
	public void putLocationDbOnStorage() {
		File file = new File(LocationDBInfo.DB_PATH);
		file.getParentFile().mkdirs();
		// Deleting the file first means each test starts from exactly these rows rather than ones
		// left by an earlier run.
		file.delete();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("create table address(uid integer, zone varchar, city varchar)");
		db.execSQL("create table mobile(uid integer, city integer)");
		db.execSQL("insert into address values (1, '10', '北京'), (2, '755', '广东深圳'), (3, '21', '上海')");
		db.execSQL("insert into mobile values (1380013, 1), (1591234, 2)");
		db.close();
	}

	@Test
	public void findsTheCityOfMobileAndLandlineNumbers() {
		assertEquals("北京", PhoneLocator.locate("13800138000"));
		assertEquals("广东深圳", PhoneLocator.locate("15912345678"));
		assertEquals("上海", PhoneLocator.locate("02112345678"));
		assertEquals("广东深圳", PhoneLocator.locate("075512345678"));
	}

	@Test
	public void namesShortAndUnknownNumbers() {
		assertEquals("没有找到归属地信息", PhoneLocator.locate("13900000000"));
		assertEquals("没有找到归属地信息", PhoneLocator.locate("099912345"));
		assertEquals("紧急号码", PhoneLocator.locate("110"));
		assertEquals("模拟器", PhoneLocator.locate("5556"));
		assertEquals("服务号码", PhoneLocator.locate("10086"));
		assertEquals("未知号码", PhoneLocator.locate("14712345678"));
		assertNull(PhoneLocator.locate("12"));
		assertNull(PhoneLocator.locate(null));
	}
}
