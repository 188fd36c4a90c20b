/*
 * Formatting and validation helpers for user-facing text. They cover byte sizes, counts
 * abbreviated with the Chinese units 万 and 亿, clock-style durations, phone-number masking, digit
 * extraction, and regex checks for mobile numbers, phone numbers and SMS codes. The methods are
 * independent, except that formatCount calls formatLargeNumber, which calls formatWithUnit for
 * large values.
 */
package app.stats2;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatter {

    /**
     * Each step divides by 1024 and the number is printed with two decimals in the default locale.
     * For example, 1536 gives "1.50KB". There is no unit above "G".
     */
    public static String formatFileSize(double value) {
        if (value < 1024) {
            return String.format("%.2f", value) + "B";
        }
        value = (value / 1024);
        if (value < 1024) {
            return String.format("%.2f", value) + "KB";
        }

        value = (value / 1024);
        if (value < 1024) {
            return String.format("%.2f", value) + "MB";
        }

        value = (value / 1024);
        return String.format("%.2f", value) + "G";
    }

    public static String formatCount(int count) {
        String text = formatLargeNumber(count);
        return text;
    }

    public static String formatLargeNumber(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            if (count / 10000 < 10000) {
                // Dividing by 1000 keeps one digit beyond 万 for a decimal place, truncating rather
                // than rounding. For example, 123456 becomes 123, which prints as "12.3万", and
                // 120000 becomes 120, which prints as "12万".
                return formatWithUnit(count / 1000, "万");
            } else {
                // Here the division is by 10^7. For example, 250,000,000 becomes 25, which prints
                // as "2.5亿".
                return formatWithUnit(count / 10000 / 1000, "亿");
            }
        }
    }

    /**
     * Durations of an hour or more print as HH:MM:SS and shorter ones as MM:SS, each field padded
     * to two digits. For example, 3725 splits into 1 h with a 125 s remainder, then 2 min 5 s,
     * giving "01:02:05". Hours of 100 or more print all their digits.
     */
    public static String formatDuration(long durationSeconds) {
        int hours = 0;
        int minutes;
        int seconds;
        if (durationSeconds >= 3600) {
            hours = (int) (durationSeconds / 3600);
            minutes = (int) (durationSeconds % 3600);
            if (minutes >= 60) {
                int secondnum = minutes % 60;
                minutes = minutes / 60;
                return (hours < 10 ? "0" + hours : "" + hours) + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + (secondnum < 10 ? "0" + secondnum : "" + secondnum);
            } else {
                // A remainder under a minute keeps a zero minutes field. For example, 3605 gives
                // "01:00:05".
                final String str1 = hours < 10 ? "0" + hours : "" + hours;
                final String str2 = "00:" + (minutes < 10 ? "0" + minutes : "" + minutes);
                return str1 + ":" + str2;
            }
        } else {
            minutes = (int) (durationSeconds / 60);
            seconds = (int) (durationSeconds % 60);
            if (durationSeconds >= 60) {
                return (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + (seconds < 10 ? "0" + seconds : "" + seconds);
            } else {
                if (durationSeconds < 10) {
                    return "00:0" + durationSeconds;
                } else {
                    return "00:" + durationSeconds;
                }
            }
        }
    }

    /**
     * Characters at indices 3 to 6 become '*' and the rest are kept. For example, 13812345678
     * gives 138****5678, and shorter input masks only the positions it has.
     */
    public static String maskPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return "";
        char[] str = phoneNumber.toCharArray();
        StringBuilder s = new StringBuilder("");
        for (int i = 0; i < str.length; i++) {
            if ((i < 3) || (i >= 7)) {
                s.append(str[i]);
            } else {
                s.append('*');
            }
        }
        return s.toString();
    }

    public static String extractDigits(String text) {
        String pattern = "\\d+";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);

        // Only the first run of digits is returned. For example, "abc123def45" gives "123".
        if (m.find()) {
            return m.group(0);
        }
        return "";
    }


    /**
     * The last digit becomes the decimal place, and a trailing zero is dropped. For example, 123
     * gives "12.3" and 120 gives "12".
     */
    private static String formatWithUnit(long number, String unit) {
        if (number % 10 == 0) {
            return String.valueOf(number / 10) + unit;
        } else {
            String numberString = String.valueOf(number);
            int length = numberString.length();
            return numberString.substring(0, length - 1) + "." + numberString.substring(length - 1, length) + unit;
        }
    }

    public static boolean isValidMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // This accepts exactly 11 digits that start with 1.
        Pattern p = Pattern.compile("^(1)\\d{10}$");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    public static boolean isValidPhone(String areaCode, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Only area code "86" applies the mobile rule. Any other code, including null, accepts any
        // string made entirely of digits.
        if (TextUtils.equals("86", areaCode)) {
            return isValidMobile(phone);
        } else {
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(phone);
            return m.matches();
        }
    }

    public static boolean isValidSmsCode(String smsCode) {
        if (TextUtils.isEmpty(smsCode)) {
            return false;
        }
        // matches() requires the whole string to be exactly six digits.
        Pattern p = Pattern.compile("\\d{6}");
        Matcher m = p.matcher(smsCode);
        return m.matches();
    }
}
