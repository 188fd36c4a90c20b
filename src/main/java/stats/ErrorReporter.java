package stats;

import android.util.Log;

/**
 * Records an unexpected state that the code recovered from (a failed request, a missing view), so
 * that it shows in the log instead of passing unseen.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(String message) {
        Log.w(TAG, message);
    }

    /**
     * The same, with the kind of error (a tag such as the reporting class) in front.
     */
    public static void report(String type, String message) {
        Log.w(TAG, type + ": " + message);
    }
}
