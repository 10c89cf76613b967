/*
 * Small helpers: random numeric codes, format checks for mobile and identity card numbers, and an
 * order total built from prices, deposits and the day count from DateUtils.daysBetween.
 */
package com.dalvatra.h_car.util;

import com.dalvatra.h_car.bean.OrderList;

import java.security.SecureRandom;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * nextInt(899999) yields 0 to 899998, so the code spans 100000 to 999998 and always has six
     * digits.
     */
    public static String randomSixDigitCode() {
        Random random = new SecureRandom();
        return String.valueOf(random.nextInt(899999) + 100000);
    }

    /**
     * The range is 100 to 998, so the result always has three digits.
     */
    public static String randomThreeDigitCode() {
        Random random = new SecureRandom();
        return String.valueOf(random.nextInt(899) + 100);
    }

    /**
     * Uses plain Random and returns 0 to 49.
     */
    public static int randomSmallInt() {
        Random random = new Random();
        return random.nextInt(50);
    }

    /**
     * The whole string must match: eleven digits, a leading 1 and a second digit of 3, 5, 7 or 8.
     * A null argument throws.
     */
    public static boolean isMobileNumber(String str) {
        Pattern p = Pattern.compile("[1][3578]\\d{9}");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Checks only the 18-character shape: a non-zero first digit, five more digits, a year
     * starting 1 to 9, a month 01 to 12, a day field, three digits and a final digit or X/x. No
     * checksum is computed.
     */
    public static boolean isIdCardNumber(String str) {

        Pattern p = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}[0-9Xx]$");
        Matcher m = p.matcher(str);
        return m.matches();

    }

    /**
     * Rent is the daily price times the day count, and the deposit is multiplied by 10000. For
     * example, price 200 over 3 days with deposit 1 gives 600 + 10000 = 10600. A non-numeric field
     * makes Integer.valueOf throw.
     */
    public static String calculateOrderTotal(OrderList order) {

        String orderTotalPrice = "";
        long days = DateUtils.daysBetween(order.get计划还车时间(), order.get计划取车时间());

        int totalRent = (int) (Integer.valueOf(order.get实际价格()) * days);
        int totalDeposit = Integer.valueOf(order.get实际押金()) * 10000;

        int totalRentEstimate = (int) (Integer.valueOf(order.get估算价格()) * days);
        int totalDepositEstimate = Integer.valueOf(order.get估算押金()) * 10000;

        // actual amounts take precedence; estimates are used while they are still zero
        if (totalRent != 0 || totalDeposit != 0) {
            orderTotalPrice = (totalRent + totalDeposit) + "";
        } else {
            orderTotalPrice = (totalRentEstimate + totalDepositEstimate) + "";
        }
        return orderTotalPrice;
    }

}
