/*
 * Bridges a downloaded component-config response to a caller's ComponentLoadCallback: success
 * starts a ComponentParseTask on the JSON, and errors go to the caller with their code and message
 * unchanged.
 */
package com.obratec.ting.android.host.hybrid;

import com.obratec.ting.android.hybridview.ComponentLoadCallback;

import callback.ResultCallback;

/**
 *
 * 下载组件
 */

class ComponentRefreshCallback implements ResultCallback<String> {
    final ComponentRefresher refresher;
    final ComponentLoadCallback callback;

    ComponentRefreshCallback(ComponentRefresher refresher, ComponentLoadCallback callback) {
        this.refresher = refresher;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        new ComponentParseTask(this, json).execute();
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(code, message);
    }

}
