/*
 * Singleton entry point that runs a login and reports back through the caller's listener. The
 * public login methods tag credentials with a type code and all funnel into performLogin: 0 and -1
 * send an account and password request, 6 verifies an SMS code and then finishes through
 * SmsVerifyCallback, and other types go to a third-party strategy. Each request is given the
 * sender stored by setConfig, and SmsVerifyCallback later reads that sender through peekConfig.
 */
package com.obratec.ting.android.loginservice;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

import login3.Callback;
import app.login3.LoginCallback;
import app.login3.LoginError;
import app.login3.LoginStateListener;
import app.login3.LoginStrategyProvider;
import app.login3.RequestSender;
import app.login3.ThirdPartyLoginLauncher;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {

  private static class InstanceHolder {
    private static final LoginManager INSTANCE = new LoginManager();
  }

  public static LoginManager getInstance() {
    return LoginManager.InstanceHolder.INSTANCE;
  }


  private RequestSender config;

  public void reset() {

  }

  /**
   * Package-level static accessor, so SmsVerifyCallback can reach the sender when it makes its
   * second request after verification.
   */
  static RequestSender peekConfig(LoginManager loginManager) {
    return loginManager.config;
  }

  private void performLogin(int type, ThirdPartyLoginLauncher strategy, FragmentActivity activity, LoginFormData.SimpleCredentials credentials, LoginStateListener loginStateListener) {
    // Both start notifications fire before the activity check, so a missing or finishing activity
    // still gets onLoginStart, followed by an error with code 1.
    if (loginStateListener != null) {
      loginStateListener.onLoginStart();
    }
    if (listener != null) {
      listener.onStart();
    }

    if (activity != null && !activity.isFinishing()) {
      // The cast needs any non-null listener to be a LoginResultHandler or it throws
      // ClassCastException; a null listener passes, and results are then dropped.
      LoginResultHandler resultHandler = (LoginResultHandler) loginStateListener;
      if (type == 0 || type == -1) {
        Map<String, String> params = new HashMap<>();
        params.put("account", credentials.getName());
        params.put("password", credentials.getPassword());
        LoginFormData formData = new LoginFormData();
        // The form data copies the account and password, so the success callback can hand back
        // what was submitted.
        formData.credentials = new LoginFormData.Credentials(params.get("account"), params.get("password"));
        // Email login (-1) sends the same account and password, plus the name again under
        // email_value.
        if (type == -1) {
          params.put("email_value", credentials.getName());
        }
        LoginRequest.loginWithPassword(activity, this.config, params, new LoginCallback<LoginInfoModelNew>() {
          @Override
          public void onSuccess(@Nullable LoginInfoModelNew userInfo) {
            if (resultHandler != null) {
              resultHandler.onLoginResult(userInfo, formData);
            }
          }

          @Override
          public void onError(int errorCode, String errorMessage) {
            if (resultHandler != null) {
              resultHandler.onLoginError(new LoginError(errorCode, errorMessage));
            }
          }
        });
      } else if (type == 6) {
        // 短信登录
        Map<String, String> nameValuePairs = new HashMap<>();
        // An encrypted mobile takes precedence over the plain name; if both are empty, neither key
        // is sent and only the code goes out.
        if (!TextUtils.isEmpty(credentials.getEncryptedMobile())) {
          nameValuePairs.put("encryptedMobile", credentials.getEncryptedMobile());
        } else if (!TextUtils.isEmpty(credentials.getName())) {
          nameValuePairs.put("mobile", credentials.getName());
        }
        nameValuePairs.put("code", credentials.getPassword());
        LoginFormData formData = new LoginFormData();
        formData.credentials = new LoginFormData.Credentials(nameValuePairs.get("mobile"), nameValuePairs.get("code"));
        // Verification only yields a key; SmsVerifyCallback then makes the actual login request
        // with it.
        LoginRequest.verifySmsCode(this.config, nameValuePairs, new SmsVerifyCallback(this, credentials, resultHandler, formData));

      } else if (strategy != null) {
        strategy.login(activity, credentials, new ThirdPartyLoginLauncher.LoginOptions() {
        });
      }
    } else if (loginStateListener != null) {
      loginStateListener.onLoginError(new LoginError(1, "activity不能为空！"));
    }
  }

  public RequestSender getConfig() {
    return this.config;
  }

  /**
   * The context argument is not used; only the sender is stored.
   */
  public void setConfig(Context context, RequestSender configl) {
    this.config = configl;
  }

  /**
   * 通过短信登陆
   */
  public void loginWithSmsCode(FragmentActivity activity, String phone, String smsCode, LoginStateListener loginStateListener) {
    performLogin(6, null, activity, new LoginFormData.SimpleCredentials(phone, smsCode), loginStateListener);
  }


  /**
   * 账号密码登陆
   */
  public void loginWithEmail(FragmentActivity activity, String email, String password, LoginStateListener loginStateListener) {
    // Maps to type -1 in performLogin, while loginWithPassword uses type 0.
    performLogin(-1, null, activity, new LoginFormData.SimpleCredentials(email, password), loginStateListener);
  }

  public void loginWithPassword(FragmentActivity activity, String email, String password, LoginStateListener loginStateListener) {
    performLogin(0, null, activity, new LoginFormData.SimpleCredentials(email, password), loginStateListener);
  }

  public void loginByType(int type, LoginStrategyProvider provider, FragmentActivity activity, LoginStateListener loginStateListener) {
    ThirdPartyLoginLauncher strategy = provider.getLoginStrategyByType(type);
    // Passes null credentials and the provider's strategy, so only strategy types do anything;
    // types 0, -1 and 6 throw on null credentials.
    performLogin(type, strategy, activity, null, loginStateListener);
  }

  private Callback listener;

  public void setListener(Callback listener) {
    this.listener = listener;
  }
}
