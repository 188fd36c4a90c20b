/*
 * Serves the page's share call: it reads the share fields from the JSON, then takes one of four
 * routes: a picture is downloaded and shared, a template opens the full share panel, several
 * channels open the share dialog, and otherwise it shares once to one channel or as a mini
 * program. Results arrive through a listener set on the EventBridge singleton. That listener
 * answers the page's callback once the attached fragment can update its UI, and it turns progress
 * events into a local channel-selection broadcast. Each call also registers a fresh cancel
 * receiver in cancelReceiver, which answers the callback with a failure. onDestroy and reset
 * unregister that receiver.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import app.core.EventBridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.model.share.ShareUbtData;
import com.obratec.ting.android.host.model.share.SimpleShareData;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.share.ShareJsBridge;
import app.jsbridge.host.InternalDomainChecker;
import app.progress.DelayedProgressDialog;
import app.support2.ShareDialogHelper;
import app.support2.ShareUtil;
import broadcast.LocalBroadcastHelper;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsSdkShareAction extends BaseAction {
    /**
     * Cancel receiver from the most recent doAction; it is registered with the activity's
     * LocalBroadcastHelper, and it is null before the first call and after onDestroy or reset.
     */
    BroadcastReceiver cancelReceiver;

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(final HybridView2 hybridView, JSONObject data, final BaseJsSdkAction.ResponseCallback callback, Component component, String function) {
        super.doAction(hybridView, data, callback, component, function);
        final String title = data.optString("title");
        String desc = data.optString("desc");
        final String link = data.optString("link");
        String imgUrl = data.optString("imgUrl");
        final String type = data.optString("type");
        String dataUrl = data.optString("dataUrl");
        String webSubType = data.optString("webSubType");
        // Defaults used when no params object is sent; shareTemplate -1 means no template, which
        // lets control fall through to the channel-based routes below.
        String configParams = "";
        String headerStr = "";
        String panelTitle = "";
        int shareTemplate = -1;
        SimpleShareData.Params params = null;
        ShareUbtData ubtShareData = null;
        JSONObject paramsObj = data.optJSONObject("params");
        boolean hintSubType = false;
        if (paramsObj != null) {
            configParams = paramsObj.optString("content");
            String srcId = paramsObj.optString("srcId", "");
            String srcType = paramsObj.optString("srcType", "");
            String subType = paramsObj.optString("subType", "");
            String srcCode = paramsObj.optString("srcCode", "");
            // Params is built only when srcId is non-empty; otherwise srcType, subType and srcCode
            // are dropped unless webSubType creates a Params below.
            if (!TextUtils.isEmpty(srcId)) {
                params = new SimpleShareData.Params(srcId, srcType, subType, srcCode);
            }

            shareTemplate = paramsObj.optInt("shareTemplate", -1);
            headerStr = paramsObj.optString("custom_header", "");
            panelTitle = paramsObj.optString("custom_panel_title", "");
            //Ubt 统计数据
            ubtShareData = new ShareUbtData(paramsObj.optString("ubt_currPage", "h5_page"), paramsObj.optString("ubt_contentType", ""), paramsObj.optString("ubt_contentId", ""), paramsObj.optString("ubt_url", ""));
            // Records the URL currently loaded in the hybrid view for the statistics data.
            ubtShareData.setUbtPageUrl(hybridView.getWebViewLoadedUrl());

        }

        // webSubType takes priority over params.subType: with srcId "12", subType "a" and
        // webSubType "b" the Params ends with subType "b"; with no srcId a new Params with empty
        // id and type and subType "b" is made. hintSubType is then forwarded to the panel and
        // share calls.
        if (!TextUtils.isEmpty(webSubType)) {
            if (params == null) {
                params = new SimpleShareData.Params("", "", webSubType);
            } else {
                params.setSubType(webSubType);
            }
            hintSubType = true;
        }
        JSONObject passThrough = data.optJSONObject("passThrough");
        SimpleShareData.PassThroughParams passThroughParams = null;
        if (passThrough != null) {
            String activityType = passThrough.optString("activityType");
            String marketingActivityKey = passThrough.optString("marketingActivityKey");
            String marketingActivityTitle = passThrough.optString("marketingActivityTitle");
            String marketingActivityComponentId = passThrough.optString("marketingActivityComponentId");
            String marketingActivityComponentTitle = passThrough.optString("marketingActivityComponentTitle");
            passThroughParams = new SimpleShareData.PassThroughParams(activityType, marketingActivityKey, marketingActivityTitle, marketingActivityComponentId, marketingActivityComponentTitle);
        }

        // The channel may be sent as a string or an array: no array means the string is read now;
        // an array of more than one entry leaves channel empty; an array of zero or one entry also
        // leaves it empty here, and the final branch reads its single entry.
        JSONArray channels = data.optJSONArray("channel");
        String channel = "";
        if (channels == null) {
            channel = data.optString("channel", "");
        } else if (channels.length() > 1) {
            channel = "";
        }
        // The picture route is checked before the template route, so a picture share with a
        // shareTemplate goes to sharePicture, which applies the template itself.
        if (!TextUtils.isEmpty(type) && "picture".equals(type)) {
            JSONArray configPlatforms = channels;
            if (configPlatforms == null) {
                // A string channel is wrapped into a one-entry array, e.g. "weixin" becomes
                // ["weixin"], so sharePicture always receives an array.
                configPlatforms = new JSONArray().put(channel);
            }
            sharePicture(shareTemplate, ubtShareData, configPlatforms, imgUrl, hybridView.getActivityContext(), title);
            // Clearing channel after a multi-target route makes the result listener report the
            // methodName from the event instead of a fixed channel.
            channel = "";
        } else if (shareTemplate != -1) {
            final SimpleShareData shareData = new SimpleShareData(link, imgUrl, title, desc,
                    configParams, params, passThroughParams);

            ShareDialogHelper.showSharePanelFull(hybridView.getActivityContext(), shareTemplate, ubtShareData, shareData, type, dataUrl, hintSubType, headerStr, panelTitle);
            channel = "";

        } else if (channels != null && channels.length() > 1) {
            SimpleShareData shareData = new SimpleShareData(link, imgUrl, title, desc,
                    configParams, params, passThroughParams);
            ShareUtil.showShareDialogQuiet(hybridView.getActivityContext(), channels, shareData, type, dataUrl);
            channel = "";
        } else {
            try {
                // Reached when there is no array or the array has at most one entry. With ["qq"]
                // channel becomes "qq"; an empty array yields ""; with no array the call throws
                // NullPointerException, which is caught, so channel keeps the string read earlier.
                channel = channels.optString(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(type) && "miniProgram".equals(type)) {
                String miniProgramId = data.optString("miniProgramId");
                String miniProgramPath = data.optString("miniProgramPath");
                // miniProgramType defaults to 0 when the page does not send it.
                int miniProgramType = data.optInt("miniProgramType", 0);
                ShareUtil.shareMiniProgram(hybridView.getActivityContext(), channel, title, desc, link, imgUrl, type, dataUrl, miniProgramId, miniProgramPath, miniProgramType);
            } else {
                ShareUtil.shareContentWithParams(hybridView.getActivityContext(), channel, title, desc, link, imgUrl, type, dataUrl, configParams, params, hintSubType);
            }
        }
        // A result listener is installed only when there is a callback to answer; without one,
        // share results are not reported to the page.
        if (callback != null) {
            // Effectively final copy of channel so the anonymous listener can capture it.
            String channelDef = channel;
            EventBridge.getInstance().setListener(new EventBridge.Listener() {
                @Override
                public void onSuccess(String methodName) {
                    // Responds only when the attached fragment is a BaseFragment that can still
                    // update its UI; otherwise the event is dropped and the listener is not
                    // cleared.
                    if (hybridView.getAttachFragment() != null && (hybridView.getAttachFragment() instanceof BaseFragment) && ((BaseFragment) hybridView.getAttachFragment()).canUpdateUi()) {
                        // The reported channel is channelDef when one was fixed, else the event's
                        // methodName: a single-channel share to "qq" reports "qq", while picture,
                        // template and dialog routes report the methodName.
                        NativeResponse response = responseFor(0, TextUtils.isEmpty(channelDef) ? methodName : channelDef, channelDef, hybridView.getActivityContext().getApplicationContext());
                        callback.respond(response);
                        if (hybridView.getWebView() != null) {
                            Uri u = Uri.parse(hybridView.getWebView().getUrl());
                            // The share-success event is fired into the page only when the web
                            // view's current host passes InternalDomainChecker; the callback
                            // response above is sent either way.
                            if (u != null && u.getHost() != null && InternalDomainChecker.getInstance().isInternalUrl(u.getHost())) {
                                //fire event
                                ShareJsBridge.sendShareSuccess(hybridView.getWebView(), "H5", methodName);
                            }
                        }
                        // The bridge is cleared only after a response was sent, so events ignored
                        // by the UI check leave the listener in place.
                        EventBridge.getInstance().clear();
                    }
                }

                @Override
                public void onFailure(String methodName) {
                    if (hybridView.getAttachFragment() != null && (hybridView.getAttachFragment() instanceof BaseFragment) && ((BaseFragment) hybridView.getAttachFragment()).canUpdateUi()) {
                        NativeResponse response = responseFor(-1, TextUtils.isEmpty(channelDef) ? methodName : channelDef, channelDef, hybridView.getActivityContext().getApplicationContext());
                        callback.respond(response);
                        EventBridge.getInstance().clear();
                    }
                }

                @Override
                public void onProgress(String methodName) {
                    // onProgress does not depend on the callback state and does not clear the
                    // listener; it only needs a fragment context for the broadcast.
                    if (hybridView.getAttachFragment() == null || hybridView.getAttachFragment().getContext() == null) {
                        return;
                    }
                    String data = methodName == null ? "" : methodName;
                    Intent intent = new Intent("jssdk.util.share.userSelectChannel");
                    // A null methodName becomes "", and "weixin" becomes the extra
                    // {"data":"weixin"}.
                    intent.putExtra("data", String.format("{\"data\":\"%s\"}", data));
                    LocalBroadcastHelper.getInstance(hybridView.getAttachFragment().getContext()).sendBroadcast(intent);
                }
            });
        }

        // The previous call's receiver is unregistered first, so a cancel is delivered only to the
        // latest call's callback.
        if (cancelReceiver != null) {
            LocalBroadcastHelper.getInstance(hybridView.getActivityContext()).unregisterReceiver(cancelReceiver);
        }
        // Registered even when callback is null; in that case the receiver only unregisters itself
        // on cancel.
        cancelReceiver = new ShareCancelReceiver(hybridView.getActivityContext(), callback);
        LocalBroadcastHelper.getInstance(hybridView.getActivityContext()).registerReceiver(cancelReceiver, new IntentFilter("com.obratec.android.ting.ACTION_CANCEL_SHARE_DIALOG"));
    }

    /**
     * Holds the callback and activity weakly, so a registered receiver does not keep them
     * reachable; on the first cancel broadcast it sends a -1 failure and then unregisters itself.
     */
    static class ShareCancelReceiver extends BroadcastReceiver {
        private WeakReference<BaseJsSdkAction.ResponseCallback> actionRef;
        private WeakReference<Activity> activityRef;

        public ShareCancelReceiver(Activity activity, BaseJsSdkAction.ResponseCallback actionRef) {
            activityRef = new WeakReference<Activity>(activity);
            this.actionRef = new WeakReference<>(actionRef);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (actionRef != null && actionRef.get() != null) {
                actionRef.get().respond(NativeResponse.fail(-1L, "分享取消"));
            }
            if (activityRef != null && activityRef.get() != null) {
                // Self-unregistering means each registration answers at most one cancel.
                LocalBroadcastHelper.getInstance(activityRef.get()).unregisterReceiver(this);

            }

        }
    }


    @Override
    public void onDestroy(HybridView2 hybridView) {
        super.onDestroy(hybridView);
        // Unregisters with the view's activity context, the same helper instance the receiver was
        // registered with.
        if (cancelReceiver != null) {
            LocalBroadcastHelper.getInstance(hybridView.getActivityContext()).unregisterReceiver(cancelReceiver);
            cancelReceiver = null;
        }
    }

    @Override
    public void reset(HybridView2 hybridView) {
        super.reset(hybridView);
        // Same cleanup as onDestroy, so a reused view starts with no cancel receiver.
        if (cancelReceiver != null) {
            LocalBroadcastHelper.getInstance(hybridView.getActivityContext()).unregisterReceiver(cancelReceiver);
            cancelReceiver = null;
        }
    }

    /**
     * Code 0 gives the success message and any other code the failure message; the "channel" field
     * holds msg when it is non-empty, else channel. It returns null if building the JSON throws.
     */
    private NativeResponse responseFor(int code, String msg, String channel, Context context) {
        try {
            String message = code == 0 ? "分享成功" : "分享失败";
            JSONObject data = new JSONObject();
            if (TextUtils.isEmpty(msg)) {
                data.put("channel", channel);
            } else {
                data.put("channel", msg);
            }
            return new NativeResponse(code, message, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 分享图片
     *
     * @param shareTemplate 分享模板
     * @param ubtShareData  ubt 统计数据
     * @param channels      分享渠道
     * @param url           图片url
     */
    public void sharePicture(final int shareTemplate, final ShareUbtData ubtShareData, final JSONArray channels,
                             final String url, final Activity activity, final String title) {
        // An empty url returns before any dialog or share, and no share path runs.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A non-cancelable progress dialog blocks the screen until the download listener fires.
        final DelayedProgressDialog dialog = new DelayedProgressDialog(activity);
        dialog.setMessage("请稍候...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        String uri = url;
        if (!uri.startsWith("http") && !uri.startsWith("https")) {
            try {
                File file = new File(uri);
                if (file.exists()) {
                    Uri localUrl = Uri.fromFile(file);
                    uri = localUrl.toString();
                }
            } catch (Exception e) {
                //no op
            }
        }
        final String pictureUrl = uri;
        ImageManager.getInstance(activity.getApplicationContext()).downloadImageWithListener(uri, null, new ImageManager.DisplayListener() {
            @Override
            public void onCompleteDisplay(String imgUri, Bitmap bitmap) {
                // Falls back to decoding a data:image URL when the image manager returns no
                // bitmap: the text after the first comma is Base64-decoded into a bitmap. Decode
                // failures leave bitmap null.
                if (bitmap == null && pictureUrl != null && pictureUrl.startsWith("data:image")) {
                    try {
                        String base64 = pictureUrl.split(",")[1];
                        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    } catch (Exception e) {

                    }
                }
                Bitmap resultBitmap = bitmap;
                // The dialog is cancelled before the null check, so it closes on failure as well
                // as on success.
                dialog.cancel();
                if (resultBitmap == null || resultBitmap.isRecycled()) {
                    return;
                }
                // A template takes priority over channels; otherwise several channels go to
                // shareImages, and a single channel is dispatched by name. Unknown names and an
                // empty array share nothing.
                if (shareTemplate != -1) {
                    ShareUtil.sharePoster(activity, shareTemplate, ubtShareData, resultBitmap, pictureUrl, title);
                } else if (channels != null && channels.length() > 0) {
                    if (channels.length() > 1) {
                        ShareUtil.shareImages(activity, channels, resultBitmap, pictureUrl, title);
                    } else {
                        if (TextUtils.equals("weixinGroup", channels.optString(0))
                                || TextUtils.equals("weixin", channels.optString(0))) {
                            ShareUtil.shareViaPlatform(activity, channels.optString(0), resultBitmap, 33);
                        } else if (TextUtils.equals("qq", channels.optString(0))) {

                            // QQ receives imgUri as reported by the image loader rather than
                            // pictureUrl.
                            ShareUtil.shareToQq(activity, imgUri, resultBitmap);
                        } else if (TextUtils.equals("qzone", channels.optString(0))) {
                            // Qzone is given the image URI and title, not the decoded bitmap.
                            ShareUtil.shareToQzone(activity,imgUri,title);
                        } else if (TextUtils.equals("tSina", channels.optString(0))) {
                            ShareUtil.shareToPlatform(activity, channels.optString(0), resultBitmap, 33);
                        }
                    }
                }
            }
        }, false);

    }
}
