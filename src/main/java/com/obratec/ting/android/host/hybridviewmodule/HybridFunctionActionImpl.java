/*
 * Passes a debug request for a hybrid component on to HybridAPI as an event named after the
 * component, carrying its parameters as a string.
 */
package com.obratec.ting.android.host.hybridviewmodule;

import android.text.TextUtils;

import com.obratec.ting.android.host.manager.bundleframework.route.action.hybrid.IHybridFunctionAction;
import com.obratec.ting.android.hybridview.HybridAPI;

public class HybridFunctionActionImpl implements IHybridFunctionAction {

    /**
     * 调试组件
     * @param componentName 组件名称
     * @param params 组件参数
     */
    @Override
    public void toDebugComponent(String componentName, String params) {
        // Both arguments must be non-empty; if either is null or "", the method returns without
        // dispatching.
        if(TextUtils.isEmpty(componentName) || TextUtils.isEmpty(params)){
            return;
        }
        HybridAPI.dispatchEvent(componentName, params);
    }
}
