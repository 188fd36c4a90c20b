/*
 * Shows a plain page, titled with a fixed Chinese heading about using the app without a network,
 * from its own layout, with no data loading and no play button.
 */
package com.obratec.ting.android.host.fragment;

import android.os.Bundle;

import com.obratec.ting.android.host.R;

public class NoNetworkHintFragment extends BaseFragment2 {

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_fra_no_network_hint;
    }

    @Override
    protected String getPageLogicName() {
        return "NoNetworkHintFragment";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("无网络操作手册");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

}
