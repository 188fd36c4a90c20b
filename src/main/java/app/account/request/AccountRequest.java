/*
 * Exposes account and passport endpoints as static calls. Each call picks a URL from PassportUrls
 * or ServerUrlConfig and passes the parameters and the caller's ResultCallback to the inherited
 * baseGetRequest, basePostRequest or getData helpers. Most calls also supply a ResponseParser that
 * turns the response string into the typed result. Most parsers map the body with Gson into a
 * model class; the guest-switch parser reads a single boolean, and the nickname and password
 * updates hand back the raw JSONObject. The class holds no fields of its own, so the calls can be
 * made in any order.
 */
package app.account.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.base.BaseModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.live.lib.encipher.LiveEncryptUtil;
import com.obratec.ting.android.login.model.MultiAldaTroResult;
import com.obratec.ting.android.login.model.MultiAccountInfo;
import com.obratec.ting.android.login.model.NewUserLoginActivityInfo;
import com.obratec.ting.android.login.model.RechargeAuthCallbackResponse;
import com.obratec.ting.android.login.model.VerifyNicknameModel;

import callback.ResultCallback;
import app.login.LoginEncryptor;
import app.network.AppConfig2;
import app.passport.PassportUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Account-related network requests.
 */
public class AccountRequest extends CommonRequestM {

    /**
     * Sends a GET with the caller's params to the switch-user URL. An empty or null body gives a
     * null BaseModel instead of a Gson parse, so the callback must accept null.
     */
    public static void requestBaseModel(Map<String, String> params, ResultCallback<BaseModel> callback) {
        baseGetRequest(PassportUrls.getInstance().getSwitchUserUrl(), params, callback,
                new ResponseParser<BaseModel>() {
                    @Override
                    public BaseModel success(String response) throws Exception {
                        return TextUtils.isEmpty(response) ? null : sGson.fromJson(response, BaseModel.class);
                    }
                });
    }

    public static void verifyNickname(Map<String, String> map, ResultCallback<VerifyNicknameModel> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().checkNickname(), map, callback,
                new ResponseParser<VerifyNicknameModel>() {
                    @Override
                    public VerifyNicknameModel success(String response) throws Exception {
                        return sGson.fromJson(response, new TypeToken<VerifyNicknameModel>() {}.getType());
                    }
                });
    }

    public static void combineMultiAccounts(Map<String, String> params,
                                            ResultCallback<MultiAldaTroResult> callback) {
        // The params map is not sent as form fields: null is passed in their place. The map is
        // instead serialized with JSONObject into the request body and sent with the JSON content
        // type. For example, a map holding a=1 becomes the body string {"a":"1"}.
        basePostRequest(PassportUrls.getInstance().getConfirmMultiAldaTroUrl(), null, callback,
                new ResponseParser<MultiAldaTroResult>() {
                    @Override
                    public MultiAldaTroResult success(String response) {
                        return sGson.fromJson(response, MultiAldaTroResult.class);
                    }
                }, new JSONObject(params).toString(), AppConfig2.CONTENT_TYPE_JSON);
    }

    public static void getMultiAccountInfo(ResultCallback<MultiAccountInfo> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Sends an empty parameter map from this side; the parser maps the whole body into
        // MultiAccountInfo.
        baseGetRequest(PassportUrls.getInstance().getMultiAccountInfoUrl(), params, callback,
                new ResponseParser<MultiAccountInfo>() {
                    @Override
                    public MultiAccountInfo success(String response) {
                        return sGson.fromJson(response, MultiAccountInfo.class);
                    }
                });
    }

    public static void getNewUserLoginActivity(String source, ResultCallback<NewUserLoginActivityInfo> callback) {
        // The login-activity URL is passed through CommonUtils.appendTimestamp before use, and
        // source is the only parameter added.
        String url = CommonUtils.appendTimestamp(PassportUrls.getInstance().getLoginActUrl());
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        // getData receives the model class instead of a ResponseParser, so parsing into
        // NewUserLoginActivityInfo is left to that helper.
        getData(url, map, NewUserLoginActivityInfo.class, callback);
    }

    public static void getGuestSwitch(ResultCallback<Boolean> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getGuestSwitchUrl(), null, callback,
                new ResponseParser<Boolean>() {
                    @Override
                    public Boolean success(String response) throws Exception {
                        // The result is true only when the body is a JSON object whose data field
                        // is present and optBoolean reads as true. A missing data field, a body
                        // that is not JSON, or any exception during parsing all give false, so
                        // this parser never hands null to the callback.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("data")) {
                                return jsonObject.optBoolean("data");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });
    }

    public static void requestRechargeAuth(String authToken, ResultCallback<RechargeAuthCallbackResponse> callback) {
        Map<String, String> authParams = new HashMap<>();

        LiveEncryptUtil liveEncryptUtil = LiveEncryptUtil.getInstance();
        String packageName = BaseApplication.getMyApplicationContext().getPackageName();
        // The raw token is not posted as is. It goes through LoginEncryptor.encrypt with the key
        // that LiveEncryptUtil returns for this app's package name, and only that result is sent
        // as the authToken field.
        String encodedToken = LoginEncryptor.encrypt(liveEncryptUtil.getAuthLoginSecretKeyNative(packageName), authToken);
        authParams.put("authToken", encodedToken);
        basePostRequest(PassportUrls.getInstance().getRechargeCallbackUrl(), authParams, callback,
                new ResponseParser<RechargeAuthCallbackResponse>() {
                    @Override
                    public RechargeAuthCallbackResponse success(String response) throws Exception {
                        return new Gson().fromJson(response, RechargeAuthCallbackResponse.class);
                    }
                });
    }

    public static void updateNickname(Map<String, String> params, ResultCallback<JSONObject> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().setNickname(), params, callback,
                new ResponseParser<JSONObject>() {
                    @Override
                    public JSONObject success(String response) throws Exception {
                        // The body is returned unmapped. A body that is not a JSON object makes
                        // the constructor throw JSONException out of success, which the method
                        // declares.
                        return new JSONObject(response);
                    }
                });
    }

    public static void updatePassword(Map<String, String> params, ResultCallback<JSONObject> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().setPassword(), params, callback,
                new ResponseParser<JSONObject>() {
                    @Override
                    public JSONObject success(String response) throws Exception {
                        // Same parsing as updateNickname: the raw body becomes a JSONObject, and a
                        // body that is not JSON throws out of success.
                        return new JSONObject(response);
                    }
                });
    }
}
