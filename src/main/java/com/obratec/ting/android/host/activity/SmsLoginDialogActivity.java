/*
 * Layout-less page that hosts the login bundle's SMS login dialog and closes when that dialog goes
 * away or a login is seen. onCreate blocks screenshots unless a stored switch allows them. It then
 * shows the dialog at once, or, when the login bundle is downloadable but its file is not yet
 * generated, it requests the bundle and shows a loading dialog. The install callbacks then either
 * show the dialog or close the page. A LoginCallback is registered only between onResume and
 * onPause.
 */
package com.obratec.ting.android.host.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.dialog.LoadingDialog;

import app.chat.message.LoginCallback;
import app.config3.SchemeConfig;
import app.callback7.ReadyListener;
import login.UserInfoManager;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import app.util3.TingDataStore;

/**
 * 中转Activity，用于短信登录弹窗的显示
 */
public class SmsLoginDialogActivity extends BaseFragmentActivity2 implements BundleRouter.InstallCallback, LoginCallback {

    /**
     * Set from the login bundle's router; the fragment's destroy handler nulls it and finishes the
     * page.
     */
    @Nullable BaseDialogFragment loginProxyFragment;
    private @Nullable Dialog loadingDialog;
    /**
     * Set at the start of onDestroy so that late install callbacks skip showing dialogs.
     */
    private boolean destroyed = false;

    @Override
    public int getContainerLayoutId() {
        // No layout: this page only hosts the login dialog.
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on by hand to the proxy fragment while it exists.
        if (loginProxyFragment != null) {
            loginProxyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAutoOrientationForAndroid26(true);
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps this login window out of screenshots and screen recordings.
        if(!TingDataStore.getInstance(getContext()).getBoolean("key_open_screen_shot_enable")){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (SchemeConfig.defaultEnabled
                && Configure.loginBundleModel.isDl
                && !Configure.loginBundleModel.hasGenerateBundleFile) {
            BundleRouter.getActionByCallback("login", this);
            // Showing a dialog on a finishing activity can throw, so the state is checked first
            // and any error is only printed.
            if (!isFinishing() && !destroyed) {
                try {
                    loadingDialog = new LoadingDialog(SmsLoginDialogActivity.this);
                    loadingDialog.show();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        } else {
            showSmsLoginFragment();
        }
    }

    private void showSmsLoginFragment() {
        // Reached from onCreate or from the install callback, so it returns early once the page is
        // going away.
        if (destroyed || isFinishing()) return;

        // A failure in the router lookup or the cast is only printed; with no fragment, nothing is
        // shown.
        try {
            LoginActionRouter mLoginActionRouter = (LoginActionRouter) BundleRouter.getActionRouter("login");
            loginProxyFragment = mLoginActionRouter.getFragmentAction().newSmsLoginProxyFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (loginProxyFragment != null) {
            // login_by defaults to 1 when the extra or the intent itself is missing.
            int loginByInt = 1;
            if (getIntent() != null) {
                loginByInt = getIntent().getIntExtra("login_by", 1);
            }

            Bundle args = new Bundle();
            args.putInt("login_by", loginByInt);
            loginProxyFragment.setArguments(args);

            loginProxyFragment.show(getSupportFragmentManager(), "SmsLoginProxyFragment");
            loginProxyFragment.setOnDestroyHandle(new ReadyListener() {
                @Override
                public void onReady() {
                    loginProxyFragment = null;
                    finish();
                }
            });



        }
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that anything running during teardown already sees it.
        destroyed = true;
        super.onDestroy();
        UserInfoManager.halfScreenStarted = false;
        CommonUtils.clearInputMethodRefs(this);
        CommonUtils.clearTextLineCache();
    }

    @Override
    public void onInstallSuccess(BundleModel bundleModel) {
        // Other bundles are ignored; errors while dismissing are only printed, and the dialog is
        // shown afterwards.
        if (Configure.loginBundleModel.bundleName.equals(bundleModel.bundleName)) {
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showSmsLoginFragment();
        }
    }

    @Override
    public void onLocalInstallError(Throwable throwable, BundleModel bundleModel) {
        if (Configure.loginBundleModel.bundleName.equals(bundleModel.bundleName)) {
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finishOnBundleInstallFailed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The login listener is held only while the page is in the foreground, paired with
        // onResume.
        UserInfoManager.getCurrentInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A user already logged in when the page resumes closes it; otherwise the page listens for
        // a login.
        if (UserInfoManager.isLoggedIn()) {
            finish();
        } else {
            UserInfoManager.getCurrentInstance().addListener(this);
        }
    }

    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModelNew) {
        // Loaded login info means a login finished, so the page closes.
        finish();
    }

    @Override
    public void onLoginInfoUpdated(LoginInfoModelNew loginInfoModelNew) {

    }

    private void finishOnBundleInstallFailed() {
        if (SchemeConfig.debugMode) {
            ToastUtil.showDebug("登录bundle安装失败");
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super is not called and the saved fragment state key is removed, so the proxy fragment
        // is not restored when the activity is recreated.
        if (outState != null) {
            outState.remove("android:support:fragments");
        }
    }
}
