/*
 * Handles "setStorage". It works out the namespace with getCompId and runs setItem on a
 * TaskExecutor thread, so the write and the callback both happen on that thread.
 */
package com.obratec.ting.android.hybridview.provider.localstorage;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import executor.TaskExecutor;

import org.json.JSONObject;

public class SetStorageAction extends BaseStorageAction {

    @Override
    public void doAction(HybridView2 hybridView, final JSONObject actionArgs,
            final BaseJsSdkAction.ResponseCallback responseCallback, Component comp, String actionUri) {
        super.doAction(hybridView, actionArgs, responseCallback, comp, actionUri);

        // Unlike the get and remove actions, super.doAction runs before the attached check, so it
        // is still called when a detached view gets no response.
        if(!hybridView.isAttached()){
            return ;
        }

        final String compId = getCompId(comp, actionUri);
        TaskExecutor.getInstance().submit(new Runnable(){
            @Override
            public void run() {
                setItem(actionArgs, responseCallback, compId);
            }
        });

    }
}
