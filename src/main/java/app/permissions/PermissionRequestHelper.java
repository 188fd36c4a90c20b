/*
 * Requests Android runtime permissions from a map of permission name to explanation string
 * resource, then follows up with an explanation dialog and a settings guide. Every public request
 * method funnels into requestPermissionsInternal. It filters out granted or exempt permissions,
 * shows an explanation dialog, and requests the rest in one of two ways. Normally it requests
 * directly, with the result routed through a listener handed to the PermissionRequest2 host. On
 * some Android 9 ROMs it goes through a translucent activity whose result arrives by local
 * broadcast at PermissionResultReceiver. The result listener then picks the strings passed to
 * showSettingsGuideDialog, and per-permission denial counts and times are persisted so
 * shouldRequestPermission can throttle repeat prompts.
 */
package app.permissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obratec.ting.android.activity.TranslucentFixPermissionWhiteBugActivity;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.RomUtil;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.model.PermissionExplanation;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.dialog.PermissionExplanationDialog;

import app.util3.TingDataHelper;
import app.util3.TingDataStore;

import app.router.BundleRouter;

import app.progress.ConfirmDialogBuilder;

import broadcast.LocalBroadcastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionRequestHelper {

    /**
     * Only called with the permissions still denied after a result, so each reported denial bumps
     * that permission's stored counter.
     */
    private static void recordPermissionRequests(Context context, Map<String, Integer> map) {
        saveRequestRecords(context, map);

    }

    public static boolean shouldRequestPermission(Context context, String permission) {
        if (permission == null) return false;

        // Stored keys drop the android.permission. prefix. For example, android.permission.CAMERA
        // uses CAMERA_request_count and CAMERA_last_request_time, the same keys saveRequestRecords
        // writes.
        String permissionKey = permission.replace("android.permission.", "");
        int requestCount = TingDataHelper.getInstance(context).getIntWithDefault(permissionKey + "_request_count", 0);

        // After two recorded denials this returns false for good, until clearRequestRecord removes
        // the counters.
        if (requestCount >= 2) {
            return false;
        }

        long lastRequestTime = TingDataHelper.getInstance(context).getLongWithDefault(permissionKey + "_last_request_time", 0L);
        // Also returns false within 24 hours of the last recorded denial. A missing timestamp
        // reads as 0 and passes this check.
        if (System.currentTimeMillis() - lastRequestTime < 24 * 60 * 60 * 1000L) {
            return false;
        }

        // Only when both limits pass does the grant state decide, and true means the permission is
        // not granted yet.
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Outcome of the settings guide. onGranted means app settings were opened, not that anything
     * was granted. onDenied reports a denial with no strings to show. onCancel means the guide was
     * dismissed or settings failed to open.
     */
    public interface GuideCallback {
        void onGranted();

        void onDenied();

        void onCancel();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean requestAudioPermission(@NonNull Activity activity,
                                                 @NonNull IMainFunctionAction.PermissionRequest2 providerForResult, final @Nullable IMainFunctionAction.PermissionCallback callbackForResult) {

        // Requests the audio group from PermissionMaps, with the settings guide enabled but no
        // guide callback.
        return requestPermissionsWithRationale(activity, providerForResult, PermissionMaps.getPermissionMap(PermissionMaps.PermissionGroup.AUDIO), callbackForResult, null);
    }

    /**
     * 请求授权
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean requestPermissions(@NonNull Activity activity,
                                             @NonNull IMainFunctionAction.PermissionRequest2 providerForResult, final @NonNull Map<String, Integer> permissionMap,
                                             final @Nullable IMainFunctionAction.PermissionCallback callbackForResult) {
        // Same as requestPermissionsWithRationale without a guide callback, so the settings guide
        // can still appear on denial.
        return requestPermissionsWithRationale(activity, providerForResult, permissionMap, callbackForResult, null);
    }

    /**
     * 请求授权，失败时展示引导框
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean requestPermissionsWithRationale(@NonNull Activity activity,
                                                          @NonNull IMainFunctionAction.PermissionRequest2 providerForResult, final @NonNull Map<String, Integer> permissionMap,
                                                          final @Nullable IMainFunctionAction.PermissionCallback callbackForResult, final @Nullable GuideCallback callbackForRationaleErrorOrCancel) {
        // Always enables the settings guide; whether it actually shows depends on the strings left
        // after the result.
        return requestPermissionsInternal(activity, providerForResult, permissionMap, callbackForResult, callbackForRationaleErrorOrCancel, true);
    }

    /**
     * 请求授权
     *
     * @param showGuide 當授權失敗時 是否展示引導框
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean requestPermissionsInternal(@NonNull Activity activity,
                                                     @NonNull IMainFunctionAction.PermissionRequest2 providerForResult, final @NonNull Map<String, Integer> permissionMap,
                                                     final @Nullable IMainFunctionAction.PermissionCallback callbackForResult, final @Nullable GuideCallback callbackForRationaleErrorOrCancel, final boolean showGuide) {
        // Invalid input reports denial to both callbacks, passing permissionMap as received, which
        // may be null or empty.
        if (activity == null || activity.isFinishing() || providerForResult == null || permissionMap == null || permissionMap.isEmpty()) {
            if (callbackForResult != null) {
                callbackForResult.onDenied(permissionMap);
            }
            if (callbackForRationaleErrorOrCancel != null) {
                callbackForRationaleErrorOrCancel.onDenied();
            }
            return false;
        }

        // Built before the request are three collections. The first is the list to request. The
        // second is deniedMap, which starts with all of them and loses entries as grants come
        // back. The third holds those whose rationale flag was already true, meaning they were
        // denied before but can still be asked.
        final Map<String, Integer> shouldShowRequestPermissionRationaleMap = new HashMap<>();
        final List<String> requestPermissionList = new ArrayList<>();
        final Map<String, Integer> deniedMap = new HashMap<>();
        for (Map.Entry<String, Integer> entry : permissionMap.entrySet()) {
            String permission = entry.getKey();
            try {
                // Permissions that PermissionMaps reports as already accessible for images are
                // skipped completely.
                if (PermissionMaps.isRequestImagePermissionAndAccessed(activity, permission)) {
                    PermissionMaps.log("isRequestImagePermissionAndAccessed true " + permission);
                    continue;
                }

                //其他权限判断
                if (ContextCompat.checkSelfPermission(activity.getBaseContext(), permission) != PackageManager.PERMISSION_GRANTED) {  // 判断是否有授权

                    // An ungranted WRITE_EXTERNAL_STORAGE on Android 10 and above is skipped,
                    // counting as neither requested nor denied.
                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Android 10 及以上不申请存储写权限
                        continue;
                    }
                    // 如果第一次申请被拒绝了，下次申请的时候 这里会返回true;  如果第一次弹框申请是被勾选了不在询问，shouldShowRequestPermissionRationale() 会返回false;
                    // 所以在申请的时候 都会弹框 但是当用户选择了不再询问的时候除非主动去设置的时候开启权限，否则是不会调用到requestPermissions()方法。
                    // 当shouldShowRequestPermissionRationale为true时我们根据业务需要重写弹框，提前告知用户权限申请的合理性再申请一次。
                    // 当shouldShowRequestPermissionRationale为false时，说明用户选择了不再询问；此时requestPermissions()是没有弹框的；
                    // 如果这时候我们需要主动申请权限，需要引导用户去设置页开启权限。

                    requestPermissionList.add(permission);
                    deniedMap.put(permission, entry.getValue());
                    //判断是否勾选了“不再询问”
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {  // 判断是否需要去申明请授权
                        shouldShowRequestPermissionRationaleMap.put(permission, entry.getValue());
                    }
                }
            } catch (Exception e) {
                // A permission whose check throws stays out of the request and the denied map, so
                // it is treated like a granted one.
                e.printStackTrace();
            }
        }
        // Nothing left to request: onGranted fires synchronously and this is the only path that
        // returns true. The guide callback is not called.
        if (CommonUtils.isCollectionEmpty(requestPermissionList)) {  // 为空已获得授权
            if (callbackForResult != null) {
                callbackForResult.onGranted();
            }
            return true;
        }

        Dialog permissionExplanationDialog = null;
        //这里只传需要申请权限的去展示权限的使用描述
        if (!requestPermissionList.isEmpty()) {
            // The explanation dialog covers only the permissions about to be requested. It is
            // skipped when none of them has an explanation entry.
            List<PermissionExplanation> permissionExplanationList = PermissionExplanation.Companion.getPermissionExplanationList(requestPermissionList);
            if (!CommonUtils.isCollectionEmpty(permissionExplanationList)) {
                permissionExplanationDialog = new PermissionExplanationDialog(activity, permissionExplanationList);
            }
        }

        Dialog finalPermissionExplanationDialog = permissionExplanationDialog;
        IMainFunctionAction.PermissionResultListener permissionResultListener = new IMainFunctionAction.PermissionResultListener() {
            @Override
            public void onRequestPermissionsResult(@NonNull Activity activityNew, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

                // A result for a different or finishing activity reports the whole permissionMap
                // as denied to both callbacks.
                if (!(activityNew == activity && activityNew != null && !activityNew.isFinishing())) {
                    if (callbackForResult != null) {
                        callbackForResult.onDenied(permissionMap);
                    }
                    if (callbackForRationaleErrorOrCancel != null) {
                        callbackForRationaleErrorOrCancel.onDenied();
                    }
                    return;
                }

                if (finalPermissionExplanationDialog != null) {
                    finalPermissionExplanationDialog.dismiss();
                }

                // 123 is the request code used for ActivityCompat.requestPermissions below. Any
                // other code is ignored and no callback fires.
                if (requestCode == 123) {
                    Set<Integer> deniedResIdSet = new HashSet<>();
                    boolean hadDenial = false;
                    // Results are read only when the arrays line up. An empty result, as after an
                    // interrupted request, leaves deniedMap full, so every requested permission
                    // counts as denied.
                    if (grantResults != null && grantResults.length > 0 && permissions != null && permissions.length >= grantResults.length) {
                        for (int i = 0; i < grantResults.length; i++) {
                            // Denied but still askable: its explanation string goes into the guide
                            // set.
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && permissionMap.containsKey(permissions[i])) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                                    //被拒绝但仍可再次询问
                                    deniedResIdSet.add((permissionMap.get(permissions[i])));
                                }
                            }

                            // Denied with the rationale flag now false is persisted under
                            // permission_deny_and_no_more_ask followed by the full permission
                            // name.
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                                TingDataStore.getInstance(activity).putBoolean("permission_deny_and_no_more_ask" + permissions[i], true);
                            }

                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                // Granted permissions leave both maps, so only pending failures
                                // remain in them.
                                shouldShowRequestPermissionRationaleMap.remove(permissions[i]);
                                deniedMap.remove(permissions[i]);
                            }
                        }
                    }

                    //已部分授予图片/视频访问的权限不算拒绝
                    if (!deniedMap.isEmpty()) {
                        // Partial photo or video access counts as success, and such permissions
                        // are removed from both maps before any callback runs.
                        List<String> imagePermissions = new ArrayList<>();
                        for (String permission : deniedMap.keySet()) {

                            if (PermissionMaps.isPartialVisualAccessGranted(activity, permission)) {
                                imagePermissions.add(permission);
                                PermissionMaps.log("partial visual access granted " + permission);
                            }
                        }

                        for (String permission : imagePermissions) {
                            deniedMap.remove(permission);
                            shouldShowRequestPermissionRationaleMap.remove(permission);
                        }
                    }

                    // Adds the strings of permissions whose rationale was true before the request
                    // and are still not granted. Example: CAMERA was denied once earlier
                    // (rationale true) and is now denied with no further asking. The check after
                    // the result is false, but this loop still adds its string.
                    for (Map.Entry<String, Integer> entry : shouldShowRequestPermissionRationaleMap.entrySet()) {
                        deniedResIdSet.add(entry.getValue());
                    }

                    if (callbackForResult != null) {

                        // hadDenial is only set when a result callback exists. Without one, an
                        // empty guide set never leads to GuideCallback.onDenied.
                        if (deniedMap.size() > 0) {
                            callbackForResult.onDenied(deniedMap);
                            recordPermissionRequests(activity, deniedMap);
                            hadDenial = true;
                        } else {
                            callbackForResult.onGranted();           //授权全部授予
                        }
                    }
                    if (showGuide) {
                        showSettingsGuideDialog(activityNew, deniedResIdSet, callbackForRationaleErrorOrCancel, hadDenial);
                    }
                }
            }
        };
        try {
            // The explanation dialog is shown first and stays over the system prompt until the
            // listener dismisses it.
            if (permissionExplanationDialog != null) {
                permissionExplanationDialog.show();
            }

            // On Android 9 ROMs flagged by RomUtil, a translucent activity receives the list as
            // request_permission_list. Its result comes back as a local broadcast with action
            // action_request_permiss.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && (RomUtil.isWhiteScreenRom() || RomUtil.isOtherWhiteScreenRom())) {
                Intent intent = new Intent(activity, TranslucentFixPermissionWhiteBugActivity.class);
                intent.putExtra("request_permission_list", requestPermissionList.toArray(new String[0]));
                activity.startActivity(intent);

                // 监听权限返回
                LocalBroadcastHelper.getInstance(activity).registerReceiver(new PermissionResultReceiver(activity, permissionResultListener), new IntentFilter("action_request_permiss"));
            } else {
                // The listener is handed to providerForResult before the system request with code
                // 123, so it is in place when the result is delivered.
                providerForResult.setPermission(permissionResultListener);
                ActivityCompat.requestPermissions(activity, requestPermissionList.toArray(new String[0]), 123);
            }
        } catch (Exception e) {
            // A failure while showing or requesting is only printed, and no callback fires.
            e.printStackTrace();
        }

        // False here means the request is pending, and the outcome arrives later through the
        // callbacks.
        return false;
    }

    /**
     * 监听申请授权
     */
    private static class PermissionResultReceiver extends BroadcastReceiver {
        /**
         * Target activity and listener are captured at registration; the broadcast's own context
         * is used only for unregistering.
         */
        Activity activity;
        IMainFunctionAction.PermissionResultListener callback;

        public PermissionResultReceiver(Activity activity, IMainFunctionAction.PermissionResultListener callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // A missing request_code reads as 0, which the listener does not act on. Missing
            // arrays become empty ones, which the listener treats as everything denied.
            int requestCode = intent.getIntExtra("request_code", 0);
            String[] permissions = intent.getStringArrayExtra("permission_list");
            if (permissions == null) {
                permissions = new String[0];
            }
            int[] grantsList = intent.getIntArrayExtra("grants_list");
            if (grantsList == null) {
                grantsList = new int[0];
            }

            if (callback != null) {
                callback.onRequestPermissionsResult(activity, requestCode, permissions, grantsList);
            }

            // Unregisters after the first broadcast, so each receiver handles exactly one result.
            LocalBroadcastHelper.getInstance(context).unregisterReceiver(this);
        }
    }

    public static boolean hasStoragePermission() {
        // Android 10 and above always report storage as available, matching the write-permission
        // skip in requestPermissionsInternal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }

        Activity curAct = BaseApplication.getTopActivity();
        // Without a top activity that implements PermissionRequest2 there is no host to route a
        // result to, so the answer is false.
        if (!(curAct instanceof IMainFunctionAction.PermissionRequest2)) {
            return false;
        }
        try {
            // Delegates to the main function action with WRITE_EXTERNAL_STORAGE mapped to
            // host_deny_perm_sdcard. Any exception, including a failed router lookup or cast,
            // yields false.
            return ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().hasPermissionAndRequest(curAct, (IMainFunctionAction.PermissionRequest2) curAct,
                    new HashMap<String, Integer>() {
                        {
                            put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.host_deny_perm_sdcard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void saveRequestRecords(Context context, Map<String, Integer> permissionMap) {
        if (permissionMap == null || permissionMap.isEmpty()) return;

        // Each call increments the counter and restarts the 24-hour window. For example, CAMERA
        // denied twice gives a count of 2, after which shouldRequestPermission returns false.
        for (String permission : permissionMap.keySet()) {
            String permissionKey = permission.replace("android.permission.", "");
            int count = TingDataHelper.getInstance(context).getIntWithDefault(permissionKey + "_request_count", 0);
            TingDataHelper.getInstance(context).putInt2(permissionKey + "_request_count", count + 1);
            TingDataHelper.getInstance(context).putLong2(permissionKey + "_last_request_time", System.currentTimeMillis());
        }
    }

    public static void clearRequestRecord(Context context, String permission) {
        if (permission == null) return;

        String permissionKey = permission.replace("android.permission.", "");
        // Removing both keys lets shouldRequestPermission depend on the grant state alone again.
        TingDataHelper.getInstance(context).remove2(permissionKey + "_request_count");
        TingDataHelper.getInstance(context).remove2(permissionKey + "_last_request_time");
    }

    // 授权失败 打开设置引导授权页
    public static void showSettingsGuideDialog(final Activity activity, final Set<Integer> havePermissionResIdsSet, GuideCallback permissionCallback, boolean hadDenial) {
        // With no strings to show, GuideCallback.onDenied is called only when a denial was
        // reported; otherwise nothing is called.
        if (CommonUtils.isCollectionEmpty(havePermissionResIdsSet)) {
            if (hadDenial && permissionCallback != null) {
                permissionCallback.onDenied();
            }
            return;
        }
        StringBuilder deniedContentBuilder = new StringBuilder();
        for (Integer resId : havePermissionResIdsSet) {
            // Null ids are skipped. Each string ends with CRLF, so the settings hint appended
            // below lands on its own line.
            if (resId == null) {
                continue;
            }
            deniedContentBuilder.append(activity.getResources().getString(resId));
            deniedContentBuilder.append("\r\n");
        }
        // If every id was null, this returns with no dialog and no callback.
        if (deniedContentBuilder.length() == 0) {
            return;
        }
        deniedContentBuilder.append("请在【设置-应用信息页-权限】中重新授权");


        final GuideCallback finalPermissionCallback = permissionCallback;
        new ConfirmDialogBuilder(activity).setMessage(deniedContentBuilder.toString())
                .setOkButton("去设置", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {

                        int result = -1;
                        // result stays -1 when opening app settings throws, which leads to
                        // onCancel; success leads to onGranted.
                        try {
                            DeviceUtil.openAppSettings(activity);
                            result = 0;
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }

                        if (finalPermissionCallback != null) {
                            if (result == 0) {
                                finalPermissionCallback.onGranted();
                            } else {
                                finalPermissionCallback.onCancel();
                            }
                        }
                    }
                }).setCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
                    // Both the cancel button and dismissing the dialog report onCancel.
                    @Override
                    public void onClick() {
                        if (finalPermissionCallback != null) {
                            finalPermissionCallback.onCancel();
                        }
                    }
                }).setOnCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        if (finalPermissionCallback != null) {
                            finalPermissionCallback.onCancel();
                        }
                    }
                }).showConfirm();
    }
}
