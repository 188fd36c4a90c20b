/*
 * Turns millisecond timestamps into display strings. formatTimeAgo produces relative time, and
 * formatChatTime produces chat-style labels chosen by calendar distance from now. Both methods
 * read the current clock on every call, and each formatting step builds a new SimpleDateFormat in
 * the default time zone.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    static String[] weekNames = {"", "", "", "", "", "", ""};

    public static String formatTimeAgo(long inputTimestamp) {
        String timeMessage = "";
        long currentTimestamp = System.currentTimeMillis();
        // A non-positive timestamp gives an empty string, and a timestamp in the future is treated
        // the same as one less than a minute old.
        if (inputTimestamp <= 0) {
            return "";
        }
        if (currentTimestamp < inputTimestamp) {
            return "刚刚";
        }
        // Integer division truncates, so 59.9 seconds becomes 59 and still takes the
        // under-a-minute branch.
        long secondsAgo = (currentTimestamp - inputTimestamp) / 1000;
        //小于1分钟显示"刚刚"
        if (secondsAgo < 60) {
            return "刚刚";
        }
        //30天及以上按"yyyy-MM"显示
        long threshold = secondsAgo / (60 * 60 * 24 * 30);
        // Each unit is truncated independently, and the branches run from largest to smallest, so
        // the first nonzero unit wins. For example, 90000 seconds gives a threshold of 0, days of
        // 1 and hours of 25, so the day branch is used.
        long days = secondsAgo / (60 * 60 * 24);
        long hours = (secondsAgo) / (60 * 60);
        long minutes = secondsAgo / 60;

        //大于1个月
        if (threshold >= 1) {
            // A month here is a fixed 30 days, or 2592000 seconds, so a timestamp 31 days back
            // already shows year and month.
            timeMessage = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(inputTimestamp));

        }
        //大于1天
        else if (days >= 1) {
            timeMessage = days + "";
        }
        //大于1个小时
        else if (hours >= 1) {
            timeMessage = hours + "";
        }
        //大于1分钟
        else if (minutes >= 1) {
            timeMessage = minutes + "";
        } else {
            timeMessage = "刚刚";
        }
        return timeMessage;
    }

    /**
     * 私信时间显示格式：<br>
     * 非当年的：yyyy年M月d日 HH:mm
     * 
     * @param dateLong 时间戳(毫秒)
     * @return 格式化后的时间
     */
    public static String formatChatTime(long dateLong) {
        // Both calendars come from Calendar.getInstance with the default time zone and locale, so
        // day boundaries follow the device settings.
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(dateLong);

        // 当年
        if (now.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {

            // 当月
            if (now.get(Calendar.MONTH) == target.get(Calendar.MONTH)) {

                // The day-of-month difference is compared only within the same month and year. For
                // example, now on the 10th and target on the 9th gives 1. A target later in the
                // same month gives a negative difference, which falls to default.
                switch (now.get(Calendar.DAY_OF_MONTH) - target.get(Calendar.DAY_OF_MONTH)) {

                    // 当天
                    case 0:
                        return formatDefault(dateLong);
                    // 昨天
                    case 1:
                        return "" + formatDefault(dateLong);
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // 同一周且不是星期日
                        if (target.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH) && target.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                            return weekNames[target.get(Calendar.DAY_OF_WEEK) - 1] + " " + formatDefault(dateLong);
                        }
                        // 其他情况
                        else {
                            return formatWithPattern(dateLong, "");
                        }
                    // 其他
                    default:
                        return formatWithPattern(dateLong, "");
                }
            }

            // 不是当月
            else {
                return formatWithPattern(dateLong, "");
            }
        }

        // 非当年
        else {
            // This covers any timestamp in a different calendar year, including a future year.
            return formatWithFallbackPattern(dateLong, "yyyy年M月d日 HH:mm");
        }
    }

    private static String formatDefault(long dateLong) {
        return new SimpleDateFormat("").format(new Date(dateLong));
    }

    private static String formatWithPattern(long dateLong, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(dateLong));
    }

    private static String formatWithFallbackPattern(long dateLong, String fallbackPattern) {
        return new SimpleDateFormat(fallbackPattern).format(new Date(dateLong));
    }

}
