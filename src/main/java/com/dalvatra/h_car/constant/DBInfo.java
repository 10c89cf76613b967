/*
 * Names of the local browsing and collection tables, and the column names used with them.
 */
package com.dalvatra.h_car.constant;

public interface DBInfo {
    /*表名*/
    String BROWSING = "browsing";
    String COLECTION = "collection";
    /*列名*/
    String UID = "uid", CID = "cid", MODEL = "model", PRICE = "price", URL = "url";
}
