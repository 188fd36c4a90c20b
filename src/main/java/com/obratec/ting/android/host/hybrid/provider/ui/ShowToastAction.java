/*
 * Handles the JS SDK showToast call: after the base action handling, it reads the "content" string
 * from the call's JSON arguments and shows it as a toast. A missing "content" key is caught and
 * only printed, so no toast appears and nothing else happens.
 */
package com.obratec.ting.android.host.hybrid.provider.ui;

import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.stats2.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能说明 : 显示Toast JS SDK 接口 showToast
 */
public class ShowToastAction extends BaseAction
{
    @Override
    public void doAction (HybridView2 hybridView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component pluginComponent, String name)
    {
        super.doAction(hybridView, jsonObject, callback, pluginComponent, name);
        try {
            ToastUtil.showToast(jsonObject.getString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean needStatRunloop()
    {
        // Opts this action out of the stat run loop, the same answer hideTostAction gives.
        return false;
    }
}
