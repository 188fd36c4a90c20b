/*
 * Shows a scanned text result on a page with its own title bar and no play button.
 * newInstanceWithText puts the text in a field, not in the arguments bundle, and initUi copies it
 * into the text view.
 */
package com.obratec.ting.android.main;

import android.os.Bundle;
import android.widget.TextView;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.xmliveappscan.R;

import app.resources5.ViewIds;

public class DefaultScanResultFragment extends BaseFragment2 {
    private String resultText;

    public static DefaultScanResultFragment newInstanceWithText(String text) {
        DefaultScanResultFragment fragment = new DefaultScanResultFragment();
        fragment.resultText = text;
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_scan_fra_default_scan_result;
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.main_title_bar;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("扫描结果");

        TextView viewById = findViewById(ViewIds.main_tv_default_scan_result);
        // If the fragment was made without newInstanceWithText, or was rebuilt by the system, the
        // field is null and the text view is left empty.
        viewById.setText(this.resultText);
    }

    @Override
    protected String getPageLogicName() {
        return "DefaultScanResultFragment";
    }

    @Override
    protected void loadData() {

    }
}
