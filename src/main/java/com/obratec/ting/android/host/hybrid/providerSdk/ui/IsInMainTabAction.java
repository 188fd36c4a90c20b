/*
 * Tells a web page whether it sits in a main tab. The answer is true when the fragment the host is
 * attached to is a FragmentMarker, or when its direct parent fragment is one. It is false when
 * there is no attached fragment or when neither of them is a FragmentMarker. Each branch puts
 * isInMainTab into one JSON object and responds with success. A JSONException is answered as a
 * failure with its message.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.host.fragment.FragmentMarker;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

public class IsInMainTabAction extends BaseAction {

    public IsInMainTabAction() {
    }

    @Override
    protected boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridHost sessionManager, JSONObject param, BaseJsSdkAction.ResponseCallback callback, String statPageName) {
        super.doAction(sessionManager, param, callback, statPageName);
        // Only the attached fragment and its immediate parent are checked, not fragments further
        // up.
        Fragment fragment = sessionManager.getAttachFragment();
        JSONObject jsonObject = new JSONObject();
        if (fragment != null) {
            if (!(fragment instanceof FragmentMarker)) {
                Fragment parentFragment = fragment.getParentFragment();
                // An instanceof check is false for a null parent, so a top-level fragment that is
                // not a marker gives false.
                if (parentFragment instanceof FragmentMarker) {
                    try {
                        jsonObject.put("isInMainTab", true);
                        callback.respond(NativeResponse.success(jsonObject));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.respond(NativeResponse.fail(-1L, e.getMessage()));
                    }
                } else {
                    try {
                        jsonObject.put("isInMainTab", false);
                        callback.respond(NativeResponse.success(jsonObject));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.respond(NativeResponse.fail(-1L, e.getMessage()));
                    }
                }
            } else {
                try {
                    jsonObject.put("isInMainTab", true);
                    callback.respond(NativeResponse.success(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.respond(NativeResponse.fail(-1L, e.getMessage()));
                }
            }
        } else {
            try {
                jsonObject.put("isInMainTab", false);
                callback.respond(NativeResponse.success(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.respond(NativeResponse.fail(-1L, e.getMessage()));
            }
        }
    }

    @Override
    public void reset(HybridView2 hybridView2) {
        super.reset(hybridView2);
    }
}
