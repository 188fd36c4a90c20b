/*
 * Action registered as "encrypt". Its doAction only forwards to BaseAction.doAction and adds
 * nothing further, and needStatRunloop returns false.
 */
package com.obratec.ting.android.hybridview.provider.impl.crypto;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class EncryptAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject actionArgs,
            BaseJsSdkAction.ResponseCallback responseCallback, Component comp, String actionUri) {
        super.doAction(hybridView, actionArgs, responseCallback, comp, actionUri);
    }

}
