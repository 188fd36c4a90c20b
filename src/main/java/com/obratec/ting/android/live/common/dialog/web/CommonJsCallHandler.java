/*
 * Bridges a live-room H5 page and native code in both directions. The page calls postMessage with
 * a JSON envelope, and dispatchJsMethod routes it by method name on the main thread. Each handler
 * parses the param JSON, calls native live-room actions, server requests or local broadcasts, and
 * answers by evaluating a window.liveNativeCall function in the WebView. The WebView, a
 * JsCallListener for container-level actions and the room id are set through setters and shared by
 * all handlers. Gift sending registers this object with ActivityTracker for failure and close
 * events, and release() unregisters it and drops the listener.
 */
package com.obratec.ting.android.live.common.dialog.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.async.TaskScheduler;
import app.broadcast.BroadcastUtil;
import app.chat.message.ReflectiveDispatcher;
import app.util3.JsonParseTask;
import app.liveurl.LiveRequestApi;
import app.liveurl.LiveUrls;
import broadcast.LocalBroadcastHelper;
import app.router.BundleRouter;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.live.BookBean;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.base.bean.JsPreviewMediaData;
import com.obratec.ting.android.live.common.lib.entity.PropInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.RoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ListUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveDurationTimer;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.common.view.dialog.AudienceAcquireDialog;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData;
import com.obratec.ting.android.xmutil.Logger;

import subscribe.SubscribeHook;
import subscribe.SubscribeHookHolder;

import live.gift2.ActivityTracker;

import callback.ResultCallback;

import density.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直播间H5中的fe原生交互相关代码
 */
public class CommonJsCallHandler implements ReflectiveDispatcher, ActivityTracker.SendListener, ActivityTracker.CloseListener {

    /**
     * Held weakly so this handler does not keep the page's WebView alive. Every callback back into
     * JavaScript first checks that the reference is set and not yet cleared, and otherwise
     * silently drops the reply.
     */
    private WeakReference<WebView> webViewRef;
    /**
     * Receives container-level actions such as closing, sharing and resizing. It may be null
     * before setListener() or after release(), so every use is null-checked.
     */
    private JsCallListener listener;

    /**
     * Room id passed to the gift sender. It stays 0 until setRoomId() is called.
     */
    private long roomId;

    /**
     * Maps the current live room type to the gift send type expected by WebGiftSender. For
     * example, type 5 gives 7 and type 10000 gives 8. Types 1 and 4, and any unlisted type, fall
     * through to 0.
     */
    private static int toGiftSendType(int liveRoomType) {
        switch (liveRoomType) {
            case 1:
            case 4:
                return 0;
            case 5:
                return 7;
            case 10000:
                return 8;
        }
        return 0;
    }

    /**
     * Replaces the callback target. Passing null turns the listener-driven commands into no-ops.
     */
    public void setListener(JsCallListener listener) {
        this.listener = listener;
    }

    public void setRoomId(long roomId){
        this.roomId = roomId;
    }

