/*
 * Decides once per process whether a WebView patch is needed from the installed Android System
 * WebView package's version code, and caches the answer in a static field. Version codes up to
 * 246011700 give false, higher ones true.
 */
package com.obratec.ting.android.hybridview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class WebViewPatchChecker {

    private static final String TAG_COMP_WEBVIEW_PATCH="comp_webview_patch";
    /**
     * Null until the first check with a non-null context; a null context returns false without
     * caching anything.
     */
    static private Boolean cachedResult;

    public static boolean needsWebViewPatch(Context context){
        if (cachedResult != null) {
            return cachedResult;
        }
        if (context == null) {
            return false;
        }
        PackageInfo webViewPackage = null;
        try {
            PackageManager pm = context.getPackageManager();
            webViewPackage = pm.getPackageInfo("com.google.android.webview", 0);
            Log.d(TAG_COMP_WEBVIEW_PATCH, "Android System WebView version name: " + webViewPackage.versionName);
            Log.d(TAG_COMP_WEBVIEW_PATCH, "Android System WebView version code: " + webViewPackage.versionCode);
            // 版本号不大于246011700时不启用
            if (webViewPackage.versionCode <= 246011700) {
                cachedResult = false;
                return false;
            }
            cachedResult = true;
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing WebView package caches false.
            Log.e("webbug", "Android System WebView is not found");
            cachedResult = false;
            return false;
        } catch(Exception e) {
            // Any other exception, and below any Error, is cached as needing the patch.
            cachedResult = true;
            return true;
        }catch(Error e) {
            cachedResult = true;
            return true;
        }
    }
}
