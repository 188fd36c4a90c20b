package trace;

import android.app.Activity;
import android.os.Trace;

/**
 * Marks the start-up phases of the application and of activities as system trace sections: the
 * call with {@code true} opens the section at the start of a phase, the call with {@code false}
 * closes it at the end.
 */
public final class ActivityTraceHelper {

    private ActivityTraceHelper() {
    }

    private static void section(String name, boolean begin) {
        if (begin) {
            Trace.beginSection(name);
        } else {
            Trace.endSection();
        }
    }

    private static String name(Activity activity, String phase) {
        return activity.getClass().getSimpleName() + "." + phase;
    }

    public static void markProxyConstructed() {
        Trace.beginSection("ProxyApplication.<init>");
        Trace.endSection();
    }

    public static void markAttachBaseContext(boolean begin) {
        section("Application.attachBaseContext", begin);
    }

    public static void markApplicationCreate(boolean begin) {
        section("Application.onCreate", begin);
    }

    /** onCreate of an activity. */
    public static void trace(Activity activity, boolean begin) {
        section(name(activity, "onCreate"), begin);
    }

    public static void traceOnCreate(Activity activity, boolean begin) {
        trace(activity, begin);
    }

    public static void traceStart(Activity activity, boolean begin) {
        section(name(activity, "onStart"), begin);
    }

    public static void traceOnStart(Activity activity, boolean begin) {
        traceStart(activity, begin);
    }

    public static void traceRestart(Activity activity, boolean begin) {
        section(name(activity, "onRestart"), begin);
    }

    public static void traceOnRestart(Activity activity, boolean begin) {
        traceRestart(activity, begin);
    }

    public static void traceResume(Activity activity, boolean begin) {
        section(name(activity, "onResume"), begin);
    }

    public static void traceOnResume(Activity activity, boolean begin) {
        traceResume(activity, begin);
    }

    public static void onActivityResume(Activity activity, boolean begin) {
        traceResume(activity, begin);
    }
}
