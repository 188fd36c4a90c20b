package com.obratec.ting.android.host;

/**
 * Whether the crash report of a service stop is switched on (the debug setting
 * "item_stop_servic_bugly_report", read by ProcessStartupReporter).
 */
public class BuglyReportSwitch {

    private static volatile boolean stopServiceReport;

    public static void setStopServiceReport(boolean enabled) {
        stopServiceReport = enabled;
    }
}
