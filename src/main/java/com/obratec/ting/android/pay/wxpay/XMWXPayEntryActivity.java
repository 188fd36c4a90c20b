/*
 * Receives the result of a WeChat open SDK payment, turns it into a PayResult, and reports it. The
 * result goes first to the stored tracker when that tracker belongs to WXPAY, then to the callback
 * that the pay manager holds. The callback is unregistered after one use, and the activity
 * finishes at once.
 */
package com.obratec.ting.android.pay.wxpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obratec.ting.android.routeservice.service.pay.IThirdPayManager;
import com.obratec.ting.android.routeservice.service.pay.PayAction;

import app.pay2.PayResult;
import app.routing.ServiceRouter;
import tracker.PayChannel;
import pay.tracker.PayActionTracker;
import pay.tracker.PayTrackerHolder;

public class XMWXPayEntryActivity extends FragmentActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots of this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        this.api = WXAPIFactory.createWXAPI(this, WxPayConfig.appId);
        this.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent and handles it too, so results that reach an existing instance are
        // not lost.
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String extraMsg;
        if (baseResp instanceof PayResp) {
            extraMsg = ((PayResp) baseResp).extData;
        }
        // Defaults to retCode -1 with a generic failure message. Response types other than 5, and
        // unlisted error codes, are reported that way.
        int code = -1;
        String msg = "微信支付失败";
        if (baseResp.getType() == 5) {
            int i = baseResp.errCode;
            if (i == 0) {
                code = 0;
                msg = "微信支付成功";
            } else if (i == -2) {
                code = -2;
                msg = "微信支付已取消";
            } else if (i == -1) {
                // errCode -1 keeps retCode -1 and only changes the message.
                msg = "微信支付时遇到错误";
            } else if (i == -3) {
                code = -3;
                msg = "微信支付请求发送失败";
            } else if (i == -5) {
                code = -5;
                msg = "微信支付未支持";
            }
        }
        PayResult rs = new PayResult();
        rs.retCode = code;
        rs.errorMsg = msg;
        rs.payType = "WxPay";
        PayActionTracker payCallback = PayTrackerHolder.getInstance().getTracker();
        // Ends and clears only a tracker for this channel, leaving one from another channel
        // untouched.
        if (payCallback != null && payCallback.getPayType() == PayChannel.WXPAY) {
            payCallback.endPay(rs);
            PayTrackerHolder.getInstance().setTracker(null);
        }
        IThirdPayManager manager = ServiceRouter.getInstance().getService(IThirdPayManager.class);
        if (manager != null) {
            PayAction.PayResultCallback callback = manager.getPayCallback();
            if (callback != null) {
                callback.onPayResult(rs);
                // Unregistered after one delivery, so a later response does not reach the same
                // callback again.
                manager.unregisterPayCallback(callback);
            }
        }
        finish();
    }
}
