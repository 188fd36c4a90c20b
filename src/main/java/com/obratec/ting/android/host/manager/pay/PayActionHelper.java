/*
 * Starts third-party payment and auto-renew signing flows from an activity. appPay parses a JSON
 * payload and passes it to a WeChat or Alipay pay action from the routed IThirdPayManager; when
 * neither starts and a callback is set, it reports retCode -1. autoRenewAlipay and autoRenewWechat
 * check that the target app is installed, then hand control to it through a deep link or the
 * WeChat SDK, and report retCode 1 once the jump is issued. The constructor ties cleanup to one
 * fragment: when that fragment is destroyed, the stored pay callback is unregistered from the
 * manager. WxpayModel is the Gson target for WeChat pay parameters.
 */
package com.obratec.ting.android.host.manager.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.host.util.constant.AppConfig2;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.host.util.constant.ThirdSdkInitializer;
import com.obratec.ting.android.pay.alipay.AliPayRequest;
import com.obratec.ting.android.pay.wxpay.WxPayRequest;
import com.obratec.ting.android.routeservice.service.pay.IThirdPayManager;
import com.obratec.ting.android.routeservice.service.pay.PayAction;
import com.obratec.ting.android.xmutil.Logger;

import app.pay2.PayResult;
import app.routing.ServiceRouter;
import wxresult.BaseTransaction;
import wxresult.TransactionManager;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActionHelper {
    /**
     * These match the payType values 1 and 2 that appPay compares against as literals.
     */
    public static final int PAY_WAY_ALI = 1;
    public static final int PAY_WAY_WECHAT = 2;
    private static final String TAG = "PayActionHelper";
    private Activity mActivity;
    /**
     * Set by appPay and later handed to the manager for unregistering when the watched fragment is
     * destroyed.
     */
    private PayAction.PayResultCallback mCallback;
    /**
     * May be null when the router has no implementation; appPay then returns without doing
     * anything.
     */
    IThirdPayManager mThirdPayManager;

    /**
     * Cleanup is only hooked up when the activity is a FragmentActivity. The callback is
     * registered recursively (true), so child fragments are watched too. The fragment is matched
     * by identity, and the callback removes itself after the first match.
     */
    public PayActionHelper(Activity activity, Fragment fragment) {
        this.mActivity = activity;
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                    if (f == fragment) {
                        PayActionHelper.this.unRegisterPayCallback();
                        ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                    }
                }
            }, true);
        }
        this.mThirdPayManager = ServiceRouter.getInstance().getService(IThirdPayManager.class);
    }

    /**
     * The input is parsed twice. Building the JSONObject first means malformed JSON throws
     * JSONException to the caller, while a Gson failure is swallowed and gives null. The JSON key
     * "package" does not match the field name packageValue, so it is copied across by hand.
     */
    private WxPayRequest getWxPayRequestFromString(String payJson) throws JSONException {
        JSONObject jSONObject = new JSONObject(payJson);
        WxpayModel wxpayModel = null;
        try {
            wxpayModel = new Gson().fromJson(payJson, WxpayModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wxpayModel == null) {
            return null;
        }
        if (jSONObject.has("package")) {
            wxpayModel.setPackage(jSONObject.optString("package"));
        }
        WxPayRequest wxPayRequest = new WxPayRequest();
        wxPayRequest.setAppid(wxpayModel.getAppid());
        wxPayRequest.setNoncestr(wxpayModel.getNoncestr());
        wxPayRequest.setPackageValue(wxpayModel.getPackageValue());
        wxPayRequest.setPartnerid(wxpayModel.getPartnerid());
        wxPayRequest.setPrepayid(wxpayModel.getPrepayid());
        wxPayRequest.setSign(wxpayModel.getSign());
        wxPayRequest.setTimestamp(wxpayModel.getTimestamp());
        return wxPayRequest;
    }

    /**
     * Builds the JSON by string concatenation. "wxpay" is true only if the manager exists and its
     * WxPay action reports support, and "alipay" is always true, e.g. {"wxpay":false, "wxid":
     * "<app id>", "alipay": true}.
     */
    public static String getSupportPayType(Activity activity) {
        IThirdPayManager iThirdPayManager = ServiceRouter.getInstance().getService(IThirdPayManager.class);
        PayAction createPayAction = iThirdPayManager == null ? null : iThirdPayManager.createPayAction(activity, "WxPay");
        return "{\"wxpay\":" + (createPayAction != null && createPayAction.isSupported()) + ", \"wxid\": \"" + AppConfig2.weixinPayAppId + "\", \"alipay\": true}";
    }

    /**
     * Same as the four-argument overload with jumpToReturnUrl set to true.
     */
    public void autoRenewWechat(final boolean listenForResult, String signParams, final PayAction.PayResultCallback payResultCallback) {
        autoRenewWechat(listenForResult, signParams, payResultCallback, true);
    }

    /**
     * Only detaches the callback from the manager; mCallback itself keeps its reference.
     */
    private void unRegisterPayCallback() {
        PayAction.PayResultCallback payResultCallback = this.mCallback;
        if (payResultCallback != null) {
            IThirdPayManager iThirdPayManager = this.mThirdPayManager;
            if (iThirdPayManager != null) {
                iThirdPayManager.unregisterPayCallback(payResultCallback);
            }
        }
    }

    /**
     * Accepts either a wrapped payload {"payType":1,"params":{"payInfo":"x"}} or a flat one
     * {"payType":2,"appid":...}. For the wrapped form, paramsJson is the text of the inner object
     * and payInfo is "x". A missing payType reads as 0, matches neither branch, and ends in the
     * failure result.
     */
    public void appPay(String payParams, PayAction.PayResultCallback payResultCallback) {
        PayResult payResult;
        if (TextUtils.isEmpty(payParams) || this.mThirdPayManager == null) {
            return;
        }
        // Stored before parsing so that both the failure report and the later unregister use this
        // callback.
        this.mCallback = payResultCallback;
        try {
            JSONObject payJson = new JSONObject(payParams);
            int payType = payJson.optInt("payType");
            String paramsJson = payJson.has("params") ? payJson.optString("params") : payJson.toString();
            String payInfo = null;
            if (payJson.has("params")) {
                JSONObject innerParams = payJson.optJSONObject("params");
                if (innerParams != null && innerParams.has("payInfo")) {
                    payInfo = innerParams.optString("payInfo");
                }
            } else {
                payInfo = payJson.optString("payInfo");
            }
            // If the action or the parsed request is null, control falls through to the failure
            // result below.
            if (payType == 2) {
                PayAction wxPayAction = this.mThirdPayManager.createPayAction(this.mActivity, "WxPay");
                if (wxPayAction != null) {
                    WxPayRequest wxPayRequestFromString = getWxPayRequestFromString(paramsJson);
                    if (wxPayRequestFromString != null) {
                        wxPayAction.executePay(wxPayRequestFromString, this.mCallback);
                        return;
                    }
                }
            } else if (payType == 1) {
                PayAction aliPayAction = this.mThirdPayManager.createPayAction(this.mActivity, "Alipay");
                if (aliPayAction != null) {
                    AliPayRequest aliPayRequest = new AliPayRequest();
                    aliPayRequest.setPayInfo(payInfo);
                    aliPayAction.executePay(aliPayRequest, this.mCallback);
                    return;
                }
            }
            // Reaching this point means no pay action was started, so the caller gets retCode -1
            // with a fixed failure message.
            if (this.mCallback != null) {
                payResult = new PayResult();
                payResult.retCode = -1;
                payResult.errorMsg = "支付失败";
            } else {
                return;
            }
        } catch (Exception e) {
            Logger.log("appPay exception=" + e.getMessage());
            if (this.mCallback != null) {
                PayResult errorResult = new PayResult();
                errorResult.retCode = -1;
                errorResult.errorMsg = "支付失败";
                payResult = errorResult;
            } else {
                return;
            }
        }
        // The single delivery point for both failure paths above.
        this.mCallback.onPayResult(payResult);
    }

    /**
     * If "params" is absent or there is no top activity, the method returns without calling the
     * callback. Every other path calls it exactly once. When the app is missing, the error message
     * is JSON text holding "ret" and "msg".
     */
    public void autoRenewAlipay(boolean urlEncoded, String signParams, PayAction.PayResultCallback payResultCallback) {
        try {
            if (!PackageInfoUtil.isPackageInstalled(BaseApplication.getMyApplicationContext(), "com.eg.android.AlipayGphone")) {
                JSONObject errorJson = new JSONObject();
                errorJson.put("ret", -1);
                errorJson.put("msg", "请先安装支付宝app");
                PayResult payResult = new PayResult();
                payResult.retCode = -1;
                payResult.errorMsg = errorJson.toString();
                payResultCallback.onPayResult(payResult);
                return;
            }
            // urlEncoded tells the method whether signParams must be UTF-8 URL-decoded before it
            // is parsed as JSON.
            String decodedParams = urlEncoded ? URLDecoder.decode(signParams, "utf-8") : signParams;
            JSONObject paramsJson = new JSONObject(decodedParams);
            if (paramsJson.has("params")) {
                JSONObject innerParams = paramsJson.getJSONObject("params");
                String signInfo = null;
                // payInfo takes precedence over signInfo; a missing or empty value ends the flow
                // with -1.
                if (innerParams.has("payInfo")) {
                    signInfo = innerParams.optString("payInfo");
                } else if (innerParams.has("signInfo")) {
                    signInfo = innerParams.optString("signInfo");
                }
                if (TextUtils.isEmpty(signInfo)) {
                    PayResult emptyResult = new PayResult();
                    emptyResult.retCode = -1;
                    emptyResult.errorMsg = "未返回支付宝订单信息";
                    payResultCallback.onPayResult(emptyResult);
                    return;
                }
                // signInfo is appended as the query string of the gateway URL. That whole URL is
                // then encoded and passed as the url parameter of the alipays scheme link.
                Uri parse = Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode("https://openapi.alipay.com/gateway.do?" + signInfo, "UTF-8"));
                Activity topActivity = BaseApplication.getTopActivity();
                if (topActivity != null) {
                    topActivity.startActivity(new Intent("android.intent.action.VIEW", parse));
                    PayResult jumpResult = new PayResult();
                    // retCode 1 only means the jump to the other app was started, not that signing
                    // succeeded.
                    jumpResult.retCode = 1;
                    jumpResult.errorMsg = "前往第三方签约中";
                    payResultCallback.onPayResult(jumpResult);
                    return;
                }
            }
        } catch (Exception e) {
            PayResult errorResult = new PayResult();
            errorResult.retCode = -1;
            errorResult.errorMsg = e.getMessage();
            payResultCallback.onPayResult(errorResult);
        }
    }

    /**
     * "params" must be an object; otherwise getJSONObject throws and the catch reports -1. signUrl
     * prefers payInfo, then signInfo, else null. returnUrl falls back to the server-configured
     * entrust result page when it is missing or empty.
     */
    public void autoRenewWechat(boolean listenForResult, String signParams, final PayAction.PayResultCallback payResultCallback, final boolean jumpToReturnUrl) {
        try {
            if (!PackageInfoUtil.isPackageInstalled(BaseApplication.getMyApplicationContext(), "com.tencent.mm")) {
                JSONObject errorJson = new JSONObject();
                errorJson.put("ret", -1);
                errorJson.put("msg", "请先安装微信app");
                PayResult payResult = new PayResult();
                payResult.retCode = -1;
                payResult.errorMsg = errorJson.toString();
                payResultCallback.onPayResult(payResult);
                return;
            }
            JSONObject paramsJson = new JSONObject(signParams).getJSONObject("params");
            String signUrl = paramsJson.has("payInfo") ? paramsJson.optString("payInfo") : paramsJson.has("signInfo") ? paramsJson.optString("signInfo") : null;
            String returnUrl = paramsJson.optString("returnUrl");
            if (TextUtils.isEmpty(returnUrl)) {
                returnUrl = ServerUrlConfig.getInstanse().getWebOfEntrustResult();
            }
            Context myApplicationContext = BaseApplication.getMyApplicationContext();
            String appId = ThirdSdkInitializer.weixinPayAppId;
            // A WXAPI instance is created from the application context and registered with the pay
            // app id on every call, before any request is sent.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(myApplicationContext, appId, true);
            wxApi.registerApp(appId);
            OpenWebview.Req req = new OpenWebview.Req();
            req.url = signUrl;
            // The copy in finalReturnUrl exists because returnUrl is reassigned above, so the
            // anonymous class cannot capture it directly.
            if (listenForResult) {
                final String finalReturnUrl = returnUrl;
                // Once WeChat reports the sign result, show the return page in place of the top fragment
                TransactionManager.getInstance().register(new BaseTransaction("7") {
                    @Override
                    public void onResult(boolean success, String result, int code) {
                        // Only the exact result string "from=weixin_papay" triggers the page
                        // change, and the UI work is posted to the main thread.
                        if ("from=weixin_papay".equals(result) && PayActionHelper.this.mActivity != null) {
                            PayActionHelper.this.mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When jumpToReturnUrl is false or the activity is not
                                    // MainActivity, the result is received but nothing is shown.
                                    if (jumpToReturnUrl && (PayActionHelper.this.mActivity instanceof MainActivity)) {
                                        ((MainActivity) PayActionHelper.this.mActivity).removeTopFramentFromManageFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("extra_url", finalReturnUrl);
                                        ((MainActivity) PayActionHelper.this.mActivity).startFragment(NativeHybridFragment.class, bundle);
                                    }
                                }
                            });
                        }
                    }
                });
            }
            // The app is opened before the request is sent. retCode 1 is reported without checking
            // what sendReq returns.
            wxApi.openWXApp();
            wxApi.sendReq(req);
            PayResult jumpResult = new PayResult();
            jumpResult.retCode = 1;
            jumpResult.errorMsg = "前往第三方签约中";
            payResultCallback.onPayResult(jumpResult);
        } catch (Exception e) {
            PayResult errorResult = new PayResult();
            errorResult.retCode = -1;
            errorResult.errorMsg = e.getMessage();
            payResultCallback.onPayResult(errorResult);
        }
    }

    /**
     * Parcel order is appid, partnerid, prepayid, noncestr, timestamp, packageValue, sign; the
     * constructor and writeToParcel must keep the same order.
     */
    public static class WxpayModel implements Parcelable {
        public static final Parcelable.Creator<WxpayModel> CREATOR = new Parcelable.Creator<WxpayModel>() {
            @Override
            public WxpayModel createFromParcel(Parcel parcel) {
                return new WxpayModel(parcel);
            }

            @Override
            public WxpayModel[] newArray(int size) {
                return new WxpayModel[size];
            }
        };
        private String appid;
        private String noncestr;
        private String packageValue;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        @Override
        public int describeContents() {
            return 0;
        }

        protected WxpayModel(Parcel parcel) {
            this.appid = parcel.readString();
            this.partnerid = parcel.readString();
            this.prepayid = parcel.readString();
            this.noncestr = parcel.readString();
            this.timestamp = parcel.readString();
            this.packageValue = parcel.readString();
            this.sign = parcel.readString();
        }

        public WxpayModel() {
        }

        public String getAppid() {
            return this.appid;
        }

        public String getNoncestr() {
            return this.noncestr;
        }

        public String getPackageValue() {
            return this.packageValue;
        }

        public String getPartnerid() {
            return this.partnerid;
        }

        public String getPrepayid() {
            return this.prepayid;
        }

        public String getSign() {
            return this.sign;
        }

        public String getTimestamp() {
            return this.timestamp;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        /**
         * Writes the same field as setPackageValue; it is used for the JSON key "package".
         */
        public void setPackage(String packageValue) {
            this.packageValue = packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.appid);
            parcel.writeString(this.partnerid);
            parcel.writeString(this.prepayid);
            parcel.writeString(this.noncestr);
            parcel.writeString(this.timestamp);
            parcel.writeString(this.packageValue);
            parcel.writeString(this.sign);
        }
    }
}
