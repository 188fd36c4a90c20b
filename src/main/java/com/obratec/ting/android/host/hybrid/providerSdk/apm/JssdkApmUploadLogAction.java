/*
 * Handles the JS "uploadLog" call as a gate. A remote config switch or debug mode must allow the
 * call, and then a per-view throttle decides whether it passes. Throttle state lives in a
 * WeakHashMap keyed by the calling HybridView2, and reset clears it. A call that passes records
 * its time and returns without responding. A call that comes too early gets a failure and makes
 * the wait longer.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.apm;

import android.util.Pair;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.abtest.ConfigCenterImpl;
import app.config3.SchemeConfig;
import app.stats2.ToastUtil;

import java.util.WeakHashMap;

import org.json.JSONObject;

public class JssdkApmUploadLogAction extends BaseAction {

    /**
     * Holds, for each view, the time of its last call and the gap it must wait. Weak keys let an
     * entry go once nothing else holds a strong reference to its view.
     */
    private WeakHashMap<HybridView2, Pair<Long, Long>> lastUploadTimes = new WeakHashMap<>();

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 v, JSONObject args, BaseJsSdkAction.ResponseCallback callback, Component component, String callbackId) {
        super.doAction(v, args, callback, component, callbackId);
        // The switch defaults to true, so this check blocks only when config turns it off and
        // debug mode is off.
        boolean enabled = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "user_feedback_log", true);
        if (!(enabled || SchemeConfig.debugMode)) {
            ToastUtil.showToast("配置未开启");
            if (callback != null) {
                callback.respond(NativeResponse.fail(-1, "config not open"));
            }
            return;
        }
        // first: time of the last call, second: minimum interval before the next call is allowed
        Pair<Long, Long> timeInterval = lastUploadTimes.get(v);
        // Example: a call at 0 passes and stores (0, 2000). A call at 1500 finds 1500 < 2000, so
        // it is rejected and stores (1500, 4000). A call at 4000 finds 2500 < 4000 and is still
        // rejected.
        if (timeInterval == null || timeInterval.first == null || timeInterval.second == null || System.currentTimeMillis() - timeInterval.first >= timeInterval.second) {
            lastUploadTimes.put(v, new Pair(Long.valueOf(System.currentTimeMillis()), Long.valueOf(2000L)));
            args.optBoolean("isForceUpload", true);
            return;
        }
        // calling too early extends the interval by another 2 seconds
        lastUploadTimes.put(v, new Pair(Long.valueOf(System.currentTimeMillis()), Long.valueOf(timeInterval.second.longValue() + 2000L)));
        if (callback != null) {
            callback.respond(NativeResponse.fail(-1, "please call later"));
        }
    }

    @Override
    public void onDestroy(HybridView2 v) {
        super.onDestroy(v);
    }

    @Override
    public void reset(HybridView2 v) {
        super.reset(v);
        if (this.lastUploadTimes != null) {
            this.lastUploadTimes.remove(v);
        }
    }
}
