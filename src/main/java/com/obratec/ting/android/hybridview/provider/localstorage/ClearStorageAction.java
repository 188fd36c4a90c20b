/*
 * Handles "clearStorage". It works out the page's namespace with getCompId and submits
 * CompCacheService.clear for that namespace to TaskExecutor.
 */
package com.obratec.ting.android.hybridview.provider.localstorage;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import db.cache.CompCacheService;

import executor.TaskExecutor;

import org.json.JSONObject;

/**
 * Clears this page's entries (its host, or its component id), not the other pages', on a
 * background thread.
 */
public class ClearStorageAction extends BaseStorageAction {

    @Override
    public void doAction(final HybridView2 hybridView, JSONObject actionArgs,
            final BaseJsSdkAction.ResponseCallback responseCallback, Component comp, String actionUri) {
        super.doAction(hybridView, actionArgs, responseCallback, comp, actionUri);
        final String compId = getCompId(comp, actionUri);

        TaskExecutor.getInstance().submit(new Runnable(){
            @Override
            public void run() {
                CompCacheService.getInstance().clear(compId);
            }
        });

        // Success is sent right after the task is submitted, so it can arrive before the clear has
        // run. hybridView must be non-null here. No reply is sent when the view is detached or the
        // callback is null.
        if(hybridView.isAttached() && responseCallback != null){
            responseCallback.respond(NativeResponse.success());
        }
    }

}
