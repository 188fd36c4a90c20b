/*
 * Intercepts the hybrid view's back event for a page. The first call for a view registers a
 * lifecycle listener whose onBack answers the current callback with success, and later calls for
 * that view only swap in the newer callback. Listeners are kept per view in a lazily created
 * WeakHashMap, and onDestroy drops that view's entry.
 */
package com.obratec.ting.android.host.hybrid.provider.nav;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class SetBackBtnListener extends BaseAction {
    /**
     * Holds one listener per view, with the view as a weak key; the listener refers back to the
     * view only weakly, through pageRef.
     */
    private WeakHashMap<HybridView2, MyLifeCycleListener> listenerMap;

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, final BaseJsSdkAction.ResponseCallback callback, Component component,
                            String clientId) {
        super.doAction(webView, params, callback, component, clientId);
        // Created on first use; as an instance field it is shared by every call made through this
        // action object.
        if (listenerMap == null) {
            listenerMap = new WeakHashMap<>();
        }

        MyLifeCycleListener listener = listenerMap.get(webView);
        if (listener == null) {
            // Only the first call for a view registers a listener with it, so repeated onNavBack
            // calls never stack listeners.
            listener = new MyLifeCycleListener(callback, webView) {
                @Override
                public boolean onBack() {
                    HybridView2 webView = pageRef == null ? null : pageRef.get();
                    if (webView == null) {
                        // Returns false once the view has been collected and true otherwise, even
                        // when callback is null.
                        return false;
                    }

                    // Uses the listener's current callback field, which later calls may replace
                    if (this.callback != null) {
                        this.callback.respond(NativeResponse.success());
                    }
                    return true;
                }
            };
            listenerMap.put(webView, listener);
            webView.registerLifeCycleListener(listener);
        } else {
            // Replacing the field sends future back events to the newest callback, and the earlier
            // callback stops getting them.
            listener.callback = callback;
        }
    }

    /**
     * Non-static inner class holding the replaceable callback and a weak view reference; the
     * anonymous subclass in doAction supplies onBack.
     */
    class MyLifeCycleListener extends ILifeCycleListener.DefaultLifeCycleListener {
        BaseJsSdkAction.ResponseCallback callback;
        WeakReference<HybridView2> pageRef;

        MyLifeCycleListener(BaseJsSdkAction.ResponseCallback callback, HybridView2 webView) {
            this.callback = callback;
            this.pageRef = new WeakReference<>(webView);
        }
    }

    @Override
    public void onDestroy(HybridView2 mHybridView) {
        super.onDestroy(mHybridView);
        if (mHybridView != null && listenerMap != null) {
            // After removal, a later doAction on the same view would create and register a fresh
            // listener.
            listenerMap.remove(mHybridView);
        }
    }
}
