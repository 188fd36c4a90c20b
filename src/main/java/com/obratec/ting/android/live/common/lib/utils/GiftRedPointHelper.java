package com.obratec.ting.android.live.common.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;

import java.util.HashMap;
import java.util.Map;

import app.router.BundleRouter;

/**
 * The record-audio permission the live rooms need before going on mic or publishing.
 */
public class GiftRedPointHelper {

    private static Map<String, Integer> recordPermission() {
        Map<String, Integer> permission = new HashMap<>(1);
        permission.put(Manifest.permission.RECORD_AUDIO, R.string.host_deny_perm_record);
        return permission;
    }

    private static boolean hasRecordPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Granted at once when the app holds the permission; otherwise it is asked for through the
     * main bundle on the main activity. Without a main activity that can take the result, or when
     * routing fails, the request counts as denied.
     */
    public static void requestPermission(IMainFunctionAction.PermissionCallback callback) {
        Activity activity = BaseApplication.getMainActivity();
        if (activity == null) {
            callback.onDenied(recordPermission());
            return;
        }
        if (hasRecordPermission(activity)) {
            callback.onGranted();
            return;
        }
        if (!(activity instanceof IMainFunctionAction.PermissionRequest2)) {
            callback.onDenied(recordPermission());
            return;
        }
        try {
            ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().checkPermission(
                    activity, (IMainFunctionAction.PermissionRequest2) activity, recordPermission(), callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onDenied(recordPermission());
        }
    }

    /**
     * Only checks: granted when the app already holds the permission, denied otherwise (no prompt).
     */
    public static void checkRecordPermission(IMainFunctionAction.PermissionCallback callback) {
        Activity activity = BaseApplication.getMainActivity();
        if (activity != null && hasRecordPermission(activity)) {
            callback.onGranted();
        } else {
            callback.onDenied(recordPermission());
        }
    }
}
