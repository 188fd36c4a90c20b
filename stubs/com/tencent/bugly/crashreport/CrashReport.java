package com.tencent.bugly.crashreport;

/**
 * Stand-in for the Bugly crash-report SDK (not served by any registry): only the member the app
 * calls. A caught exception is printed to the log instead of being uploaded.
 */
public class CrashReport {

    public static void postCatchedException(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
