// Stand-in for the cloud log service (LTS) SDK com.cloud.lts.LTSSDK. The tree's own copy
// (src/main/java/com/cloud/lts) stores records through Room, whose generated database classes
// this build cannot produce (no annotation processing), and uploads to the cloud service. This
// stand-in uploads nothing: it keeps the latest records in memory, for the process's lifetime,
// and writes each one to the Android log.
package com.cloud.lts;

import android.app.Application;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class LTSSDK {
    private static final String TAG = "LTSSDK";
    private static final int MAX_RECORDS = 500;
    private static volatile int sLogLevel = 1000;

    private final Application context;
    private final UserConfig userConfig;
    private final ArrayDeque<Map<String, String>> records = new ArrayDeque<>();

    public LTSSDK(Application context, UserConfig userConfig) {
        this.context = context;
        this.userConfig = userConfig;
    }

    /** Log priority from which the SDK writes to the Android log; above ASSERT means none. */
    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public void report(HashMap<String, String> labels) {
        keep(labels);
    }

    public void report(HashMap<String, String>[] labelsArray) {
        for (HashMap<String, String> labels : labelsArray) {
            keep(labels);
        }
    }

    public void reportImmediately(HashMap<String, String> labels) {
        keep(labels);
    }

    public void reportImmediately(HashMap<String, String>[] labelsArray) {
        report(labelsArray);
    }

    private synchronized void keep(HashMap<String, String> labels) {
        if (labels == null) {
            return;
        }
        if (records.size() >= MAX_RECORDS) {
            records.removeFirst();
        }
        records.addLast(new HashMap<>(labels));
        if (sLogLevel <= Log.DEBUG) {
            Log.d(TAG, labels.toString());
        }
    }
}
