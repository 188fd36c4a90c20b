/*
 * Shows the third-party login page from the login bundle in a translucent activity. onCreate
 * registers the install callback with BundleRouter and then sets the translucent layout, whose
 * root closes the activity on click. Once the login bundle is installed, the page is built for the
 * login_strategy extra and added to the content container; failures close the activity. Activity
 * results are forwarded to that page once it exists.
 */
package com.obratec.ting.android.host.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.config3.SchemeConfig;
import app.router.BundleRouter;
import app.stats2.ToastUtil;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.host.util.common.CommonUtils;

public class ThirdLoginTranslucentActivity extends BaseFragmentActivity2 {
    /**
     * Set by addThirdLoginFragment and null until the bundle install succeeds; while it is null,
     * results are not forwarded.
     */
    private BaseFragment2 thirdLoginFragment;
    /**
     * These static entry points let the anonymous install callback reach the private methods.
     */
    static void handleInstallFailure(ThirdLoginTranslucentActivity thirdLoginTranslucentActivity) {
        thirdLoginTranslucentActivity.finishOnInstallFailure();
    }

    static void showThirdLoginFragment(ThirdLoginTranslucentActivity thirdLoginTranslucentActivity) throws Exception {
        thirdLoginTranslucentActivity.addThirdLoginFragment();
    }

    private void finishOnInstallFailure() {
        // Debug builds get a toast; every build closes the activity.
        if (SchemeConfig.debugMode) {
            ToastUtil.showToast("登录bundle安装失败");
        }

        if (!isFinishing()) {
            finish();
        }
    }

    private void addThirdLoginFragment() throws Exception {
        // Without an intent no page is added, and the activity shows only its translucent layout.
        if (getIntent() == null) {
            return;
        }
        // login_strategy defaults to 0 when the extra is absent.
        int login_strategy = getIntent().getIntExtra("login_strategy", 0);
        thirdLoginFragment = ((LoginActionRouter) BundleRouter.getActionRouter("login"))
                .getFragmentAction()
                .getThirdLoginTranslucentFragment(login_strategy);
        addFragment(android.R.id.content, thirdLoginFragment);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only the third-login page gets the result, not every fragment in the manager.
        Fragment fragment = thirdLoginFragment;
        if (fragment != null) {
            fragment.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public int getContainerLayoutId() {
        // 0: the base sets no layout; onCreate sets its own once the install callback is registered.
        return 0;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            BundleRouter.getActionByCallback("login", new BundleRouter.InstallCallback() {
                @Override
                public void onInstallSuccess(BundleModel bundleModel) {
                    // Acts only for the login bundle and only while the activity is alive.
                    if (Configure.loginBundleModel.bundleName.equals(bundleModel.bundleName) && CommonUtils.isActivityAlive(ThirdLoginTranslucentActivity.this)) {
                        try {
                            showThirdLoginFragment(ThirdLoginTranslucentActivity.this);
                        } catch (Exception e) {
                            handleInstallFailure(ThirdLoginTranslucentActivity.this);
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onLocalInstallError(Throwable throwable, BundleModel bundleModel) {
                    handleInstallFailure(ThirdLoginTranslucentActivity.this);
                }
            });
        } catch (Exception e) {
            finishOnInstallFailure();
            e.printStackTrace();
        }
        setContentView(R.layout.host_third_login_translucent_layout);
        // Any click that reaches the root layout finishes the activity.
        findViewById(HostResourceIds.host_third_login_root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
 }
