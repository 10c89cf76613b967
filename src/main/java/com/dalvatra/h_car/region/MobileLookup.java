/*
 * Looks up a city by uid in the mobile table of the same read-only location database, opening and
 * closing a connection on each call.
 */
package com.dalvatra.h_car.region;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvatra.h_car.constant.LocationDBInfo;

public class MobileLookup {
	public String findMobileCity(String uid) {
		// Unlike AddressLookup, a miss or an unopened database returns null, so callers must check
		// for it.
		String city = null;
		SQLiteDatabase db = SQLiteDatabase.openDatabase(LocationDBInfo.DB_PATH, null,
				SQLiteDatabase.OPEN_READONLY);
		if (db.isOpen()) {
			Cursor cursor = db.query("mobile", new String[] { "city" },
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
