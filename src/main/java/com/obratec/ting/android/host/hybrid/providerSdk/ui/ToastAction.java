/*
 * Shows a toast with text, an optional "success" or "error" icon style and a duration. The toast
 * appears either immediately or after a delay posted on a main-thread handler. The request is
 * answered with success right away, before any delayed toast appears. A life-cycle listener
 * registered on the hybrid view clears the handler's pending messages on destroy or reset, so a
 * delayed toast for a page that is gone is dropped.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.stats2.ToastUtil;

import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class ToastAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView2, JSONObject object, final BaseJsSdkAction.ResponseCallback callback, Component component, String source) {
        super.doAction(hybridView2, object, callback, component, source);
        final String icon = object.optString("icon");
        final String text = object.optString("text");
        // duration and delay default to 0 when absent. A delay of 0 or less shows the toast at
        // once on the calling thread.
        final int duration = object.optInt("duration", 0);
        int delay = object.optInt("delay", 0);

        if (TextUtils.isEmpty(text)) {
            callback.respond(NativeResponse.fail(-1, "text must not null"));
            return;
        }
        // Each call gets its own handler, so the listener registered below clears only this call's
        // pending posts.
        final Handler handler = new Handler(Looper.getMainLooper());
        if (delay > 0) {
            // The delay is in milliseconds, as postDelayed takes it; for example, 1500 shows the
            // toast 1.5 seconds later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dispatchToast(ToastAction.this, icon, text, duration);
                }
            }, delay);
        } else {
            dispatchToast(this, icon, text, duration);
        }

        // 生命周期
        hybridView2.registerLifeCycleListener(new ILifeCycleListener.DefaultLifeCycleListener() {
            @Override
            public void onDestroy(HybridHost hybridHost) {
                handler.removeCallbacksAndMessages(null);
                super.onDestroy(hybridHost);
            }

            @Override
            public void reset(HybridHost hybridHost) {
                handler.removeCallbacksAndMessages(null);
                super.reset(hybridHost);
            }
        });
        callback.respond(NativeResponse.success());
    }

    static void dispatchToast(ToastAction toastAction, String icon, String text, long duration) {
        toastAction.showToast(icon, text, duration);
    }

    /**
     * Any icon other than "success" or "error", including an empty one, uses the plain toast.
     */
    private void showToast(String icon, String text, long duration) {
        if ("success".equals(icon)) {
            ToastUtil.showSuccessToast(text, duration);
        } else if ("error".equals(icon)) {
            ToastUtil.showFailToast(text, duration);
        } else {
            ToastUtil.showToast(text, duration);
        }
    }
}
