/*
 * Wraps PackageManager lookups for this app, another installed package or an APK file on disk, and
 * launches another app by package name. Each lookup catches its failures and returns null or false
 * instead of throwing.
 */
package com.obratec.ting.android.host.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obratec.ting.android.xmutil.Logger;

/**
 * 应用辅助类
 */
public final class PackageInfoUtil {

    /**
     * 已安装包的PackageInfo
     */
    public static PackageInfo getInstalledPackageInfo(Context context, int flags) {
        // A null context or a null PackageManager skips the lookup and falls through to return
        // null.
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    // Looks up this app's own package, and flags choose which extra parts the
                    // PackageInfo carries.
                    PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), flags);
                    return packageInfo;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        return null;
    }

    /**
     * Parses an APK file at the given path with activity info included; any failure, including a
     * null context, is logged and yields null.
     */
    public static PackageInfo getArchivePackageInfo(Context context, String archiveFilePath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("--------msg", " ------- e : " + e.toString());
            return null;
        }
    }

    /**
     * Queries with no flags, so only basic package fields are filled; a missing package or any
     * other exception returns null.
     */
    public static PackageInfo getPackageInfo2(final Context context, String packagename) {
        final PackageManager pm = context.getPackageManager();
        try {
            final PackageInfo info = pm.getPackageInfo(packagename, 0);
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 该APP是否安装了
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info;
        try {
            final PackageManager pm = context.getPackageManager();
            info = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            Logger.e("-------msg Exception ", "err: " + e);
            return false;
        }

        // A successful lookup normally returns non-null, so this is true exactly when the package
        // was found.
        return info != null;
    }

    /**
     * Does nothing for a null activity or an empty package name.
     */
    public static void launchApp(Activity activity, String bundle) {
        if (activity == null || TextUtils.isEmpty(bundle)) {
            return;
        }
        PackageManager manager = activity.getApplicationContext().getPackageManager();
        Intent R = new Intent();
        R.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getLaunchIntentForPackage returns null when the package has no launcher entry, and then
        // nothing is started.
        Intent localIntent = manager.getLaunchIntentForPackage(bundle);
        if (localIntent != null) activity.startActivity(localIntent);
    }
}
