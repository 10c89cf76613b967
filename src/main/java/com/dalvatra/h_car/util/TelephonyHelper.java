/*
 * Reads the line number and, from the subscriber id prefix, a carrier name, through the system
 * TelephonyManager obtained at construction.
 */
package com.dalvatra.h_car.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonyHelper {
    private TelephonyManager telephonyManager;
    private String subscriberId;

    public TelephonyHelper(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // 获取手机号
    public String getPhoneNumber() {
        // May return null or an empty string when the SIM does not expose the number.
        return telephonyManager.getLine1Number();
    }

    // 获取运营商
    public String getCarrierName() {
        // Matches the start of the subscriber id against fixed five-digit prefixes. Returns N/A
        // when none match or when any exception occurs, including one from a null id. The id that
        // was read stays in the subscriberId field.
        String carrierName = "N/A";
        try {
            subscriberId = telephonyManager.getSubscriberId();
            System.out.println(subscriberId);
            if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")) {
                carrierName = "中国移动";
            } else if (subscriberId.startsWith("46001")) {
                carrierName = "中国联通";
            } else if (subscriberId.startsWith("46003")) {
                carrierName = "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return carrierName;
    }

}
