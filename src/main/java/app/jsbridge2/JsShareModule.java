/*
 * Bridges share requests from a web page to native sharing and reports the outcome back to the
 * page. Page-facing methods parse their string arguments, then open an activity share panel on the
 * UI thread, show a multi-channel share dialog, share directly to one channel, or download an
 * image and hand it to a platform share. When a callback id is given, shareCallback is registered
 * with the EventBridge singleton, and its handlers send a JSON result built by buildShareResult
 * through doJsCallback. The channel field carries the channel of a direct single-channel share
 * into those later callbacks.
 */
package app.jsbridge2;

import app.core.EventBridge;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.jsbridge.host.InternalDomainChecker;
import app.jsbridge.host.WebFragmentHost;
import app.progress.DelayedProgressDialog;
import app.share.ShareJsBridge;
import app.support2.ShareUtil;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.manager.share.ShareDialog;
import com.obratec.ting.android.host.model.share.SimpleShareData;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class JsShareModule extends JsBaseModule {
    /**
     * Set only by the single-channel branch of shareJsonContent; when non-empty it overrides the
     * channel type reported to the share callback, and it keeps that value until another such
     * share replaces it.
     */
    private String channel;
    /**
     * Registered by shareJsonContent and openCouponActivity only when a callback id is non-empty;
     * both handlers return early if the host can no longer update its UI.
     */
    private final EventBridge.Listener shareCallback = new EventBridge.Listener() {
        @Override
        public void onSuccess(String channelType) {
            Logger.d("JSBaseModule", "onShareSuccess IN");
            if (!host.canUpdateUi()) {
                Logger.d("JSBaseModule", "onShareSuccess OUT");
                return;
            }


            // Code 0 marks success, and the remembered channel wins over channelType whenever it
            // is set.
            String result = buildShareResult(0, TextUtils.isEmpty(channel) ?
                    channelType : channel);
            Logger.d("JSBaseModule", "result");

            if (!TextUtils.isEmpty(result)) {
                try {
                    // The success payload is URL-encoded before it reaches doJsCallback; UTF-8 is
                    // always available in Java, so the catch is not expected to run.
                    doJsCallback(URLEncoder.encode(result, "UTF-8"), host.getTitle());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Runs after the page callback, whether or not a result string was built.
            EventBridge.getInstance().clear();
            Logger.d("JSBaseModule", "onShareSuccess OUT");
            if (host.getWebView() != null) {
                Uri uri = Uri.parse(host.getWebView().getUrl());
                // The extra success event goes only to pages whose host InternalDomainChecker
                // accepts; other pages get just the JSON callback.
                if (uri != null && uri.getHost() != null && InternalDomainChecker.getInstance().isInternalUrl(uri.getHost())) {
                    ShareJsBridge.sendShareSuccess(host.getWebView(), "H5",
                            channelType);
                }
            }
        }

        @Override
        public void onFailure(String channelType) {
            Logger.d("JSBaseModule", "onShareFail IN");

            if (!host.canUpdateUi()) {
                return;
            }

            // Failure reports code -1, and this payload is passed to doJsCallback as plain JSON
            // text.
            String result = buildShareResult(-1, TextUtils.isEmpty(channel) ? channelType : channel);
            if (!TextUtils.isEmpty(result)) {
                doJsCallback(result, host.getTitle());
            }
            EventBridge.getInstance().clear();
        }
    };

    public JsShareModule(Context context, WebFragmentHost host) {
        super(context, host);
    }


    /**
     * Builds {"ret", "msg", "data":{device, deviceId, appVersion, osVersion, channel}}; for
     * example, retCode 0 with channel "qq" gives ret 0, the success message and data.channel "qq".
     * Returns null if any step throws, which the callers' isEmpty checks skip.
     */
    private String buildShareResult(int retCode, String channel) {
        Logger.d("JSBaseModule", "createMultiShareResult IN");
        String result = null;
        try {
            JSONObject json = new JSONObject();
            json.put("ret", retCode);
            if (retCode == 0) {
                json.put("msg", "分享成功");

            } else {
                json.put("msg", "分享失败");
            }

            JSONObject data = new JSONObject();
            data.put("device", "android");
            data.put("deviceId", DeviceUtil.getDeviceId2(context));
            data.put("appVersion", CommonRequestM.getInstanse().getVersionName());
            data.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            // An empty argument falls back to the field, which may itself be null or empty.
            if (TextUtils.isEmpty(channel)) {
                data.put("channel", this.channel);
            } else {
                data.put("channel", channel);
            }
            json.put("data", data);
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 分享单个活动
     */
    public void openActivity(final String activityId) {

        // A missing or non-numeric id leaves -1, so the UI thread shows the "not found" status
        // instead of opening a panel; negative numbers are rejected the same way.
        int id = -1;
        try {
            id = Integer.valueOf(activityId);
        } catch (Exception e) {
        }
        final int finalId = id;
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                if (finalId < 0) {
                    reportStatus("活动不存在！");
                } else {
                    ShareUtil.openSharePanel(host.getActivity(), finalId,
                            14);
                }

            }
        });
    }



    /**
     * 分享单个活动
     */
    public void openActivityAndRedirect(final String activityId, final String url) {
        int id = -1;
        try {
            id = Integer.valueOf(activityId);
        } catch (Exception e) {
        }

        // Checked before posting, so without an activity the call ends silently with no status
        // message.
        if (host.getActivity() == null) {
            return;
        }
        final int finalId = id;
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                if (finalId < 0) {
                    reportStatus("活动不存在！");
                } else {
                    try {
                        ShareUtil.openSharePanel(host.getActivity(), finalId,
                                14);
                        // The url is run as JavaScript right after the panel opens, only when
                        // non-empty; exceptions from either step are caught and printed.
                        if (!TextUtils.isEmpty(url)) {
                            host.evaluateJs(url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void openActivityVariant16(final String activityId,
                                         final String uid) {

        int id = -1;
        long actId = -1;
        try {
            // If activityId fails to parse, uid is never parsed and both stay -1; with activityId
            // "12" and uid "abc", id is 12 but actId stays -1, so the call is still rejected.
            id = Integer.valueOf(activityId);
            actId = Long.valueOf(uid);
        } catch (Exception e) {
        }
        final int finalId = id;
        final long finalActId = actId;
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                if (finalId < 0 || finalActId < 0) {
                    reportStatus("活动不存在！");
                } else {
                    // Differs from openActivityVariant15 only in passing 16 instead of 15 as the
                    // last argument.
                    ShareUtil.openSharePanelWithId(host.getActivity(), finalId, finalActId, 16);
                }

            }
        });
    }

    public void openActivityVariant15(final String activityId,
                                       final String uid) {

        int id = -1;
        long actId = -1;
        try {
            id = Integer.valueOf(activityId);
            actId = Long.valueOf(uid);
        } catch (Exception e) {
        }
        final int finalId = id;
        final long finalActId = actId;
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                if (finalId < 0 || finalActId < 0) {
                    reportStatus("活动不存在！");
                } else {
                    ShareUtil.openSharePanelWithId(host.getActivity(), finalId,finalActId, 15);
                }

            }
        });
    }

    public void shareJsonContent(String json, final String callbackId) {
        String shareJson;
        try {
            // The page sends URL-encoded JSON; if decoding throws the unsupported-encoding error,
            // the raw string is parsed instead.
            shareJson = URLDecoder.decode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            shareJson = json;
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(shareJson);
            String title = jsonObject.optString("title");
            String desc = jsonObject.optString("desc");
            String link = jsonObject.optString("link");
            String imgUrl = jsonObject.optString("imgUrl");
            String type = jsonObject.optString("type");
            String dataUrl = jsonObject.optString("dataUrl");

            SimpleShareData.Params params = null;
            String srcId = null;
            String srcType = null;
            String subType = null;
            String srcCode = null;
            // Source fields default to empty strings when params lacks a key, and stay null when
            // params is absent or not an object.
            if (jsonObject.has("params")) {
                JSONObject jsonObjParams = jsonObject.optJSONObject("params");
                if (jsonObjParams != null) {
                    srcId = jsonObjParams.optString("srcId", "");
                    srcType = jsonObjParams.optString("srcType", "");
                    subType = jsonObjParams.optString("subType", "");
                    srcCode = jsonObjParams.optString("srcCode", "");
                }
            }
            // A non-empty "channel" array selects the dialog path and leaves channelType as "";
            // otherwise "channel" is read as one string, such as "weixin".
            JSONArray channelArray = jsonObject.optJSONArray("channel");
            String channelType = "";
            if (channelArray == null || channelArray.length() <= 0) {
                channelType = jsonObject.optString("channel", "");
            }


            if (!TextUtils.isEmpty(type) && "picture".equals(type)) {
                // With no array, the single channel is wrapped in a one-element array; an empty
                // array is passed through as is, and sharePicture then shares nothing after the
                // download.
                sharePicture(callbackId, channelArray == null ? new JSONArray().put(channelType) : channelArray, imgUrl, title);
            } else {
                if (channelArray != null && channelArray.length() > 0) {
                    if (!TextUtils.isEmpty(srcId)) {
                        // Source params are attached only when srcId is non-empty.
                        params = new SimpleShareData.Params(srcId, srcType, subType, srcCode);
                    }
                    SimpleShareData data = new SimpleShareData(link, imgUrl, title, desc, params);
                    ShareDialog dialog = ShareUtil.showShareDialog(activity, channelArray, data, type, dataUrl);
                    if (dialog != null && host != null) {
                        // The dialog is kept on the host while it is showing and removed from it
                        // on dismiss.
                        host.setShareInfo(dialog);
                        host.getShareInfo().setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                host.setShareInfo(null);
                            }
                        });
                    }
                } else {
                    // Remembering the channel lets the share callback report it instead of
                    // whatever channel type the callback receives.
                    channel = channelType;
                    ShareUtil.shareContent(activity, channelType, title, desc, link, imgUrl, type, dataUrl);
                }
            }
            //直接回调h5
            host.evaluateJs(callbackId);
            // Registered after the immediate evaluateJs, so the page later also receives the JSON
            // result through doJsCallback.
            if (!TextUtils.isEmpty(callbackId)) {
                EventBridge.getInstance().setListener(this.shareCallback);
            }
        } catch (JSONException e) {
            // A parse error skips both the page callback and listener registration.
            e.printStackTrace();
        }
    }

    public void openCouponActivity(String uid, String json) {
        String shareJson;
        try {
            shareJson = URLDecoder.decode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            shareJson = json;
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(shareJson);
            String type = jsonObject.optString("type");
            long albumId = jsonObject.optLong("albumId");
            // optLong returns 0 for a missing key, so a missing or zero albumId falls back to
            // activityId; {"activityId":7,"couponId":3} shares resource 7 with coupon 3.
            if(albumId == 0){
                albumId = jsonObject.optLong("activityId");
            }
            long couponId = jsonObject.optLong("couponId");
            ShareUtil.shareResource(activity, type, albumId, couponId, 28);
            // As in shareJsonContent, the id is evaluated at once and the listener registered only
            // for a non-empty id.
            host.evaluateJs(uid);
            if (!TextUtils.isEmpty(uid)) {
                EventBridge.getInstance().setListener(this.shareCallback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sharePicture(final String uid, final JSONArray channels, final String imgUrl, final String title) {
        // An empty URL returns before the progress dialog appears, so nothing is shared and the
        // page gets no feedback here.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // Users cannot cancel the dialog; only the download callback closes it.
        final DelayedProgressDialog dialog = new DelayedProgressDialog(this.activity);
        dialog.setMessage("请稍候...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        String temp = imgUrl;
        if (!imgUrl.startsWith("http") && !imgUrl.startsWith("https")) {
            try {
                File file = new File(imgUrl);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    temp = uri.toString();
                }
            } catch (Exception e) {
            }
        }

        final String resolvedUrl = temp;
        ImageManager.getInstance(context).downloadImageWithListener(resolvedUrl, null, new ImageManager.DisplayListener() {
            @Override
            public void onCompleteDisplay(String what, Bitmap bitmap) {
                // Cancelled first so the dialog closes even when the bitmap is null or recycled,
                // or no channel matches.
                dialog.cancel();
                if (bitmap != null && !bitmap.isRecycled() && channels != null && channels.length() > 0) {
                    // Several channels go to shareImages; a single channel is shared only for
                    // "weixin", "weixinGroup" or "qq", and any other single channel does nothing.
                    if (channels.length() > 1) {
                        ShareUtil.shareImages(JsShareModule.this.activity, channels, bitmap, resolvedUrl, title);
                    } else if (TextUtils.equals("weixinGroup", channels.optString(0)) || TextUtils.equals("weixin", channels.optString(0))) {
                        ShareUtil.shareViaPlatform(JsShareModule.this.activity,
                                channels.optString(0), bitmap, 33);
                    } else if (TextUtils.equals("qq", channels.optString(0))) {
                        ShareUtil.shareToQq(JsShareModule.this.activity, what, bitmap);
                    }
                }
            }
        }, false);
    }


}
