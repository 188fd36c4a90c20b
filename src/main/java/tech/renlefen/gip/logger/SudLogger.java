/*
 * Static logging facade that forwards every call to a single ISudLogger, an AndroidLogger unless
 * replaced through setLogger. Each method maps to an android.util.Log priority constant and passes
 * tag, message and optional Throwable through unchanged; setLogLevel goes to whichever
 * implementation is current.
 */
package tech.renlefen.gip.logger;

import android.util.Log;

import app.log6.AndroidLogger;

import tech.renlefen.gip.core.ISudLogger;

public class SudLogger {

    /**
     * Shared by all callers, so replacing it changes the output of every later log call.
     */
    private static ISudLogger impl = new AndroidLogger();

    /**
     * Private so the class is used only through its static methods.
     */
    private SudLogger() {
    }

    public static void d(String tag, String message) {
        impl.log(Log.DEBUG, tag, message);
    }

    public static void e(String tag, String message) {
        impl.log(Log.ERROR, tag, message);
    }

    public static void i(String tag, String message) {
        impl.log(Log.INFO, tag, message);
    }

    public static void setLogLevel(int level) {
        impl.setLogLevel(level);
    }

    public static void setLogger(ISudLogger iLogger) {
        // Null is ignored, which keeps impl non-null.
        if (iLogger != null) {
            impl = iLogger;
        }
    }

    public static void v(String tag, String message) {
        impl.log(Log.VERBOSE, tag, message);
    }

    public static void w(String tag, String message) {
        impl.log(Log.WARN, tag, message);
    }

    public static void d(String tag, String message, Throwable error) {
        impl.log(Log.DEBUG, tag, message, error);
    }

    public static void e(String tag, String message, Throwable error) {
        impl.log(Log.ERROR, tag, message, error);
    }

    public static void i(String tag, String message, Throwable error) {
        impl.log(Log.INFO, tag, message, error);
    }

    public static void v(String tag, String message, Throwable error) {
        impl.log(Log.VERBOSE, tag, message, error);
    }

    public static void w(String tag, String message, Throwable error) {
        impl.log(Log.WARN, tag, message, error);
    }

}
