/*
 * Second step of SMS login: it receives the verification reply and, when that reply carries a
 * success code and a business key, sends a login request with the key and the phone number. It
 * then forwards the user info or the error to the LoginResultHandler. Each failure path reports
 * through onLoginError, and a null handler silently drops results.
 */
package com.obratec.ting.android.loginservice;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.loginservice.model.VerifySmsResponse;

import app.login3.LoginCallback;
import app.login3.LoginError;

import java.util.HashMap;
import java.util.Map;

class SmsVerifyCallback implements LoginCallback<VerifySmsResponse> {
  final LoginManager loginManager;
  final LoginFormData.SimpleCredentials credentials;
  final LoginResultHandler resultHandler;
  final LoginFormData formData;

  SmsVerifyCallback(LoginManager loginManager, LoginFormData.SimpleCredentials credentials, LoginResultHandler resultHandler, LoginFormData formData) {
    this.loginManager = loginManager;
    this.credentials = credentials;
    this.resultHandler = resultHandler;
    this.formData = formData;
  }

  @Override
  public void onSuccess(@Nullable VerifySmsResponse response) {
    // Verification counts as failed on a null reply, a non-zero ret, or an empty biz key. The
    // error keeps the server's code and message, uses a generic server-error text when the message
    // is empty, and uses -1 when there is no reply.
    if (response == null || response.getRet() != 0 || TextUtils.isEmpty(response.getBizKey())) {
      if (resultHandler != null) {
        if (response != null) {
          resultHandler.onLoginError(new LoginError(response.getRet(), TextUtils.isEmpty(response.getMsg()) ? "服务端错误" : response.getMsg()));
        } else {
          resultHandler.onLoginError(new LoginError(-1, "服务端错误"));
        }
      }
    } else {
      Map<String, String> nameValuePairs = new HashMap<>();
      // Uses the same precedence as the verify request, encrypted mobile over plain name, so both
      // steps identify the same number.
      if (!TextUtils.isEmpty(credentials.getEncryptedMobile())) {
        nameValuePairs.put("encryptedMobile", credentials.getEncryptedMobile());
      } else if (!TextUtils.isEmpty(credentials.getName())) {
        nameValuePairs.put("mobile", credentials.getName());
      }

      nameValuePairs.put("smsKey", response.getBizKey());
      LoginRequest.loginWithSms(LoginManager.peekConfig(loginManager), nameValuePairs, new LoginCallback<LoginInfoModelNew>() {
        @Override
        public void onSuccess(LoginInfoModelNew userInfo) {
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
    }

  }

  @Override
  public void onError(int code, String msg) {
    if (resultHandler != null) {
      resultHandler.onLoginError(new LoginError(code, msg));
    }
  }
}
