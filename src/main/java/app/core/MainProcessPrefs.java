/*
 * Provides a lazily created, process-static TingDataHelper over the preferences file
 * "only_use_main_process_sp". The context passed on the first call builds it, and later calls
 * return the same instance whatever context they pass.
 */
package app.core;

import android.content.Context;

import app.util3.PrefsStore;
import app.util3.TingDataHelper;

/**
 * 只在主进程使用的SharedPreferences数据
 */
public class MainProcessPrefs extends PrefsStore {

    protected MainProcessPrefs() {
        super(null, null);
    }

    private static TingDataHelper sharedPrefs;

    public static TingDataHelper getSharedPrefs(Context context) {
        if (sharedPrefs == null) {
            sharedPrefs = new TingDataHelper(context, "only_use_main_process_sp");
        }
        return sharedPrefs;
    }

}
