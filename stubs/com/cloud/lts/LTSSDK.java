// Stand-in for the cloud log-service (LTS) SDK, which no registry serves: it takes the
// configuration and the log records and sends nothing.
package com.cloud.lts;

import android.content.Context;

import java.util.Map;

public class LTSSDK {
    private static int sLogLevel;
    private final UserConfig config;

    public LTSSDK(Context context, UserConfig config) {
        this.config = config;
    }

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public void report(Map<String, String> labels) {
    }

    public void report(Map<String, String>[] labels) {
    }

    public void reportImmediately(Map<String, String> labels) {
    }

    public void reportImmediately(Map<String, String>[] labels) {
    }
}
