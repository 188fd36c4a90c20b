/*
 * Requests the record-audio permission through the main bundle's function action, using the
 * current main activity, and passes the caller's callback along.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.Manifest;
import android.app.Activity;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;

import app.router.BundleRouter;
import app.stats2.ToastUtil;

import java.util.HashMap;

/**
 * 直播发布权限检查工具类
 */
public class PublishPermissionChecker {
    /**
     * 检查录音权限
     */
    public static void checkRecordAudioPermission(IMainFunctionAction.PermissionCallback permissionActionCallback) {
        Activity activity = BaseApplication.getMainActivity();
        // Only a MainActivity is used for the request. For any other activity, or none, a debug
        // toast is shown and the callback is never called here.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            try {
                ((MainActionRouter) BundleRouter.getActionRouter("main")).getMainFunctionAction().checkPermission(mainActivity, mainActivity,
                        new HashMap<String, Integer>() {
                            {
                                // Pairs the permission with the host_deny_perm_record string
                                // resource passed to the check.
                                put(Manifest.permission.RECORD_AUDIO, R.string.host_deny_perm_record);
                            }
                        }, permissionActionCallback);
            } catch (Exception e) {
                // A failure while routing, such as a failed cast, is only printed, again without
                // calling the callback.
                e.printStackTrace();
            }
        } else {
            ToastUtil.showDebug("checkAudioPermissionBeforePublish, fragment is null!");
        }
    }

}
