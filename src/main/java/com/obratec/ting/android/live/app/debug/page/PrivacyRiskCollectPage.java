/*
 * Page that hosts a PrivacyRiskCollectorView and starts its scan as soon as the UI is set up.
 * Before the scan, an exclusion filter is set on the shared RiskScanner instance. It skips the
 * app's cache directory path and any path containing "petAni". The filter is removed in
 * onDestroyView, and the back button closes the page.
 */
package com.obratec.ting.android.live.app.debug.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obratec.privacy.risk.view.PrivacyRiskCollectorView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.xmliveappmyspace.R;

import app.live.res3.LiveViewIds;

import app.install.FileMatcher;

import app.util10.RiskScanner;

import java.io.File;

public class PrivacyRiskCollectPage extends BaseFragment2 implements View.OnClickListener {

    private PrivacyRiskCollectorView riskCollectorView;

    public PrivacyRiskCollectPage() {
        super(true, null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.main_fra_app_privacy_risk_collect;
    }

    @Override
    protected String getPageLogicName() {
        return PrivacyRiskCollectPage.class.getSimpleName();
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        riskCollectorView = (PrivacyRiskCollectorView) findViewById(LiveViewIds.view_risk_collect);
        findViewById(HostResourceIds.back_btn).setOnClickListener(this);
        ((TextView) findViewById(HostResourceIds.title_tv)).setText("隐私风险检查");
        String cacheDirPath = getContext().getCacheDir().getAbsolutePath();
        // The filter is set on the shared RiskScanner before startScan is called.
        RiskScanner.getInstance()
                .setExcludeFilter(new FileMatcher() {
                    @Override
                    public boolean matches(File file) {
                        // The cache-directory test is an exact path match: ".../cache" itself
                        // matches, but ".../cache/a.txt" matches only through the "petAni"
                        // substring test.
                        return TextUtils.equals(file.getAbsolutePath(), cacheDirPath) || file.getAbsolutePath().contains("petAni");
                    }
                });
        riskCollectorView.startScan();
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the filter on the shared instance so it does not stay in place for later scans.
        RiskScanner.getInstance().setExcludeFilter(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == HostResourceIds.back_btn) {
            finish();
        }
    }
}
