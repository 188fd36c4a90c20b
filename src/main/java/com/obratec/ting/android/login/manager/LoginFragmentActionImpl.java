/*
 * Builds the login module's fragments and dialogs for the host's login route. Each method either
 * constructs a fragment directly, calls a static or Kotlin companion factory, or sets a listener
 * or argument bundle on it before returning it. The class holds no fields, so calls are
 * independent of one another. The login and register entries both go through
 * LoginFragmentFactory.createLoginFragment and differ only in the bundle they pass.
 */
package com.obratec.ting.android.login.manager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.account.callback.InternationalCodeListener;
import app.chat.message.ReflectiveDispatcher;
import app.login.LoginFragmentFactory;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.action.login.ILoginFragmentAction;
import com.obratec.ting.android.login.fragment.AuthorizedLoginFragment;
import com.obratec.ting.android.login.fragment.BindFragment;
import com.obratec.ting.android.login.fragment.ChangeAccountFragment;
import com.obratec.ting.android.login.fragment.ChooseCountryFragment;
import com.obratec.ting.android.login.fragment.FreePasswordFragment;
import com.obratec.ting.android.login.fragment.GetAndVerifySmsCodeFragment;
import com.obratec.ting.android.login.fragment.GuideLoginFragment;
import com.obratec.ting.android.login.fragment.ModifyPwdFragment;
import com.obratec.ting.android.login.fragment.OneKeyQuickLoginFragment;
import com.obratec.ting.android.login.fragment.SmsLoginProxyFragment;
import com.obratec.ting.android.login.fragment.ThirdLoginTranslucentFragment;
import com.obratec.ting.android.login.fragment.delete.DeleteAccountFragment;
import com.obratec.ting.android.login.fragment.multiAccount.BaseMultiAccountWarningDialog;
import com.obratec.ting.android.login.fragment.register.RegisterStepThreeFragment;

import bundle.FragmentCreateException;

public class LoginFragmentActionImpl implements ILoginFragmentAction {
    @Override
    public BaseFragment getChooseCoutryFragment(InternationalCodeListener listener) throws FragmentCreateException {
        // The caller's listener is set on the fragment before it is handed out, so it is in place
        // before the fragment is ever shown; the local named factory is the fragment itself.
        ChooseCountryFragment factory = new ChooseCountryFragment();
        factory.setCountrySelectListener(listener);
        return factory;
    }

    @Override
    public Fragment newGetAndVerifySmsCodeFragment(boolean isLoginFlow, int loginStrategy) {
        // Uses the get-code factory of GetAndVerifySmsCodeFragment, while
        // getGetAndVerifySmsCodeFragment builds the same class through its bind factory.
        return GetAndVerifySmsCodeFragment.newGetCodeInstance(isLoginFlow, loginStrategy);
    }

    @Override
    public BaseFragment newRegisterFragment() {
        // Register shares the login factory used by getLoginFragment but passes a null bundle
        // instead of caller arguments.
        return LoginFragmentFactory.createLoginFragment(null);
    }


    @Override
    public BaseFragment newModifyPwdFragment() {
        return new ModifyPwdFragment();
    }


    @Override
    public BaseFragment2 getLoginFragment(Bundle mBundle) throws FragmentCreateException {
        return LoginFragmentFactory.createLoginFragment(mBundle);
    }


    @Override
    public BaseFragment2 getGuideLoginFragment(Bundle bundle) throws FragmentCreateException {
        GuideLoginFragment factory = new GuideLoginFragment();
        // The bundle becomes the fragment's arguments as is; a null bundle leaves the fragment
        // without arguments.
        factory.setArguments(bundle);
        return factory;
    }

    @Override
    public BaseDialogFragment newSmsLoginProxyFragment() {
       return new SmsLoginProxyFragment();
    }

    @Override
    public BaseFragment2 getGetAndVerifySmsCodeFragment(long accountId, String phoneNum, boolean needReplace, boolean isPhoneLogin) throws FragmentCreateException {
        // All four values are forwarded unchanged to newBindInstance, giving the same fragment
        // class as newGetAndVerifySmsCodeFragment but built through its bind factory.
        return GetAndVerifySmsCodeFragment.newBindInstance(accountId, phoneNum, needReplace, isPhoneLogin);
    }

    @Override
    public BaseFragment2 getBindFragment() {
        return new BindFragment();
    }

    @Override
    public BaseFragment2 getChangeAccountFragment() {
        return new ChangeAccountFragment();
    }

    @Override
    public BaseFragment2 getAuthorizedLoginFragment(String realName) {
        return AuthorizedLoginFragment.newInstance(realName);
    }

    @Override
    public BaseFragment2 getOneKeyQuickLoginFragment(Bundle bundle) throws FragmentCreateException {
        // Built by the Kotlin companion newInstance, which receives the caller's bundle directly,
        // as getFreePasswordLoginFragment does below.
        return OneKeyQuickLoginFragment.Companion.newInstance(bundle);
    }

    @Override
    public BaseFragment2 getThirdLoginTranslucentFragment(int loginStrategy) {
        // The strategy travels as the int argument "loginStrategy" in a fresh bundle, so the
        // fragment has to read that exact key.
        BaseFragment2 fragment = new ThirdLoginTranslucentFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("loginStrategy", loginStrategy);
        fragment.setArguments(mBundle);
        return fragment;
    }


    @Override
    public BaseFragment2 getFreePasswordLoginFragment(Bundle bundle) throws FragmentCreateException {
        return FreePasswordFragment.Companion.newInstance(bundle);
    }

    @Override
    public BaseFragment2 getDeleteAccountFragment() {
        return new DeleteAccountFragment();
    }

    @Override
    public BaseDialogFragment getMultiAccountWarningDialogForRecharge(String toast, ReflectiveDispatcher onUserActionCallback) {
        // Recharge and VIP-purchase dialogs share one companion factory and differ only in the
        // second argument, 1 here and 2 in the VIP variant; the toast text and callback pass
        // through unchanged.
        return BaseMultiAccountWarningDialog.Companion.createDialog(toast, 1, onUserActionCallback);
    }

    @Override
    public BaseDialogFragment getMultiAccountWarningDialogForVipPurchase(String toast, ReflectiveDispatcher onUserActionCallback) {
        return BaseMultiAccountWarningDialog.Companion.createDialog(toast, 2, onUserActionCallback);
    }

    @Override
    public BaseFragment newRegisterStepThreeFragment(Bundle bundle) {
        // The bundle goes straight to the step-three factory with nothing added.
        return RegisterStepThreeFragment.newInstance(bundle);
    }

}
