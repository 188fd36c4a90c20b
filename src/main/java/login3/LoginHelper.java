/*
 * Static login-flow helpers: a table of passport request paths built at class load, phone-number
 * formatting, conversion from the old login model to the new one, token lookup that may go to the
 * network, a background login-router call and two SMS-code senders. sendVoiceSms passes its result
 * to the caller, while sendSmsCode handles the result itself. No instance state is used.
 */
package login3;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.account.LoginInfoModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.loginservice.PassportUrls;
import com.obratec.ting.android.loginservice.QrCodeParser;

import app.abtest.ConfigCenterImpl;
import app.login3.LoginCallback;
import app.progress.ConfirmDialogBuilder;
import callback.ResultCallback;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import login.UserInfoManager;
import app.util3.BackgroundExecutor;

import java.util.HashMap;
import java.util.Map;

public class LoginHelper extends QrCodeParser {

    // request type -> path part of the passport url
    private static final Map<Integer, String> encryptedPhones = new HashMap<Integer, String>() {
        {
            // Filled by an instance initializer while the class initializes, so the first use of
            // any LoginHelper member computes all eight paths. A URL that stripHost cannot handle
            // makes class initialization fail.
            put(1, stripHost(PassportUrls.getInstance().getPasswordLoginUrl()));
            put(2, stripHost(PassportUrls.getInstance().getQuickLoginUrl()));
            put(3, stripHost(PassportUrls.getInstance().getSmsSendUrl()));
            put(4, stripHost(PassportUrls.getInstance().getSmsVerifyUrl()));
            put(5, stripHost(PassportUrls.getInstance().getMobileBindUrl()));
            put(6, stripHost(PassportUrls.getInstance().getMobileValidateUrl()));
            put(7, stripHost(PassportUrls.getInstance().getPasswordSetUrl()));
            put(8, stripHost(PassportUrls.getInstance().getPasswordModifyUrl()));
        }
    };

    // drops scheme and host, keeps the path from the first '/' after index 7
    private static String stripHost(String passwordLoginUrl) {
        int start = passwordLoginUrl.indexOf("/", 7);
        return passwordLoginUrl.substring(start, passwordLoginUrl.length());
    }

    /**
     * True only when a SIM card is present, the login type is not 1000 and the config switch is
     * on, with true passed as the lookup default. The && chain short-circuits, so the config is
     * read only after the first two checks pass.
     */
    public static boolean isOneClickLoginEnabled(int loginType) {
        return CommonUtils.hasSimCard(CommonUtils.getAppContext())
                && loginType != 1000
                && ConfigCenterImpl.getInstance().getBoolOrDefault("toc", "switch_one_click_login_new", true);
    }

