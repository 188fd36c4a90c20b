/*
 * Hosts the country-code picker from the login bundle and hands the picked code back to its
 * caller. onCreate asks BundleRouter for the login bundle. When that install succeeds, it gets the
 * picker fragment from the LoginActionRouter and adds it to the content container. Any install
 * error or exception closes the activity. The fragment reports the choice through
 * onInternationalCodeSelected, which sets RESULT_OK with the model under "code_model" and
 * finishes.
 */
package com.obratec.ting.android.host.activity.login;

import android.content.Intent;
import android.os.Bundle;

import app.account.callback.InternationalCodeListener;
import app.config3.SchemeConfig;
import app.router.BundleRouter;
import app.stats2.ToastUtil;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.host.model.account.InternationalCodeModel;
import com.obratec.ting.android.host.util.common.CommonUtils;

public class ChooseCountryActivity extends BaseFragmentActivity2 implements InternationalCodeListener {

    /**
     * Lets the anonymous install callback reach the private finishOnInstallFailure.
     */
    static void handleInstallFailure(ChooseCountryActivity chooseCountryActivity) {
        chooseCountryActivity.finishOnInstallFailure();
    }

    private void finishOnInstallFailure() {
        // The toast shows only in debug mode; the activity closes in every build.
        if (SchemeConfig.debugMode) {
            ToastUtil.showToast("登录bundle安装失败");
        }

        // The isFinishing check keeps a failure reported while the activity is already closing
        // from calling finish a second time.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public int getContainerLayoutId() {
        // No layout: the picker is added straight into android.R.id.content.
        return 0;
    }

    @Override
    public void onInternationalCodeSelected(InternationalCodeModel codeModel) {
        Intent intent = new Intent();
        // The caller reads the picked model from the "code_model" extra of this result.
        intent.putExtra("code_model", codeModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ChooseCountryActivity.super.onCreate(savedInstanceState);

        try {
            BundleRouter.getActionByCallback("login", new BundleRouter.InstallCallback() {
                @Override
                public void onInstallSuccess(BundleModel bundleModel) {
                    // Ignores installs of other bundles, and callbacks that arrive after the
                    // activity is gone.
                    if (Configure.loginBundleModel.bundleName.equals(bundleModel.bundleName) && CommonUtils.isActivityAlive(ChooseCountryActivity.this)) {
                        try {
                            BaseFragment chooseCoutryFragment = ((LoginActionRouter) BundleRouter.getActionRouter(
                                                                                "login")).getFragmentAction().getChooseCoutryFragment(ChooseCountryActivity.this);
                            addFragment(android.R.id.content, chooseCoutryFragment);
                        } catch (Exception e) {
                            handleInstallFailure(ChooseCountryActivity.this);
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onLocalInstallError(Throwable throwable, BundleModel bundleModel) {
                    handleInstallFailure(ChooseCountryActivity.this);
                }
            });
        } catch (Exception e) {
            finishOnInstallFailure();
            e.printStackTrace();
        }
    }
}
