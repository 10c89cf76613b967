/*
 * Creates the schema of the local record database: two tables, collection and browsing, with
 * identical columns.
 */
package com.dalvatra.h_car.region;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordDbHelper extends SQLiteOpenHelper {

	public RecordDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Both tables share one layout so RecordStore.saveRecord and queryRecords can work on
		// either one just by its name.
		String createCollection = "create table collection(id integer primary key,uid integer,cid varchar,url varchar,model varchar,price varchar)";
		db.execSQL(createCollection);
		String createBrowsing = "create table browsing(id integer primary key,uid integer,cid varchar,url varchar,model varchar,price varchar)";
		db.execSQL(createBrowsing);
	}

	/**
	 * With no upgrade steps, raising the version number leaves the tables of an existing database
	 * exactly as they were.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
