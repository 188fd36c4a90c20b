/*
 * Lets a page subscribe to being resumed or shown again. It works like the pause action: one
 * ResumeLifeCycleListener per hybrid view, stored in a weak map, registered on the first call and
 * given the newest callback on later ones. It answers success on every resume and every change to
 * visible. Destroy and reset remove the map entry and clear the listener's callback without
 * unregistering it.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.page;

import app.jsbridge3.JsSdkStatReporter;

import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.Logger;

import java.util.WeakHashMap;

import org.json.JSONObject;

public class PageResumeAction extends BaseAction {
    /**
     * Weak keys let a discarded view fall out of the map without cleanup. Keeping one listener per
     * view stops repeated subscriptions from stacking up answers.
     */
    private WeakHashMap<HybridView2, ResumeLifeCycleListener> listeners = new WeakHashMap<>();

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject params,
            BaseJsSdkAction.ResponseCallback callback, Component caller, String postMessageData) {
        super.doAction(hybridView, params, callback, caller, postMessageData);
        ResumeLifeCycleListener lifeCycleListener = listeners.get(hybridView);
        if (lifeCycleListener != null) {
            lifeCycleListener.setCallback(callback);
        } else {
            lifeCycleListener = new ResumeLifeCycleListener(callback);
            hybridView.registerLifeCycleListener(lifeCycleListener);
            listeners.put(hybridView, lifeCycleListener);
        }
        // Answers the subscribe call right away; resume events answer again later through the same
        // callback.
        JsSdkStatReporter.respondWithStats(callback);
    }

    @Override
    public void onDestroy(HybridView2 hybridView) {
        // A later onPageResume then builds and registers a new listener. The old one stays on the
        // view with a null callback and remains silent.
        ResumeLifeCycleListener lifeCycleListener = listeners.remove(hybridView);
        if (lifeCycleListener != null) {
            lifeCycleListener.setCallback(null);
        }
        super.onDestroy(hybridView);
    }

    @Override
    public void reset(HybridView2 hybridView) {
        ResumeLifeCycleListener lifeCycleListener = listeners.remove(hybridView);
        if (lifeCycleListener != null) {
            lifeCycleListener.setCallback(null);
        }
        super.reset(hybridView);
    }

    class ResumeLifeCycleListener extends ILifeCycleListener.DefaultLifeCycleListener {
        BaseJsSdkAction.ResponseCallback callback;

        public ResumeLifeCycleListener(BaseJsSdkAction.ResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResume() {
            if (callback != null) {
                callback.respond(NativeResponse.success());
            }
        }

        public void setCallback(BaseJsSdkAction.ResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void visibleToUserChanged(boolean isVisibleToUser) {
            // Becoming visible also counts as a resume, so a single return to the page may produce
            // answers from both this and onResume.
            if (callback != null && isVisibleToUser) {
                Logger.e("HybridFragment", "PageResumeAction call");
                callback.respond(NativeResponse.success());
            }
        }
    }
}
