package logging;

import android.util.Log;

/**
 * Records a caught error under a module and a sub-type, so that it is reported instead of lost.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logError(String module, String subType, Throwable throwable) {
        Log.e(module, subType, throwable);
    }

    public static void d(String module, String subType, Throwable throwable) {
        logError(module, subType, throwable);
    }
}
