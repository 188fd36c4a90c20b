/*
 * Handles the JS SDK hideToast call by passing it to the base action's doAction and nothing more;
 * no toast method is called here.
 */
package com.obratec.ting.android.host.hybrid.provider.ui;

import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

/**
 * @功能说明 : 隐藏Toast JS SDK 接口 hideToast
 */
public class hideTostAction extends BaseAction
{

    @Override
    public void doAction (HybridView2 hybridView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component pluginComponent, String name)
    {
        // All of this action's behavior comes from the base implementation.
        super.doAction(hybridView, jsonObject, callback, pluginComponent, name);
    }

    @Override
    public boolean needStatRunloop()
    {
        // Opts this action out of the stat run loop, matching ShowToastAction.
        return false;
    }
}
