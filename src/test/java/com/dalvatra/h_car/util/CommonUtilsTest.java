/*
 * Pins down CommonUtils' rules. Random codes have six or three digits with no leading zero, and
 * the small int stays below 50. Mobile numbers are judged by length, digits and prefix, and
 * 18-character ID numbers by region, year, month and day. An order total charges the price per
 * started day plus the deposit.
 */
package com.dalvatra.h_car.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvatra.h_car.activity.ServerTestBase;
import com.dalvatra.h_car.bean.OrderList;
import com.google.gson.Gson;

import org.junit.Test;

public class CommonUtilsTest extends ServerTestBase {

	@Test
	public void makesCodesInTheirRanges() {
		for (int i = 0; i < 200; i++) {
			String six = CommonUtils.randomSixDigitCode();
			String three = CommonUtils.randomThreeDigitCode();
			int small = CommonUtils.randomSmallInt();
			assertTrue(six, six.matches("[1-9]\\d{5}"));
			assertTrue(three, three.matches("[1-9]\\d{2}"));
			assertTrue(small >= 0 && small < 50);
		}
	}

	@Test
	public void acceptsOnlyRightPhoneAndIdNumbers() {
		for (String phone : new String[] {"13800138000", "15912345678", "17012345678", "18612345678"}) {
			assertTrue(phone, CommonUtils.isMobileNumber(phone));
		}
		// The rejected numbers cover a wrong length, a non-digit, a leading 2, and the prefixes
		// 147, 166 and 199, while 138, 159, 170 and 186 pass.
		for (String phone : new String[] {"", "1380013800", "138001380001", "14712345678", "16612345678",
				"19912345678", "23800138000", "1380013800a"}) {
			assertFalse(phone, CommonUtils.isMobileNumber(phone));
		}
		for (String id : new String[] {"110101199003071234", "440301200012311234", "11010119900307123X"}) {
			assertTrue(id, CommonUtils.isIdCardNumber(id));
		}
		for (String id : new String[] {"", "11010119900307123", "1101011990030712345",
				"010101199003071234", "110101099003071234", "110101199013071234", "110101199003321234"}) {
			assertFalse(id, CommonUtils.isIdCardNumber(id));
		}
	}

	@Test
	public void totalsAnOrderFromActualAmountsElseFromEstimates() {
		OrderList order = new Gson().fromJson("{\"计划取车时间\":\"2030-05-01 10:00\",\"计划还车时间\":\"2030-05-03 11:00\","
				+ "\"估算价格\":\"800\",\"估算押金\":\"2\",\"实际价格\":\"0\",\"实际押金\":\"0\"}", OrderList.class);
		// With the actual amounts at 0 the estimates are used. Two days and one hour count as 3
		// days, so 3 × 800 plus a deposit of 2 counted in units of 10000 gives 2400 + 20000 =
		// 22400.
		assertEquals("22400", CommonUtils.calculateOrderTotal(order));
		order.set实际价格("1000");
		order.set实际押金("3");
		// Non-zero actual amounts replace the estimates: 3 × 1000 + 3 × 10000 = 33000.
		assertEquals("33000", CommonUtils.calculateOrderTotal(order));
	}
}
