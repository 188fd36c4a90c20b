/*
 * Builds the account reply sent back to web pages. getAccountCallBackParams takes the host of the
 * URL the hybrid view last loaded and reads the current login info. It then picks one of three
 * replies. A logged-out user gets {isLogin:false}. A logged-in user on an internal host, or on the
 * host "component.xm", gets uid, imgUrl, token and nickName straight from the login model. Any
 * other host gets a token fetched through LoginHelper, and the reply is sent later from its
 * callback. Subclasses call this method from doAction once the base doAction has run.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.account;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import login.UserInfoManager;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import login3.LoginHelper;

import callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.jsbridge.host.InternalDomainChecker;

public class BaseJsSdkAccountAction extends BaseAction {
    @Override
    public boolean needStatRunloop() {
        return false;
    }
    /**
     * The needIsLogin flag adds the isLogin and isNew fields to logged-in replies. getUserInfo
     * passes true, and the login paths pass false.
     */
    protected void getAccountCallBackParams(HybridView2 hybridView,
                                            BaseJsSdkAction.ResponseCallback callback,
                                            boolean needIsLogin) {
        try {
            String host = null;
            Uri parseUri = Uri.parse(hybridView.getWebViewLastLoadUrl());
            // A URL without an authority yields a null host. That sends a logged-in user down the
            // token-exchange branch, not the direct one.
            host = parseUri.getHost();
            final LoginInfoModelNew model = UserInfoManager.getCurrentInstance().awaitLoginInfo();
            // Both conditions must hold. If isLogin is true but model is null, the user still gets
            // the logged-out reply below.
            if (UserInfoManager.isLoggedIn() && model != null) {
                // 内部域名直接返回token，其他域名先换取token
                if (host != null && (InternalDomainChecker.getInstance().isInternalUrl(host) || "component.xm".equals(host))) {
                    try {
                        final JSONObject response = new JSONObject();
                        response.put("uid", model.getUid());
                        response.put("imgUrl", model.getMobileSmallLogo());
                        response.put("token", model.getToken());
                        response.put("nickName", model.getNickname());
                        // These fields are added only when needIsLogin is true, so login replies
                        // carry just the account fields.
                        if (needIsLogin) {
                            response.put("isLogin", true);
                            response.put("isNew", model.isFirst());
                        }
                        callback.respond(NativeResponse.success(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The token arrives asynchronously through ResultCallback. All other fields
                    // still come from the model captured above.
                    LoginHelper.getAccessTokenOrFake(UserInfoManager.getCurrentInstance().awaitLoginInfo(), UserInfoManager.getUid2(), new ResultCallback<String>() {
                        @Override
                        public void onSuccess(@Nullable final String token) {
                            try {
                                final JSONObject response = new JSONObject();
                                response.put("uid", model.getUid());
                                response.put("imgUrl", model.getMobileSmallLogo());
                                if (needIsLogin) {
                                    response.put("isLogin", true);
                                    response.put("isNew", model.isFirst());
                                }
                                // A null or empty token leaves the token key out entirely, so the
                                // page sees no token field.
                                if (!TextUtils.isEmpty(token)) {
                                    response.put("token", token);
                                }
                                response.put("nickName", model.getNickname());
                                callback.respond(NativeResponse.success(response));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(int code, String message) {
                            // Any error becomes code -1 with the helper's message. The helper's
                            // own code is dropped.
                            callback.respond(NativeResponse.fail(-1L, message));
                        }
                    }, true);
                }
            } else {
                // This branch also runs when isLoggedIn is true but no login model is available.
                JSONObject response = new JSONObject();
                response.put("isLogin", false);
                callback.respond(NativeResponse.success(response));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.respond(NativeResponse.fail(-1L, "JSONException"));
        }
    }
}
