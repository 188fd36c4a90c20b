// Stand-in for the ByteDance APM SDK's activity observer (com.bytedance.apm.core), which no public registry serves:
// whether the app is in the foreground, read from the process importance.
package com.bytedance.apm.core;

import android.app.ActivityManager;

public class ActivityLifeObserver {
    private static final ActivityLifeObserver INSTANCE = new ActivityLifeObserver();

    public static ActivityLifeObserver getInstance() {
        return INSTANCE;
    }

    public boolean isForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
