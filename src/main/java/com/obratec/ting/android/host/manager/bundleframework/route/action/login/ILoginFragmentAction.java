/*
 * Contract through which other code gets login and account pages as fragment or dialog objects,
 * with string keys naming the pages. It holds no state and fixes no call order. Return types
 * differ per method, so callers must use each method's declared type.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;

import app.account.callback.InternationalCodeListener;

import bundle.FragmentCreateException;

import action.FragmentAction;

import app.chat.message.ReflectiveDispatcher;

public interface ILoginFragmentAction extends FragmentAction{

    /**
     * 完善用户信息页
     */
    String PAGE_LOGIN_COMPLETE_USER_INFO = "login_complete_user_info";

    /**
     * 登录引导页
     */
    String PAGE_LOGIC_LOGIN_GUIDE = "login_guide";

    /**
     * 登录页
     */
    String PAGE_LOGIC_LOGIN = "login";

    /**
     * 快速登录页
     */
    String PAGE_LOGIC_LOGIN_QUICK = "login_quick";

    /**
     * 邀请码输入
     */
    String PAGE_LOGIC_INVITE_INPUT = "login_invite_code";

    /**
     * 选择国家/地区
     */
    String PAGE_LOGIC_CHOOSE_COUNTRY = "chooseCountry";

    /**
     * 输入手机号
     */
    String PAGE_LOGIC_GET_AND_VERIFY_SMS_CODE = "getAndVerifySmsCode";

    /**
     * 短信验证码
     */
    String PAGE_LOGIC_SMS_VERIFICATION_CODE = "smsVerification";


    /**
     * Like the next three factories, this one declares the checked FragmentCreateException, so
     * callers must catch it or rethrow it.
     */
    BaseFragment2 getLoginFragment(Bundle arguments) throws FragmentCreateException;

    BaseFragment2 getGuideLoginFragment(Bundle arguments) throws FragmentCreateException;

    BaseFragment2 getFreePasswordLoginFragment(Bundle arguments) throws FragmentCreateException;

    BaseFragment2 getOneKeyQuickLoginFragment(Bundle arguments) throws FragmentCreateException;

    /**
     * Returns the plainer BaseFragment type and takes an InternationalCodeListener instead of a
     * Bundle.
     */
    BaseFragment getChooseCoutryFragment(InternationalCodeListener codeListener) throws FragmentCreateException ;

    BaseFragment2 getGetAndVerifySmsCodeFragment(long userId, String phone ,boolean needDismiss , boolean noSmsJump) throws FragmentCreateException ;

    /**
     * This method and getAuthorizedLoginFragment declare no checked exception, unlike the
     * factories above.
     */
    BaseFragment2 getThirdLoginTranslucentFragment(int loginType);
    /**
     * 获取第三方授权的登录页面
     *
     * @param authFlag 授权标识
     */
    BaseFragment2 getAuthorizedLoginFragment(String authFlag);
    /**
     * Both multi-account warning dialogs take a ReflectiveDispatcher as their callback.
     */
    BaseDialogFragment getMultiAccountWarningDialogForRecharge(String userName,
                                                               ReflectiveDispatcher callback);

    //会员购买弹框
    BaseDialogFragment getMultiAccountWarningDialogForVipPurchase(String teneyUserName,
                                                                  ReflectiveDispatcher callback);

    BaseFragment2 getBindFragment();

    BaseFragment2 getChangeAccountFragment();

    BaseFragment2 getDeleteAccountFragment();

    BaseFragment newRegisterFragment();

    BaseFragment newRegisterStepThreeFragment(Bundle args);

    BaseFragment newModifyPwdFragment();

    BaseDialogFragment newSmsLoginProxyFragment();

    /**
     * This is the only factory typed as a plain androidx Fragment. Members of BaseFragment or
     * BaseFragment2 need a cast here.
     */
    Fragment newGetAndVerifySmsCodeFragment(boolean showDialog , int loginFrom);
}
