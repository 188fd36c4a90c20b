/*
 * Shows the text from DebugInfoCollector.getBundleSummary in a single TextView. initUi sets the
 * title and finds the view, and loadData then fills it in.
 */
package com.obratec.ting.android.live.app.debug.page;

import android.os.Bundle;
import android.widget.TextView;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.xmliveappmyspace.R;

import app.live.res3.LiveViewIds;

import app.support2.DebugInfoCollector;

public class BundleUseInfoPage extends BaseFragment2 {
    private TextView infoText;

    @Override
    public int getContainerLayoutId() {
        return R.layout.main_fra_bundle_use_info;
    }

    @Override
    protected String getPageLogicName() {
        return null;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("bundle信息");
        infoText = (TextView) findViewById(LiveViewIds.main_bundle_use_info);
    }

    @Override
    protected void loadData() {
        String summary = DebugInfoCollector.getBundleSummary();
        // A null summary leaves the view empty.
        if (summary != null) {
            infoText.setText(summary);
        }
    }
}
