/*
 * Turns a phone number into a place label. locate sorts the number into mobile, landline or
 * short-number cases. Mobile numbers go through MobileLookup by their seven-digit prefix and then
 * AddressLookup by city uid; landlines go through AddressLookup by area zone.
 */
package com.dalvatra.h_car.util;

import android.text.TextUtils;

import com.dalvatra.h_car.region.AddressLookup;
import com.dalvatra.h_car.region.MobileLookup;

public class PhoneLocator {

    /**
     * Returns null for null, empty or under-three-character input. Anything that is neither
     * mobile-shaped nor starting with 0 gets a fixed label chosen by length (3, 4, 5 or other);
     * for example, 12345 lands in the length-5 case.
     */
    public static String locate(String phone) {

        String location = null;
        if (!TextUtils.isEmpty(phone) && phone.length() >= 3) {

            // Accepts 7 to 11 digits, so substring(0, 7) in locateMobile always has enough
            // characters.
            if (phone.matches("^1[3578]\\d{5,9}$")) {
                // mobile
                location = locateMobile(phone);
            } else if (phone.startsWith("0")) {
                // landline
                location = locateLandline(phone);
            } else {
                // unknow
                switch (phone.length()) {
                    case 3:
                        location = "紧急号码";
                        break;
                    case 4:
                        location = "模拟器";
                        break;
                    case 5:
                        location = "服务号码";
                        break;
                    default:
                        location = "未知号码";
                }
            }
        }
        return location;
    }

    private static String locateMobile(String phone) {
        String cityUid = new MobileLookup().findMobileCity(phone.substring(0, 7));
        if (cityUid != null) {
            return new AddressLookup().findCityByUid(cityUid);
        }
        return "没有找到归属地信息";
    }

    /**
     * 目前只能根据电话区号查地区，无法得知详情地址
     */
    private static String locateLandline(String phone) {
        AddressLookup addressLookup = new AddressLookup();
        // Tries a two-digit zone first and falls back to three digits only when the lookup returns
        // the same not-found label that locateMobile uses.
        String address = addressLookup.findCityByZone(phone.substring(1, 3));
        if ("没有找到归属地信息".equals(address)) {
            if (phone.length() > 3) {
                address = addressLookup.findCityByZone(phone.substring(1, 4));
            }
        }
        return address;
    }

}
