/*
 * Formats millisecond timestamps as local-time strings, labelled 今天 or 明天 when they fall on the
 * current day or the next day of the current month. It also formats second counts as clock-style
 * durations and answers date checks against the current time. Each date method reads the default
 * Calendar, time zone and locale at call time, so results follow the device's settings. The
 * countdown helper mixes server milliseconds with a local clock and clamps its result.
 */
package com.obratec.ting.android.live.common.lib.utils;

import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.xmutil.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    // 格式转换为两位数
    private static String formatTwoDigits(long time) {
        // Pads only single digits: 5 gives "05", and 123 stays "123".
        return (time < 10 ? "0" : "") + String.valueOf(time);
    }

    /**
     * 今天，明天日期显示优化
     *
     * @return
     */
    public static String getDayTimeDesc(long timestamp) {
        String desc = "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int newYear = c.get(Calendar.YEAR);
        int newMonth = c.get(Calendar.MONTH);
        int newDay = c.get(Calendar.DAY_OF_MONTH);
        // 明天 is chosen only when the timestamp is in the current year and month and its
        // day-of-month is today's plus one; any other day, including the first of next month, goes
        // to TextFormatUtil.
        if (mYear == newYear && mMonth == newMonth) {
            if (mDay == newDay) {
                desc = "今天 " + formatHourMinute(timestamp);
            } else if (mDay == newDay+1) {
                desc = "明天 " + formatHourMinute(timestamp);
            } else {
                desc = TextFormatUtil.formatDateTime(timestamp, true);
            }
        } else {
            desc = TextFormatUtil.formatDateTime(timestamp, true);
        }
        return desc;
    }

    /**
     * 主播海报详情和小店申请加入的详情中用来格式化显示时间
     *
     * @param time
     * @return
     */
    public static String formatDayAndTime(long time) {
        String returnTime = "";
        // Times that are not today drop the year, so the same date in another year formats
        // identically.
        if (isToday(time)) {
            SimpleDateFormat format = new SimpleDateFormat("今天 HH:mm",
                    Locale.getDefault());
            returnTime = format.format(new Date(time));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("MM月dd号 HH:mm",
                    Locale.getDefault());
            returnTime = format.format(new Date(time));
        }
        return returnTime;
    }

    /**
     * 格式是00:00:00的格式
     *
     * @param time 秒s
     * @return
     */
    public static String formatHms(long time) {
        // Hours wrap at 24 and days are not shown: 90061 seconds gives "01:01:01".
        long hours = time % (60 * 60 * 24) / (60 * 60);
        long minutes = time % (60 * 60) / 60;
        long seconds = time % 60;
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":"
                + padTwoDigits(seconds);
    }

    /**
     * 格式是00:00的格式
     *
     * @param time 秒s
     * @return
     */
    public static String formatMs(long time) {
        // Minutes are not wrapped into hours: 3725 seconds gives "62:05".
        long minutes = time / 60;
        long seconds = time % 60;
        return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    /**
     * 时间长度格式化，不足一小时显示单位时只显示分钟和秒
     *
     * @param duration 时间长度
     * @return 时间长度文本
     */
    public static String formatDurationOmitHour(long duration) {
        long hours = duration / 3600;
        long back = duration % 3600;

        long minutes = back / 60;
        long seconds = back % 60;

        // Only a zero hour count drops the hour field: 125 gives "02:05" and 3725 gives
        // "01:02:05".
        if (hours == 0) {
            return new StringBuilder()
                    .append(formatTwoDigits(minutes)).append(":")
                    .append(formatTwoDigits(seconds)).toString();
        }

        return new StringBuilder()
                .append(formatTwoDigits(hours)).append(":")
                .append(formatTwoDigits(minutes)).append(":")
                .append(formatTwoDigits(seconds)).toString();
    }

    /**
     * 时间长度格式化
     *
     * @param duration 时间长度
     * @return 时间长度文本
     */
    public static String formatDuration(long duration) {
        // Hours are not wrapped at 24: 90061 seconds gives "25:01:01".
        long hours = duration / 3600;
        long back = duration % 3600;

        long minutes = back / 60;
        long seconds = back % 60;

        return new StringBuilder()
                .append(formatTwoDigits(hours)).append(":")
                .append(formatTwoDigits(minutes)).append(":")
                .append(formatTwoDigits(seconds)).toString();

    }


    /**
     * 计算倒计时剩余的秒数，不超过总秒数，小于等于0时返回0
     *
     * @param serverTimeMillis 服务器下发的时间，毫秒
     * @param localTimeMill    本地返回的时间
     * @return 剩余的秒数
     */
    public static long getCountDownTimeSecond(long serverTimeMillis, long localTimeMill, long serverETime) {
        long serverTimeSecond = serverTimeMillis / 1000;
        // Remaining time is the total server seconds minus the local time elapsed since
        // serverETime, with the elapsed part truncated to whole seconds. With serverTimeMillis
        // 60000, serverETime 1000000 and localTimeMill 1010000, 10 seconds have passed and 50
        // remain.
        long back = serverTimeSecond - (localTimeMill - serverETime) / 1000;
        if (back <= 0) {
            LiveCommonUtils2.LiveLog.logInfo("[error]  getCountDownTimeSecond: " + back);
            return 0;
        }

        // A local clock earlier than serverETime makes back exceed the total, so it is capped at
        // the total.
        if (back > serverTimeSecond) {
            return serverTimeSecond;
        }

        return back;
    }

    private static String padTwoDigits(long num) {
        return num < 10 ? "0" + num : "" + num;
    }

    public static String formatHourMinute(long millis) {
        String returnTime = "";

        Date date = new Date(millis);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        SimpleDateFormat format;
        try {
            // Only the hour and minute are formatted, in the default time zone, so times on
            // different days give the same text.
            format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            returnTime = format.format(date);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return returnTime;
    }
    /**
     * 1. 如果是年间公历时间, 返回MM-dd(MM月/dd天) 12:30
     * 2. 如果是非年间, 返回XXXX-MM-dd 12:30
     * 3.withDay  true以天来显示: 今天 17:32  明天 17:55
     *            false: 完整时间 yyyy-MM-dd HH:mm
     *
     * @param accurateTimeMillis
     * @return
     */
    public static String getTimeWithFormat(long accurateTimeMillis, boolean withDay) {
        Date date = new Date(accurateTimeMillis);
        String returnTime = "";

        SimpleDateFormat format;
        try {
            Calendar cal = Calendar.getInstance();
            // The current year is read before setTime reuses this Calendar for the target date.
            int curY = cal.get(Calendar.YEAR);
            cal.setTime(date);

            // withDay false always gives the full year-month-day form, even for today.
            if (!withDay) {
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                        Locale.getDefault());
                returnTime = format.format(date);
            } else {
                // Within the current year, only the current month can produce 今天 or 明天; other
                // months and other days use MM-dd HH:mm.
                if (cal.get(Calendar.YEAR) == curY) {// 如果是本年 则是MM-dd 12:30
                    int clm = Calendar.getInstance().get(Calendar.MONTH);
                    if (cal.get(Calendar.MONTH) == clm) {
                        int cld = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        int calD = cal.get(Calendar.DAY_OF_MONTH);
                        if (calD == cld) {
                            returnTime = "今天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
                        } else if (calD == cld + 1) {
                            returnTime = "明天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
                        } else {
                            format = new SimpleDateFormat("MM-dd HH:mm",
                                    Locale.getDefault());
                            returnTime = format.format(date);
                        }
                    } else {
                        format = new SimpleDateFormat("MM-dd HH:mm",
                                Locale.getDefault());
                        returnTime = format.format(date);
                    }
                } else {// 不是本年 则是2017-02-28 12:30
                    format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                            Locale.getDefault());
                    returnTime = format.format(date);
                }
            }
        } catch (Exception e) {
            Logger.i("qmc", "getTimeWithFormat " + e.getMessage());
        }

        return returnTime;
    }

    /**
     * 时间是否在从现在起n天以内
     *
     * @param accurateTimeMillis
     * @param days
     * @return
     */
    public static boolean isWithinDays(long accurateTimeMillis, int days) {
        long nowTimeMillis = System.currentTimeMillis();
        // Both bounds are inclusive, and times already past are excluded. The 24L makes the
        // product a long, so large day counts do not overflow int.
        return accurateTimeMillis <= nowTimeMillis + days * 24L * 60 * 60 * 1000
                && accurateTimeMillis >= nowTimeMillis;
    }



    /**
     * 两个时间相差不到30天
     *
     * @param currentTimeMillis
     * @param accurateTimeMillis
     * @return
     */
    public static boolean isWithinThirtyDays(long currentTimeMillis, long accurateTimeMillis) {
        // Division truncates toward zero, so 29.9 days counts as 29. Any earlier
        // accurateTimeMillis gives a zero or negative day count, which also returns true.
        long day = (accurateTimeMillis - currentTimeMillis) / (24L * 60 * 60 * 1000);
        return day < 30;
    }

    /**
     * 某个时间是否是今天
     */
    public static boolean isToday(long curTimestamp) {
        Calendar today = Calendar.getInstance();
        Calendar curDay = Calendar.getInstance();
        curDay.setTimeInMillis(curTimestamp);
        // Zero and negative timestamps are never today.
        if (curTimestamp <= 0) {
            return false;
        }
        if (today.get(Calendar.YEAR) != curDay.get(Calendar.YEAR)) {
            return false;
        }
        if (today.get(Calendar.MONTH) != curDay.get(Calendar.MONTH)) {
            return false;
        }
        return today.get(Calendar.DAY_OF_MONTH) == curDay
                .get(Calendar.DAY_OF_MONTH);
    }
}
