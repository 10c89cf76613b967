/*
 * Checks that daysBetween takes the later time first and rounds any part day up, while an equal,
 * earlier or unreadable first argument gives 0.
 */
package com.dalvatra.h_car.util;

import static org.junit.Assert.assertEquals;

import com.dalvatra.h_car.activity.ServerTestBase;

import org.junit.Test;

public class DateUtilsTest extends ServerTestBase {

	@Test
	public void countsAStartedDayAsAWholeOne() {
		assertEquals(2, DateUtils.daysBetween("2030-05-03 10:00", "2030-05-01 10:00"));
		// Two days and one hour count as 3.
		assertEquals(3, DateUtils.daysBetween("2030-05-03 11:00", "2030-05-01 10:00"));
		assertEquals(1, DateUtils.daysBetween("2030-05-01 11:00", "2030-05-01 10:00"));
	}

	@Test
	public void givesNoDaysForAnEarlierOrUnreadableEnd() {
		assertEquals(0, DateUtils.daysBetween("2030-05-01 10:00", "2030-05-01 10:00"));
		assertEquals(0, DateUtils.daysBetween("2030-05-01 10:00", "2030-05-03 10:00"));
		assertEquals(0, DateUtils.daysBetween("", "2030-05-01 10:00"));
	}
}
