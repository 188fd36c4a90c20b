package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the X5 (Tencent TBS) web view SDK's CookieSyncManager, which no registry serves.
 * The platform cookie store that the CookieManager stand-in uses needs no sync manager, so this
 * only hands out one instance.
 */
public class CookieSyncManager {
    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }
}
