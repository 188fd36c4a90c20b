/*
 * Non-UI services of the shooting module: SDK version string, the effect tool, effect SDK setup
 * and the remote filter list.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.shoot;

import com.obratec.ting.android.host.model.nvs.MaterialInfoList;

import app.live.material.MaterialEffectController;

import action.FragmentAction;

import callback.ResultCallback;

public interface IShootFunctionAction extends FragmentAction {

    String getNvsSdkVersion();

    MaterialEffectController getShootVideoByteEffectTool();

    /**
     * Both setup and filter results come back through the callback, not as return values.
     */
    void initByteEffectSDK(ResultCallback<Integer> onResultCallBack);

    void requestAllFiltersRemote(ResultCallback<MaterialInfoList> callback);

}
