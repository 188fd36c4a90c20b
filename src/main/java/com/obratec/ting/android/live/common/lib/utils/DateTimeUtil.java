/*
 * Static helpers for live-module dates and durations. They turn second counts into Chinese
 * day/hour/minute/second text and format millisecond timestamps with fixed patterns. They count
 * whole and partial days between instants, compare two instants by calendar day, month or week in
 * the default time zone, pick a star sign from a birth month and day, and read a Gson object from
 * a JSON string or one of its keys. Millisecond overloads wrap values in Date and delegate to the
 * Date overloads, which build Calendar instances. countDaysCeil builds on daysBetween, and
 * isSameDay(Date) and isTomorrow build on isSameDay(Calendar).
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.text.TextUtils;

import com.obratec.ting.android.host.manager.request.CommonRequestM;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DateTimeUtil {
    /**
     * One instance is shared by every formatDefault call, whereas formatDate and formatDateMinute
     * build a new formatter on each call.
     */
    private static final DateFormat defaultDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    public static String dateMinutePattern = "yyyy-MM-dd HH:mm";
    public static String dateHourPattern = "yyyy-MM-dd HH";
    public static String datePattern = "yyyy-MM-dd";
    public static String chineseDatePattern = "yyyy年MM月dd日";
    public static String chineseDateTimePattern = "yyyy年MM月dd日HH时mm分ss秒";
    private static final String[] twelveNames = new String[]{"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};
    /**
     * Index m is the sign that begins during 0-based month m, so getConstellation reads it either
     * with the month itself or with the month before.
     */
    private static final String[] twelveLabels = new String[]{"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
    /**
     * Day of each 0-based month on which that month's sign in twelveLabels begins; index 0 is 20,
     * so January 20 onwards gives twelveLabels[0].
     */
    private static final int[] boundaryDays = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 24, 23, 22};
    public static String emptyValue = "-";
    /**
     * Matches yyyyMMdd digits with no separators and no anchors: any four-digit year except 0000,
     * months 01 to 12, days up to 31, 30 or 29 by month, with February always allowed 29 whatever
     * the year.
     */
    public static String datePatternRegex = "([0-9]{3}[1-9]|[0-9]{2}[1-9][0-9]{1}|[0-9]{1}[1-9][0-9]{2}|[1-9][0-9]{3})(((0[13578]|1[02])(0[1-9]|[12][0-9]|3[01]))|((0[469]|11)(0[1-9]|[12][0-9]|30))|(02(0[1-9]|[1][0-9]|2[0-9])))";

    public DateTimeUtil() {
    }

    /**
     * Negative input gives "-". Exactly one day gives "24时0分" instead of the "1天0时0分" the general
     * path would build, and exactly 60 gives "60秒" instead of "0时1分". Zero comes out as "0时0分",
     * because the seconds-only branch needs at least one second.
     */
    public static String formatDuration(long durationSeconds) {
        return 0L > durationSeconds ? "-" : (durationSeconds == 86400L ? "24时0分" : (durationSeconds == 60L ? "60秒" : formatDurationInternal(durationSeconds)));
    }

    /**
     * Seconds are dropped once any larger unit is nonzero. Example: 90061 gives sec 1, minute 1501
     * % 60 = 1, hour 25 % 24 = 1, day 1, so the result is "1天1时1分".
     */
    private static String formatDurationInternal(long durationSeconds) {
        long sec = durationSeconds % 60L;
        long minute = durationSeconds / 60L % 60L;
        long hour = durationSeconds / 3600L % 24L;
        long day = durationSeconds / 86400L;
        StringBuilder sb = new StringBuilder();
        if (day >= 1L) {
            sb.append(day).append("天");
        }

        sb.append(hour).append("时");
        sb.append(minute).append("分");
        // Under one minute only the seconds are shown
        if (day <= 0L && hour <= 0L && minute <= 0L && sec >= 1L) {
            sb.delete(0, sb.length());
            sb.append(sec).append("秒");
        }

        if (sb.length() <= 0) {
            sb.append("-");
        }

        return sb.toString();
    }

    /**
     * Builds a new formatter on each call, in the device's default locale and time zone.
     */
    public static String formatDate(long time) {
        return (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new Date(time));
    }

    public static String formatDateMinute(long time) {
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())).format(new Date(time));
    }

    /**
     * Whole days from smdate to bdate, truncated toward zero by integer division of the
     * millisecond gap, so 23 hours gives 0 and a backward span gives a negative count. A null date
     * makes setTime throw, and a count beyond int range makes parseInt throw; both are caught and
     * give 0.
     */
    public static int daysBetween(Date smdate, Date bdate) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(smdate);
            long time1 = cal.getTimeInMillis();
            cal.setTime(bdate);
            long time2 = cal.getTimeInMillis();
            long between_days = (time2 - time1) / 86400000L;
            return Integer.parseInt(String.valueOf(between_days));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * With no key, the whole json is parsed into tClass by the shared Gson, and its exceptions are
     * not caught. With a key, json must be an object whose member is read with optString, so a
     * missing member gives "" and thus null, while a nested object comes back as its JSON text for
     * Gson to parse. Malformed json gives null.
     */
    public static <T> T fromJsonKey(String json, Class<T> tClass, String key) {
        if (TextUtils.isEmpty(key)) {
            return CommonRequestM.sGson.fromJson(json, tClass);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String value = jsonObject.optString(key);
                return !TextUtils.isEmpty(value) ? CommonRequestM.sGson.fromJson(value, tClass) : null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static Calendar newCalendar() {
        return Calendar.getInstance();
    }

    public static SimpleDateFormat newDateFormat(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    /**
     * Reversed arguments recurse with the two swapped and negate the result, so the sign follows
     * argument order.
     */
    public static int countDaysCeil(long from, long to) {
        try {
            Date fromDate = new Date(from);
            Date lTo = new Date(to);
            if(lTo.before(fromDate)) {
                return countDaysCeil(to, from) * -1;
            } else {
                Calendar now;
                Calendar oneDateCal;
                int diffDay;
                (now = Calendar.getInstance()).setTime(fromDate);
                (oneDateCal = Calendar.getInstance()).setTime(lTo);
                // Example: 10:00 on day 1 to 09:00 on day 3 is 47 hours, so daysBetween gives 1.
                // The end's hour (Calendar field 11) is earlier than the start's, so the result is
                // 2. Minutes (12) and seconds (13) break ties, and milliseconds are not compared.
                diffDay = daysBetween(fromDate, lTo);
                // A partial day (earlier time of day at the end) counts as one more day
                return !(oneDateCal.get(11) < now.get(11)) && (oneDateCal.get(11) != now.get(11) || oneDateCal.get(12) >= now.get(12)) && (oneDateCal.get(11) != now.get(11) || oneDateCal.get(12) != now.get(12) || oneDateCal.get(13) >= now.get(13))?diffDay:diffDay + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isSameDayMillis(long dateOneMillis, long dateTwoMillis) {
        return isSameDay(toDate(dateOneMillis), toDate(dateTwoMillis));
    }

    /**
     * Compares era, year and day of year (Calendar fields 0, 1 and 6), each read in its calendar's
     * own time zone.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if(cal1 != null && cal2 != null) {
            return cal1.get(0) == cal2.get(0) && cal1.get(1) == cal2.get(1) && cal1.get(6) == cal2.get(6);
        } else {
            throw new IllegalArgumentException("The date must not be null");
        }
    }

    public static boolean isSameDay(Date date1, Date date2) {
        if(date1 != null && date2 != null) {
            Calendar cal1 = newCalendar();
            cal1.setTime(date1);
            Calendar cal2 = newCalendar();
            cal2.setTime(date2);
            return isSameDay(cal1, cal2);
        } else {
            throw new IllegalArgumentException("The date must not be null");
        }
    }

    public static boolean isSameMonthMillis(long dateOneMillis, long dateTwoMillis) {
        return isSameMonth(toDate(dateOneMillis), toDate(dateTwoMillis));
    }

    /**
     * Compares year and month (fields 1 and 2) in the default time zone; a null date makes setTime
     * throw.
     */
    public static boolean isSameMonth(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        return calendar1.get(1) == calendar2.get(1) && calendar1.get(2) == calendar2.get(2);
    }

    public static boolean isSameWeekMillis(long dateOneMillis, long dateTwoMillis) {
        return isSameWeek(toDate(dateOneMillis), toDate(dateTwoMillis));
    }

    /**
     * Weeks start on Monday (value 2) for both calendars, set before setTime so week numbers
     * follow that start.
     */
    public static boolean isSameWeek(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setFirstDayOfWeek(2);
        calendar2.setFirstDayOfWeek(2);
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        // yearMinus is date1's year minus date2's. Only a one-year gap with the earlier date in
        // December (month 11) can still match, because Calendar can number late-December days as
        // week 1 of the next year while keeping their own YEAR.
        int yearMinus = calendar1.get(1) - calendar2.get(1);
        // Weeks spanning a year boundary are compared when the earlier date is in December
        return yearMinus == 0?calendar1.get(3) == calendar2.get(3):(1 == yearMinus && 11 == calendar2.get(2)?calendar1.get(3) == calendar2.get(3):-1 == yearMinus && 11 == calendar1.get(2) && calendar1.get(3) == calendar2.get(3));
    }

    /**
     * Compares date with the current time plus one day (field 5), which rolls over month and year
     * ends; time of day plays no part.
     */
    public static boolean isTomorrow(Date date) {
        Calendar cal1 = newCalendar();
        cal1.setTime(date);
        Calendar cal2 = newCalendar();
        cal2.add(5, 1);
        return isSameDay(cal1, cal2);
    }

    public static Date toDate(long timeInMillis) {
        return new Date(timeInMillis);
    }

    public static String formatDefault(long timestamp) {
        return formatWith(timestamp, defaultDateTimeFormat);
    }

    public static String formatWith(long millis, DateFormat format) {
        Date date = new Date(millis);
        return format.format(date);
    }

    /**
     * Star sign of a birthday, month counted from 0 as Calendar and DatePicker do: the sign of the
     * month's second part from its boundary day on, the previous month's sign before it. An
     * invalid month or day gives "".
     */
    public static String getConstellation(int month, int day) {
        if (month < 0 || month > 11 || day <= 0) {
            return "";
        }
        // Example: month 0 and day 19 gives twelveLabels[11] because 19 < 20, and day 20 gives
        // twelveLabels[0]. Day is not checked against month length, so day 40 still gives the
        // month's own sign.
        return day < boundaryDays[month] ? twelveLabels[(month + 11) % 12] : twelveLabels[month];
    }
}
