package com.obratec.ting.android.zalvidor;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Settings of the trace SDK: where configs are cached, the config file name, the xlog type chosen
 * in the trace settings dialog, whether repeated events are dropped and the exposure switches.
 */
public class TraceConfig {
    private static final String PREFS_NAME = "zalvidor_trace_config";
    private static final String KEY_XLOG_TYPE = "xlog_type";

    /**
     * Folder of the downloaded config files; set once the context is known.
     */
    public static File cacheDir;

    private String configFileName = "trace_config";
    private boolean eventDedupEnabled;
    private boolean exposureEnabled = true;
    private boolean scrollExposureEnabled = true;
    /**
     * Least time (ms) between two exposure passes of a scrolled view.
     */
    private long exposureInterval = 500;

    public String getConfigFileName() {
        return configFileName;
    }

    public boolean isEventDedupEnabled() {
        return eventDedupEnabled;
    }

    public boolean isExposureEnabled() {
        return exposureEnabled;
    }

    public boolean isScrollExposureEnabled() {
        return scrollExposureEnabled;
    }

    public long getExposureInterval() {
        return exposureInterval;
    }

    /**
     * The saved xlog type, or 0 when none was chosen yet.
     */
    public int getXlogType(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_XLOG_TYPE, 0);
    }

    public void setXlogType(Context context, int xlogType) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_XLOG_TYPE, xlogType).apply();
    }
}
