/*
 * Lists the field combinations a time picker can show.
 */
package com.obratec.ting.android.live.common.timepicker.data;

public enum Type {
    ALL,
    YEAR_MONTH_DAY,
    HOURS_MINS,
    MONTH_DAY_HOUR_MIN,
    YEAR_MONTH,
    YEAR,
}
