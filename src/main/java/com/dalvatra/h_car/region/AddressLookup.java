/*
 * Looks up a city name in the address table of the read-only location database at
 * LocationDBInfo.DB_PATH, either by zone or by uid. Each call opens and closes its own connection.
 * When no row matches or the database is not open, it returns a fixed default string instead of
 * null.
 */
package com.dalvatra.h_car.region;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvatra.h_car.constant.LocationDBInfo;

public class AddressLookup {

	public String findCityByZone(String zone) {
		String city = "没有找到归属地信息";
		SQLiteDatabase db = SQLiteDatabase.openDatabase(LocationDBInfo.DB_PATH, null,
				SQLiteDatabase.OPEN_READONLY);
		if (db.isOpen()) {
			Cursor cursor = db.query("address", new String[] { "city" },
					"zone=?", new String[] { zone }, null, null, null);
			// Only the first matching row is used; any further matches are ignored.
			if (cursor.moveToNext()) {
				city = cursor.getString(0);
			}
			cursor.close();
			db.close();

		}

		return city;
	}

	public String findCityByUid(String uid) {
		String city = "没有找到归属地信息";
		SQLiteDatabase db = SQLiteDatabase.openDatabase(LocationDBInfo.DB_PATH, null,
				SQLiteDatabase.OPEN_READONLY);
		if (db.isOpen()) {
			Cursor cursor = db.query("address", new String[] { "city" },
					"uid=?", new String[] { uid }, null, null, null);
			if (cursor.moveToNext()) {
				city = cursor.getString(0);
			}
			cursor.close();
			db.close();

		}

		return city;
	}
}
