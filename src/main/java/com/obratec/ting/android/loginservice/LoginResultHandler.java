package com.obratec.ting.android.loginservice;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

import app.login3.LoginStateListener;

public abstract class LoginResultHandler implements LoginStateListener {

  /**
   * Called with the form data that was submitted, so the handler can keep the account that logged
   * in.
   */
  public abstract void onLoginResult(LoginInfoModelNew userInfo, LoginFormData formData);

}
