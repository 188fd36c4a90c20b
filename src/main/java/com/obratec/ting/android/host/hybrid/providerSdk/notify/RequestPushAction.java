/*
 * Reports whether the app may post notifications and, when asked, sends the user to the system
 * notification settings. Mode "get" only reads the current state. Any other mode, including a
 * missing one, opens settings when notifications are off and leaves the answer to an
 * MLifeCycleListener, which reports the state on the first resume. The action keeps at most one
 * such listener in a field, replacing it on each request and removing it on reset.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.notify;

import android.content.Context;

import app.support2.NotificationHelper;

import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPushAction extends BaseAction {

    /**
     * Holds the pending listener from the latest settings request; it is stored because the same
     * object must be passed to removeLifeCycleListener.
     */
    private ILifeCycleListener.DefaultLifeCycleListener lifeCycleListener;

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component caller, String postMessageData) {
        super.doAction(hybridView, params, callback, caller, postMessageData);

        // Without a view or a callback there is nothing to answer, so the call ends with no
        // response.
        if (hybridView == null || callback == null) {
            return;
        }

        // optString gives "" for a missing mode, which takes the request branch below, not the
        // read-only branch.
        String mode = params.optString("mode");
        if ("get".equals(mode)) {
            if (NotificationHelper.isNotificationEnabled(hybridView.getActivityContext())) {
                //打开通知
                callback.respond(NativeResponse.success(buildResultJson(true)));
            } else {
                callback.respond(NativeResponse.success(buildResultJson(false)));
            }
        } else {
            if (NotificationHelper.isNotificationEnabled(hybridView.getActivityContext())) {
                //打开通知
                callback.respond(NativeResponse.success(buildResultJson(true)));
            } else {
                DeviceUtil.openNotificationSettings(hybridView.getActivityContext());
                // Removing the earlier listener first means a second request made before returning
                // from settings answers only the newest callback; the older callback is then never
                // answered.
                if (lifeCycleListener != null) {
                    hybridView.removeLifeCycleListener(lifeCycleListener);
                }
                lifeCycleListener = new MLifeCycleListener(hybridView.getActivityContext(), callback);
                hybridView.registerLifeCycleListener(lifeCycleListener);
            }
        }
    }

    @Override
    public void reset(HybridHost hybridHost) {
        super.reset(hybridHost);
        if (lifeCycleListener != null ) {
            hybridHost.removeLifeCycleListener(lifeCycleListener);
        }
    }

    /**
     * Answers at most once: the resumed flag makes later resumes do nothing. The answer is true if
     * notifications are enabled by then and false otherwise.
     */
    static class MLifeCycleListener extends ILifeCycleListener.DefaultLifeCycleListener {
        BaseJsSdkAction.ResponseCallback callback;
        Context context;

        boolean resumed;

        public MLifeCycleListener(Context context, BaseJsSdkAction.ResponseCallback callback) {
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!resumed) {
                resumed = true;
                if (NotificationHelper.isNotificationEnabled(context)) {
                    //打开通知
                    callback.respond(NativeResponse.success(resultJson(true)));
                } else {
                    callback.respond(NativeResponse.success(resultJson(false)));
                }
            }
        }
    }

    /**
     * Returns the object built by buildResultJson; for example, true gives {"result":true}.
     */
    static JSONObject resultJson(boolean open) {
        return buildResultJson(open);
    }

    /**
     * put throws only for a null key, and the key here is a literal, so a result object is always
     * returned.
     */
    private static JSONObject buildResultJson(boolean open) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", open);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
