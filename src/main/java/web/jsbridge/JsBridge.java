/*
 * Exposes native app features to JavaScript running in a WebView, where each @JavascriptInterface
 * method forwards a page call to one of several feature modules: user/app, share, pay, APK
 * download, config and voice recorder. The modules are created lazily from the host fragment's
 * context and host. Results reach the page through doJsCallback, which loads a javascript: URL
 * that calls window.nativeCallBack.<callback> on the WebView's thread. Payment, APK, phone-number
 * and identity calls first pass isTrustedDomain; a rejected call gets a ret -1 JSON reply and the
 * page URL is logged. release() stops recording and clears the host and modules.
 */
package web.jsbridge;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import login.UserInfoManager;

import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.model.user.ApkInfo;
import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.jsbridge.host.InternalDomainChecker;
import app.jsbridge.host.WebFragmentHost;

import app.jsbridge2.ApkDownloadModule;
import app.jsbridge2.JsAppModule;
import app.jsbridge2.JsShareModule;
import app.jsbridge2.PayJsModule;
import app.jsbridge2.VoiceRecorderModule;

import app.chat.bridge.XdcsLogger;
import app.stats2.ToastUtil;

import app.abtest.ConfigCenterImpl;

/**
 * Bound to the single WebFragmentHost passed to the constructor; every module it builds receives
 * that host's context and the host itself.
 */
public class JsBridge {

    /**
     * Held by a strong reference, unlike the soft-cached modules, so the recorder and its
     * in-progress state stay alive between startRecord and stopRecord until release() clears them.
     */
    private VoiceRecorderModule audioModule;
    private static final String TAG = "c";

    /**
     * Bridge methods run on a WebView background thread, so sharing is posted to the activity's UI
     * thread; if the host or its activity is gone, postToUi drops the work without replying.
     */
    @JavascriptInterface
    public void multiShare(String content, String callback) {
        Logger.d(TAG, "multiShare IN:" + content);
        postToUi(new Runnable() {
            @Override
            public void run() {
                getShareModule().shareJsonContent(content, callback);
            }
        });
    }

    @JavascriptInterface
    public void saveImage(final String callback) {
        postToUi(new Runnable() {
            @Override
            public void run() {
                getUserModule().saveImage(callback);
            }
        });
    }

    /**
     * Unlike the share calls, this runs on the calling bridge thread with no UI-thread hop.
     */
    @JavascriptInterface
    public void login(final String callback) {
        Logger.d(TAG, "login IN"+callback);
        getUserModule().onLogin(callback);
        Logger.d(TAG, "login OUT");
    }

    @JavascriptInterface
    public void uploadVoice(String callback, String localId, String isShowProgressTips, String format) {
        Logger.d(TAG, "uploadVoice IN:"+callback+":"+localId+":"+isShowProgressTips+":"+format);
        getAudioModule().uploadVoice(localId, isShowProgressTips, format, callback);
        Logger.d(TAG, "uploadVoice OUT");
    }

    @JavascriptInterface
    public void getUploadProgress(String callback, String localId) {
        Logger.d(TAG, "getUploadProgress IN");
        // After release() host is null, so progress is not reported and the callback gets no
        // reply.
        if (host != null) {
            getAudioModule().reportProgress(localId, callback);
        }
        Logger.d(TAG, "getUploadProgress OUT");
    }

    @JavascriptInterface
    public void getUserListenData(String callback) {
    }

    @JavascriptInterface
    public void startRecord(final String localId) {
        Logger.d(TAG, "startRecord IN");
        getAudioModule().startRecord(localId);
        Logger.d(TAG, "startRecord OUT");
    }

    @JavascriptInterface
    public void resumeVoice(String callback, final String localId) {
        Logger.d(TAG, "resumeVoice IN");
        getAudioModule().resumeVoice(localId, callback);
        Logger.d(TAG, "resumeVoice OUT");
    }

