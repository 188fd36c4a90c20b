package com.obratec.ting.android.xmutil;

import android.content.Context;
import android.util.Log;

import com.obratec.ting.android.xmutil.logger.LoggerKeeper;
import com.obratec.ting.android.xmutil.logger.XmLoggerKeeper;

import java.io.File;

/**
 * App-wide log entry point. Console output (d/i/v/w/e/log) is printed only while isDebug is on;
 * logToFile/logToSd lines go to the interceptor set by setLoggerInterceptor and, while
 * sLogToFileOpen is on, to the file keeper that init creates.
 */
public class Logger {
    private static final String DEFAULT_TAG = "xmly";

    public static boolean isDebug = false;
    public static boolean sLogToFileOpen = false;
    public static boolean sLogEnvInfo = false;
    public static boolean sOpenTraceLog = false;
    public static LoggerKeeper sLoggerFileKeeper;

    private static LoggerKeeper sLoggerInterceptor;
    private static File sLogDir;

    /**
     * @param strategy  XmLoggerKeeper.DISK_STRATEGY, MMAP_STRATEGY or ALL_STRATEGY
     * @param maxBuffer largest size of one log file, in bytes
     */
    public static void init(Context context, int strategy, int maxBuffer) {
        File dir = context.getExternalFilesDir("logger");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "logger");
        }
        sLogDir = dir;
        sLoggerFileKeeper = new XmLoggerKeeper(context, dir.getAbsolutePath(), null, strategy, maxBuffer);
    }

    public static void setLoggerInterceptor(LoggerKeeper interceptor) {
        sLoggerInterceptor = interceptor;
    }

    /**
     * The folder that init chose for the log files, or null before init.
     */
    public static File getLogFilePath() {
        return sLogDir;
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isDebug) {
            Log.w(tag, String.valueOf(msg), tr);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }

    public static void e(Throwable tr) {
        if (isDebug) {
            Log.e(DEFAULT_TAG, String.valueOf(tr), tr);
        }
    }

    public static void error(Throwable tr) {
        e(tr);
    }

    public static void log(String msg) {
        if (isDebug) {
            Log.i(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void logToFile(String msg) {
        if (msg == null) {
            return;
        }
        if (isDebug) {
            Log.i(DEFAULT_TAG, msg);
        }
        LoggerKeeper interceptor = sLoggerInterceptor;
        if (interceptor != null) {
            try {
                interceptor.logToSd(msg);
            } catch (Throwable t) {
                Log.w(DEFAULT_TAG, "logger interceptor failed", t);
            }
        }
        logToSd(msg);
    }

    public static void logToFile(String tag, String msg) {
        logToFile(tag + ": " + msg);
    }

    /**
     * Writes the line to the log files, only while sLogToFileOpen is on and after init.
     */
    public static void logToSd(String msg) {
        LoggerKeeper keeper = sLoggerFileKeeper;
        if (!sLogToFileOpen || keeper == null || msg == null) {
            return;
        }
        try {
            keeper.logToSd(msg);
        } catch (Throwable t) {
            if (isDebug) {
                Log.w(DEFAULT_TAG, "log to file failed", t);
            }
        }
    }

    /**
     * File name and line of the code that calls this method, e.g. "Foo.java:12".
     */
    public static String getLineInfo() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length < 2) {
            return "";
        }
        return stack[1].getFileName() + ":" + stack[1].getLineNumber();
    }
}
