/*
 * Formats log messages, derives day-based timestamps, and measures free external storage for
 * LogHandler's space check. formatMessage adds a group tag, plus thread id and name when
 * Logger.sLogEnvInfo is set.
 */
package com.obratec.ting.android.xmutil.logkeep;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.obratec.ting.android.xmutil.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {
    private static final String TAG = "LogUtil";
    private String[] units = {"B", "KB", "MB", "GB", "TB"};

    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static String addTag(String tag) {
        return TextUtils.isEmpty(tag) ? "" : "[g:" + tag + "]";
    }

    /**
     * Example: tag "net" with env info off gives "[g:net]msg"; an empty tag gives just msg. With
     * env info on, an empty tag becomes "ting".
     */
    public static String formatMessage(String tag, String msg) {
        if (!Logger.sLogEnvInfo) {
            return addTag(tag) + msg;
        }
        Thread current = Thread.currentThread();
        if (current != null) {
            String groupTag = TextUtils.isEmpty(tag) ? "ting" : tag;
            return "[t:" + current.getId() + "][n:" + current.getName() + "][g:" + groupTag + "]" + msg;
        } else {
            return addTag(tag) + msg;
        }
    }

    /**
     * Formatting then parsing with the date-only pattern drops the time of day, yielding the epoch
     * millis of today's midnight in the default time zone; returns 0 if parsing fails.
     */
    public static long getCurrentTime() {
        long now = System.currentTimeMillis();
        try {
            Date result = sDateFormat.parse(sDateFormat.format(new Date(now)));
            return result.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getDateStr(long currentTimeStamp) {
        return sDateFormat.format(new Date(currentTimeStamp));
    }

    /**
     * 计算外部存储的剩余空间（字节），无法获取时返回 Long.MAX_VALUE
     */
    public static long calFreeSpace() {
        try {
            String externalStorageState = Environment.getExternalStorageState();
            // When storage is not mounted or an error occurs, Long.MAX_VALUE is returned, so the
            // space check treats the device as having room.
            if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
                String storageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
                long spaceByte = queryWithStatFs(storageDirectory);
                Logger.i(TAG, "calFreeSpace spaceByte: " + spaceByte);
                return spaceByte;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return Long.MAX_VALUE;
    }

    /**
     * Divides by 1024 until the value is at most 1024 or the unit reaches TB; 1536 gives " 1.50
     * KB", with a leading space and locale-specific decimal sign.
     */
    private String getUnit(float size) {
        int index = 0;
        while (size > 1024 && index < 4) {
            size = size / 1024.00f;
            index++;
        }
        return String.format(Locale.getDefault(), " %.2f %s", size, units[index]);
    }

    /**
     * 返回指定路径所在分区的可用字节数，出错时返回 Long.MAX_VALUE
     */
    private static long queryWithStatFs(String filePath) {
        try {
            StatFs statFs = new StatFs(filePath);
            statFs.getBlockSizeLong();
            statFs.getBlockCountLong();
            return statFs.getAvailableBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Long.MAX_VALUE;
    }
}
