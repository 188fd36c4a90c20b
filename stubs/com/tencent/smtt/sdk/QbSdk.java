package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves. There is no X5 core
 * here: every web view is the system one, so the core never loads and nothing is downloaded.
 */
public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static boolean sysWebViewForced;

    public static int getTbsSdkVersion() {
        return 0;
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static boolean isX5Core() {
        return false;
    }

    public static void setTbsListener(TbsListener listener) {
    }

    public static void forceSysWebView() {
        sysWebViewForced = true;
    }

    public static void unForceSysWebView() {
        sysWebViewForced = false;
    }

    public static boolean getIsSysWebViewForcedByOuter() {
        return sysWebViewForced;
    }
}
