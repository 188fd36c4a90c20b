/*
 * Bridges the FlyVerify one-key login SDK to the app's QuickLoginProvider interface. init stores
 * the configured app key and tells the SDK that the privacy policy was granted. preVerify and
 * verify forward the SDK's asynchronous results to the app callbacks, converting SDK entities into
 * the app's PreVerifyResult and VerifyResult. The two login methods post the tokens from a verify
 * result, together with the stored app key, through LoginRequest. So init must run before either
 * login call, or the "appkey" sent is null.
 */
package app.login.onekey;

import android.content.Context;

import androidx.annotation.NonNull;

import app.login3.LoginCallback;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.UiElement;

import com.obratec.ting.android.basequicklogin.InitCallback;
import com.obratec.ting.android.basequicklogin.PreVerifyCallback;
import com.obratec.ting.android.basequicklogin.PreVerifyResult;
import com.obratec.ting.android.basequicklogin.QuickLoginProvider;
import com.obratec.ting.android.basequicklogin.VerifyCallback;
import com.obratec.ting.android.basequicklogin.VerifyResult;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.loginservice.model.OneKeyLoginModel;

import java.util.HashMap;
import java.util.Map;

public class FlyVerifyLoginProvider implements QuickLoginProvider<OneKeyLoginConfig> {
    /**
     * Set only by init and read by both login methods as the "appkey" request parameter.
     */
    private String appKey;
    @Override
    public void verify(Context context, @NonNull VerifyCallback callback) {
        // The SDK answers through either onComplete or onFailure, and each path ends in exactly
        // one call on the app callback.
        FlyVerify.verify(new OperationCallback<cn.fly.verify.pure.entity.VerifyResult>() {
            @Override
            public void onComplete(cn.fly.verify.pure.entity.VerifyResult data) {
                if (data != null) {
                    VerifyResult result =
                            new VerifyResult(data.getToken(), data.getOpToken(), data.getOperator());
                    callback.onResult(result);
                } else {
                    // A null SDK result is reported as failure code 604, the same code preVerify
                    // uses for a null result.
                    callback.onFailure(604, "未知错误");
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                if (e != null) {
                    callback.onFailure(e.getCode(), e.getMessage());
                } else {
                    // A null exception is reported as code 603 with a generic message, so the
                    // callback still gets a code when the SDK gives no detail.
                    callback.onFailure(603, "未知错误");
                }
            }
        });
    }

    @Override
    public void preVerify(Context context, @NonNull PreVerifyCallback callback) {
        FlyVerify.preVerify(
                new OperationCallback<cn.fly.verify.pure.entity.PreVerifyResult>() {
                    @Override
                    public void onComplete(cn.fly.verify.pure.entity.PreVerifyResult data) {
                        if (data != null) {
                            // Privacy name and URL stay null when the SDK result has no UI
                            // element; the masked phone and operator are passed on regardless.
                            String privacyName = null;
                            String provacyUrl = null;
                            UiElement uiElement = data.getUiElement();
                            if (uiElement != null) {
                                privacyName = uiElement.getPrivacyName();
                                provacyUrl = uiElement.getPrivacyUrl();
                            }

                            PreVerifyResult result =
                                    new PreVerifyResult(data.getSecurityPhone(), data.getOperator(), privacyName, provacyUrl);
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(604, "未知错误");
                        }
                    }

                    @Override
                    public void onFailure(VerifyException e) {
                        if (e != null) {
                            callback.onFailure(e.getCode(), e.getMessage());
                        } else {
                            callback.onFailure(603, "未知错误");
                        }
                    }
                });
    }

    @Override
    public void init(Context context, OneKeyLoginConfig sdkConfig, InitCallback init) {
        this.appKey = sdkConfig.getAppKey();
        // The policy grant is submitted before any verification call can run. The init callback is
        // told of success at once, without waiting for any SDK response.
        FlyVerify.submitPolicyGrantResult(true);
        init.onInitSuccess();
    }

    @Override
    public void oneKeyLoginWithMobile(VerifyResult data, LoginCallback<LoginInfoModelNew> callback) {
        // Sends the three verify tokens with the app key. oneKeyLogin below builds the same map
        // and differs only in which LoginRequest call it makes and which result model comes back.
        Map<String, String> params = new HashMap<>();
        params.put("appkey", this.appKey);
        params.put("token", data.getToken());
        params.put("optoken", data.getOpToken());
        params.put("operator", data.getOperator());
        LoginRequest.oneKeyLoginWithMobile(LoginManager.getInstance().getConfig(), params, callback);
    }

    @Override
    public void oneKeyLogin(VerifyResult data, LoginCallback<OneKeyLoginModel> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", this.appKey);
        params.put("token", data.getToken());
        params.put("optoken", data.getOpToken());
        params.put("operator", data.getOperator());
        LoginRequest.oneKeyLogin(LoginManager.getInstance().getConfig(), params, callback);
    }
}
