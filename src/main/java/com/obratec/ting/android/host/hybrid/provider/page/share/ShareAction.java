/*
 * Handles the page's share request. It reads title, description, link, image and type from params,
 * and reads either a channel list or a single channel from the top-level object. It then does one
 * of three things: downloads and shares a picture, shares straight to one channel, or opens a
 * share dialog for several channels. It then registers a listener on the shared EventBridge. When
 * that listener reports success or failure, the page is answered through buildShareResponse, which
 * adds device and app details and the channel. An answer is sent only while the attached
 * BaseFragment can update its UI.
 */
package com.obratec.ting.android.host.hybrid.provider.page.share;

import app.core.EventBridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.share.SimpleShareData;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.progress.DelayedProgressDialog;
import app.support2.ShareUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareAction extends BaseAction {

    /**
     * Static bridge that the anonymous listener uses to reach the private builder.
     */
    static  NativeResponse respondWithShareResult(ShareAction shareAction, int status, String channel, String requestedChannel, Context context) {
        return shareAction.buildShareResponse(status, channel, requestedChannel, context);
    }

    /**
     * Status 0 selects the success message and any other status the failure message. The payload
     * channel is the reported channel when it is non-empty, otherwise the requested one. Any
     * exception, for example from the device-id lookup, is printed and null is returned.
     */
    private NativeResponse buildShareResponse(int status, String channel, String requestedChannel, Context context) {
        try {
            String message = status == 0 ? "分享成功" : "分享失败";
            JSONObject payload = new JSONObject();
            payload.put("device", "android");
            payload.put("deviceId", DeviceUtil.getDeviceId2(context));
            payload.put("appVersion", CommonRequestM.getInstanse().getVersionName());
            payload.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            if (!TextUtils.isEmpty(channel)) {
                payload.put("channel", channel);
            } else {
                payload.put("channel", requestedChannel);
            }
            return new NativeResponse(status, message, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void doAction(final HybridView2 hybridView, JSONObject jsonObject, final BaseJsSdkAction.ResponseCallback callback, Component sourceComponent, String compPage) {
        super.doAction(hybridView, jsonObject, callback, sourceComponent, compPage);

        JSONObject params = jsonObject.optJSONObject("params");
        // channel reported back to the page; only set for a single-channel share
        String resultChannel = "";

        if (params == null) {
            callback.respond(NativeResponse.fail(-1L, "参数异常"));
            return;
        } else {
            String title = params.optString("title");
            String content = params.optString("desc");
            String url = params.optString("link");
            String imgUrl = params.optString("imgUrl");
            String shareType = params.optString("type");
            String dataUrl = params.optString("dataUrl");
            // The channel is read from the top-level object, not from params. An array is kept in
            // platformsArray; otherwise the value is read as a string that defaults to empty.
            JSONArray platformsArray = jsonObject.optJSONArray("channel");
            String platformStr = "";
            if (platformsArray != null) {
                // the length is read but not used
                platformsArray.length();
            } else {
                platformStr = jsonObject.optString("channel", "");
            }
            // Tracking fields live in params.params and produce a Params only when srcId is
            // non-empty. Only the multi-channel dialog branch below uses them.
            SimpleShareData.Params shareParams = null;
            if (params.has("params")) {
                JSONObject tracking = params.optJSONObject("params");
                if (tracking != null) {
                    String stId = tracking.optString("srcId", "");
                    String stType = tracking.optString("srcType", "");
                    String stItemType = tracking.optString("subType", "");
                    String stExtra = tracking.optString("srcCode", "");
                    if (!TextUtils.isEmpty(stId)) {
                        shareParams = new SimpleShareData.Params(stId, stType, stItemType, stExtra);
                    }
                }
            }
            // The picture type takes priority whatever the channel count. A single string channel
            // is wrapped into a one-element array, so a missing channel becomes an array holding
            // one empty string.
            if (!TextUtils.isEmpty(shareType) && "picture".equals(shareType)) {
                if (platformsArray == null) {
                    platformsArray = new JSONArray().put(platformStr);
                }
                sharePicture(platformsArray, imgUrl, hybridView.getActivityContext(), title);
            } else if (platformsArray == null || platformsArray.length() <= 1) {
                if (platformsArray != null) {
                    try {
                        platformStr = platformsArray.optString(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                resultChannel = platformStr;
                ShareUtil.shareContent(hybridView.getActivityContext(), platformStr,
                        title, content, url, imgUrl, shareType, dataUrl);
            } else {
                // Two or more channels open the share dialog, with the tracking params attached.
                SimpleShareData simpleShareData = new SimpleShareData(url, imgUrl, title, content);
                simpleShareData.setParams(shareParams);
                ShareUtil.showShareDialog(hybridView.getActivityContext(),
                        platformsArray, simpleShareData, shareType, dataUrl);
            }
        }
        // The channel reported back is resultChannel when it is set, otherwise the platformId
        // carried by the event. Picture shares and multi-channel dialogs leave resultChannel
        // empty, so in those cases the platform from the event is reported.
        if (callback != null) {
            final String finalPlatformStr = resultChannel;
            EventBridge.getInstance().setListener(new EventBridge.Listener() {
                @Override
                public void onFailure(String platformId) {
                    // The page is answered only when the attached fragment is a BaseFragment whose
                    // UI can update. Otherwise the event gets no response and the bridge is not
                    // cleared.
                    if (hybridView.getAttachFragment() != null && hybridView.getAttachFragment() instanceof BaseFragment) {
                        if (((BaseFragment) hybridView.getAttachFragment()).canUpdateUi()) {
                            NativeResponse nativeResponse = respondWithShareResult(ShareAction.this, -1,
                                    !TextUtils.isEmpty(finalPlatformStr) ? finalPlatformStr : platformId,
                                    finalPlatformStr, hybridView.getActivityContext().getApplicationContext());
                            callback.respond(nativeResponse);
                            EventBridge.getInstance().clear();
                        }
                    }
                }

                @Override
                public void onSuccess(String platformId) {
                    if (hybridView.getAttachFragment() != null && hybridView.getAttachFragment() instanceof BaseFragment) {
                        if (((BaseFragment) hybridView.getAttachFragment()).canUpdateUi()) {
                            NativeResponse nativeResponse = respondWithShareResult(ShareAction.this, 0,
                                    !TextUtils.isEmpty(finalPlatformStr) ? finalPlatformStr : platformId,
                                    finalPlatformStr, hybridView.getActivityContext().getApplicationContext());
                            callback.respond(nativeResponse);
                            EventBridge.getInstance().clear();
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    /**
     * An empty image URL returns at once, with no progress shown and nothing shared. Otherwise a
     * non-cancelable progress dialog covers the download and is cancelled when the download
     * completes, whatever the outcome.
     */
    public void sharePicture(final JSONArray platformIds, final String imgUrl,
                             final Activity activity, final String description) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        final DelayedProgressDialog progressDialog = new DelayedProgressDialog(activity);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ImageManager.getInstance(activity.getApplicationContext()).
                downloadImageWithListener(imgUrl, null, new ImageManager.DisplayListener() {
                    @Override
                    public void onCompleteDisplay(String uri, Bitmap bm) {
                        progressDialog.cancel();
                        // A null or recycled bitmap shares nothing. Several platforms go to
                        // shareImages, exactly one goes to shareViaPlatform, and an empty list
                        // goes to neither.
                        if (bm == null || bm.isRecycled()) {
                            return;
                        }
                        if (platformIds != null && platformIds.length() > 0) {
                            if (platformIds.length() > 1) {
                                ShareUtil.shareImages(activity, platformIds, bm, imgUrl, description);
                            } else {
                                ShareUtil.shareViaPlatform(activity, platformIds.optString(0), bm, 33);
                            }
                        }
                    }
                }, false);
    }
}
