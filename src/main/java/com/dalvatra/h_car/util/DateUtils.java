/*
 * Time helpers: the current epoch millisecond count as a number or a string, and a day count
 * between two minute-precision timestamps.
 */
package com.dalvatra.h_car.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String currentTimeString() {
        return System.currentTimeMillis() + "";
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Parses both arguments as yyyy-MM-dd HH:mm; note that endDate comes first. Returns 0 when
     * parsing fails or when the end is not after the start. Full days are counted, and any
     * leftover whole hour adds one: 2 days 5 hours gives 3, while 2 days 40 minutes gives 2.
     */
    public static long daysBetween(String endDate, String startDate) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long difference = 0;
        try {
            Date endDateObj = simpleDateFormat.parse(endDate);
            Date startDateObj = simpleDateFormat.parse(startDate);
            if (endDateObj.getTime() > startDateObj.getTime()) {
                difference = endDateObj.getTime() - startDateObj.getTime();
                long days = difference / (1000 * 60 * 60 * 24);
                long hours = (difference - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
                if (hours > 0) {
                    days++;
                }
                difference = 0 + days;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return difference;
    }


}
