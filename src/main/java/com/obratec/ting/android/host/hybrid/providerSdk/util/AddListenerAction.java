/*
 * Registers a listener for a named event on the containing NativeHybridFragment, so the fragment
 * can later push event data to the page through this request's callback. The callback is answered
 * when the event fires, not when the listener is registered. The page's "repeat" flag is reported
 * to the fragment through isRepeat. A missing action name fails with -1, and any other container
 * gets the default failure response.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment.JsEventListener;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

/**
 * 添加事件监听
 */
public class AddListenerAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject object, BaseJsSdkAction.ResponseCallback callback, Component component, String source) {
        super.doAction(hybridView, object, callback, component, source);
        Fragment fragment = hybridView.getAttachFragment();
        // Subclasses of NativeHybridFragment also pass this check.
        if (fragment != null && NativeHybridFragment.class.isInstance(fragment)) {
            final String actionName = object.optString("action");
            if (TextUtils.isEmpty(actionName)) {
                callback.respond(NativeResponse.fail(-1, "action cannot be empty"));
                return;
            }
            // repeat defaults to false when the key is absent.
            final Boolean repeat = object.optBoolean("repeat", false);
            final JsEventListener actionCallback = new JsEventListener() {
                @Override
                public boolean isRepeat() {
                    return repeat;
                }

                @Override
                public void onEvent(Object data) {
                    // Each event answers the stored callback, with the event's data as the success
                    // payload.
                    callback.respond(NativeResponse.success(data));
                }

                @Override
                public String getActionName() {
                    return actionName;
                }
            };
            ((NativeHybridFragment) fragment).addJsEventListener(actionName, actionCallback);
        } else {
            callback.respond(NativeResponse.fail());
        }
    }

    @Override
    protected boolean needStatRunloop() {
        return false;
    }
}
