/*
 * Turns a duration in seconds into a clock string, using hh:mm:ss at one hour or more and mm:ss
 * below that. Each field is zero-padded to two digits, and fractional seconds are dropped by int
 * casts rather than rounded.
 */
package com.obratec.ting.android.host.util.common;

/**
 * 通用的时间格式化工具类
 */
public class DurationFormatter {

    /**
     * 将double类型的时间转换为00:00:00的格式
     * 如果不足一小时，那么显示为00:00的格式
     * 显示一小时时，显示为01:00:00的格式
     * 显示时分秒只放两位数字，如果不足十，前面补0
     *
     * @param aduration 单位为秒
     * @return 返回的格式为00:00:00
     */
    public static String formatDurationHms(double aduration) {
        if (aduration >= 3600) {
            // 大于1小时:hh:mm:ss
            int hours = (int) (aduration / 3600);
            // The int cast drops the fraction, e.g. 3725.9 seconds gives hours 1 and remain 125.
            int remain = (int) (aduration % 3600);
            // Under 60 seconds of remainder the minute field is fixed at 00, e.g. 3605 gives
            // "01:00:05".
            if (remain >= 60) {
                // mm:ss
                int minutes = remain / 60;
                int seconds = remain % 60;
                // A field under 10 gets a leading 0; hours of 100 or more print all their digits,
                // e.g. 360000 gives "100:00:00".
                return (hours < 10 ? "0" + hours : hours) + ":" +
                        (minutes < 10 ? "0" + minutes : minutes) + ":" +
                        (seconds < 10 ? "0" + seconds : seconds);
            } else {
                // 00:ss
                return (hours < 10 ? "0" + hours : hours) + ":" +
                        (remain < 10 ? "00:0" + remain : "00:" + remain);
            }
        } else if (aduration >= 60) {
            // 大于60秒:
            int minutes = (int) (aduration / 60);
            // Example: 125.7 gives minutes 2 and seconds 5, printed as "02:05".
            int seconds = (int) (aduration % 60);
            // mm:ss
            return (minutes < 10 ? "0" + minutes : minutes) + ":" +
                    (seconds < 10 ? "0" + seconds : seconds);
        } else {
            // 00:ss
            return aduration < 10 ? "00:0" + (int) aduration : "00:" + (int)
                    aduration;
        }
    }
}
