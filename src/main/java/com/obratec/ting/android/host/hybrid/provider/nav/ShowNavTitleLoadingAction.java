/*
 * Handles a deprecated JS request that shows the title bar's progress bar and sets its value from
 * the request's "progress" field. It answers success in every case, even when the view, title bar
 * or progress bar is missing and nothing is shown.
 */
package com.obratec.ting.android.host.hybrid.provider.nav;

import android.view.View;
import android.widget.ProgressBar;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.view.TitleBar;

import org.json.JSONObject;

@Deprecated
public class ShowNavTitleLoadingAction extends BaseAction {
    public ShowNavTitleLoadingAction() {
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback responseCallback, Component component, String namespace) {
        super.doAction(hybridView, jsonObject, responseCallback, component, namespace);
        // A missing or non-numeric progress becomes 0; no range check is done here, and
        // ProgressBar clamps the value to 0..max itself.
        int progress = jsonObject.optInt("progress", 0);
        TitleBar titleView;
        if(hybridView != null && (titleView = hybridView.getTitleView()) != null) {
            ProgressBar progressBar;
            if((progressBar = titleView.getProgressBar()) != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }
        }

        responseCallback.respond(NativeResponse.success());
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
