/*
 * Carries out login side actions for the host: third-party account sync and binding are handed to
 * LoginSyncHelper and BindFragment, while the one-key login paths run a pre-verification through
 * QuickLoginManager before choosing which login screen to open. quickLoginUtilInit has to run
 * first, since it registers a FlyVerify provider and sets isInitQuickSDK; until then both one-key
 * entry points go straight to half-screen login. The two entry points share one progress dialog,
 * shown on the top activity while pre-verification runs and dismissed before the next screen or
 * dialog opens.
 */
package com.obratec.ting.android.login.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.account.request.AccountRequest;
import app.aldatro.MultiAldaTroPrompt;
import app.async.TaskScheduler;
import app.callback7.TypedKeyHolder;
import app.errormsg.BaseErrorMessages;
import app.errormsg.ErrorMessages;
import loginhelper.LoginSyncHelper;
import app.login.onekey.FlyVerifyLoginProvider;
import app.login3.LoginCallback;
import app.login.onekey.OneKeyLoginConfig;
import app.login3.ThirdPartyLoginLauncher;
import app.progress.DelayedProgressDialog;
import app.support2.LoginTracker;
import base.listener.AbstractBaseListener;

import cn.fly.verify.FlyVerify;

import com.obratec.ting.android.basequicklogin.PreVerifyResult;
import com.obratec.ting.android.basequicklogin.InitCallback;
import com.obratec.ting.android.basequicklogin.QuickLoginManager;
import com.obratec.ting.android.basequicklogin.QuickLoginProvider;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.constants.LoginByConstants;
import com.obratec.ting.android.host.manager.bundleframework.route.action.login.ILoginFunctionAction;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.login.fragment.BindFragment;
import com.obratec.ting.android.login.fragment.NewUserLoginDialogFragment;
import com.obratec.ting.android.login.model.NewUserLoginActivityInfo;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.LoginFlowListener;
import com.obratec.ting.android.xmutil.Logger;

import login.PreVerifyCallback;
import login.UserInfoManager;

import callback.ResultCallback;

public class LoginFunctionActionImpl implements ILoginFunctionAction {

    /**
     * Shared by both init methods; only the app key is overridden, and it is returned as a fixed
     * literal.
     */
    private OneKeyLoginConfig mQuickLoginInitParam = new OneKeyLoginConfig() {
        @Override
        public String getAppKey() {
            return "YOUR_MOB_APP_KEY";
        }
    };
    /**
     * One progress dialog shared by both one-key entry points; null until first shown and again
     * after each dismissal.
     */
    private DelayedProgressDialog mProgressDialog;
    /**
     * Set to true only by quickLoginUtilInit and never reset in this class; while false, the
     * one-key methods skip pre-verification and open half-screen login directly.
     */
    private boolean isInitQuickSDK = false;

    /**
     * Clearing the field after dismiss makes the next showLoginProgress build a new dialog for
     * whatever activity is then on top, instead of reusing one made for an earlier activity.
     */
    private void dismissLoginProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Does nothing for a null or finishing activity, in which case a later dismiss is a no-op. An
     * existing dialog is cancelled and reused rather than replaced, so overlapping login calls
     * still leave only one dialog.
     */
    private void showLoginProgress(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (mProgressDialog == null)
            mProgressDialog = new DelayedProgressDialog(activity);
        else
            mProgressDialog.cancel();
        mProgressDialog.setTitle("登录");
        mProgressDialog.setMessage("加载数据中...");
        mProgressDialog.showDelayed();
    }

    /**
     * Each sync call hands the activity and callback to the LoginSyncHelper singleton, which
     * reports the outcome through the callback.
     */
    @Override
    public void syncQQInfo(Activity activity, LoginCallback<String> callback) {
        LoginSyncHelper.getInstance().syncQq(activity, callback);
    }

