/*
 * Base for activities whose real setup must wait until the privacy policy is accepted. onCreate
 * may show the policy dialog, whose agree action later calls onPolicyAccepted with the original
 * saved state and whose disagree action finishes the activity. When no check is needed or consent
 * already exists, onCreate instead stores the consent flag and calls onPolicyAccepted at once.
 */
package com.obratec.ting.android.host.activity.base;

import android.os.Bundle;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.fragment.other.PrivacyPolicyDialogFragment;

import lifecycle.LifecycleTracker;
import app.stats2.DensityUtils;
import app.util3.PrivacyPolicyChecker;
import app.util3.TingDataStore;

/**
 * 需要显示隐私政策的Activity的父类
 */
public abstract class AbstractPrivacyPolicyActivity extends BaseFragmentActivity2 {

    protected abstract void onPolicyAccepted(Bundle savedInstanceState);

    private void showPrivacyPolicy(final Bundle savedInstanceState) {
        PrivacyPolicyDialogFragment privacyPolicyDialogFragment = PrivacyPolicyDialogFragment.newInstance(
                new PrivacyPolicyDialogFragment.AgreementListener() {
                    @Override
                    public void onDisagree() {
                        AbstractPrivacyPolicyActivity.this.finish();
                    }

                    @Override
                    public void onAgree() {
                        onPolicyAccepted(savedInstanceState);
                    }
                });

        // The shown result passed to this callback is ignored.
        privacyPolicyDialogFragment.showDialog(getSupportFragmentManager(), "PrivacyPolicy", new PrivacyPolicyDialogFragment.ShowCallback() {
            @Override
            public void onResult(boolean shown) {
            }
        });
    }

    @Override
    public boolean enableAdapt() {
        // Turns off the screen adaptation that BaseFragmentActivity2 enables.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DensityUtils.shouldCheckPrivacyPolicy(this) && !PrivacyPolicyChecker.isPrivacyPolicyAgreed(getApplicationContext())) {
            showPrivacyPolicy(savedInstanceState);
        } else {
            TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putBoolean("key_privacy_policy_agreed_new", true);
            onPolicyAccepted(savedInstanceState);
        }

        // Runs after both branches, so on the dialog path the tracker is told of creation before
        // the user has answered.
        LifecycleTracker.getInstance().onActivityCreated(this);
    }
}
