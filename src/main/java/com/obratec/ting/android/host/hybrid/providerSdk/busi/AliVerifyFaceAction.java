/*
 * Runs face verification for a web page. doAction checks the accessToken and the container, and
 * doAliVeriFace stores the container and callback, sets up the face SDK once per action instance,
 * and asks for camera permission. Granting permission starts detection with the token. The SDK
 * reports back through a status listener, which logs a trace and, for every status except 5, sends
 * a JSON result to JS on the main thread. The listener reads the shared fields at delivery time,
 * so results go to the container and callback of the most recent call. If permission is refused,
 * or no usable MainActivity is found, JS gets no response.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.busi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;
import app.face.FaceAuthManager;
import app.router.BundleRouter;
import status.callback.StatusCallback;
import app.stats2.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliVerifyFaceAction extends BaseAction {
    /**
     * Each doAliVeriFace call writes these fields, and the main-thread runnable reads them;
     * volatile makes that runnable see the latest values.
     */
    private volatile BaseJsSdkAction.ResponseCallback callback;
    private volatile HybridView2 hybridContainer;
    private FaceAuthManager authManager = FaceAuthManager.getInstance();
    /**
     * Guards init so the status listener is registered only once for this instance. Later calls
     * reuse it and only swap the target fields.
     */
    private boolean started = false;

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    public void doAliVeriFace(HybridView2 hybridContainer, Context context, String inputToken, BaseJsSdkAction.ResponseCallback inputCallback) {
        this.hybridContainer = hybridContainer;
        this.callback = inputCallback;
        if (!started) {
            authManager.init(context, new StatusCallback() {
                @Override
                public void onStatusChanged(int sdkStatus, String currStatus, String prevStatus) {
                    final JSONObject object = new JSONObject();
                    try {
                        object.put("msg", prevStatus != null ? prevStatus : "");
                        // Status 5 only traces the SDK start and returns before anything is
                        // posted, so JS waits for a later status.
                        if (sdkStatus == 5) {
                            sendStartSuccessTrace();
                            return;
                        }
                        // Every other status is traced as a result, counted as a success only when
                        // it is 0, and sent to JS. For example, status 0 with a null prevStatus
                        // gives {"msg":"","result":0}.
                        sendResultTrace(sdkStatus == 0, prevStatus);
                        object.put("result", sdkStatus);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The response is dropped if, by the time the runnable runs, the container has
                    // detached or no callback is set. An exception from respond is caught and
                    // printed.
                    TaskScheduler.postMain(new Runnable() {
                        @Override
                        public void run() {
                            HybridView2 copyOfContainer = AliVerifyFaceAction.this.hybridContainer;
                            BaseJsSdkAction.ResponseCallback copyOfCallback = callback;
                            if (copyOfContainer != null && copyOfContainer.isAttached() && copyOfCallback != null) {
                                try {
                                    Logger.e("ymc_auth", "object:" + object.toString());
                                    copyOfCallback.respond(NativeResponse.success(object));
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });
            started = true;
        }
        // Runs on every call, even when init was skipped, so each call asks for permission again
        // and can start detection with its own token.
        checkCameraPermission(inputToken);
    }

    private void sendStartSuccessTrace() {
        Logger.e("ymc_auth", "旷视sdk 启动成功");
        new ZalviDorManager.TraceBuilder()
                .setMetaId(44011)
                .setServiceId("slipPage")
                .put("currPage", "旷视SDK")
                .put("exploreType", "verifyAliSDK")
                .createTrace();
    }

    private void sendResultTrace(boolean isSuccess, String errorMessage) {
        Logger.e("ymc_auth", "旷视sdk 反馈结果 isSucceed=" + isSuccess + ", msg=" + errorMessage);
        new ZalviDorManager.TraceBuilder()
                .setMetaId(44014)
                .setServiceId("slipPage")
                .put("errorMessage", errorMessage)
                .put("isSucceed", String.valueOf(isSuccess))
                .put("currPage", "旷视SDK")
                .put("exploreType", "verifyAliSDK")
                .createTrace();
    }


    @Override
    public void doAction(HybridView2 v, JSONObject args, BaseJsSdkAction.ResponseCallback callback, Component component, String callbackId) {
        super.doAction(v, args, callback, component, callbackId);
        // A missing or empty token is rejected before any SDK work starts.
        String accessToken = args.optString("accessToken");
        if (TextUtils.isEmpty(accessToken)) {
            if (callback != null) {
                callback.respond(NativeResponse.fail(-1, "accessToken is empty"));
            }
            return;
        }
        try {
            // A null or detached view cannot supply an activity context, so the request fails at
            // once.
            if (v != null && v.isAttached()) {
                doAliVeriFace(v, v.getActivityContext(), accessToken, callback);
            } else if (callback != null) {
                callback.respond(NativeResponse.fail(-1, "container lifecycle is invalid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.respond(NativeResponse.fail(-1, "aliAuthBundle is not installed"));
            }
        }

    }

    private void checkCameraPermission(final String inputToken) {

        // Permission is requested through the app's main activity, not the calling container. If
        // that activity is not a MainActivity, or is finishing or destroyed, nothing starts and JS
        // gets no answer.
        Activity activity = BaseApplication.getMainActivity();
        if (!(activity instanceof MainActivity)) return;

        final MainActivity topActivity = (MainActivity) activity;
        if (topActivity.isFinishing() || topActivity.isDestroyed()) return;

        try {
            MainActionRouter actionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
            // The map pairs the camera permission with a host string resource. The main bundle's
            // function action carries out the check.
            actionRouter.getFunctionAction().checkPermission(topActivity, topActivity, new HashMap<String, Integer>() {
                {
                    put(Manifest.permission.CAMERA, R.string.host_deny_perm_camera);
                }
            }, new IMainFunctionAction.PermissionCallback() {
                @Override
                public void onGranted() {
                    authManager.startDetect2(inputToken);
                }

                @Override
                public void onDenied(Map<String, Integer> deniedPermissions) {
                    // On denial only a toast is shown, and only while the activity is alive; the
                    // JS callback is not answered.
                    if (!topActivity.isFinishing() && !topActivity.isDestroyed()) {
                        ToastUtil.showFailToast("没有获得摄像权限！");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
