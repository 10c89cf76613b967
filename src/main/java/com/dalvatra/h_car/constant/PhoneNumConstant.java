/*
 * Service phone number as a tel: URI, ready for a dial intent.
 */
package com.dalvatra.h_car.constant;

public interface PhoneNumConstant {
    String SERVICE_TEL = "tel:4000000000";
}
