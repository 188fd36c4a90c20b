/*
 * Static formatting helpers on top of TextFormatter. They trim one trailing line break, test for
 * null, empty and blank text (treating the literal "null" as empty), and format timestamps,
 * dropping the year when it is the current one. They also decode hex, build minute and hour
 * clocks, and shorten counts into hundredths or 万 units through a shared digit-splitting helper.
 */
package com.obratec.ting.android.host.util.common;

import android.text.TextUtils;

import app.stats2.TextFormatter;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 格式化功能
 */
public class TextFormatUtil extends TextFormatter {

    // 首字母分界码表及其对应的首字母
    private static final int[] INITIAL_BOUNDARIES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722,
            3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] INITIALS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
            'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * Removes at most one trailing "\r\n", "\n" or "\r", e.g. "ab\r\n" gives "ab" and "ab\n\n"
     * gives "ab\n"; null and empty strings come back unchanged.
     */
    public static String trimTrailingNewline(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        // A one-character string is handled here because the "\r\n" check below reads the
        // second-to-last char, which needs a length of at least 2.
        if (string.length() == 1) {
            char lastChar = string.charAt(0);
            if (lastChar == '\r' || lastChar == '\n') {
                return "";
            }

            return string;
        }

        int lastNewLineIndex = string.length();
        char lastChar = string.charAt(lastNewLineIndex - 1);

        if (lastChar == '\n') {
            if (string.charAt(lastNewLineIndex - 2) == '\r') {
                lastNewLineIndex -= 2;
            } else {
                lastNewLineIndex -= 1;
            }
        } else if (lastChar == '\r') {
            lastNewLineIndex -= 1;
        }

        return string.substring(0, lastNewLineIndex);
    }

    /**
     * @declaration 比较字符串
     */
    public static boolean isEqualStrings(String string1, String string2) {
        // Two nulls compare as false, unlike Objects.equals.
        boolean ret = false;
        if (null == string1 || null == string2) {
            return ret;
        }
        ret = string1.equals(string2);
        return ret;
    }

    /**
     * @return 1.如果<strong>timeStamp<strong>
     * 是指定格式
     * 2.格式错误 返回空字符串
     */
    public static String formatDateTimeCn(long timeStamp, boolean simplify) {
        // The current year is read before setTime moves the calendar to the timestamp; reversing
        // that order would compare the timestamp's year with itself. Formatting uses the default
        // locale and time zone, and with simplify set a same-year time prints like "03月05日 14:20".
        Date dateTimeObj = new Date(timeStamp);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        now.setTime(dateTimeObj);
        try {
            if (!simplify) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
                String time = format.format(dateTimeObj);
                return time;
            } else if (now.get(Calendar.YEAR) == year) {
                return (new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())).format(dateTimeObj);
            } else {
                return (new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())).format(dateTimeObj);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Same logic as formatDateTimeCn with dash patterns, so a same-year time with simplify set
     * prints as "MM-dd HH:mm".
     */
    public static String formatDateTime(long timeStamp, boolean simplify) {
        Date dateTimeObj = new Date(timeStamp);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        now.setTime(dateTimeObj);
        try {
            if (!simplify) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String time = format.format(dateTimeObj);
                return time;
            } else if (now.get(Calendar.YEAR) == year) {
                return (new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())).format(dateTimeObj);
            } else {
                return (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())).format(dateTimeObj);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Each pair of hex chars becomes one byte, high nibble first, e.g. "1a" gives 26. With an odd
     * length the last char is ignored.
     */
    public static byte[] hexToBytes(String hexString) {
        byte[] bytes = new byte[hexString.length() / 2];
        int j = 0;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((byte) (Character.digit(hexString.charAt(j), 16) & 0xFF) << 4
                    | (byte) (Character.digit(hexString.charAt(j + 1), 16) & 0xFF));
            j += 2;
        }
        return bytes;
    }


    /**
     * 是否为空字符串
     */
    public static boolean isBlank(CharSequence input) {
        // True for null, empty, whitespace-only or exactly "null". The "null" match is
        // case-sensitive and only works for String input, since a StringBuilder holding "null"
        // isn't equal to the String.
        if (input != null) {
            final int len = input.length();
            if (len == 0) {
                return true;
            }
            if (input.equals("null")) {
                return true;
            }
            for (int i = 0; i < len; i++) {
                if (!Character.isWhitespace(input.charAt(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * 为 null、空串或 "null" 时返回 true
     */
    public static boolean isEmptyOrNull(String input) {
        // Unlike isBlank, whitespace-only input counts as not empty here.
        return input == null || input.length() == 0 || input.equals("null");
    }

    /**
     * isBlank 的补集
     */
    public static boolean isNotBlank(String input) {
        return !isBlank(input);
    }

    /**
     * 保留两位小数,不足补充0
     */
    public static String formatDecimal2(final double value) {
        // DecimalFormat rounds half-even by default with default-locale symbols, e.g. 2.5 gives
        // "2.50" and 0.125 gives "0.12".
        DecimalFormat form = new DecimalFormat("0.00");
        return form.format(value);
    }

    public static String formatMillisAsMinSec(long milliSec) {
        if (milliSec < 0) {
            milliSec = 0;
        }
        return formatTimeAsMinSec(milliSec, TimeUnit.MILLISECONDS);
    }

    /**
     * Any unit other than seconds or milliseconds throws. Milliseconds are truncated to whole
     * seconds, and minutes are not capped at 60, e.g. 3725000 ms gives "62:05".
     */
    public static String formatTimeAsMinSec(long time, TimeUnit unit) {
        if (unit != TimeUnit.SECONDS && unit != TimeUnit.MILLISECONDS) {
            throw new RuntimeException("time unit must be second or millisecond");
        }
        if (unit == TimeUnit.MILLISECONDS) {
            time = time / 1000;
        }
        return String.format(Locale.US, "%02d:%02d", time / 60, time % 60);
    }

    /**
     * Hours are not capped and have no upper width, e.g. 3725000 ms gives "01:02:05".
     */
    public static String formatElapsedTime(long elapsedTimeMs) {
        Long milliSeconds = elapsedTimeMs;// 毫秒
        Long seconds = milliSeconds / 1000 % 60;// 秒
        Long minutes = milliSeconds / (60 * 1000) % 60;// 分
        Long hours = milliSeconds / (60 * 60 * 1000);// 小时

        StringBuilder sb = new StringBuilder();

        if (hours <= 0) {
            sb.append("00");
            sb.append(":");
        } else if (hours < 10) {
            sb.append("0");
            sb.append(hours);
            sb.append(":");
        } else {
            sb.append(hours);
            sb.append(":");
        }

        if (minutes <= 0) {
            sb.append("00");
            sb.append(":");
        } else if (minutes < 10) {
            sb.append("0");
            sb.append(minutes);
            sb.append(":");
        } else {
            sb.append(minutes);
            sb.append(":");
        }

        if (seconds <= 0) {
            sb.append("00");
        } else if (seconds < 10) {
            sb.append("0");
            sb.append(seconds);
        } else {
            sb.append(seconds);
        }

        return sb.toString();
    }


    /**
     * Below 10,000,000 the count is printed as hundredths with no unit, e.g. 2356 gives "23.56".
     * Above that it is divided by 10000 first, e.g. 12345678 gives 1234 and then "12.34万".
     */
    public static String formatCountWithWan(long plays) {
        String text;

        if (plays < 10000000) {
            // 小于1000万：按百分之一单位保留两位小数，不带单位
            text = formatWanValue(plays, "");
        } else {
            // 不小于1000万：以万为单位，保留两位小数
            text = formatWanValue(plays / 10000, "万");
        }

        return text;
    }

    /**
     * From 100000 up, the count is divided by 100 and read as hundredths of 万, e.g. 200000 gives
     * 2000 and then "20万".
     */
    public static String formatCountCompact(long plays) {
        String text;

        if (plays < 100000) {
            text = String.valueOf(plays);
        } else {
            // 不小于10万：以万为单位，保留两位小数
            // 例如：123456 -> 1234 -> 12.34万
            text = formatWanValue(plays / 100, "万");
        }

        return text;
    }

    /**
     * 把 value 当作百分之一单位格式化为两位小数并加上后缀，整百时不带小数
     * 例如：2356 -> 23.56万
     */
    private static String formatWanValue(long value, String suffix) {
        // A whole multiple of 100 prints with no decimals, e.g. 1200 with "万" gives "12万".
        if (value % 100 == 0) {
            return (value / 100) + suffix;
        }

        String valueString = String.valueOf(value);

        int digitLen = valueString.length();

        if (digitLen <= 0) {
            return "0";
        }

        StringBuilder sb = new StringBuilder();

        // One or two digits are padded after "0.", e.g. 5 gives "0.05" and 42 gives "0.42". Longer
        // values are split before their last two digits.
        switch (digitLen) {
            case 1:
                sb.append("0.0");
                sb.append(valueString);
                break;
            case 2:
                sb.append("0.");
                sb.append(valueString);
                break;
            default:
                sb.append(valueString.substring(0, digitLen - 2));
                sb.append(".");
                sb.append(valueString.substring(digitLen - 2, digitLen));
                break;
        }

        sb.append(suffix);

        return sb.toString();
    }

}
