/*
 * Sends each log call to up to three sinks: logcat when logcatEnabled is set, a file through the
 * LoggerFileKeeper when fileLogEnabled is set, and the remote ILogger when it is non-null. The
 * levels passed to the remote logger follow android.util.Log priorities: 3 debug, 4 info, 5 warn,
 * 6 error. All state is static and shared across the process.
 */
package com.obratec.ting.android.hybridview;

import android.util.Log;

import com.obratec.ting.android.xmutil.ILogger;
import com.obratec.ting.android.xmutil.LoggerFileKeeper;

public class Logger2 {
    public static boolean logcatEnabled = false;
    public static boolean fileLogEnabled = false;
    private static LoggerFileKeeper fileKeeper;
    private static ILogger remoteLogger;


    public static void debug(String tag, String msg) {
        if (logcatEnabled) Log.d(tag, msg);
        if (fileLogEnabled) writeToFile(tag, "DEBUG", msg);
        if (remoteLogger != null) remoteLogger.writeLog(3, tag, msg);
    }

    public static void error(String tag, String msg) {
        if (logcatEnabled) Log.e(tag, msg);
        if (fileLogEnabled) writeToFile(tag, "ERROR", msg);
        if (remoteLogger != null) remoteLogger.writeLog(6, tag, msg);
    }

    /**
     * The throwable reaches only logcat; the file and remote sinks receive the message text alone.
     */
    public static void error(String tag, String msg, Throwable e) {
        if (logcatEnabled) Log.e(tag, msg, e);
        if (fileLogEnabled) writeToFile(tag, "ERROR", msg);
        if (remoteLogger != null) remoteLogger.writeLog(6, tag, msg);
    }

    public static void info(String tag, String msg) {
        if (logcatEnabled) Log.i(tag, msg);
        if (fileLogEnabled) writeToFile(tag, "INFO", msg);
        if (remoteLogger != null) remoteLogger.writeLog(4, tag, msg);
    }

    /**
     * Each line is written as [tag], tab, [type], tab, message; without a keeper nothing is
     * written, and any Throwable from the keeper is printed and swallowed, so this method does not
     * throw.
     */
    public static void writeToFile(String tag, String type, String message) {
        try {
            if (fileKeeper != null) {
                fileKeeper.logToSd("[" + tag + "]\t" + "[" + type + "]\t" + message);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void setFileKeeper(LoggerFileKeeper fileKeeper) {
        Logger2.fileKeeper = fileKeeper;
    }

    public static void warn(String tag, String msg) {
        if (logcatEnabled) Log.w(tag, msg);
        if (fileLogEnabled) writeToFile(tag, "WARN", msg);
        if (remoteLogger != null) remoteLogger.writeLog(5, tag, msg);
    }

    /**
     * Unlike the error overload, this one also passes the throwable to the remote logger.
     */
    public static void warn(String tag, String msg, Throwable e) {
        if (logcatEnabled) Log.w(tag, msg, e);
        if (fileLogEnabled) writeToFile(tag, "WARN", msg);
        if (remoteLogger != null) remoteLogger.writeLog(5, tag, msg, e);
    }

}
