package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers whether the page is visible to the user now: its fragment is resumed and shown (not
 * hidden, and its user-visible hint is set). A page with no attached fragment counts as visible
 * while its activity is there.
 */
public class IsVisibleAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject params, BaseJsSdkAction.ResponseCallback callback,
                         Component component, String compPage) {
        super.doAction(hybridView, params, callback, component, compPage);
        Fragment fragment = hybridView.getAttachFragment();
        boolean visible;
        if (fragment != null) {
            visible = fragment.isResumed() && !fragment.isHidden() && fragment.getUserVisibleHint();
        } else {
            visible = hybridView.getActivityContext() != null;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("isVisable", visible);
            callback.respond(NativeResponse.success(result));
        } catch (JSONException e) {
            callback.respond(NativeResponse.fail(-1L, e.getMessage()));
        }
    }
}
