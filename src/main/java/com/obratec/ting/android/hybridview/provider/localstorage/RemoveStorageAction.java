/*
 * Handles "removeStorage". When the view is attached, it works out the namespace with getCompId
 * and runs removeItem on a TaskExecutor thread, so the callback is invoked from that thread.
 */
package com.obratec.ting.android.hybridview.provider.localstorage;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import executor.TaskExecutor;

import org.json.JSONObject;

public class RemoveStorageAction extends BaseStorageAction {

    @Override
    public void doAction(HybridView2 hybridView, final JSONObject actionArgs,
            final BaseJsSdkAction.ResponseCallback responseCallback, Component comp, String actionUri) {
        // A detached view gets no response at all, and super.doAction is not called.
        if(!hybridView.isAttached()){
            return ;
        }
        super.doAction(hybridView, actionArgs, responseCallback, comp, actionUri);
        final String compId = getCompId(comp, actionUri);
        TaskExecutor.getInstance().submit(new Runnable(){
            @Override
            public void run() {
                removeItem(actionArgs, responseCallback, compId);
            }
        });
    }
}