    /**
     * Returns the input untouched when it is null or empty, or when it contains none of the
     * password, quick or third-party login URLs. Only a matching string goes to
     * UserInfoManager.appendFromUri.
     */
    public static String restoreMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) return mobile;
        if (mobile.contains(PassportUrls.getInstance().getPasswordLoginUrl())
                || mobile.contains(PassportUrls.getInstance().getQuickLoginUrl())
                || mobile.contains(PassportUrls.getInstance().getThirdPartyLoginUrl())) {
            return UserInfoManager.appendFromUri(mobile);
        }
        return mobile;
    }

    /**
     * Copies uid, token, nickname, the three logo sizes and the VIP flag, and sets ret to 0. A
     * null input gives null.
     */
    public static LoginInfoModelNew convertToNew(LoginInfoModel old) {
        if (old == null) return null;
        LoginInfoModelNew loginInfo = new LoginInfoModelNew();
        loginInfo.setUid(old.getUid());
        loginInfo.setToken(old.getToken());
        loginInfo.setRet(0);

        loginInfo.setNickname(old.getNickname());
        loginInfo.setMobileLargeLogo(old.getLargeLogo());
        loginInfo.setMobileMiddleLogo(old.getMobileMiddleLogo());
        loginInfo.setMobileSmallLogo(old.getSmallLogo());
        loginInfo.setVip(old.isVip());
        return loginInfo;
    }

    /**
     * A country code of "86", null or empty leaves the number bare. Any other code is joined with
     * a dash, so ("852", "12345678") gives "852-12345678".
     */
    public static String buildMobileNumber(String countryCode, String mobile) {
        if (TextUtils.equals("86", countryCode) || TextUtils.isEmpty(countryCode)) {
            return mobile;
        }
        return countryCode + "-" + mobile;
    }

    /**
     * The return value is complete only when no request is needed: null for a null model, the real
     * token when fake is false, or the cached fake token when it is present and the uid matches.
     * Otherwise the method requests a new token and returns "" at once, so the result arrives only
     * through callback. With a null callback no request is made, even if the fake token is empty.
     */
    public static String getAccessTokenOrFake(LoginInfoModelNew loginInfoModel, long uid, ResultCallback<String> callback, boolean fake) {
        if (loginInfoModel == null) return null;
        if (callback == null) {
            return fake ? loginInfoModel.getFakeToken() : loginInfoModel.getToken();
        }
        if (!fake) {
            callback.onSuccess(loginInfoModel.getToken());
            return loginInfoModel.getToken();
        }
        if (!TextUtils.isEmpty(loginInfoModel.getFakeToken()) && uid == loginInfoModel.getUid()) {
            callback.onSuccess(loginInfoModel.getFakeToken());
            return loginInfoModel.getFakeToken();
        }
        // The request sends the model's uid and real token. On success the callback runs first and
        // then the value is cached on the model, so a later call with the same uid skips the
        // request. On error nothing is cached.
        Map<String, String> params = new HashMap<>();
        params.put("uid", loginInfoModel.getUid() + "");
        params.put("token", loginInfoModel.getToken());
        CommonRequestM.getAccessToken(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String data) {
                callback.onSuccess(data);
                loginInfoModel.setFakeToken(data);
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
        return "";
    }

    /**
     * Returns at once. The router lookup runs on BackgroundExecutor, and loginActionTask prints
     * and swallows any exception it throws.
     */
    public static void runLoginAction() {
        BackgroundExecutor.execute(loginActionTask);
    }

    private static final Runnable loginActionTask = new Runnable() {
        @Override
        public void run() {
            try {
                BundleRouter.getActionRouter("login");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends the mobile with the country prefix from buildMobileNumber and sendType "1", and leaves
     * success and error handling to the caller's callback.
     */
    public static void sendVoiceSms(FragmentActivity activity, @LoginRequest.SendSmsType int sendSmsType,
                                    String mobile, String countryCode, LoginCallback<BaseResponse> baseResponseLoginCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", buildMobileNumber(countryCode, mobile));
        params.put("sendType", "1");
        LoginRequest.sendSmsCode(activity, sendSmsType, LoginManager.getInstance().getConfig(), params, baseResponseLoginCallback);
    }

    /**
     * Sends the raw mobile, with no country prefix, and sendType "2", and handles the outcome here
     * instead of through a caller callback.
     */
    public static void sendSmsCode(FragmentActivity activity, String mobile, @LoginRequest.SendSmsType int sendSmsType) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sendType", "2");
        LoginRequest.sendSmsCode(activity, sendSmsType, LoginManager.getInstance().getConfig(), params, new LoginCallback<BaseResponse>() {
            @Override
            public void onSuccess(@Nullable BaseResponse data) {
                // Only ret 0 counts as success and opens a confirmation dialog on the current top
                // activity. A null response or any other ret shows the fixed failure toast.
                if (data != null && data.getRet() == 0) {
                    new ConfirmDialogBuilder<>(BaseApplication.getTopActivity()).setTitle("语音验证码").setMessage("我们将以电话方式告知您验证码，请注意接听").setOkText("知道了").show();
                } else {
                    ToastUtil.showToast("验证码发送失败");
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showToast(TextUtils.isEmpty(message) ? "验证码发送失败" : message);
            }
        });
    }
}
