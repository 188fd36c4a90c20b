/*
 * Contract for login actions that are not pages: opening one-key login, setting up quick-login
 * helpers, binding or syncing third-party accounts, forwarding Activity results from third-party
 * authorization, and reporting policy consent. Most results come back through the callbacks passed
 * in. Only the getters return models, strategies or flow listeners directly.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.host.constants.LoginByConstants;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.LoginFlowListener;

import action.FragmentAction;

import callback.ResultCallback;

import app.callback7.TypedKeyHolder;

import app.errormsg.BaseErrorMessages;

import app.errormsg.ErrorMessages;

import base.listener.AbstractBaseListener;

import login.PreVerifyCallback;

import app.login3.LoginCallback;

import app.login3.ThirdPartyLoginLauncher;

public interface ILoginFunctionAction extends FragmentAction {

    /**
     * The LoginByConstants.LoginBy annotation limits loginBy to its declared set.
     * openNewUserOneKeyLogin below takes the same call without isForce and reqBundle.
     */
    void openOneKeyLogin(Context context, @LoginByConstants.LoginBy int loginBy, boolean isForce, String phoneNum, Bundle reqBundle);

    void openNewUserOneKeyLogin(Context context, @LoginByConstants.LoginBy int loginBy, String phoneNum );


    void mobQuickLoginUtilInit(Context context);

    /**
     * Unlike mobQuickLoginUtilInit, this setup reports back through a PreVerifyCallback.
     */
    void quickLoginUtilInit(Context application , PreVerifyCallback preVerifyCallback);

    AbstractBaseListener getLoginStrategyByType(int type);


    /**
     * 多账户信息合并的检查
     */
    void checkMultiAldaTro();

    /**
     * Takes the raw requestCode, resultCode and Intent of an Activity result.
     * requestTencentOnActivityResultData takes the same three values plus a
     * ThirdPartyLoginLauncher.
     */
    void wmwbAccessManagerAuthorizeCallBack(Activity activity, int requestCode, int resultCode, Intent data);

    void syncQQInfo(Activity activity, LoginCallback<String> callback);

    /**
     * 绑定QQ
     */
    void bindQQ(final FragmentActivity activity, final ResultCallback<BaseResponse> listener);

    BaseErrorMessages getQQBindModel();

    void syncWXInfo(Activity activity, LoginCallback<String> callback);

    void syncWXInfoAndBind(Activity activity, LoginCallback<String> callback);

    void wxBind(Activity activity, ErrorMessages callback);

    BaseErrorMessages getWxBindModel();

    void bindWx(final FragmentActivity activity, ResultCallback<BaseResponse> listener);

    void requestTencentOnActivityResultData(int requestCode, int resultCode, Intent data, ThirdPartyLoginLauncher launcher);

    /**
     * Builds a LoginFlowListener for the host Activity from an Integer-keyed TypedKeyHolder.
     */
    LoginFlowListener getHandleRequestCode(Activity host, TypedKeyHolder<Integer, Object> typedKeyHolder);

    BaseErrorMessages getSinaWbBindModel();

    void weiboBind(final Activity activity, ResultCallback<BaseResponse> listener);

    void submitPolicyGrantResult();

}
