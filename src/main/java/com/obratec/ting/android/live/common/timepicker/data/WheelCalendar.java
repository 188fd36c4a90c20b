/*
 * Splits a millisecond timestamp into year, month, day, hour and minute for the time picker
 * wheels, treating 0 as "no range".
 */
package com.obratec.ting.android.live.common.timepicker.data;

import java.util.Calendar;

public class WheelCalendar {
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	private boolean noRange = false;


	public WheelCalendar(long date) {
		initData(date);
	}

	private void initData(long date) {
		// A zero timestamp sets noRange and leaves every field at 0.
		if (date == 0) {
			noRange = true;
			return;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.setTimeInMillis(date);

		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 makes January 1.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DATE);
		// HOUR_OF_DAY gives 0 to 23, so 3 PM becomes 15.
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
	}

	public boolean isNoRange() {
		return noRange;
	}
}
