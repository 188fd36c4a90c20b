/*
 * Process-wide static configuration for the hybrid module: the host Application, app id, feature
 * flags, an optional online/offline status provider and an event reporter, all assigned by the
 * host through setters and read by other classes. setApplication should run first, because
 * getJsVersion and getResourceId read the stored Application. getJsVersion parses and caches the
 * bundled script's version, and isOnlineEnvironment reports online unless a status provider says
 * otherwise.
 */
package com.obratec.ting.android.hybridview;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.calrelix.HybridLogger;
import app.io.IoUtils;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HybridEnv {
    /**
     * 可以传入不同的appid来表示不同的应用场景
     */
    private static String appId = "whsh_android";

    private static Application application;
    private static HostApplicationDebugEnvStatus debugEnvStatus;
    private static boolean debugEnabled;
    private static boolean hybridEnabled = true;
    private static String jsVersion;
    private static XdcsReporter xdcsReporter;
    private static boolean zipCacheEnabled;
    private static boolean testMode;
    private static boolean preloadEnabled;

    /**
     * 默认是线上状态
     */
    private static boolean lastOnlineState = true;

    public static Application getApplication() {
        return application;
    }

    public static String getAppId() {
        return appId;
    }

    public static XdcsReporter getXdcsReporter() {
        return xdcsReporter;
    }

    /**
     * 从assets中的ya/ya.js解析js版本号，解析不到时为1.0.0
     */
    public static String getJsVersion() {
        // Computed once: jsVersion is set to "1.0.0" before reading, so if the asset is missing,
        // unreadable or getApplication() is still null (the exception is caught and logged), the
        // fallback sticks for the rest of the process. Example: a line version: '2.3.14' matches,
        // group() returns "version: '2.3.14'", and stripping everything but digits and dots leaves
        // "2.3.14". The pattern allows at most one whitespace after the colon, and only the first
        // match is used.
        if (TextUtils.isEmpty(jsVersion)) {
            jsVersion = "1.0.0";
            InputStream stream = null;
            try {
                stream = getApplication().getAssets().open("ya/ya.js");
                String content = IoUtils.readString(stream);
                Matcher matcher = Pattern.compile("version:\\s?('|\")[0-9]+\\.[0-9]+\\.[0-9]+('|\")").matcher(content);
                if (matcher.find()) {
                    String version = matcher.group();
                    if (!TextUtils.isEmpty(version)) {
                        jsVersion = version.replaceAll("[^0-9.]", "");
                    }
                }
            } catch (Exception e) {
                HybridLogger.error("jsVersion", e.getMessage());
            } finally {
                IoUtils.closeQuietly(stream);
            }
        }
        return jsVersion;
    }

    /**
     * 是否是独立的测试环境
     */
    public static boolean isTestMode() {
        return testMode;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isZipCacheEnabled() {

        // The state comparison only logs and updates lastOnlineState; it removes nothing itself,
        // and the returned value is the plain flag either way.
        if (zipCacheEnabled) {
            // 通过状态切换（from离线到线上或线上到离线）来标记目前需要移除hybrid的缓存包
            if (lastOnlineState != HybridEnv.isOnlineEnvironment()) {
                lastOnlineState = HybridEnv.isOnlineEnvironment();
                Log.i("HybridEnv", "should remove cache data zip file");
            }
        }
        return zipCacheEnabled;
    }

    /**
     * Defaults to true (online) when the host never registered a HostApplicationDebugEnvStatus.
     */
    public static boolean isOnlineEnvironment() {
        if (debugEnvStatus != null) {
            return debugEnvStatus.isOnline();
        }
        return true;
    }

    public static boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    /**
     * Returns -1 when no Application is set; otherwise the platform's getIdentifier result, which
     * is 0 when the name is not found, so callers must handle both values.
     */
    public static int getResourceId(String resource, String resType){
        Context context = getApplication();
        if(context != null){
            String packageName = context.getPackageName();
            return context.getResources().getIdentifier(resource, resType, packageName);
        }
        return -1;
    }

    public static boolean isHybridEnabled() {
        return hybridEnabled;
    }

    public static void setApplication(Application application) {
        HybridEnv.application = application;
    }

    public static void setHybridEnabled(boolean hybridEnabled) {
        HybridEnv.hybridEnabled = hybridEnabled;
    }

    public static void setZipCacheEnabled(boolean zipCacheEnabled) {
        HybridEnv.zipCacheEnabled = zipCacheEnabled;
    }

    public static void setTestMode(boolean testMode) {
        HybridEnv.testMode = testMode;
    }

    public static void setDebugEnvStatus(HostApplicationDebugEnvStatus debugEnvStatus) {
        HybridEnv.debugEnvStatus = debugEnvStatus;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        HybridEnv.debugEnabled = debugEnabled;
    }

    public static void setPreloadEnabled(boolean preloadEnabled) {
        HybridEnv.preloadEnabled = preloadEnabled;
    }

    public static void setAppId(String appId) {
        HybridEnv.appId = appId;
    }

    public static void setXdcsReporter(XdcsReporter reporter) {
        xdcsReporter = reporter;
    }

    public static interface HostApplicationDebugEnvStatus {
        boolean isOnline();
    }

    public static interface XdcsReporter {
        void report(String event, String stub);
    }
}