    @JavascriptInterface
    public void stopVoice(String callback, final String localId) {
        Logger.d(TAG, "stopVoice IN");
        getAudioModule().stopVoice(localId, callback);
        Logger.d(TAG, "stopVoice OUT");
    }

    @JavascriptInterface
    public void pauseVoice(String callback, final String localId) {
        Logger.d(TAG, "pauseVoice IN");
        getAudioModule().pauseVoice(localId, callback);
        Logger.d(TAG, "pauseVoice OUT");
    }

    @JavascriptInterface
    public void stopRecord(final String callback) {
        Logger.d(TAG, "stopRecord IN");
        getAudioModule().stopRecord(callback);
        Logger.d(TAG, "stopRecord OUT");
    }

    @JavascriptInterface
    public void resumeRecord(final String callback, final String localId) {
        Logger.d(TAG, "resumeRecord IN:"+callback+":"+localId);
        getAudioModule().resumeRecord(localId, callback);
        Logger.d(TAG, "resumeRecord OUT");
    }

    @JavascriptInterface
    public void pauseRecord(final String callback) {
        Logger.d(TAG, "pauseRecord IN");
        getAudioModule().pauseRecord(callback);
        Logger.d(TAG, "pauseRecord OUT");
    }

    @JavascriptInterface
    public void audioPlay(final String url) {
        getAudioModule().playIfCurrent(url);
    }

    @JavascriptInterface
    public void audioPause() {
        getAudioModule().resetPlayer();
    }

    @JavascriptInterface
    public void playVoice(String callback, String localId) {
        Logger.d(TAG, "playVoice IN:"+localId);
        getAudioModule().playVoice(localId, callback);
        Logger.d(TAG, "playVoice OUT");
    }

    ///获取网络状态
    @JavascriptInterface
    public void getNetworkStatus(String callback) {
        Logger.d(TAG, "getNetworkStatus IN");
        getUserModule().getNetworkStatus(callback);
        Logger.d(TAG, "getNetworkStatus OUT");
    }

    @JavascriptInterface
    public void browse(String url) {
        Logger.d(TAG, "browse IN");
        getUserModule().openBrowser(url);
        Logger.d(TAG, "browse OUT");
    }

    @JavascriptInterface
    public void getApkStatus(String callback, String packageName) {
        // Passes the shared apkList by reference, so status lookups see entries added by the
        // download calls and any list installed through setApkList; no domain check applies here.
        getUserModule().queryApkDownloadStatus(callback, packageName, apkList);
    }


    @JavascriptInterface
    public void downloadApk(String callback, String configJson) {
        // With the safe-call flag on and a page host that is not internal, the callback receives
        // the rejection JSON and no download starts; installApk and launchApk use the same gate.
        if(!isTrustedDomain(getWebView2())){
            rejectCall(callback);
                return;
        }
        getDownloadModule().startApkDownload(callback, configJson, apkList);
    }

    @JavascriptInterface
    public void installApk(String callback, String packageName) {
        if(!isTrustedDomain(getWebView2())){
            rejectCall(callback);
            return;
        }
        getDownloadModule().checkInstalled(callback, packageName);
    }

    @JavascriptInterface
    public void launchApk(String callback, String packageName) {
        if(!isTrustedDomain(getWebView2())){
            rejectCall(callback);
            return;
        }
        getUserModule().handleInstallApp(callback, packageName);
    }

