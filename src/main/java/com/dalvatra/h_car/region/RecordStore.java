/*
 * Keeps collected and browsed cars in the record database through RecordDbHelper. saveRecord
 * writes one row into a named table, removeCollection and isCollected work on collection only, and
 * queryRecords reads a whole table back as ColectionBean objects. Each method opens the database,
 * does its work and closes it before returning.
 */
package com.dalvatra.h_car.region;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvatra.h_car.bean.CarDetailsBean;
import com.dalvatra.h_car.bean.ColectionBean;

import java.util.ArrayList;
import java.util.List;

public class RecordStore {

	private RecordDbHelper dbHelper;

	public RecordStore(Context context) {

		// The database file is named record at version 1; RecordDbHelper.onCreate builds both
		// tables the first time it is opened.
		dbHelper = new RecordDbHelper(context, "record", null, 1);

	}

	public void saveRecord(CarDetailsBean car, String tableName) {
		SQLiteDatabase sd = dbHelper.getWritableDatabase();
		if (sd.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("cid", car.getId());
			values.put("url", car.get车辆主图());
			values.put("model", car.get车辆型号());
			values.put("price", car.get会员价());
			// Nothing makes cid unique, so saving the same car twice adds a second row;
			// removeCollection then deletes every row with that cid.
			sd.insert(tableName, null, values);
			sd.close();
		}
	}

	public void removeCollection(String cid) {
		SQLiteDatabase sd = dbHelper.getWritableDatabase();
		if (sd.isOpen()) {
			sd.delete("collection", "cid=?", new String[] { cid });
			sd.close();
		}
	}

	public boolean isCollected(String cid) {
		boolean collect = false;
		SQLiteDatabase sd = dbHelper.getWritableDatabase();
		if (sd.isOpen()) {
			Cursor cursor = sd.query("collection", new String[] { "cid" },
					"cid=?", new String[] { cid }, null, null, null);
			if (cursor.moveToNext()) {
				collect = true;
			}
			cursor.close();
			sd.close();
		}
		return collect;
	}

	public List<ColectionBean> queryRecords(String tableName) {
		// Stays null if the database did not open, so callers get null rather than an empty list
		// in that case.
		ArrayList<ColectionBean> list = null;
		SQLiteDatabase sd = dbHelper.getWritableDatabase();
		if (sd.isOpen()) {
			list = new ArrayList<ColectionBean>();

			Cursor cursor = sd.query(tableName, new String[] { "cid", "url",
					"model", "price" }, null, null, null, null, null);

			while (cursor.moveToNext()) {
				String cid = cursor.getString(0);
				String url = cursor.getString(1);
				String model = cursor.getString(2);
				String price = cursor.getString(3);
				ColectionBean bean = new ColectionBean();
				bean.setCar_id(cid);
				bean.set车辆主图(url);
				bean.set车辆标题(model);
				list.add(bean);
			}
			cursor.close();
			sd.close();
		}

		return list;
	}

}
