/*
 * Routes native-side warnings and errors to the file log through LogUtils.file and to SudLogger,
 * and turns exceptions with their cause chains into text. Both log methods write nothing while the
 * static logger is null, so it must be assigned before any message is kept.
 */
package app.ralleren;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import tech.renlefen.gip.logger.SudLogger;
import tech.renlefen.logger.LogUtils;

import runtime.DialogBase;
import runtime.LifecycleLogger;

public abstract class NativeLog {
    public static DialogBase logger;

    /**
     * Prints e's trace, then each cause's own trace in turn down the chain, then appends
     * Log.getStackTraceString of e after a newline, so a cause can appear more than once in the
     * result.
     */
    public static String formatStackTrace(Exception e) {
        StringBuffer buf = new StringBuffer();
        StringWriter sw = new StringWriter();
        PrintWriter writer = new PrintWriter(sw);
        e.printStackTrace(writer);

        for(Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(writer);
        }

        writer.close();
        buf.append(sw.toString());
        buf.append("\n" + Log.getStackTraceString(e));
        return buf.toString();
    }

    public static void warn(String message) {
        if (logger != null) {
            // level 5: warn
            LogUtils.file(5, "SudNative", message);
            // Unlike logError, SudLogger only receives the warning when
            // LifecycleLogger.debugEnabled is set; the file write happens either way.
            if (LifecycleLogger.debugEnabled) {
                SudLogger.w("SudNative", message);
            }

        }
    }

    public static void logError(String tag, String message) {
        if (logger == null) return;

        // level 6: error
        LogUtils.file(6, tag, message);
        // SudLogger.e is reached whether or not debug logging is on.
        if (LifecycleLogger.debugEnabled) {
            SudLogger.e(tag, message);
        } else {
            SudLogger.e(tag, message);
        }
    }
}