    /**
     * Wraps the view in a fresh WeakReference. Calling this again retargets all later callbacks to
     * the new view.
     */
    public void setWebView(WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    /**
     * No-op: calls routed through the reflective dispatcher have no effect on this handler.
     */
    @Override
    public void dispatch(Class<?> caller, int methodId, Object... args) {

    }

    /**
     * Entry point exposed to JavaScript. Bridge calls arrive on a WebView background thread, not
     * the UI thread. The envelope is parsed here, and the actual work is posted to the main thread
     * because the handlers touch views and activities.
     */
    @JavascriptInterface
    public void postMessage(String message) {
        try {
            JSONObject messageObj = new JSONObject(message);
            // optString returns "" for a missing key, and returns a nested object's JSON text when
            // "param" is an object. Handlers therefore always receive a string, possibly empty.
            String method = messageObj.optString("method");
            String methodParam = messageObj.optString("param");
            // A separate boolean flag, read as false when absent. Only setNativeClose uses it.
            boolean params = messageObj.optBoolean("params");

            if (TextUtils.isEmpty(method)) {
                return;
            }
            TaskScheduler.postMain(new Runnable() {
                @Override
                public void run() {
                    dispatchJsMethod(method, methodParam, params);
                }
            });
        } catch (Exception e) {
            // Malformed JSON in the envelope is only printed. The page gets no error callback.
            e.printStackTrace();
        }
    }

    /**
     * Main-thread router from method name to handler. Unknown names are ignored without a reply.
     * Several cases skip the call entirely when the param is empty, so the page gets no callback
     * in that case either.
     */
    private void dispatchJsMethod(String method, String methodParam, boolean params) {
        if (TextUtils.isEmpty(method)) {
            return;
        }
        switch (method) {
            case "showKeyBoard":
                showKeyBoard();
                break;

            case "sendGifts":
                if (!TextUtils.isEmpty(methodParam)) {
                    sendGifts(methodParam);
                }
                break;

            case "pushMessage":
                pushMessage(methodParam);
                break;

            case "shareLiveRoom":
                shareLiveRoom();
                break;

            case "freezeBottomBanner":
                freezeBottomBanner(methodParam);
                break;

            case "updateContainerHeight":
                updateContainerHeight(methodParam);
                break;

            case "setNativeClose":
                // The closable flag comes from the top-level "params" boolean, not from the param
                // string, which is only logged here.
                Logger.d("CommonXmlObjcJsCall", "methodParam " + methodParam);
                if (listener != null) {
                    listener.setClosable(params);
                }
                break;

            case "showKeyBoardAndOpenBullet":
                showKeyBoardAndOpenBullet(methodParam);
                break;

            case "closeCurrentPage":
                closeCurrentPage();
                break;
            case "getLastReportInterval":
                sendLastReportInterval();
                break;
            case "getBackgroundColor":
                sendBackgroundColor();
                break;
            case "previewMedia":
                previewMedia(methodParam);
                break;
            case "subscribeRoom":
                if (!TextUtils.isEmpty(methodParam)) {
                    subscribeRoom(methodParam);
                }
                break;
            case "follow":
                if (!TextUtils.isEmpty(methodParam)) {
                    followAnchor(methodParam);
                }
                break;
            case "bookLive":
                if (!TextUtils.isEmpty(methodParam)) {
                    bookLive(methodParam);
                }
                break;
            // Forwards the raw param string unchanged inside a local broadcast. It needs the main
            // activity for the broadcast context and returns early without it.
            case "sendMessage":
                if (!TextUtils.isEmpty(methodParam)) {
                    Activity mainActivity = BaseApplication.getMainActivity();
                    if (mainActivity == null) {
                        return;
                    }
                    Intent intent = new Intent("action_send_message_XmlObjcJsCall");
                    intent.putExtra("key_send_message_XmlObjcJsCall", methodParam);
                    LocalBroadcastHelper.getInstance(mainActivity).sendBroadcast(intent);
                }
                break;
            // Both names are handled identically: they close the container through the listener.
            case "quitGame":
            case "closePop":
                if (listener != null) {
                    listener.close();
                }
                break;
            case "generateSignature":
                if (!TextUtils.isEmpty(methodParam)) {
                    generateSignature(methodParam);
                }
                break;
            case "live1v1MatchStart":
                Logger.d("CommonXmlObjcJsCall", "live1v1MatchStart ");
                if (listener != null) {
                    listener.startLiveMatch();
                }
                break;
            case "live1v1MatchStop":
                Logger.d("CommonXmlObjcJsCall", "live1v1MatchStop ");
                if (listener != null) {
                    listener.stopLiveMatch();
                }
                break;
            case "updateOfficialFollowStatus":
                updateOfficialFollowStatus2(methodParam);
                break;
            case "showPackageItem":
                if (!TextUtils.isEmpty(methodParam)) {
                    showPackageItem(methodParam);
                }
                break;
        }
    }

    /**
     * Must be called when the page goes away. It drops the listener and unregisters from
     * ActivityTracker, which sendGiftInternal registered, so later gift failures or close requests
     * no longer reach this object.
     */
    public void release() {
        if(listener != null){
            listener = null;
        }
        ActivityTracker.getInstance().removeListener(this);
        ActivityTracker.getInstance().removeSendListener(this);
    }

    /**
     * Delivers an arbitrary string to the page's pushMessage function. JSONObject.quote turns the
     * data into an escaped, double-quoted string literal, so quotes or newlines in it cannot break
     * the injected script. Evaluation must run on the main thread, so calls from other threads are
     * posted there. Empty data, or no main activity, is ignored.
     */
    public void pushMessage(final String data) {

        if (TextUtils.isEmpty(data) || BaseApplication.getMainActivity() == null) {
            return;
        }

        try {
            if(webViewRef != null && webViewRef.get() != null){
                final WebView webView = webViewRef.get();
                if(webView !=null){
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        webView.evaluateJavascript("javascript:window.liveNativeCall.pushMessage(" + JSONObject.quote(data) + ")", null);
                    } else {
                        TaskScheduler.postMain(() -> webView.evaluateJavascript("javascript:window.liveNativeCall.pushMessage(" + JSONObject.quote(data) + ")", null));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Expects JSON with "amount", "giftId" and an optional "toastMessage". Missing numbers read as
     * 0. The gift loader is chosen from the current room type taken from LiveRoomInfoManager, not
     * from the param. Any exception, including a bad cast or a null router, is reported to the
     * remote log together with the raw params.
     */
    public void sendGifts(String methodParams) {
        try {
            JSONObject jsonObject = new JSONObject(methodParams);

            int giftNum = jsonObject.optInt("amount");
            long giftId = jsonObject.optLong("giftId");
            String toastMsg = jsonObject.optString("toastMessage");

            int roomType = LiveRoomInfoManager.getInstance().getLiveType();

            GiftPanelLoader giftPanelLoader = (GiftPanelLoader) ((LiveActionRouter) BundleRouter.getActionRouter("live"))
                    .getLiveFunctionAction().getGiftLoaderByRoomType(roomType, false);

            sendGiftInternal(giftPanelLoader, giftId, giftNum, toastMsg, toGiftSendType(roomType));

        } catch (Exception e) {
            e.printStackTrace();
            LiveXdcsReporter.postXdcsLog("LiveGiftSend", "handleJsCallSendGifts, params:" + (methodParams == null ? "" : methodParams)
                + " exception:" + e.getMessage());
        }
    }

    /**
     * Registers this object for ActivityTracker send-failure and close events before sending, so
     * that failures reported through that path also reach the page. Only the loader's class is
     * passed to WebGiftSender, together with the room id from setRoomId().
     */
    private void sendGiftInternal(GiftPanelLoader giftPanelLoader, long giftId, int giftNum, final String toastMsg, int giftSendType) {
        ActivityTracker.getInstance().addListener(this);
        ActivityTracker.getInstance().addSendListener(this);

        WebGiftSender.sendGift(giftId, giftNum, roomId, giftPanelLoader.getClass(), giftSendType, new GiftPanelLoader.SendGiftCallback() {
            @Override
            public void onAck(int i, double v) {
                // The toast is shown only on success and only when the page supplied text. The
                // page is told true either way.
                if (!TextUtils.isEmpty(toastMsg)) {
                    ToastUtil.showToast(toastMsg);
                }
                evaluateSendGiftsCallback(true);
            }

            @Override
            public void onFail2(int i, String s) {
                // The page is told false first, then the full request context and error are logged
                // for diagnosis.
                evaluateSendGiftsCallback(false);
                XDCSCollectUtil.statErrorToXDCS("LiveGiftSend", "internalSendGift, giftLoader:" + giftPanelLoader
                    + " giftId:" + giftId + " amount:" + giftNum + " toastMessage:" + toastMsg + " sendType:" + giftSendType
                        + " errorCode:" + i + " errorMsg:" + s);
            }
        });
    }

    /**
     * Failure reported through ActivityTracker instead of the send callback. The page receives the
     * same false callback.
     */
    @Override
    public void onGiftSendFailed() {
        evaluateSendGiftsCallback(false);
    }

    @Override
    public void onCloseRequested() {
        if (listener != null) {
            listener.close();
        }
    }

    /**
     * Reports the gift outcome to the page's sendGiftsCallback as a bare JavaScript boolean
     * literal. Like pushMessage, it evaluates directly on the main thread and posts otherwise,
     * because the ack callbacks may arrive on another thread.
     */
    private void evaluateSendGiftsCallback(final boolean sendSuccess) {
        if (webViewRef != null && webViewRef.get() != null) {

            final WebView webView = webViewRef.get();
            if(webView != null){
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    webView.evaluateJavascript("javascript:window.liveNativeCall.sendGiftsCallback(" + sendSuccess + ")", null);
                } else {
                    TaskScheduler.postMain(() -> webView.evaluateJavascript("javascript:window.liveNativeCall.sendGiftsCallback(" + sendSuccess + ")", null));
                }
            }


        }
    }

    private void shareLiveRoom() {
        if (listener != null) {
            listener.share();
        }
    }

    /**
     * Expects "actId" and "countdown", both positive. Every path that cannot freeze the banner
     * replies (0, 0) through resetBottomBannerAnchor. That includes a missing or zero value, no
     * live router, no anchor point, or a refused freeze. The page therefore always hears back
     * unless an exception escapes.
     */
    private void freezeBottomBanner(String methodParam) {
        try {
            int couponId = 0;
            int delayInSeconds = 0;
            if (!TextUtils.isEmpty(methodParam)) {
                JSONObject jsonObject = new JSONObject(methodParam);
                couponId = jsonObject.optInt("actId", 0);
                delayInSeconds = jsonObject.optInt("countdown", 0);
            }

            // 如果业务侧送的参数不合法，就重置底部悬浮图标位置
            if (couponId <= 0 || delayInSeconds <= 0) {
                resetBottomBannerAnchor();
                return;
            }


            LiveActionRouter liveActionRouter = (LiveActionRouter) BundleRouter.getActionRouter("live");
            if (liveActionRouter == null) {
                resetBottomBannerAnchor();
                return;
            }

            Activity activity = BaseApplication.getTopActivity();
            // Anchor position in screen pixels for the current top activity. A null result means
            // the room has no bottom banner to freeze.
            final Point bottomBannerAnchor = liveActionRouter.getLiveFunctionAction().getRoomBottomBannerAnchor(activity);
            if (bottomBannerAnchor == null) {
                resetBottomBannerAnchor();
                return;
            }

            boolean bannerFrozen = liveActionRouter.getLiveFunctionAction().freezeRoomBottomBanner(activity, couponId,delayInSeconds);
            if (!bannerFrozen) {
                resetBottomBannerAnchor();
                return;
            }

            // The reported y is made relative to the area below the status bar. For example, an
            // anchor at y = 1800 px with a 72 px status bar gives 1728 px, which px2dp then
            // converts to dp for the page.
            int statusBarHeight = DensityUtils.getStatusBarHeight(activity);

            callBottomBannerAnchor(DensityUtil.px2dp(bottomBannerAnchor.x), DensityUtil.px2dp(bottomBannerAnchor.y - statusBarHeight));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a positive "height" to the container. Zero, a negative value, a missing key or bad
     * JSON all leave the size unchanged, and the page gets no reply.
     */
    private void updateContainerHeight(String methodParam) {
        if (!TextUtils.isEmpty(methodParam)) {
            int height = 0;
            try {
                height = new JSONObject(methodParam).optInt("height");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (height > 0 && listener != null) {
                listener.updateContainerHeight(height);
            }
        }
    }

    /**
     * (0, 0) is the reply meaning the banner was not frozen and the page should keep its default
     * icon position.
     */
    private void resetBottomBannerAnchor() {
        callBottomBannerAnchor(0, 0);
    }

    /**
     * Calls getBottomBannerAnchorCallback synchronously, with no thread hop. It is only reached
     * from freezeBottomBanner, which runs on the main thread via dispatchJsMethod.
     */
    private void callBottomBannerAnchor(int x, int y) {
        String jsMethodCallStr = "javascript:window.liveNativeCall.getBottomBannerAnchorCallback(" + x + ", " + y + ")";
        final WebView webView = webViewRef.get();
        if(webView != null){
            //触发FE方法
            webView.evaluateJavascript(jsMethodCallStr, null);
        }
    }

    /**
     * Replies with the elapsed milliseconds from LiveDurationTimer as a numeric argument to
     * sendLastReportInterval.
     */
    private void sendLastReportInterval() {
        if (webViewRef == null || webViewRef.get() == null) {
            return;
        }
        try {
            WebView webView = webViewRef.get();
            long lastReportInterval = LiveDurationTimer.getElapsedMillis();
            if (webView != null) {
                webView.evaluateJavascript("javascript:window.liveNativeCall.sendLastReportInterval(" + lastReportInterval + ")", null);
                Logger.d("CommonXmlObjcJsCall", "handleGetLastReportInterval, lastReportInterval = " + lastReportInterval);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通知FE原生的背景色状态
     */
    private void sendBackgroundColor() {
        // Checked before calling the router so no native work is done when there is no page to
        // answer.
        if (webViewRef == null || webViewRef.get() == null) {
            return;
        }
        try {
            int backgroundColor = ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction()
                    .getBackgroundColor(BaseApplication.getTopActivity());
            // Alpha is dropped and each channel is written as two lowercase hex digits. For
            // example, 0xFF1A2B3C becomes "#1a2b3c". The value is then passed to the page in
            // single quotes.
            String backgroundColorResult = String.format("#%02x%02x%02x", Color.red(backgroundColor),
                    Color.green(backgroundColor), Color.blue(backgroundColor));
            WebView webView = webViewRef.get();
            if (webView != null) {
                webView.evaluateJavascript("javascript:window.liveNativeCall.getBackgroundColorCallback('" + backgroundColorResult + "')", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭当前页面
     */
    private void closeCurrentPage() {

        // A local broadcast needs a context. Without the main activity the request is dropped.
        Activity mainActivity = BaseApplication.getMainActivity();
        if (mainActivity == null) {
            return;
        }

        Intent intent = new Intent("action_close_current_page_xmlobjcjscall");
        LocalBroadcastHelper.getInstance(mainActivity).sendBroadcast(intent);
    }

    /**
     * Parses the param into JsPreviewMediaData. The listener is notified only when parsing
     * succeeds and the item list is non-empty, converting the items to preview data and passing
     * the requested start position. Parse errors are printed without a reply to the page.
     */
    private void previewMedia(String methodParam) {
        try {
            new JsonParseTask<JsPreviewMediaData>().parseJson(methodParam, JsPreviewMediaData.class,new JsonParseTask.ResultCallback<JsPreviewMediaData>() {
                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }

                @Override
                public void onSuccess(JsPreviewMediaData data) {
                    if (data != null && !ListUtil.isEmpty(data.getList())) {
                        if (listener != null) {
                            listener.showMediaPreview(data.formatToPreviewData(), data.getPreviewPosition());
                        }
                    }
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects "isSubscribe" and "uid". optLong yields 0 when "uid" is absent, so only an explicit
     * negative uid stops here. The request URL is built from RoomInfoManager's current room id,
     * not from the uid, and isSubscribe chooses between the add and remove URLs.
     */
    private void subscribeRoom(String methodParam) {
        if (!TextUtils.isEmpty(methodParam)) {
            boolean isSubscribe = false;
            long uid = -1;
            try {
                JSONObject jsonObject = new JSONObject(methodParam);
                isSubscribe = jsonObject.optBoolean("isSubscribe");
                uid = jsonObject.optLong("uid");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uid < 0) {
                return;
            }
            if (BaseApplication.getMainActivity() == null) {
                return;
            }
            String url;
            if (isSubscribe) {
                url = LiveUrls.sharedInstance().addFavoriteUrl(RoomInfoManager.getInstance().getRoomId());
            } else {
                url = LiveUrls.sharedInstance().entertainFavoriteRemoveUrl(RoomInfoManager.getInstance().getRoomId());
            }

            final boolean subscribeState = isSubscribe;
            // The last argument parses the raw response. It returns true only for "ret" == 0,
            // false for any other "ret" or when "ret" is missing, and null for empty or unparsable
            // text.
            CommonRequestM.basePostRequestWithStr(url, GsonUtils.gson.toJson("{}"), new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(@Nullable Boolean aBoolean) {
                    // Only a true parse result counts as success. The page is then told true,
                    // whether it subscribed or unsubscribed, and a global broadcast carries the
                    // new favorite state. A false or null result does nothing, so the page gets no
                    // reply.
                    if (webViewRef != null && webViewRef.get() != null && aBoolean != null && aBoolean) {
                        WebView webView = webViewRef.get();
                        if (webView != null) {
                            webView.evaluateJavascript("javascript:window.liveNativeCall.updateSubscribeRoomStatus(true)", null);
                        }
                        Intent intent = new Intent("com.obratec.ting.android.action.UPDATE_FAVORITE_STATE");
                        intent.putExtra("live_ent_favorite", subscribeState);
                        BroadcastUtil.sendBroadcast(intent);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (webViewRef != null && webViewRef.get() != null) {
                        WebView webView = webViewRef.get();
                        if (webView != null) {
                            webView.evaluateJavascript("javascript:window.liveNativeCall.updateSubscribeRoomStatus(false)", null);
                        }
                    }
                }
            }, responseText -> {
                if (!TextUtils.isEmpty(responseText)) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseText);
                        if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                            return true;
                        }
                        return false;
                    } catch (Exception e) {
                        return null;
                    }
                }
                return null;
            });
        }
    }

    // 关注主播
    private void followAnchor(String methodParam) {
        // Expects "follow", "uid" and "subBizType". The follow flag is inverted before it is
        // passed to requestFollowSimple, and a subBizType of 0 (also the value when missing) is
        // replaced by 8. As in subscribeRoom, a missing uid reads as 0 and goes on to the request.
        if (!TextUtils.isEmpty(methodParam)) {
            long uid = -1;
            boolean follow = false;
            int subBizType = 0;
            try {
                JSONObject jsonObject = new JSONObject(methodParam);
                follow = jsonObject.optBoolean("follow");
                uid = jsonObject.optLong("uid");
                subBizType = jsonObject.optInt("subBizType");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uid < 0) {
                return;
            }

            Activity mainActivity = BaseApplication.getMainActivity();
            if (mainActivity == null) {
                return;
            }

            AnchorFollowManage.requestFollowSimple(mainActivity, uid, follow ? false : true, 21, subBizType == 0? 8: subBizType,
                    RoomInfoManager.getInstance().toJson(), true, new ResultCallback<Boolean>() {

                        // Replies true for any successful request, without looking at the returned
                        // Boolean.
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (webViewRef != null && webViewRef.get() != null) {
                                WebView webView = webViewRef.get();
                                if (webView != null) {
                                    webView.evaluateJavascript("javascript:window.liveNativeCall.updateFollowStatus(true)", null);
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (webViewRef != null && webViewRef.get() != null) {
                                WebView webView = webViewRef.get();
                                if (webView != null) {
                                    webView.evaluateJavascript("javascript:window.liveNativeCall.updateFollowStatus(false)", null);
                                }
                            }
                        }
                    });
        }
    }

    // 预约直播
    private void bookLive(String methodParam) {
        // Expects "bizType", "liveId" and "book". On a JSON error the defaults 0, 0 and false are
        // still sent to the subscribe hook. The hook needs the fragment currently shown by the
        // main activity's manage fragment. Missing pieces end the call with only a debug toast,
        // and no subscribe hook means no request and no reply.
        if (!TextUtils.isEmpty(methodParam)) {
            boolean book = false;
            int bizType = 0;
            long liveId = 0L;

            Logger.i("xm_live1", "handleJsCallBookLive " + methodParam);

            try {
                JSONObject jsonObject = new JSONObject(methodParam);
                bizType = jsonObject.optInt("bizType");
                liveId = jsonObject.optLong("liveId");
                book = jsonObject.optBoolean("book");

                Logger.i("xm_live1", "handleJsCallBookLive bizType " + bizType
                        + " liveId " + liveId + " book " + book);
            } catch (Exception e) {
                Logger.i("xm_live1", "handleJsCallBookLive Exception " + e);
            }

            try {
                MainActivity mainActivity = (MainActivity) BaseApplication.getMainActivity();
                if (mainActivity == null || mainActivity.getManageFragment() == null) {
                    ToastUtil.showDebug("handleJsCallBookLive mainActivity null");
                    return;
                }

                Fragment fragment = mainActivity.getManageFragment().getCurrentFragment();
                if (fragment == null) {
                    ToastUtil.showDebug("handleJsCallBookLive fragment null");
                    return;
                }

                SubscribeHook bookLiveService = SubscribeHookHolder.getSubscribeHook();
                if(bookLiveService != null){
                    Logger.i("xm_live1", "handleJsCallBookLive subscribe hook " + bookLiveService);
                    Map<String,Object> params = new HashMap<>();
                    params.put("book",book);
                    params.put("liveId",liveId);
                    params.put("bizType",bizType);

                    // The current fragment is cast to BaseFragment2. A failed cast is caught by
                    // the surrounding try, and the page is not answered.
                    bookLiveService.subscribe((BaseFragment2) fragment, new ResultCallback<BookBean>() {
                        @Override
                        public void onSuccess(@Nullable BookBean bookBean) {
                            Logger.i("xm_live1", "handleJsCallBookLive requestBookLive onSuccess ");
                            // Success is reported only when the hook returns a non-null BookBean.
                            // A null result leaves the page without a reply.
                            if(webViewRef != null && webViewRef.get() != null && bookBean != null){
                                WebView webView = webViewRef.get();
                                if(webView != null){
                                    webView.evaluateJavascript("javascript:window.liveNativeCall.updateBookLiveStatus(true)", null);
                                }
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            WebView webView = webViewRef.get();
                            if(webView != null){
                                webView.evaluateJavascript("javascript:window.liveNativeCall.updateBookLiveStatus(false)", null);
                            }
                        }
                    },params);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Treats the param as a flat JSON object of string values. It signs them with EncryptUtil and
     * returns the signature to signatureCallback inside single quotes. An empty signature, a null
     * map or a parse failure produces no reply.
     */
    private void generateSignature(String methodParam) {
        if (!TextUtils.isEmpty(methodParam)) {

            Activity mainActivity = BaseApplication.getMainActivity();
            if (mainActivity == null) {
                return;
            }
            try {
                Map<String, String> paramsMap = GsonUtils.gson.fromJson(methodParam, new TypeToken<Map<String, String>>(){}.getType());
                if (paramsMap != null) {
                    EncryptUtil encryptUtil = EncryptUtil.getInstance(mainActivity);
                    String signature = encryptUtil.computeSignature(mainActivity, paramsMap);
                    if (!TextUtils.isEmpty(signature)) {

                        if (webViewRef != null && webViewRef.get() != null) {
                            WebView webView = webViewRef.get();
                            if (webView != null) {
                                webView.evaluateJavascript("javascript:window.liveNativeCall.signatureCallback('"+ signature +"')", null);
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 弹出键盘并打开弹幕发送
     */
    private void showKeyBoardAndOpenBullet(String methodParam) {
        // Defaults to empty text when no param or no "text" key is given, so the keyboard opens
        // with an empty input.
        String defaultText = "";
        if (!TextUtils.isEmpty(methodParam)) {
            try {
                JSONObject jsonObject = new JSONObject(methodParam);
                defaultText = jsonObject.optString("text");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String finalDefaultText = defaultText;
        try {
            ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction()
                    .showLiveKeyBoardAndDanMu(BaseApplication.getTopActivity(), finalDefaultText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "follow" as the official-account follow state. A missing param, missing key or bad
     * JSON all pass false to the live action.
     */
    private void updateOfficialFollowStatus2(String methodParam) {
        boolean success = false;
        if (!TextUtils.isEmpty(methodParam)) {
            try {
                JSONObject jsonObject = new JSONObject(methodParam);
                success = jsonObject.optBoolean("follow", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction()
                    .updateOfficialFollowStatus(BaseApplication.getTopActivity(), success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出直播键盘
     */
    private void showKeyBoard() {
        try {
            ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction()
                    .showLiveKeyBoard(BaseApplication.getTopActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects "packageId". A parse failure leaves it at 0, and the prop list is still requested
     * with that id. The first returned prop with a non-empty avatar is shown in an
     * AudienceAcquireDialog, and the H5 container is then closed through the listener. An empty
     * list or a missing avatar does nothing.
     */
    private void showPackageItem(String methodParam) {
        if (TextUtils.isEmpty(methodParam)) return;

        Activity mainActivity = BaseApplication.getMainActivity();
        if (mainActivity == null) {
            return;
        }
        long packageId = 0;
        try {
            JSONObject jsonObject = new JSONObject(methodParam);
            packageId =  jsonObject.optLong("packageId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 1、请求道具数据
        Map<String, String> params  = LiveCommonUtils2.createNoCacheParams();
        // The id is sent as its decimal string under "packageItemIds", on top of the no-cache
        // parameters.
        params.put("packageItemIds", String.valueOf(packageId));
        // Effectively final copy so the anonymous callback can capture it.
        long finalPackageId = packageId;
        LiveRequestApi.getPropList(params, new ResultCallback<List<PropInfo>>() {
            @Override
            public void onSuccess(@Nullable List<PropInfo> propInfos) {
                if (!CommonUtils.isCollectionEmpty(propInfos)) {
                    PropInfo propInfo = propInfos.get(0);
                    if (propInfo != null && !TextUtils.isEmpty(propInfo.getAvatar())) {
                        String imgUrl = propInfo.getAvatar();
                        // The main activity, captured earlier, is cast to FragmentActivity because
                        // the dialog needs one.
                        AudienceAcquireDialog audienceAcquireDialog = new AudienceAcquireDialog((FragmentActivity) mainActivity, imgUrl, finalPackageId);
                        audienceAcquireDialog.show();
                        if (listener != null) {
                            listener.close();
                        }
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                // 2、异常处理
                AudienceAcquireDialog audienceAcquireDialog = new AudienceAcquireDialog((FragmentActivity) mainActivity, "", finalPackageId);
                // On a request error the dialog is still shown, with an empty image URL. Unlike
                // the success path, the container is left open.
                audienceAcquireDialog.show();
            }
        });
    }

    /**
     * Actions the H5 page can ask of its host container. Each method is invoked on the main
     * thread, from dispatchJsMethod or from request callbacks. close() is shared by quitGame,
     * closePop, ActivityTracker close requests and a shown package dialog.
     */
    public interface JsCallListener {
        void setClosable(boolean closable);
        void close();
        void share();
        void updateContainerHeight(int height);
        void showMediaPreview(List<MediaPreviewData> list, int position);
        void startLiveMatch();
        void stopLiveMatch();
    }

}