    @Override
    public void syncWXInfo(Activity activity, LoginCallback<String> callback) {
        LoginSyncHelper.getInstance().syncWx(activity, callback);
    }

    @Override
    public void syncWXInfoAndBind(Activity activity, LoginCallback<String> callback) {
        LoginSyncHelper.getInstance().syncWxAndBind(activity, callback);
    }

    @Override
    public void requestTencentOnActivityResultData(int requestCode, int resultCode, Intent data, ThirdPartyLoginLauncher thirdPartyLogin) {
    }

    @Override
    public void wmwbAccessManagerAuthorizeCallBack(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public BaseErrorMessages getWxBindModel() {
        return null;
    }

    @Override
    public BaseErrorMessages getQQBindModel() {
        return null;

    }

    @Override
    public BaseErrorMessages getSinaWbBindModel() {
        return null;

    }

    @Override
    public void wxBind(Activity context, final ErrorMessages listener) {
    }

    /**
     * Binding to Sina Weibo, WeChat and QQ is handed to static helpers on BindFragment, with the
     * listener receiving the BaseResponse.
     */
    @Override
    public void weiboBind(Activity context, ResultCallback<BaseResponse> listener) {
        BindFragment.bindSina(context, listener);
    }

    @Override
    public void bindWx(FragmentActivity context, ResultCallback<BaseResponse> listener) {
        BindFragment.bindWeixin(context, listener);
    }

    @Override
    public void bindQQ(FragmentActivity context, ResultCallback<BaseResponse> listener) {
        BindFragment.bindQq(context, listener);
    }

    @Override
    public void checkMultiAldaTro() {
        MultiAldaTroPrompt.INSTANCE.showCombinePromptIfDue();
    }

    @Override
    public AbstractBaseListener getLoginStrategyByType(int type) {
        return null;
    }

    /**
     * The result holder is not read; the listener comes from BindPhoneHelper with a callback whose
     * onBindFinished does nothing.
     */
    @Override
    public LoginFlowListener getHandleRequestCode(Activity activity, TypedKeyHolder<Integer, Object> result) {
        return BindPhoneHelper.createLoginCallback(activity,
                new BindPhoneHelper.BindCallback() {
                    @Override
                    public void onBindFinished() {

                    }

                    @Override
                    public int getStrategy() {
                        throw new NullPointerException();
                    }
                });
    }

    /**
     * Initializes a fresh FlyVerify provider with the shared config and only logs on success.
     * Unlike quickLoginUtilInit, it neither registers the provider with QuickLoginManager nor sets
     * isInitQuickSDK, so after this call alone the one-key entry points still fall back to
     * half-screen login.
     */
    @Override
    public void mobQuickLoginUtilInit(Context context) {
        FlyVerifyLoginProvider provider = new FlyVerifyLoginProvider();
        provider.init(context, mQuickLoginInitParam, new InitCallback() {
            @Override
            public void onInitSuccess() {
                Logger.log("LoginFunctionActionImpl : onInitSuccess");
            }
        });
    }

    /**
     * Reports a granted policy result (true) straight to the FlyVerify SDK; no provider or manager
     * state is touched.
     */
    @Override
    public void submitPolicyGrantResult() {
        FlyVerify.submitPolicyGrantResult(true);
    }

    /**
     * Without init, falls back at once. Otherwise it shows progress and pre-verifies, then opens
     * the login activity with the pre-verify result on success, or falls back to half-screen login
     * when the result is null or verification fails.
     */
    @Override
    public void openOneKeyLogin(final Context context, final @LoginByConstants.LoginBy int loginBy, final boolean isDialogStyle, final String loginSource, final Bundle params) {
        if (!isInitQuickSDK) {
            UserInfoManager.openHalfScreenLogin(context, loginBy, isDialogStyle, loginSource, params);
            return;
        }
        // Progress attaches to the current top activity, not to context; if there is none or it is
        // finishing, no dialog is shown.
        showLoginProgress(BaseApplication.getTopActivity());
        // Start time for the elapsed-time logs in both callbacks.
        final long current = System.currentTimeMillis();
        // When params is given, paramsFinal is that same bundle, so the pre-verify result is
        // written into the caller's bundle; a new bundle is made only when params is null.
        final Bundle paramsFinal = params == null ? new Bundle() : params;
        QuickLoginManager.getInstance().preVerify(CommonUtils.getAppContext(), new com.obratec.ting.android.basequicklogin.PreVerifyCallback() {
            @Override
            public void onSuccess(PreVerifyResult result) {
                Logger.log("openOneKeyLogin : onSuccess useTime " + (System.currentTimeMillis() - current));
                dismissLoginProgress();
                if (result != null) {
                    // The result goes as a Parcelable under "key_one_key_quick_pre_verify" in the
                    // bundle handed to startLoginActivity.
                    paramsFinal.putParcelable("key_one_key_quick_pre_verify", result);
                    UserInfoManager.startLoginActivity(context, loginBy, isDialogStyle, loginSource, paramsFinal, true, false);
                } else {
                    // A success callback with no result is traced as PRELOAD_ERROR and then
                    // handled like a failure; the original params, which may be null, go to the
                    // fallback.
                    LoginTracker.LoginErrorType error = LoginTracker.LoginErrorType.PRELOAD_ERROR;
                    LoginTracker.traceOneKeyLogin("normal", error.getErrorCode(), error.getErrorMessage());
                    UserInfoManager.openHalfScreenLogin(context, loginBy, isDialogStyle, loginSource, params);
                }
            }

            @Override
            public void onFailure(int code, String s) {
                Logger.log("openOneKeyLogin : onFail useTime " + (System.currentTimeMillis() - current) + "   code=" + code + "   message=" + s);
                dismissLoginProgress();
                // The SDK's own code and message are traced unchanged before falling back.
                LoginTracker.traceOneKeyLogin("normal", code, s);
                UserInfoManager.openHalfScreenLogin(context, loginBy, isDialogStyle, loginSource, params);
            }
        });
    }

    /**
     * Uses the same gating and pre-verification as openOneKeyLogin, but always passes false for
     * dialog style and no extra params. On success it fetches new-user activity info and, if there
     * is any, shows a dialog with its cover image instead of opening the login activity.
     */
    @Override
    public void openNewUserOneKeyLogin(final Context context, final int loginBy, final String loginSource) {
        if (!isInitQuickSDK) {
            UserInfoManager.openHalfScreenLogin(context, loginBy, false, loginSource, null);
            return;
        }
        showLoginProgress(BaseApplication.getTopActivity());
        final long current = System.currentTimeMillis();
        QuickLoginManager.getInstance().preVerify(CommonUtils.getAppContext(), new com.obratec.ting.android.basequicklogin.PreVerifyCallback() {
            @Override
            public void onSuccess(final PreVerifyResult result) {
                // Unlike openOneKeyLogin, progress stays up here because a network request and an
                // image load still follow; the branches below dismiss it once they finish.
                Logger.log("openOneKeyLogin : onSuccess useTime " + (System.currentTimeMillis() - current));
                if (result != null) {
                    // The top activity is captured now and reused when the image arrives. The
                    // dialog needs a FragmentActivity for its support fragment manager, so any
                    // other activity falls back to half-screen login.
                    final Activity topActivity = BaseApplication.getTopActivity();
                    if (topActivity instanceof FragmentActivity) {
                        String loginSceneType = "";
                        // The scene type is "soundEffect" only when loginBy is 21 and empty for
                        // every other value.
                        if (loginBy == 21){
                            loginSceneType = "soundEffect";
                        }
                        AccountRequest.getNewUserLoginActivity(loginSceneType, new ResultCallback<NewUserLoginActivityInfo>() {
                            @Override
                            public void onSuccess(@Nullable NewUserLoginActivityInfo newUserLoginActivityInfo) {
                                if (newUserLoginActivityInfo != null){
                                    // The dialog is shown only after the cover image finishes
                                    // loading, with the loaded bitmap passed in; until then the
                                    // progress dialog stays visible.
                                    ImageManager.getInstance(context).displayImage(newUserLoginActivityInfo.getCoverPath(), new ImageManager.DisplayListener() {
                                        @Override
                                        public void onCompleteDisplay(String url, Bitmap bitmap) {
                                            dismissLoginProgress();
                                            NewUserLoginDialogFragment.Companion.newInstance(result, loginBy, loginSource, bitmap).show(((FragmentActivity) topActivity).getSupportFragmentManager(), null);
                                        }
                                    });
                                }else {
                                    // A null info body is treated like a request error: progress
                                    // closes and half-screen login opens.
                                    dismissLoginProgress();
                                    UserInfoManager.openHalfScreenLogin(context, loginBy, false, loginSource, null);
                                }
                            }

                            @Override
                            public void onError(int code, String message) {
                                dismissLoginProgress();
                                UserInfoManager.openHalfScreenLogin(context, loginBy, false, loginSource, null);
                            }
                        });
                    } else {
                        dismissLoginProgress();
                        UserInfoManager.openHalfScreenLogin(context, loginBy, false, loginSource, null);
                    }
                } else {
                    dismissLoginProgress();
                    // A null pre-verify result is traced as PRELOAD_ERROR and falls back, as in
                    // openOneKeyLogin.
                    LoginTracker.LoginErrorType error = LoginTracker.LoginErrorType.PRELOAD_ERROR;
                    LoginTracker.traceOneKeyLogin("normal", error.getErrorCode(), error.getErrorMessage());
                    UserInfoManager.openHalfScreenLogin(context, loginBy, false, loginSource, null);
                }
            }

            @Override
            public void onFailure(int code, String s) {
                // Unlike openOneKeyLogin, this failure log leaves out the code and message, though
                // both are still traced on the next lines.
                Logger.log("openOneKeyLogin : onFail useTime " + (System.currentTimeMillis() - current));
                dismissLoginProgress();
                LoginTracker.traceOneKeyLogin("normal", code, s);
                UserInfoManager.openHalfScreenLogin(context, loginBy, false, loginSource, null);
            }
        });
    }

    /**
     * Registers a FlyVerify provider on QuickLoginManager, initializes it, and pre-verifies
     * straight after a successful init, passing the outcome to callback on the main thread.
     */
    @Override
    public void quickLoginUtilInit(Context context, final PreVerifyCallback callback) {
        QuickLoginProvider provider = new FlyVerifyLoginProvider();
        QuickLoginManager.getInstance().setProvider(provider);
        // The flag flips before init completes, so a one-key call made in the meantime already
        // takes the pre-verify path.
        isInitQuickSDK = true;
        QuickLoginManager.getInstance().init(context, mQuickLoginInitParam, new InitCallback() {
            @Override
            public void onInitSuccess() {
                Logger.log("LoginFunctionActionImpl : onInitSuccess");
                // Pre-verification here calls the provider directly, while the one-key entry
                // points go through QuickLoginManager, which holds this same provider after
                // setProvider.
                provider.preVerify(CommonUtils.getAppContext(), new com.obratec.ting.android.basequicklogin.PreVerifyCallback() {
                    @Override
                    public void onSuccess(final PreVerifyResult result) {
                        Logger.log("LoginFunctionActionImpl : onSuccess");
                        // Both outcomes are posted with TaskScheduler.runOnMain so callback runs
                        // on the main thread; with a null callback the result is dropped.
                        TaskScheduler.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(final int code, final String s) {
                        Logger.log("LoginFunctionActionImpl : onFailure " + " " + code + "   " + s);
                        TaskScheduler.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError(code, s);
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
