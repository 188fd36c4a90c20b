/*
 * Formats the current time to millisecond precision, followed by the default time zone's fixed UTC
 * offset, for use as a log prefix.
 */
package app.live.quickstart;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 毫秒级时间戳，附带时区
 */
public class LogTimestamp {

    private static SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.US);

    public static String now() {
        Date date = new Date();
        String zoneInfo = null;
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone != null) {
            int offsetMillis = timeZone.getRawOffset();
            // Integer division truncates toward zero, so an offset of -12600000 ms gives hours -3
            // and minutes abs(-210 % 60) = 30, printed as "UTC-3:30 "; getRawOffset excludes
            // daylight saving.
            int offsetHours = offsetMillis / (60 * 60 * 1000);
            int offsetMinutes = Math.abs((offsetMillis / (60 * 1000)) % 60);
            zoneInfo = "UTC" + (offsetHours >= 0 ? "+" : "-") + Math.abs(offsetHours) + ":"
                    + (offsetMinutes < 10 ? "0" : "") + offsetMinutes + " ";
        }
        synchronized (formatter) {
            return formatter.format(date) + zoneInfo;
        }
    }

}
