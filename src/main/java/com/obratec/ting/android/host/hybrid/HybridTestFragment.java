/*
 * Shows an XmSimpleHybridView from the host_fra_hybrid_test layout and, when the UI is built,
 * loads one fixed https page with its query parameters into it; loadData does nothing.
 */
package com.obratec.ting.android.host.hybrid;

import android.os.Bundle;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;

public class HybridTestFragment extends BaseFragment2 {
    private XmSimpleHybridView hybridView;

    @Override
    protected String getPageLogicName() {
        return "HybridTestFragment";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_fra_hybrid_test;
    }

    @Override
    protected void initUi(Bundle bundle) {
        hybridView = (XmSimpleHybridView)findViewById(HostResourceIds.host_hybrid);
        // attachFragment is called before loadUrl, so the view is bound to this fragment before
        // any page loads.
        hybridView.attachFragment(this);
        String url = "https://mobile.audioapp.example/gatekeeper/play-page-introduce/v2?device=android&isToListenStatus=false&isPageXDark=false&isPlaying=false&isCurrentTrack=false&timeline=&showStartTime=0&source=home&gotoPlayPage=0&trackId=841426434&openComment=false&auto_play=false&app=iting&version=9.3.60.1&xm_offline_skip=1";
        hybridView.loadUrl(url);
    }

    @Override
    protected void loadData() {

    }
}
