/*
 * Starts a payment through the WeChat open SDK and sets up what XMWXPayEntryActivity needs to
 * report the result. executePay registers the caller's callback with the pay manager, starts a
 * tracker and stores it in the holder, then sends the request. The result arrives later in the
 * entry activity, not through this class.
 */
package com.obratec.ting.android.pay.wxpay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obratec.ting.android.routeservice.service.pay.IThirdPayManager;
import com.obratec.ting.android.routeservice.service.pay.PayAction;

import app.pay2.PayResult;
import app.routing.ServiceRouter;
import tracker.PayChannel;
import pay.tracker.PayActionTracker;
import pay.tracker.PayTrackerHolder;

public class WxPayAction implements PayAction<WxPayRequest> {
    private PayActionTracker payCallback;
    private IWXAPI api;

    public WxPayAction(Activity activity) {
        // Reads the app id at construction, so WxPayConfig.setAppId must run before this object is
        // created.
        this.api = WXAPIFactory.createWXAPI(activity, WxPayConfig.appId, false);
    }

    private void sendPayRequest(WxPayRequest payRequest) {
        PayReq req = new PayReq();
        req.appId = payRequest.getAppid();
        req.partnerId = payRequest.getPartnerid();
        req.prepayId = payRequest.getPrepayid();
        req.nonceStr = payRequest.getNoncestr();
        req.timeStamp = payRequest.getTimestamp();
        req.packageValue = payRequest.getPackageValue();
        req.sign = payRequest.getSign();
        this.api.sendReq(req);
    }

    @Override
    public void executePay(WxPayRequest payRequest, PayAction.PayResultCallback payListener) {
        // A new tracker is made on every call, and it replaces any tracker stored earlier.
        this.payCallback = new PayActionTracker(PayChannel.WXPAY);
        if (payRequest != null) {
            IThirdPayManager manager = ServiceRouter.getInstance().getService(IThirdPayManager.class);
            if (manager != null) {
                // The entry activity later finds this callback through the manager, calls it, and
                // then unregisters it.
                manager.registerPayCallback(payListener);
            }
            this.payCallback.startPay();
            PayTrackerHolder.getInstance().setTracker(this.payCallback);
            sendPayRequest(payRequest);
        } else if (payListener != null) {
            // Without a request, the failure is reported synchronously with retCode -1 and no
            // request is sent.
            PayResult rs = new PayResult();
            rs.retCode = -1;
            rs.errorMsg = "微信支付IPayRequest必须是WxPayRequest";
            payListener.onPayResult(rs);
            this.payCallback.endPay(rs);
        }
    }

    @Override
    public boolean isSupported() {
        IWXAPI iwxapi = this.api;
        // Requires an API object, the app to be installed, and a supported API level at least the
        // given constant.
        return iwxapi != null && iwxapi.isWXAppInstalled() && this.api.getWXAppSupportAPI() >= 570425345;
    }
}
