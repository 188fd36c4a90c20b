/*
 * Opens the share panel for a coupon resource for a hybrid page, and sends the share result back
 * to that page through its response callback. doAction checks the request, reads the album and
 * coupon ids, and opens the panel. It then sets an EventBridge listener whose success or failure
 * branch builds a JSON result with createMultiShareResult and responds. Both branches clear the
 * EventBridge and unregister the inherited cancel receiver, and onDestroy and reset also clear the
 * bridge and drop the stored listener.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.busi;

import app.core.EventBridge;

import android.content.Context;
import android.os.Build;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.Logger;

import org.json.JSONObject;

import app.support2.ShareUtil;

/**
 * 优惠券分享 js-sdk，分享结果回传给页面
 */
public class ShareForCouponAction extends BaseJsSdkShareAction
{

    /**
     * Listener for the share in progress. Each doAction call replaces it, and onDestroy and reset
     * set it to null.
     */
    EventBridge.Listener shareCallback;

    /**
     * Builds the payload for the page. ret 0 gives msg 分享成功 and any other value gives 分享失败, and
     * "data" holds device id, app version, SDK level and the channel. For example, ret -1 with
     * channel "c" yields {"ret":-1,"msg":"分享失败","data":{...,"channel":"c"}}. Returns null if any
     * put throws, and callers then skip the respond call.
     */
    private JSONObject createMultiShareResult(Context context, int ret, String channel)
    {
        Logger.d("ShareForCouponAction", "createMultiShareResult IN");
        JSONObject result = null;
        try
        {
            result = new JSONObject();
            result.put("ret", ret);
            if (ret == 0)
            {
                result.put("msg", "分享成功");
            }
            else
            {
                result.put("msg", "分享失败");
            }
            JSONObject shareResult = new JSONObject();
            shareResult.put("device", "android");
            shareResult.put("deviceId", DeviceUtil.getDeviceId2(context));
            shareResult.put("appVersion", CommonRequestM.getInstanse().getVersionName());
            shareResult.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            shareResult.put("channel", channel);
            result.put("data", shareResult);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public void doAction(final HybridView2 hybridView, JSONObject j,
                         final BaseJsSdkAction.ResponseCallback responseCallback, Component component,
                         String url)
    {
        super.doAction(hybridView, j, responseCallback, component, url);
        String type = j.optString("type");
        final JSONObject params = j.optJSONObject("params");
        long albumId, couponId;
        // A request without a "params" object fails with code -1 before any panel opens.
        if (type == null || params == null) {
            responseCallback.respond(NativeResponse.fail(-1, "参数错误"));
            return;
        }
        // When params has no albumId, the top-level activityId is used instead; optLong gives 0 if
        // that is absent too.
        albumId = params.optLong("albumId", -1);
        if (albumId == -1) {
            albumId = j.optLong("activityId");
        }
        // couponId defaults to 0 when params lacks it.
        couponId = params.optLong("couponId");
        ShareUtil.shareResource(hybridView.getActivityContext(), type, albumId, couponId, 28);
        // The listener is set only after the panel opens. Each outcome responds at most once, then
        // clears the bridge and unregisters the cancel receiver so the share does not keep
        // reporting.
        shareCallback = new EventBridge.Listener() {
            @Override
            public void onSuccess(String channel) {
                // Success is reported with ret 0 and the channel the bridge passed in.
                JSONObject result = createMultiShareResult(hybridView.getActivityContext(), 0, channel);
                if (result != null)
                {
                    responseCallback.respond(NativeResponse.success(result));
                }
                EventBridge.getInstance().clear();
                ShareForCouponAction.this.unregisterCancelReceiver(hybridView);
            }

            @Override
            public void onFailure(String channel)
            {
                Logger.d("ShareForCouponAction", "onShareFail IN");
                // Failure uses ret -1 and also attaches the full payload to the fail response.
                JSONObject result = createMultiShareResult(hybridView.getActivityContext(), -1, channel);
                if (result != null)
                {
                    responseCallback.respond(NativeResponse.fail(-1, "onShareFail", result));
                }
                EventBridge.getInstance().clear();
                ShareForCouponAction.this.unregisterCancelReceiver(hybridView);
            }
        };
        EventBridge.getInstance().setListener(shareCallback);
    }

    @Override
    public boolean needStatRunloop()
    {
        return false;
    }

    @Override
    public void onDestroy(HybridView2 hybridView)
    {
        EventBridge.getInstance().clear();
        shareCallback = null;
        super.onDestroy(hybridView);
    }

    @Override
    public void reset(HybridView2 hybridView)
    {
        EventBridge.getInstance().clear();
        shareCallback = null;
        super.reset(hybridView);
    }
}
