/*
 * Starts a recurring-payment signing flow for the autoRenew call through Alipay, WeChat or
 * UnionPay, and reports each outcome as a PayResult. doAction requires non-empty params and type
 * strings, picks the provider method by type and turns its PayResult into a NativeResponse:
 * retCode 1 is success, and anything else is a failure carrying errorMsg. The Alipay and WeChat
 * paths report retCode 1 as soon as the external app is launched. The UnionPay path reports only
 * when its result listener on MainActivity fires. autoRenewCMCCPay opens an in-app web page
 * instead and is not called from doAction.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.veldevia.UPAuthStart;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.host.util.constant.ThirdSdkInitializer;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.routeservice.service.pay.PayAction;
import com.obratec.ting.android.xmutil.Logger;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.chat.message.ActivityResultListener;
import logging.ErrorLogger;
import app.pay2.PayResult;
import app.support2.UrlCodec;
import app.support2.UrlUtil;
import wxresult.BaseTransaction;
import wxresult.TransactionManager;

/**
 * 签约自动续费 Action
 */
public class AutoRenewAction extends BaseAction {

    /**
     * Requires the Alipay app and parses data, URL-decoding it first when isHybridPay is true.
     * When params has payInfo, it opens Alipay through an alipays link that wraps a gateway URL
     * built from payInfo. A missing app, missing params or an exception yield retCode -1, and a
     * started intent yields retCode 1.
     */
    public void autoRenewAlipay(boolean isHybridPay, String data, PayAction.PayResultCallback resultCallback) {
        try {

            Context mContext = BaseApplication.getMyApplicationContext();
            // The install check runs before data is touched. Its errorMsg is a JSON string with
            // ret and msg, while the params failure below is plain text, so readers of errorMsg
            // see both forms.
            if (!PackageInfoUtil.isPackageInstalled(mContext, "com.eg.android.AlipayGphone")) {

                JSONObject retObj = new JSONObject();
                retObj.put("ret", -1);
                retObj.put("msg", "请先安装支付宝app");
                PayResult payResult = new PayResult();
                payResult.retCode = -1;
                payResult.errorMsg = retObj.toString();
                resultCallback.onPayResult(payResult);
                return;

            }

            Activity currentActivity = BaseApplication.getTopActivity();

            if (isHybridPay) {
                // Hybrid callers send the JSON URL-encoded, e.g. %7B%22params%22%3A%7B%7D%7D
                // decodes to {"params":{}}. URLDecoder also turns + into a space, so a literal +
                // in payInfo has to arrive as %2B.
                data = URLDecoder.decode(data, "utf-8");
            }

            JSONObject obj = new JSONObject(data);

            if (!obj.has("params")) {
                PayResult payResult = new PayResult();
                payResult.retCode = -1;
                payResult.errorMsg = "参数错误";
                resultCallback.onPayResult(payResult);
                return;
            }
            JSONObject params = obj.getJSONObject("params");
            if (params != null) {
                if (params.has("payInfo")) {
                    String requestStr = params.optString("payInfo");
                    // The gateway URL is percent-encoded as a whole so it travels as the single
                    // url parameter. For example, payInfo a=1&b=2 becomes
                    // https%3A%2F%2Fopenapi.alipay.com%2Fgateway.do%3Fa%3D1%26b%3D2, so its &
                    // cannot split the outer query.
                    String parameterStr = URLEncoder.encode("https://openapi.alipay.com/gateway.do?" + requestStr, "UTF-8");
                    Uri alipayUri = Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + parameterStr);

                    if (currentActivity != null) {
                        currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, alipayUri));
                        PayResult payResult = new PayResult();
                        // retCode 1 only means Alipay was opened; this method does not observe the
                        // signing outcome.
                        payResult.retCode = 1;
                        payResult.errorMsg = "前往第三方签约中";
                        resultCallback.onPayResult(payResult);
                    }

                    return;

                }
            }


        } catch (Exception e) {
            // Decoding, parsing and startActivity failures end here with retCode -1 and the
            // exception's message, which can be null. One example is ActivityNotFoundException
            // when nothing handles the link.
            PayResult payResult = new PayResult();
            payResult.retCode = -1;
            payResult.errorMsg = e.getMessage();
            resultCallback.onPayResult(payResult);
        }

    }

    public void autoRenewCMCCPay(@Nullable String data, final @NotNull PayAction.PayResultCallback resultCallback) {

        try {
            JSONObject json = new JSONObject(data);

            JSONObject params = json.optJSONObject("params");
            String payInfo = params.optString("payInfo");

            String returnUrl = payInfo;

            if (!UrlUtil.isEmpty(payInfo)) {
                // payInfo is URL-encoded so its own ? and & stay inside the url parameter. An
                // empty payInfo is used as extra_url unwrapped.
                returnUrl = "iting://open?msg_type=14&_ka=1" + "&url=" + UrlCodec.urlEncode(payInfo);
            }
            Logger.d("z_url", "returnUrl:" + payInfo + "\nurl: " + returnUrl);


            Bundle bundle = new Bundle();
            bundle.putString("extra_url", returnUrl);
            // The main activity is used, not the top one, and the fragment starts only if it is a
            // MainActivity, the type NativeHybridFragment.start takes.
            Activity activity = BaseApplication.getMainActivity();
            if (activity instanceof MainActivity) {
                NativeHybridFragment.start((MainActivity) activity, bundle);
            }
            PayResult payResult = new PayResult();
            payResult.retCode = 1;
            payResult.errorMsg = "前往第三方签约中";
            resultCallback.onPayResult(payResult);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Requires the UnionPay app, parses data (URL-decoded when isHybrid) and reads appId and
     * planId from params, or else from otherParams. It then starts contract signing through
     * UPAuthStart.nonSecertSigning. Validation failures report retCode -1 at once, but the signing
     * outcome reaches resultCallback later from the listener, after this method has returned.
     */
    public void autoRenewUnionPay(boolean isHybrid, String data, PayAction.PayResultCallback resultCallback) {

        Context mContext = BaseApplication.getMyApplicationContext();
        if (!PackageInfoUtil.isPackageInstalled(mContext, "com.unionpay")) {
            PayResult payResult = new PayResult();
            payResult.retCode = -1;
            payResult.errorMsg = "请先安装云闪付app";
            resultCallback.onPayResult(payResult);
            return;
        }

        try {
            final Activity activity = BaseApplication.getTopActivity();

            if (isHybrid) {
                data = URLDecoder.decode(data, "utf-8");
            }

            JSONObject dataJson = new JSONObject(data);

            JSONObject params = null;
            // The has check keeps a missing params key from throwing. A params value that is not
            // an object still throws into the catch.
            if (dataJson.has("params")) {
                params = dataJson.getJSONObject("params");
            }

            if (params == null) {
                PayResult payResult = new PayResult();
                payResult.retCode = -1;
                payResult.errorMsg = "params 参数为空";
                resultCallback.onPayResult(payResult);
                return;
            }

            // signOrderNo is read from the top level of data, not from params, and is echoed in
            // the success payload. optString gives an empty string when it is absent.
            final String signOrderNo = dataJson.optString("signOrderNo");
            String appId = params.optString("appId");
            String planId = params.optString("planId");
            final String returnUrl = params.optString("return_url");

            // The fallback runs when either value is empty and then replaces both, so a value
            // found in params is lost if otherParams lacks it. For example, params {appId:"A",
            // otherParams:"{\"planId\":\"P\"}"} gives appId "" and planId "P", which fails the
            // check below.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(planId)) {
                if (params.has("otherParams")) {
                    // otherParams may be a JSON string or a nested object, since optString returns
                    // the object's JSON text and both parse here.
                    JSONObject otherParams = new JSONObject(params.optString("otherParams"));
                    appId = otherParams.optString("appId");
                    planId = otherParams.optString("planId");
                }

                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(planId)) {
                    PayResult payResult = new PayResult();
                    payResult.retCode = -1;
                    payResult.errorMsg = "appId 或者 planId 参数为空";
                    resultCallback.onPayResult(payResult);
                    return;
                }
            }

            final String unionPayMode = "upapi_contract";
            boolean nonSecertSigning_result = UPAuthStart.nonSecertSigning(activity, appId
                    , unionPayMode, planId);


            if (nonSecertSigning_result) {

                if (activity instanceof MainActivity) {

                    ((MainActivity) activity).setUnionPayActionListener(new ActivityResultListener() {

                        @Override
                        public void onResult(int requestCode, int resultCode, Intent data) {


                            HashMap<String, String> result = UPAuthStart.UPAuthActivityResult(data);
                            Log.d("PaymentModule", "unionPayResult: " + requestCode + ", " + resultCode + ", map: " + result);

                            if (result == null) {
                                PayResult payResult = new PayResult();
                                payResult.retCode = -1;
                                payResult.errorMsg = "签约失败";
                                resultCallback.onPayResult(payResult);
                                return;
                            }

                            PayResult payResult = new PayResult();
                            payResult.payType = "UnionPay";
                            String statusCode = result.get("status_code");
                            if ("00".equals(statusCode)) {
                                //签约成功
                                String authCode = result.get("authcode");

                                JsonObject ob = new JsonObject();
                                ob.addProperty("signOrderNo", signOrderNo);
                                ob.addProperty("authCode", authCode);
                                ob.addProperty("returnUrl", returnUrl);

                                payResult.retCode = 1;
                                payResult.errorMsg = ob.toString();
                            } else if ("01".equals(statusCode)) {
                                //取消
                                payResult.retCode = -1;
                                payResult.errorMsg = "取消";
                            } else if ("02".equals(statusCode)) {
                                //签约错误报错
                                String errormsg = result.get("errormsg");
                                String errorcode = result.get("errorcode");

                                payResult.retCode = -1;
                                // For example, errorcode E1 and errormsg denied give
                                // 签约失败，E1：denied, and a missing key prints as null.
                                payResult.errorMsg = "签约失败，" + errorcode + "：" + errormsg;
                            } else {
                                payResult.retCode = -1;
                                payResult.errorMsg = "未知错误";
                            }

                            resultCallback.onPayResult(payResult);

                        }
                    });

                }


            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Requires WeChat and reads params.payInfo as the page URL plus returnUrl, which defaults to
     * the server-configured entrust result page. It then opens payInfo inside WeChat with an
     * OpenWebview request. When isThirdPay is true, as doAction passes it, a transaction callback
     * is registered first so that returnUrl can later replace the top fragment.
     */
    public void autoRenewWechat(final HybridView2 hybridView, final boolean isThirdPay, String data, PayAction.PayResultCallback resultCallback) {

        try {
            final Context mContext = BaseApplication.getMyApplicationContext();
            if (!PackageInfoUtil.isPackageInstalled(mContext, "com.tencent.mm")) {

                JSONObject retObj = new JSONObject();
                retObj.put("ret", -1);
                retObj.put("msg", "请先安装微信app");
                PayResult payResult = new PayResult();
                payResult.retCode = -1;
                payResult.errorMsg = retObj.toString();
                resultCallback.onPayResult(payResult);
                return;

            }

            // data is parsed as given, without the URL-decoding that the Alipay and UnionPay paths
            // apply for hybrid callers.
            JSONObject obj = new JSONObject(data);
            //订单参数
            JSONObject params = obj.optJSONObject("params");
            //签约链接
            String payInfo = params.optString("payInfo");
            String returnUrl = params.optString("returnUrl");

            if (TextUtils.isEmpty(returnUrl)) {
                returnUrl = ServerUrlConfig.getInstanse().getWebOfEntrustResult();
            }

            // The API object is created and registered with the pay app id on every call, before
            // any request is sent.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, ThirdSdkInitializer.weixinPayAppId, true);
            wxapi.registerApp(ThirdSdkInitializer.weixinPayAppId);

            OpenWebview.Req req = new OpenWebview.Req();
            req.url = payInfo;
            if (isThirdPay) {
                final String targetUrl = returnUrl;
                // The callback is registered before WeChat opens so it is in place when control
                // returns. It acts only when msg equals from=weixin_papay and the hybrid view
                // still has an activity.
                TransactionManager.getInstance().register(new BaseTransaction("7") {
                    @Override
                    public void onResult(boolean success, String msg, int code) {
                        if ("from=weixin_papay".equals(msg) && hybridView.getActivityContext() != null) {
                            // Fragment changes are posted to the UI thread instead of running on
                            // the callback's thread.
                            hybridView.getActivityContext().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (hybridView.getActivityContext() instanceof MainActivity) {
                                        ((MainActivity) hybridView.getActivityContext()).removeTopFramentFromManageFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("extra_url", targetUrl);
                                        ((MainActivity) hybridView.getActivityContext()).startFragment(NativeHybridFragment.class, bundle);
                                    }

                                }
                            });

                        }
                    }

                });
            }

            wxapi.openWXApp();
            wxapi.sendReq(req);


            PayResult payResult = new PayResult();
            // retCode 1 means the request was sent; the signing outcome is seen only through the
            // transaction callback.
            payResult.retCode = 1;
            payResult.errorMsg = "前往第三方签约中";
            resultCallback.onPayResult(payResult);


        } catch (Exception e) {
            PayResult payResult = new PayResult();
            payResult.retCode = -1;
            payResult.errorMsg = e.getMessage();
            resultCallback.onPayResult(payResult);
        }

    }


    @Override
    public void doAction(final HybridView2 hybridView, JSONObject request, final BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(hybridView, request, callback, component, actionName);

        // A params object yields its JSON text through optString, and the provider methods parse
        // it again.
        String params = request.optString("params");

        String type = request.optString("type");

        if (TextUtils.isEmpty(params) || TextUtils.isEmpty(type)) {
            callback.respond(NativeResponse.fail(-1, "参数错误"));
            return;
        }

        // Type matching is case-sensitive and limited to aliPay, wxPay and unionPay, so alipay,
        // for example, reaches the unsupported branch.
        if ("aliPay".equals(type)) {

            //支付宝
            autoRenewAlipay(true, params, new PayAction.PayResultCallback() {
                @Override
                public void onPayResult(PayResult payResult) {
                    // Only the Alipay path logs failures through ErrorLogger before answering the
                    // page.
                    if (payResult != null && payResult.retCode == 1) {


                        callback.respond(NativeResponse.success());
                        return;
                    } else {
                        ErrorLogger.logError("AutoRenewAction", "AutoRenewAction", new Exception("签约自动续费(支付宝)ERROR：" + payResult.errorMsg));
                        callback.respond(NativeResponse.fail(-1, payResult.errorMsg));
                        return;
                    }
                }
            });


        } else if ("wxPay".equals(type)) {

            //微信
            autoRenewWechat(hybridView, true, params, new PayAction.PayResultCallback() {
                @Override
                public void onPayResult(PayResult payResult) {
                    if (payResult != null && payResult.retCode == 1) {

                        callback.respond(NativeResponse.success());
                        return;
                    } else {
                        callback.respond(NativeResponse.fail(-1, payResult == null ? "" : payResult.errorMsg));
                        return;
                    }
                }
            });


        } else if ("unionPay".equals(type)) {


            //云闪付
            autoRenewUnionPay(true, params, new PayAction.PayResultCallback() {
                @Override
                public void onPayResult(PayResult payResult) {
                    if (payResult != null && payResult.retCode == 1) {
                        // For UnionPay the success response carries errorMsg, which on success is
                        // the JSON payload built in the listener.
                        callback.respond(NativeResponse.success(payResult.errorMsg));
                        return;
                    } else {
                        callback.respond(NativeResponse.fail(-1, payResult == null ? "" : payResult.errorMsg));
                        return;
                    }
                }
            });


        } else {
            callback.respond(NativeResponse.fail(-1, "不支持支付type：" + type));
        }


    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
