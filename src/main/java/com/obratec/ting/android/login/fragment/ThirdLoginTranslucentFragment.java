/*
 * Runs a third-party login from an otherwise empty screen and reports the outcome through local
 * broadcasts. initUi reads the strategy from the arguments, builds a flow listener through
 * BindPhoneHelper, registers it with LoginRequest, then calls LoginManager.loginByType with a
 * result handler. That handler shows a progress dialog while the login runs. On an error or a
 * successful result it sends a fail or success broadcast and closes the fragment. onActivityResult
 * hands results for the Tencent request codes to the Tencent SDK so its listeners get the outcome.
 */
package com.obratec.ting.android.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.share.QqShareHelper;
import com.obratec.ting.android.login.manager.BindPhoneHelper;
import com.obratec.ting.android.loginservice.LoginFlowListener;
import com.obratec.ting.android.loginservice.LoginFormData;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.loginservice.LoginResultHandler;

import app.util3.JsonParseTask;
import app.util3.TingDataHelper;

import app.progress.DelayedProgressDialog;

import app.login3.LoginError;
import app.login3.LoginStrategyProvider;

import base.listener.AbstractBaseListener;

import broadcast.LocalBroadcastHelper;

import java.lang.ref.WeakReference;

public class ThirdLoginTranslucentFragment extends BaseFragment2 {

    /**
     * Strong reference to the flow listener: LoginRequest only receives a WeakReference, so this
     * field is what keeps the listener reachable while the fragment exists.
     */
    private LoginFlowListener loginManager;
    private static final String KEY_LOGIN_STRATEGY = "loginStrategy";
    /**
     * Login type passed to loginByType and returned by the callback's getStrategy. It stays 0 when
     * there are no arguments or the key is absent, since Bundle.getInt defaults to 0.
     */
    private int loginStrategy;

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_third_login_translucent_layout;
    }

    @Override
    public String getPageLogicName() {
        return "ThirdLoginTranslucentFragment";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if(arguments != null){
            loginStrategy = arguments.getInt(KEY_LOGIN_STRATEGY);
        }

        // The callback's onBindFinished does nothing. getStrategy reads the field each time it is
        // called, so it returns the value set just above.
        loginManager = BindPhoneHelper.createLoginCallback(getActivity(), new BindPhoneHelper.BindCallback() {
            @Override
            public void onBindFinished() {

            }

            @Override
            public int getStrategy() {
                return loginStrategy;
            }
        });
        LoginRequest.setLoginListener(new WeakReference<LoginFlowListener>(loginManager));
        TingDataHelper.getInstance(getContext()).putBoolean2("login_from_xmly",false);

        // When LoginManager has no instance, no login starts, no broadcast is sent and the
        // fragment stays open.
        if(LoginManager.getInstance() != null){
            try{
                // The strategy provider returns null for every type, so loginByType gets no
                // per-type listener from it.
                LoginManager.getInstance().loginByType(loginStrategy, new LoginStrategyProvider() {
                    @Override
                    public AbstractBaseListener getLoginStrategyByType(int strategyType) {
                        return null;
                    }
                }, getActivity(), new LoginResultHandler() {
                    // One dialog per handler, reused across showLoading calls and cleared by
                    // dismissLoading, so a later start builds a fresh one.
                    private DelayedProgressDialog loadingDialog;

                    private void dismissLoading() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }

                    // Skips a missing or finishing activity so no dialog is put on a window that
                    // is going away. An existing dialog is cancelled first so show() starts it
                    // again with the same texts.
                    private void showLoading(Activity activity) {
                        if (activity == null || activity.isFinishing())
                            return;
                        if (loadingDialog == null) {
                            loadingDialog = new DelayedProgressDialog(activity);
                        } else {
                            loadingDialog.cancel();
                        }
                        loadingDialog.setTitle("登录");
                        loadingDialog.setMessage("正在登录...");
                        loadingDialog.show();
                    }

                    @Override
                    public void onLoginStart() {
                        // Uses the application's top activity rather than getActivity(), so the
                        // dialog appears on whichever screen is in front when the login starts.
                        showLoading(BaseApplication.getTopActivity());
                    }

                    @Override
                    public void onLoginError(LoginError loginError) {
                        dismissLoading();
                        // Listeners of this action learn that the login ended without a result,
                        // before the fragment closes.
                        LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(new Intent("action_on_third_sdk_login_cancle_or_fail"));
                        finishFragment(true);
                        //登录报错
                    }

                    @Override
                    public void onLoginResult(LoginInfoModelNew loginInfoModelNew, @Nullable LoginFormData loginFormData) {
                        dismissLoading();
                        // A null model or any non-zero ret only dismisses the dialog. No broadcast
                        // is sent and the fragment is not closed here.
                        if (loginInfoModelNew == null || loginInfoModelNew.getRet() != 0) {
                            return;//暂不处理
                        }
                        // The model is turned into JSON asynchronously. The string travels as the
                        // data_login_result extra of the success broadcast, and a conversion error
                        // is reported with the same action as a login error.
                        new JsonParseTask<String>().toJsonAsync(loginInfoModelNew, new JsonParseTask.ResultCallback<String>() {
                            @Override
                            public void onError(Exception e) {
                                LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(new Intent("action_on_third_sdk_login_cancle_or_fail"));
                                finishFragment(true);
                            }

                            @Override
                            public void onSuccess(String stringResultCallback) {
                                Intent intent = new Intent("action_on_third_sdk_login_success");
                                intent.putExtra("data_login_result", stringResultCallback);
                                LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(intent);
                                finishFragment(true);
                            }
                        });
                    }
                });
            } catch (Exception e){
                // Exceptions thrown while starting the login are only printed, and the fragment is
                // left open.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10103 and 10104 reach the SDK only when QqShareHelper has a listener. Code 11101
        // is always forwarded with a null listener, and any other code gets only the superclass
        // call.
        switch (requestCode) {
            case 10103:
            case 10104:
                IUiListener tencentListener = QqShareHelper.getTencentListener();
                if (tencentListener != null)
                    Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
                break;
            case 11101:
                Tencent.onActivityResultData(requestCode, resultCode, data, null);
                break;
        }
    }
}
