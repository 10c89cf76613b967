/*
 * Names for the location lookup database: its file, tables and columns, plus a path built once
 * from the external storage root and the file name.
 */
package com.dalvatra.h_car.constant;

import android.os.Environment;

import java.io.File;

public interface LocationDBInfo {

    String COLUMN_ZONE = "zone";
    String COLUMN_CITY = "city";
    String COLUMN_UID = "uid";
    String DB_NAME = "location.db";

    String TABLE_MOBILE = "mobile";
    String TABLE_ADDRESS = "address";
    String DB_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "location.db";

}
