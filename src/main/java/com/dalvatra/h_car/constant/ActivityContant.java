/*
 * Distinct request codes that let a result handler tell the credit, house and car screens apart.
 */
package com.dalvatra.h_car.constant;

public interface ActivityContant {

    int CREDIT_REQUEST_CODE = 0xC9; // credit info activity request code
    int HOUSE_REQUEST_CODE = 0xCA;  // house info activity request code
    int CAR_REQUEST_CODE = 0xCB;    // car info activity request code
}
