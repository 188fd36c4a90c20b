package text.span;

import android.util.Log;

/**
 * Records how the data of a live page loaded: the page name with the data on success, or with the
 * error code and message on failure. The names below are the ones callers use for these two
 * records.
 */
public final class LiveTraceLogger {

    private static final String TAG = "LivePageLoad";

    private LiveTraceLogger() {
    }

    private static void success(String page, Object data) {
        Log.i(TAG, page + " loaded: " + data);
    }

    private static void error(String page, int code, String message) {
        Log.w(TAG, page + " failed: code=" + code + ", message=" + message);
    }

    // ---- success ----

    public static void logSuccess(String page, Object data) {
        success(page, data);
    }

    public static void postSucceed(String page, Object data) {
        success(page, data);
    }

    public static void logResponse(String page, Object data) {
        success(page, data);
    }

    public static void reportSuccess(String page, Object data) {
        success(page, data);
    }

    public static void logRoomDetail(String page, Object data) {
        success(page, data);
    }

    public static void traceLoadSuccess(String page, Object data) {
        success(page, data);
    }

    public static void logCategories(String page, Object data) {
        success(page, data);
    }

    public static void trace(String page, Object data) {
        success(page, data);
    }

    // ---- failure ----

    public static void logError(String page, int code, String message) {
        error(page, code, message);
    }

    public static void postFailed(String page, int code, String message) {
        error(page, code, message);
    }

    public static void reportError(String page, int code, String message) {
        error(page, code, message);
    }

    public static void logRoomDetailError(String page, int code, String message) {
        error(page, code, message);
    }

    public static void traceLoadError(String page, int code, String message) {
        error(page, code, message);
    }

    public static void traceError(String page, int code, String message) {
        error(page, code, message);
    }

    /** Failure while setting up: the step (a negative number) and the SDK's own code. */
    public static void reportInitError(String page, int step, int code, String message) {
        error(page, step, "code=" + code + ", " + message);
    }
}
