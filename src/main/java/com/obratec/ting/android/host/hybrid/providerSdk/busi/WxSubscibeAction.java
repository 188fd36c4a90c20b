/*
 * Sends a WeChat SubscribeMessage request for a hybrid page, then posts the subscription details
 * to the server so the message can be delivered to the user. doAction checks the page's fields,
 * sends the request and registers a TransactionCallback. When WeChat answers, onResp fetches a
 * passport nonce, builds and signs a parameter map, and posts it as JSON from a background task.
 * The page gets a failure response at most error points, or the user's openid once the server
 * replies with ret 0.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.busi;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.loginservice.LoginEncryptUtil;
import com.obratec.ting.android.pay.wxpay.WxPayConfig;

import app.config3.ConfigDefaults;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import wxresult.TransactionCallback;
import wxresult.TransactionManager;

public class WxSubscibeAction extends BaseAction {
    public static final String TAG = "WxSubscibeAction";
    /**
     * Holds the last random value sent as the request's reserved field, from 0 to 999.
     */
    private int nonce = 0;

    @Override
    public void doAction(final HybridView2 hybridView, JSONObject j, final BaseJsSdkAction.ResponseCallback responseCallback, Component component, String url) {
        super.doAction(hybridView, j, responseCallback, component, url);
        // A missing scene reads as -1. This check and the ones below fail with 参数错误 and return
        // before anything is sent.
        int scene = j.optInt("scene", -1);
        if (scene == -1) {
            responseCallback.respond(NativeResponse.fail(-1, "参数错误"));
            return;
        }

        final String templateId = j.optString("templateId");
        if (TextUtils.isEmpty(templateId)) {
            responseCallback.respond(NativeResponse.fail(-1, "参数错误"));
            return;
        }

        // url is optional, but if given it must start with "http", which also admits "https".
        final String url1 = j.optString("url");
        if (!TextUtils.isEmpty(url1) && !url1.startsWith("http")) {
            responseCallback.respond(NativeResponse.fail(-1, "参数错误"));
            return;
        }

        final String title = j.optString("title");
        // title must be 1 to 15 characters, so a 16-character title is rejected.
        if (TextUtils.isEmpty(title) || title.length() > 15) {
            responseCallback.respond(NativeResponse.fail(-1, "参数错误"));
            return;
        }

        // content is required. Its value and color are read here so the nested callbacks can
        // capture them as finals.
        JSONObject content = j.optJSONObject("content");
        if (content != null) {
            final String contentValue = content.optString("value");
            final String contentColor = content.optString("color");

            IWXAPI api = null;
            final SubscribeMessage.Req req = new SubscribeMessage.Req();
            req.scene = scene;
            req.templateID = templateId;
            // nextInt(1000) gives 0 to 999. The value is kept in the nonce field and sent as a
            // string.
            req.reserved = String.valueOf(nonce = (new Random()).nextInt(1000));
            api = WXAPIFactory.createWXAPI(hybridView.getActivityContext(), WxPayConfig.appId, false);
            api.sendReq(req);
            // Registered after sendReq, so the WeChat answer has to come back later through
            // TransactionManager under the key from getKey.
            TransactionManager.getInstance().register(new TransactionCallback() {
                @Override
                public String getKey() {
                    return "18";
                }

                @Override
                public void onReq(BaseReq baseReq) {

                }

                @Override
                public void onResp(BaseResp baseResp) {
                    // Only errCode 0 continues; any other code ends the request with WeChat's
                    // errStr.
                    if (baseResp.errCode == 0) {
                        final String openId = baseResp.openId;
                        if (baseResp instanceof SubscribeMessage.Resp) {
                            SubscribeMessage.Resp resp0 = (SubscribeMessage.Resp) baseResp;
                            // A subscribe response whose action is "cancel" fails with 用户取消, even
                            // though errCode was 0.
                            if ("cancel".equals(resp0.action)) {
                                responseCallback.respond(NativeResponse.fail(-1, "用户取消"));
                                return;
                            }
                        }

                        // A new passport nonce is fetched for each request and becomes the nonce
                        // that is signed. An empty value fails with 接口请求出错.
                        CommonRequestM.getInstanse().getPassportNonceRequest(null, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(@Nullable String passportNonce) {
                                if (TextUtils.isEmpty(passportNonce)) {
                                    responseCallback.respond(NativeResponse.fail(-1, "接口请求出错"));
                                } else {
                                    // signParams signs the entries put before it; "signature"
                                    // itself is not yet in the map when its argument is evaluated.
                                    // url is present only when given. thirdpartyId is added after
                                    // signing, so the signature does not cover it.
                                    final Map params = new HashMap<String, String>();
                                    try {
                                        params.put("touser", openId);
                                        params.put("templateId", templateId);
                                        if (!TextUtils.isEmpty(url1)) {
                                            params.put("url", url1);
                                        }
                                        params.put("scene", String.valueOf(scene));
                                        params.put("title", title);
                                        params.put("contentValue", contentValue);
                                        params.put("contentColor", contentColor);
                                        params.put("nonce", passportNonce);
                                        params.put("signature", signParams(hybridView.getActivityContext(), params));
                                        params.put("thirdpartyId", "10");

                                        // Serializing with Gson and posting run on AsyncTask's
                                        // shared executor instead of the callback thread.
                                        AsyncTask.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                String postData = new Gson().toJson(params, new TypeToken<Map<String, String>>() {
                                                }.getType());
                                                CommonRequestM.getInstanse().postWeiXinMessage(null, new ResultCallback<String>() {
                                                    @Override
                                                    public void onSuccess(@Nullable String s) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(s);
                                                            // ret defaults to -1, so a reply without ret counts
                                                            // as failure and its msg goes to the page.
                                                            int ret = jsonObject.optInt("ret", -1);
                                                            // getString throws when "msg" is missing, and an
                                                            // invalid body fails the JSONObject constructor.
                                                            // Either way the JSONException is printed and no
                                                            // respond call is made.
                                                            String msg = jsonObject.getString("msg");
                                                            if (ret == 0) {
                                                                JSONObject resultObj = new JSONObject();
                                                                resultObj.put("openid", openId);
                                                                responseCallback.respond(NativeResponse.success(resultObj));
                                                            } else {
                                                                responseCallback.respond(NativeResponse.fail(-1, msg));
                                                            }

                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(int i, String s) {
                                                        // A post error passes the returned message to the
                                                        // page with code -1.
                                                        Log.d(TAG, s);
                                                        responseCallback.respond(NativeResponse.fail(-1, s));
                                                    }
                                                }, postData);
                                            }
                                        });

                                    } catch (Exception e) {
                                        // Any exception while filling or signing the map is
                                        // printed, and that path sends no response.
                                        e.printStackTrace();
                                    }

                                }
                            }

                            @Override
                            public void onError(int i, String s) {
                                // A nonce request error is sent to the page with its message and
                                // code -1.
                                Log.d(TAG, s);
                                responseCallback.respond(NativeResponse.fail(-1, s));
                            }
                        });
                    } else {
                        responseCallback.respond(NativeResponse.fail(-1, baseResp.errStr));
                    }

                }

                @Override
                public void onResult(boolean isResp, String content, int type) {

                }
            });

        } else {
            responseCallback.respond(NativeResponse.fail(-1, "参数错误"));
        }
    }

    @Override
    protected boolean needStatRunloop() {
        return false;
    }

    private static String signParams(Context context, Map<String, String> params) {
        // Calls LoginEncryptUtil with the application context and a flag that is true whenever
        // ConfigDefaults.configVersion is not 1. The returned string becomes the "signature"
        // entry.
        return LoginEncryptUtil.getInstance().buildEncryptedQuery(BaseApplication.getMyApplicationContext(), ConfigDefaults.configVersion != 1, params);
    }
}
