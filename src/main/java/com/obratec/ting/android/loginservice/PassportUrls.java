/*
 * Builds the passport service endpoint URLs: each getter appends a fixed path to getBaseUrl.
 * getBaseUrl recomputes the base address on every call and, outside environment 1, inserts an
 * environment label into its host. Because the environment is read on each call, a change to
 * AuthConfig.env takes effect on the next URL built. The nonce getters append the current time in
 * milliseconds, so successive calls usually return different URLs.
 */
package com.obratec.ting.android.loginservice;

import android.net.Uri;
import android.text.TextUtils;

public class PassportUrls {
  private static String baseUrl = "https://login.audiohub.example/";
  /**
   * 非正式环境时，给地址中的域名加上环境前缀
   */
  public static String applyEnvPrefix(String url) {
    // Environment 1, or an empty input, returns the URL unchanged.
    if (1 != AuthConfig.env && !TextUtils.isEmpty(url)) {
      String[] parts = null;
      String host = null;
      // A parse failure, or a URL with no host (splitting null throws), is caught and leaves parts
      // null, so the URL is returned as given.
      try {
        host = Uri.parse(url).getHost();
        parts = host.split("\\.");
      } catch (Exception e) {
        e.printStackTrace();
      }

      if (parts != null) {
        // With two labels the prefix goes in front, e.g. with env 2 the host a.b becomes test.a.b.
        if (parts.length == 2) {
          url = url.replaceFirst(host, getEnvPrefix() + "." + host);
        } else if (parts.length >= 3) {
          String domain = parts[parts.length - 2];
          url = url.replaceFirst(host, host.replace(domain, getEnvPrefix() + "." + domain));
        }
      }
    }
    return url;
  }

  private static String getEnvPrefix() {
    String envPrefix = "";
    // Only 2 and 3 map to a label; 1 and any other value give an empty string.
    if (1 == AuthConfig.env) {
      envPrefix = "";
    } else if (2 == AuthConfig.env) {
      envPrefix = "test";
    } else if (3 == AuthConfig.env) {
      envPrefix = "uat";
    }
    return envPrefix;
  }

  /**
   * volatile makes the double-checked lock in getInstance publish a fully built instance to other
   * threads.
   */
  private static volatile PassportUrls instance = null;

  public static PassportUrls getInstance() {
    if (instance == null) {
      synchronized (PassportUrls.class) {
        if (instance == null) {
          instance = new PassportUrls();
        }
      }
    }
    return instance;
  }

  public String getQuickLoginUrl() { //快速登录请求地址
    return getBaseUrl() + "mobile/login/quick/v2";
  }

  public String getTokenRefreshUrl() {
    return getBaseUrl() + getTokenRefreshPath();
  }

  /**
   * Token 刷新路径
   */
  public String getTokenRefreshPath() {
    return "user-http-app/v1/token/refresh";
  }

  public String getPasswordResetUrl() {
    return getBaseUrl() + "mobile/password/reset";
  }

  public String getSmsSendUrl() {
    return getBaseUrl() + "mobile/sms/v3/send";
  }

  /**
   * 密码设置接口
   */
  public String getPasswordSetUrl() {
    return getBaseUrl() + "mobile/password/set";
  }

  /**
   * 第三方登陆
   */
  public String getThirdPartyLoginUrl() {
    return getBaseUrl() + "mobile/login/thirdparty/v1";
  }

  /**
   * 密码修改接口
   */
  public String getPasswordModifyUrl() {
    return getBaseUrl() + "mobile/password/modify";
  }

  public String getSmsVerifyUrl() {
    return getBaseUrl() + "mobile/sms/v2/verify";
  }

  /**
   * 手机号绑定接口
   */
  public String getMobileBindUrl() {
    return getBaseUrl() + "mobile/login/mobile/bind/v2";
  }


  public String getMobileCheckUrl() {
    return getBaseUrl() + getMobileCheckPath();
  }

  public String getMobileCheckPath() {
    return "mobile/login/check";
  }


  public String getAccountDeleteUrl() {
    return getBaseUrl() + "mobile/account/delete/action";
  }


  /**
   * 身份验证短信发送
   */
  public String getAuthSmsSendUrl() {
    return getBaseUrl() + "authentication-server/mobile/send";
  }

  public String getAccountDeleteVerifyUrl() {
    return getBaseUrl() + "mobile/account/delete/verify";
  }

  /**
   * 身份验证验证码校验
   */
  public String getAuthVerifyUrl() {
    return getBaseUrl() + "authentication-server/mobile/verify";
  }

  public String getFreePassportCheckUrl() {
    return getBaseUrl() + "mobile/login/freePassport/check";
  }

  public String getFreePassportLoginUrl() {
    return getBaseUrl() + "mobile/login/freePassport/login";
  }

  /**
   * 第三方账号绑定情况查询
   */
  public String getBindStatusUrl() {
    return getBaseUrl() + "mobile/v1/thirdparty/getBindStatus";
  }

  public String getNonceUrl() {
    return getBaseUrl() + "authentication-server/nonce/" + System.currentTimeMillis();
  }

  /**
   * Unlike getNonceUrl, this uses the mobile nonce path; both end with the current time in
   * milliseconds.
   */
  public String getTimedNonceUrl() {
    return getBaseUrl() + getNoncePath() + System.currentTimeMillis();
  }

  public String getNoncePath() {
    return "mobile/nonce/";
  }

  public String getUserUrl() {
    return getBaseUrl() + "mobile/login/user";
  }

  /**
   * Applies the environment prefix to the stored base on every call instead of caching the result.
   */
  public String getBaseUrl() {
    return PassportUrls.applyEnvPrefix(baseUrl);
  }

  public String getPasswordSettingUrl() {
    return getBaseUrl() + "mobile/password/setting";
  }

  /**
   * 第三方账号解绑
   */
  public String getThirdPartyUnbindUrl(int platform) {
    // The platform number becomes a path segment, e.g. 3 gives mobile/v1/thirdparty/3/unbind.
    return getBaseUrl() + "mobile/v1/thirdparty/" + platform + "/unbind"; // 动态路径，需要参数
  }

  public String getPasswordLoginUrl() {
    return getBaseUrl() + "mobile/login/pwd/v3";
  }

  /**
   * 手机号验证接口
   */
  public String getMobileValidateUrl() {
    return getBaseUrl() + "mobile/login/mobile/validate/v1";
  }

  public String getLogoutUrl() {
    return getBaseUrl() + "mobile/logout";
  }

  public String getMobtechAccessUrl() {
    return getBaseUrl() + "authentication-server/mobile/access/mobtech/v1";
  }

  /**
   * 身份验证随机数获取
   */
  public String getAuthNonceUrl() {
    return getBaseUrl() + "authentication-server/nonce/" + System.currentTimeMillis();
  }

  public String getLightningLoginUrl() {
    return getBaseUrl() + "mobile/login/lightning/v1";
  }
}