    /**
     * The accessToken argument is URL-encoded JSON, for example %7B%22accessToken%22%3A%22t%22%7D
     * decodes to {"accessToken":"t"} and "t" is forwarded; any decode or parse error is only
     * printed, so the page's callback is never answered.
     */
    @JavascriptInterface
    public void aliVeriFace(String callback, String accessToken) {
        try {

            JSONObject jsonparam = new JSONObject(URLDecoder.decode(accessToken,"utf-8"));
            getUserModule().verifyAlive(jsonparam.optString("accessToken"), callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies the "isVip" flag sent by an internal page to the logged-in user
    @JavascriptInterface
    public void notifyApp(String callback) {
        // Despite its name, callback holds the URL-encoded JSON payload and is decoded in place;
        // if decoding fails, the raw string is parsed instead.
        if(TextUtils.isEmpty(callback)){
            return;
        }
        JSONObject jsonParam = null;
        try {
            callback = URLDecoder.decode(callback, "utf-8");
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        boolean isVipStatusTorF=false;
        try {
            jsonParam =new JSONObject(callback);
            String type=jsonParam.optString("type");
            long couponId=jsonParam.optLong("couponId");
            long albumId=jsonParam.optLong("albumId");
            long activityId=jsonParam.optLong("activityId");
            isVipStatusTorF=jsonParam.optBoolean("isVip");
            String action=jsonParam.optString("action");
        } catch(JSONException e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so the host is notified even when the payload is not valid JSON;
            // the VIP flag, however, changes only when the payload parsed, contains isVip, the
            // page is trusted and login info exists.
            host.onAppNotified();
            if (jsonParam != null) {
                if (jsonParam.has("isVip") && isTrustedDomain(getWebView2())
                        && UserInfoManager.getCurrentInstance().awaitLoginInfo()!=null) {
                    UserInfoManager.getCurrentInstance().awaitLoginInfo().setVip(isVipStatusTorF);
                }
            }
        }
    }

    @JavascriptInterface
    public void payFinished(String callback) {
        // The one-argument overload reports a result to the pay module; the no-argument overload
        // below closes without one.
        getPayModule().closeWithResult(callback);
    }

    @JavascriptInterface
    public void payFinished() {
        getPayModule().closeWithoutResult();
    }

    @JavascriptInterface
    public void xmPay(String configJson, String callback) {
        if(!isTrustedDomain(getWebView2())){
            // The rejection reply is addressed to configJson, since rejectCall uses its argument
            // as the callback name.
            rejectCall(configJson);
            return;
        }
        Logger.d(TAG, "xmPay IN");
        getPayModule().startPay(configJson, callback);
        Logger.d(TAG, "xmPay OUT");
    }

    @JavascriptInterface
    public void copy(String text) {
        try {
            // The text is URL-decoded and then trimmed before copying: "a%20b%20" becomes "a b "
            // and is copied as "a b". A malformed escape throws IllegalArgumentException, which is
            // caught, so nothing is copied and no toast is shown.
            text= URLDecoder.decode(text, "UTF-8");
            ClipboardManager cm = (ClipboardManager) SystemServiceManager.getSystemService(context, Context.CLIPBOARD_SERVICE);
                cm.setText(text.trim());
            showToast("已复制到剪贴板");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void addRecordPaper(String title) {
        // Decode errors are swallowed silently, leaving the host title unchanged.
        try {
            title= URLDecoder.decode(title, "UTF-8");
            if (host != null) {
                host.setTitle(title);
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void addRecordText(String callback, String text) {
        try {
            // The decoded text becomes the host title; errors are only printed.
            text= URLDecoder.decode(text, "UTF-8");
            if (host != null) {
                host.setTitle(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getPhoneInfo() {
        // Its return value goes synchronously back to the page: an empty string when the fragment
        // is detached or the page is untrusted, otherwise the user module's mobile-number JSON.
        if(!host.isAdded() || !isTrustedDomain(getWebView2())){
            return "";
        }
        return getUserModule().getMobileNumberJson();
    }

    @JavascriptInterface
    public void onShare() {
        getConfigModule().onShare();
    }

    @JavascriptInterface
    public void onShare(String callback) {
        getConfigModule().onShare(callback);
    }

    @JavascriptInterface
    public void shareForCoupon(final String configJson, final String callback) {
        Logger.d(TAG, "multiShare IN:"+configJson);
        // Uses the activity captured at construction, not host.getActivity(); after release() it
        // is null and the coupon screen is not opened.
        if (activity != null ) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getShareModule().openCouponActivity(configJson, callback);
                }
            });
        }
    }

    @JavascriptInterface
    public void appShareActivity(final String callback, final String extraParams) {
        getShareModule().openActivityAndRedirect(callback, extraParams);
    }

    @JavascriptInterface
    public void appShareVote(final String callback, final String extraParams) {
        getShareModule().openActivityVariant15(callback, extraParams);
    }

    @JavascriptInterface
    public void appShareActivity(final String callback) {
        getShareModule().openActivity(callback);
    }

    @JavascriptInterface
    public void appShareSound(final String callback, final String extraParams) {
        getShareModule().openActivityVariant16(callback, extraParams);
    }

    @JavascriptInterface
    public void share(final String configJson, final String callback) {
        Logger.d(TAG, "share IN:"+configJson);
        // Same path as multiShare: the share module is reached on the UI thread.
        postToUi(new Runnable() {
            @Override
            public void run() {
                getShareModule().shareJsonContent(configJson, callback);
            }
        });
    }

    @JavascriptInterface
    public void config(String path, String params) {
        getConfigModule().config(path, params);
    }

    @JavascriptInterface
    public void pauseDownLoad(String callback, String packageName) {
        /** 暂停下载apk */
        getDownloadModule().cancelDownload(callback, packageName, apkList);
    }

    @JavascriptInterface
    public void resumeDownload(String callback, String packageName) {
        /** 恢复下载apk */
        getDownloadModule().resumeDownload(callback, packageName, apkList);
    }

    @JavascriptInterface
    public void get3rdAuthInfo(String callback, String configJson) {
        getUserModule().checkThirdPartyAuth(configJson, callback);
    }

    /**
     * Returned synchronously to the calling script.
     */
    @JavascriptInterface
    public String getSupportPayType() {
        PayJsModule payJsModule = getPayModule();
        return payJsModule.getSupportPayType();

    }

    @JavascriptInterface
    public void autoRenew(String accessToken, final String randomId) {
        // Rejected like downloadApk; the accessToken argument is used as the reply's callback
        // name.
        if(!isTrustedDomain(getWebView2())){
            rejectCall(accessToken);
            return;
        }
        getPayModule().autoRenewAlipay2(accessToken, randomId);
    }

    /**
     * Builds {"msg":..., "ret":-1} and URL-encodes it, which turns quotes into %22 and %27 so the
     * text fits inside the single-quoted literal doJsCallback builds. The argument is the callback
     * name. Replying and logging sit in separate try blocks, so a failure in the reply does not
     * skip the event record of the offending URL.
     */
    protected void rejectCall(String configJson) {
        JSONObject rejectJsonResult = new JSONObject();
        try {
            rejectJsonResult.put("msg", "当前页面无法使用此api,如有疑问请联系客服");
            rejectJsonResult.put("ret", -1);
            doJsCallback(URLEncoder.encode(rejectJsonResult.toString(),"UTF-8"), configJson);
        } catch(UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
        try {
            String url = getWebView2().getUrl();
            XdcsLogger.recordEvent(HybridView.class.getSimpleName(),
                    "非内部域名调用对内js call :" + url);
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void autoRenewWeChat(String accessToken, final String randomId) {
        if(!isTrustedDomain(getWebView2())){
            rejectCall(accessToken);
            return;
        }
        getPayModule().autoRenewWechat2(accessToken, randomId);
    }

    @JavascriptInterface
    public void appPay(String source, String sign) {
        if(!isTrustedDomain(getWebView2())){
            rejectCall(source);
            return;
        }
        getPayModule().appPay2(source, sign);
    }

    @JavascriptInterface
    public String passCTUserID(String userId) {
        // Returns "fail" to the page when the fragment is detached, the page is untrusted or the
        // id is empty; otherwise it stores the id and returns "success".
        if(!host.isAdded() || !isTrustedDomain(getWebView2()) || TextUtils.isEmpty(userId)){
            return "fail";
        }
        getUserModule().setUserId(userId);
        return "success";
    }

    @JavascriptInterface
    public void passCookie(String cookie) {
        // Same guard as passCTUserID, but a rejected cookie is dropped without any reply.
        if(!host.isAdded() || !isTrustedDomain(getWebView2()) || TextUtils.isEmpty(cookie)){
            return ;
        }
        getUserModule().setCookie(cookie);
    }

    @JavascriptInterface
    public void closeWebView() {
        postToUi(new Runnable() {
            @Override
            public void run() {
                // Does nothing once release() has cleared host or while the activity is already
                // finishing.
                if(host != null && host.getActivity() != null && !host.getActivity().isFinishing()){
                    // Inside MainActivity the activity is kept, and the page is re-enabled for
                    // refresh and refreshed; any other hosting activity is finished.
                    if(host.getActivity() instanceof MainActivity){
                        host.setRefreshEnabled(true);
                        host.refresh();
                    }else{
                        host.getActivity().finish();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void notificationToast(String msg) {
        // Checks the activity captured at construction before posting; the decoded message is then
        // shown on the UI thread, and empty messages are skipped by showToast.
        if (activity == null || activity.isFinishing()){
            return;
        }
        postToUi(new Runnable() {
            @Override
            public void run() {
                try {
                    showToast(URLDecoder.decode(msg, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void chooseImage(String callback) {
        // The chooser's result is sent back through sendResult, which replies with its toString()
        // or the literal "no result" when it is null.
        host.openFileChooser(IMAGE_CHOOSER, result -> sendResult(callback, result));
    }

    @JavascriptInterface
    public String appReady() {
        // An empty string tells the page the fragment is not attached; otherwise the device-info
        // string from the user module is returned.
        if(!host.isAdded()){
            return "";
        }
        return getUserModule().getDeviceInfo();
    }

    /**
     * Request code passed to the host's file chooser for image picking.
     */
    private static final int IMAGE_CHOOSER = 1;
    private WebFragmentHost host;
    /**
     * Captured once in the constructor and cleared by release(); shareForCoupon and
     * notificationToast check it.
     */
    private Activity activity;
    private final Context context;
    /**
     * Soft references let the GC reclaim idle modules under memory pressure; the getters rebuild
     * them on next use, so module state is not guaranteed to last between calls.
     */
    private SoftReference<JsAppModule> userModuleRef;
    private SoftReference<JsShareModule> shareModuleRef;
    private SoftReference<PayJsModule> payModuleRef;
    private SoftReference<ApkDownloadModule> downloadModuleRef;
    private SoftReference<ConfigModule> configModuleRef;

    public WebFragmentHost getHost() {
        return host;
    }

    public ConfigModule getConfigModule() {
        // Builds a new ConfigModule when none exists yet or the previous one was reclaimed; the
        // other soft-cached getters follow the same pattern.
        if (configModuleRef == null || configModuleRef.get() == null) {
            configModuleRef = new SoftReference<ConfigModule>(new ConfigModule(context, host));
        }
        return configModuleRef.get();
    }

    public JsAppModule getUserModule() {
        if (userModuleRef == null || userModuleRef.get() == null) {
            userModuleRef = new SoftReference<>(new JsAppModule(context, host));
        }
        return userModuleRef.get();
    }

    private VoiceRecorderModule getAudioModule() {
        // Created on first audio call and dropped only by release().
        if (this.audioModule == null) {
            this.audioModule = new VoiceRecorderModule(context, host);
        }
        return this.audioModule;
    }

    private JsShareModule getShareModule() {
        if (shareModuleRef == null || shareModuleRef.get() == null) {
            shareModuleRef = new SoftReference<>(new JsShareModule(context, host));
        }
        return shareModuleRef.get();
    }

    public PayJsModule getPayModule() {
        if (payModuleRef == null || payModuleRef.get() == null) {
            payModuleRef = new SoftReference<>(new PayJsModule(context, host));
        }
        return payModuleRef.get();
    }

    private ApkDownloadModule getDownloadModule() {
        if (downloadModuleRef == null || downloadModuleRef.get() == null) {
            downloadModuleRef = new SoftReference<>(new ApkDownloadModule(context, host));
        }
        return downloadModuleRef.get();
    }

    private WebView getWebView2() {
        // Read on each call, so trust checks always test the URL currently loaded in the host's
        // WebView.
        return host.getWebView();
    }

    public JsBridge(WebFragmentHost host){
        this.host = host;
        this.context = host.getContext();
        this.activity = this.host.getActivity();
        // The field initializer has already set safeJsCallOpen to true, so that value is the
        // fallback: domain checks stay on unless the remote config key item_safe_js_call_open in
        // the "android" group turns them off.
        safeJsCallOpen = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "item_safe_js_call_open", safeJsCallOpen);
    }

    protected boolean isTrustedDomain(WebView webView){
        // With the flag off, every page counts as trusted and all gated calls go through.
        if (!safeJsCallOpen) {
            return true;
        }

        String url = webView.getUrl();

        Uri uri = Uri.parse(url);
        if(uri == null){
            return false;
        }

        String host = uri.getHost();
        return InternalDomainChecker.getInstance().isInternalUrl(host);
    }

    public void doJsCallback(final String result, final String callback) {
        Logger.d(TAG, "doJsCallback IN");
        // Empty names and the literal "undefined", which is what an unset JavaScript value
        // stringifies to, get no reply.
        if (!TextUtils.isEmpty(callback) && !"undefined".equals(callback)) {
            if(host != null && host.getWebView() != null){
                host.getWebView().post(new Runnable() {
                    @Override
                    public void run() {
                        // For callback "onPay" and result "ok" this yields
                        // javascript:window.nativeCallBack.onPay('ok'); the result sits inside
                        // single quotes, which is why rejectCall URL-encodes its JSON first.
                        String url = "javascript:window.nativeCallBack." + callback + "('" + result + "')";
                        Logger.d(TAG, url);
                        // Checked again inside the runnable because release() or detachment can
                        // happen between post and run.
                        if(host != null && host.canUpdateUi()){
                            if(host.getWebView() != null){
                                host.getWebView().loadUrl(url);
                            }
                        }

                    }
                });

            }
            Logger.d(TAG, "doJsCallback OUT");
        }
    }

    private void sendResult(String callback, Object result) {
        // A null result becomes the literal "no result", so the callback is always invoked.
        if (result != null) {
            doJsCallback(result.toString(), callback);
        } else {
            doJsCallback("no result", callback);
        }
    }

    private void postToUi(Runnable r){
        // Silently drops the runnable when the host has been released or has no activity.
        if (host != null && host.getActivity() != null){
            host.getActivity().runOnUiThread(r);
        }
    }

    public void showToast(String msg){
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
    }

    public void release(){
        // The recorder is stopped before its reference is dropped, so recording does not continue
        // with no owner.
        if (audioModule != null){
            audioModule.stopRecorder();
        }

        userModuleRef = null;
        shareModuleRef = null;
        audioModule = null;
        payModuleRef = null;
        downloadModuleRef = null;
        configModuleRef = null;
        // With host cleared, postToUi and doJsCallback become no-ops for any later bridge calls.
        host = null;
        activity = null;
    }

    /**
     * Default of true; field initializers run before the constructor body, so this value is the
     * fallback passed to the config lookup.
     */
    private boolean safeJsCallOpen = true;
    public void setApkList(List<ApkInfo> list) {
        // Replaces the list that later status and download calls receive; calls already holding
        // the previous list keep working on that one.
        this.apkList = list;
    }

    /**
     * Package-private and shared by reference with the download and status calls, which receive it
     * as an argument.
     */
    List<ApkInfo> apkList = new ArrayList<ApkInfo>();
}
