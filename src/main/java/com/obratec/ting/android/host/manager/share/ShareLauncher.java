/*
 * Runs a share from the chosen channel to the reported result. A caller opens a panel or dialog
 * where the user picks a share type, or sets channelKey and calls shareByKey; both reach
 * shareWithType, whose dispatcher hands a first model to the share service with the default
 * callback. When the dispatcher ends, checkShareAppInstalled verifies the channel's app and starts
 * the recorder, whose start callback calls doShare to send the final share with the URL callback.
 * The steps share state through fields (shareType, shareParams, contentModel, extraParams), which
 * the package's callback classes read through the static accessors.
 */
package com.obratec.ting.android.host.manager.share;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.async.TaskScheduler;
import app.config3.SchemeConfig;
import app.core.EventBridge;
import app.routing.ServiceRouter;
import app.share3.ShareCallback;
import app.share3.ShareContentBuilder;
import app.share3.ShareDispatcher;
import app.share3.ShareDispatcher2;
import app.share3.ShareEventListener;
import app.share3.ShareHelper;
import app.share3.ShareStatusListener;
import app.storage2.MmkvUtil;
import app.stats2.ToastUtil;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.share.ShareContentModel;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.shareservice.ShareModel;
import com.obratec.ting.android.shareservice.base.IShareResultCallBack;
import com.obratec.ting.android.shareservice.base.IShareService;
import com.obratec.ting.android.shareservice.base.ShareFailMsg;

import java.util.HashMap;
import java.util.Map;

public class ShareLauncher {
    /**
     * The type in use, set on selection or by findShareType; BaseShareCallback releases the
     * service callback registered for it.
     */
    protected AbstractShareType shareType;
    protected Activity activity;
    /**
     * Copy of the recorder's parameter map with null values replaced by empty strings. It is
     * cleared on recorder failure and read by UrlShareCallback for the "url" channel.
     */
    private Map<String, String> extraParams;
    /**
     * Only passed to the deprecated ShareDialog.
     */
    private boolean shouldNotify = true;
    /**
     * Set by doShare and every shareVia method; DefaultShareCallback reads its subtitle and passes
     * it to the share report.
     */
    private ShareContentModel contentModel;
    protected ShareInfo shareParams;
    /**
     * Passed to the panel as its landscape-video flag.
     */
    private boolean showPanelFlag;
    private ShareContentBuilder shareRecorder = new ShareContentBuilder();
    private ShareHelper shareReporter = new ShareHelper();
    private ShareDispatcher2 shareDispatcher = new ShareDispatcher2();
    private ShareDispatcher shareExecutor = new ShareDispatcher();
    /**
     * Both callbacks are built during construction with this launcher as their enclosing instance.
     * defaultCallback serves the first share stage, the app checks and the direct helpers;
     * urlCallback serves the final share in doShare.
     */
    private BaseShareCallback defaultCallback = new DefaultShareCallback(this);
    private BaseShareCallback urlCallback = new UrlShareCallback(this);
    protected ShareTypeListener typeListener;

    public interface ShareTypeListener {
        void onShareTypeSelected(AbstractShareType abstractShareType);
    }

    /**
     * Only reports the share event; no share is sent here. It is reached through shareFrom after a
     * successful default share.
     */
    private void dispatchShare(final ShareContentModel shareContentModel, final ShareInfo shareInfo) {
        this.shareReporter.reportShareEvent(shareContentModel, shareInfo, this.activity);
    }

    /**
     * Package-level static accessors let the top-level callback classes reach the private state of
     * a given launcher.
     */
    static ShareContentModel getContentModel(ShareLauncher launcher) {
        return launcher.contentModel;
    }

    static BaseShareCallback getUrlCallback(ShareLauncher launcher) {
        return launcher.urlCallback;
    }

    static Map<String, String> getExtraParams(ShareLauncher launcher) {
        return launcher.extraParams;
    }

    static BaseShareCallback getDefaultCallback(ShareLauncher launcher) {
        return launcher.defaultCallback;
    }

    static void setExtraParams(ShareLauncher launcher, Map<String, String> params) {
        launcher.extraParams = params;
    }

    static void persistLastShare(ShareLauncher launcher) {
        launcher.saveLastShareKey();
    }

    static void reportShareFailure(ShareLauncher launcher, String message) {
        launcher.showShareFailure(message);
    }

    static void shareFrom(ShareLauncher launcher, ShareContentModel shareContentModel, ShareInfo shareInfo) {
        launcher.dispatchShare(shareContentModel, shareInfo);
    }

    public ShareLauncher(Activity activity, @NonNull ShareInfo shareInfo, ShareTypeListener listener) {
        this.activity = activity;
        this.shareParams = shareInfo;
        this.typeListener = listener;
    }

    public ShareLauncher(Activity activity, @NonNull ShareInfo shareInfo) {
        this.activity = activity;
        this.shareParams = shareInfo;
    }

    /**
     * Inner class, so each instance is tied to a launcher. Subclasses call super first so the
     * service drops the callback registered for that launcher's current shareType before any toast
     * or report.
     */
    public abstract class BaseShareCallback implements IShareResultCallBack {

        @Override
        public void onShareSuccess() {
            releaseCallback();
        }

        @Override
        public void onShareFail(ShareFailMsg shareFailMsg) {
            releaseCallback();
        }

        private void releaseCallback() {
            // When the service is not registered nothing is released and the result is still
            // handled.
            ShareService shareService = ServiceRouter.getInstance().getService(ShareService.class);
            if (shareService != null) {
                shareService.releaseShareTypeCallback(ShareLauncher.this.shareType);
            }
        }
    }

    /**
     * The channel key is overwritten before the share starts, and the listener hears of the choice
     * only after the share has been started.
     */
    private void selectShareType(AbstractShareType abstractShareType) {
        this.shareType = abstractShareType;
        this.shareParams.channelKey = abstractShareType.getEnName();
        shareWithType(abstractShareType);
        ShareTypeListener shareTypeListener = this.typeListener;
        if (shareTypeListener != null) {
            shareTypeListener.onShareTypeSelected(abstractShareType);
        }
    }

    /**
     * Requests gift card info with the fixed category 100. The callback sets loaded[0] and shows
     * the panel, which stops the 2-second fallback from showing it.
     */
    private void loadVipGiftCard(boolean[] loaded, final SharePanelDialog sharePanelDialog) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("categoryId", "100");
        CommonRequestM.getVipGiftCardInfo(hashMap, new VipGiftCardCallback(this, loaded, sharePanelDialog));
    }

    /**
     * Returns the service's registered type for the key, or creates one through ShareTypeFactory
     * and registers it, so a first call for a key creates it and later calls reuse it. Returns
     * null when the service is absent or the factory knows no such key.
     */
    public static AbstractShareType findShareType(String str) {
        IShareService shareService = ServiceRouter.getInstance().getService(ShareService.class);
        if (shareService != null) {
            AbstractShareType queryShareType = shareService.queryShareType(str);
            if (queryShareType == null) {
                AbstractShareType createShareType = ShareTypeFactory.createShareType(str);
                if (createShareType != null) {
                    shareService.addShareType(createShareType);
                }
                return createShareType;
            }
            return queryShareType;
        }
        return null;
    }

    private void saveLastShareKey() {
        ShareInfo shareInfo = this.shareParams;
        // The "more" entry and "add_to_desktop" are never stored as the last share channel.
        if (shareInfo != null && !shareInfo.channelKey.equals(ShareIcons.ShareDstType.TYPE_MORE.enName) && !this.shareParams.channelKey.equals("add_to_desktop")) {
            MmkvUtil.getDefaultStore().putString("key_last_share", this.shareParams.channelKey);
        }
    }

    private void showShareFailure(String str) {
        // A null message falls back to the fixed text, then failure is reported for the current
        // channel.
        ToastUtil.showFailToast(str == null ? "分享失败！" : str);
        EventBridge.getInstance().notifyResult(this.shareParams.channelKey, false);
    }

    @Deprecated
    public ShareDialog showDefaultShareDialog() {
        return showShareDialog(4);
    }

    @Deprecated
    public ShareDialog showShareDialog(int i) {
        if (this.activity == null || this.activity.isFinishing()) {
            ToastUtil.showFailToast("无效的参数！");
            return null;
        }
        ShareDialog shareDialog = new ShareDialog(this.activity, this.shareParams, this.shouldNotify, new ShareTypeCallback() {
            @Override
            public void onShareTypeChosen(AbstractShareType abstractShareType) {
                ShareLauncher.this.shareType = abstractShareType;
                ShareLauncher.this.shareParams.channelKey = abstractShareType.getEnName();
                ShareLauncher.this.shareWithType(abstractShareType);
                if (ShareLauncher.this.typeListener != null) {
                    ShareLauncher.this.typeListener.onShareTypeSelected(abstractShareType);
                }
            }
        });
        shareDialog.setColumnCount(i);
        // A dialog without a window is returned without being shown.
        if (shareDialog.getWindow() != null) {
            // FLAG_NOT_FOCUSABLE is set while showing so the dialog copies the
            // activity's system UI visibility without taking focus, and it is cleared afterwards
            // so the dialog can be interacted with.
            shareDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            shareDialog.show();
            shareDialog.getWindow().getDecorView().setSystemUiVisibility(this.activity.getWindow().getDecorView().getSystemUiVisibility());
            shareDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        return shareDialog;
    }

    public SharePanelDialog createSharePanel() {
        if (this.activity == null || this.activity.isFinishing()) {
            ToastUtil.showFailToast("无效的参数！");
            return null;
        }
        // Debug-only warning; the panel still opens without a page key.
        if (this.shareParams.pageKey.isEmpty() && SchemeConfig.debugMode) {
            ToastUtil.showFailToast("currPage未设置！");
        }
        Track track = this.shareParams.track;
        // Status 2 blocks the panel: the string resource is toasted and null is returned.
        if (track != null && track.getTrackStatus() == 2) {
            ToastUtil.showFailToast(R.string.host_track_offsale_tip);
            return null;
        }
        final SharePanelDialog sharePanelDialog = new SharePanelDialog(this.activity, this.shareParams, abstractShareType -> selectShareType(abstractShareType));
        sharePanelDialog.setVideoLandscape(this.showPanelFlag);
        if (this.shareParams.needsVipInfo || this.shareParams.needsGiftInfo) {
            // A one-element array so the lambdas and VipGiftCardCallback can all write one shared
            // flag on the main thread.
            final boolean[] loaded = {false};
            final Runnable runnable = () -> loadVipGiftCard(loaded, sharePanelDialog);
            TaskScheduler.postMain(runnable);
            // 2 秒内未取到礼品卡信息时直接展示面板
            TaskScheduler.postMainDelayed(() -> {
                if (!loaded[0]) {
                    // Removing the runnable only cancels the request if it has not run yet; the
                    // panel is then shown without gift card info.
                    TaskScheduler.removeMain(runnable);
                    sharePanelDialog.showPanel();
                }
            }, 2000L);
        } else {
            sharePanelDialog.showPanel();
        }
        return sharePanelDialog;
    }

    /**
     * First share stage. The service is called with the shareType field rather than the type
     * passed to onShareStart.
     */
    protected void shareWithType(final AbstractShareType abstractShareType) {
        this.shareDispatcher.dispatchShare(abstractShareType, this.shareParams, this.activity, new ShareEventListener() {
            @Override
            public void onShareStart(AbstractShareType type, ShareModel shareModel) {
                ShareService shareService = ServiceRouter.getInstance().getService(ShareService.class);
                if (shareService != null) {
                    shareService.share(ShareLauncher.this.shareType, ShareLauncher.this.activity, shareModel, ShareLauncher.this.defaultCallback);
                }
            }

            @Override
            public void onShareEnd(ShareInfo shareInfo) {
                // The end of the first stage starts the app check and, through it, the second
                // stage.
                ShareLauncher.this.checkShareAppInstalled(shareInfo);
            }
        });
    }

    /**
     * Does nothing without a channel key. For "qq", "weixin", "weixinGroup" and "tSina", a missing
     * app sends code 99 with a message to the default callback and stops. For example,
     * "weixinGroup" without its app gives a failure toast and a false result, and the recorder
     * never runs.
     */
    public void checkShareAppInstalled(ShareInfo shareInfo) {
        if (shareInfo == null || shareInfo.channelKey == null) {
            return;
        }
        // If the default callback were null, the app check would be skipped and sharing would
        // continue.
        BaseShareCallback baseShareCallback = this.defaultCallback;
        if (baseShareCallback != null) {
            if (shareInfo.channelKey.equals("qq")) {
                if (!PackageInfoUtil.isPackageInstalled(this.activity, "com.tencent.mobileqq")) {
                    this.defaultCallback.onShareFail(new ShareFailMsg(99, "请安装QQ客户端"));
                    return;
                }
            } else if (shareInfo.channelKey.equals("weixin") || shareInfo.channelKey.equals("weixinGroup")) {
                if (!PackageInfoUtil.isPackageInstalled(this.activity, "com.tencent.mm")) {
                    this.defaultCallback.onShareFail(new ShareFailMsg(99, "请安装微信客户端"));
                    return;
                }
            } else if (shareInfo.channelKey.equals("tSina") && !PackageInfoUtil.isPackageInstalled(this.activity, "com.sina.weibo")) {
                baseShareCallback.onShareFail(new ShareFailMsg(99, "请安装微博客户端"));
                return;
            }
        }
        this.shareRecorder.share(shareInfo, this.shareParams, this.activity, new ShareCallback() {
            @Override
            public void onShareStart(Map<String, String> paramsMap, ShareContentModel content, ShareInfo shareInfo2) {
                // A null map leaves the previous extraParams in place. Otherwise {a=null, b="x"}
                // becomes {a="", b="x"}.
                if (paramsMap != null) {
                    Map<String, String> hashMap = new HashMap<>();
                    for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                        String key = entry.getKey();
                        hashMap.put(key, paramsMap.get(key) != null ? paramsMap.get(key) : "");
                    }
                    ShareLauncher.this.extraParams = hashMap;
                }
                ShareLauncher.this.doShare(content, shareInfo2);
            }

            @Override
            public void onFailure(String message) {
                // Cleared so UrlShareCallback cannot forward parameters left from an earlier
                // attempt.
                ShareLauncher.this.extraParams = null;
                ShareLauncher.this.showShareFailure(message);
            }

            @Override
            public void onShareEnd(Map<String, String> paramsMap, ShareContentModel shareContentModel, boolean isShouldSharePassThrough) {
                // This path forwards parameters directly and does not call doShare.
                ShareHelper.shareWithPassThroughParams(ShareLauncher.this.activity, paramsMap, shareContentModel, ShareLauncher.this.shareParams, isShouldSharePassThrough);
            }
        });
    }

    /**
     * Second share stage. The content model is stored first so callbacks fired during the share
     * can read it.
     */
    public void doShare(final ShareContentModel shareContentModel, final ShareInfo shareInfo) {
        this.contentModel = shareContentModel;
        if (this.shareType == null && shareInfo != null) {
            // The type is resolved from the argument's channel key only if no type was chosen
            // earlier; that key may differ from shareParams.channelKey.
            this.shareType = findShareType(shareInfo.channelKey);
        }
        ShareInfo shareInfo2 = this.shareParams;
        if (shareInfo2 != null && shareInfo2.sceneType == 21 && shareInfo2.track == null) {
            shareInfo2.track = CurrentTrackHolder.INSTANCE.getTrack();
        }
        // The executor gets the default callback, while the service share below reports to
        // urlCallback.
        this.shareExecutor.dispatchShare(shareContentModel, shareInfo, this.shareParams, this.shareType, this.activity, this.defaultCallback, new ShareStatusListener() {
            @Override
            public void onShare(AbstractShareType abstractShareType, ShareModel shareModel) {
                ShareService shareService = ServiceRouter.getInstance().getService(ShareService.class);
                if (shareService != null) {
                    shareService.share(ShareLauncher.this.shareType, ShareLauncher.this.activity, shareModel, ShareLauncher.this.urlCallback);
                }
            }

            @Override
            public void onError(String str) {
                ShareLauncher.this.showShareFailure(str);
            }
        });
    }

    @Deprecated
    public void setShouldNotify(boolean z) {
        this.shouldNotify = z;
    }

    /**
     * For callers that preset channelKey. It checks the activity and key, always re-resolves the
     * type, and runs the full two-stage flow.
     */
    public void shareByKey() {
        if (this.activity == null || this.activity.isFinishing()) {
            ToastUtil.showFailToast("无效的参数！");
            return;
        }
        if (this.shareParams == null || TextUtils.isEmpty(this.shareParams.channelKey)) {
            ToastUtil.showFailToast("必须填写分型类型！");
            return;
        }
        this.shareType = findShareType(this.shareParams.channelKey);
        if (this.shareType == null) {
            ToastUtil.showFailToast("暂不支持这种分享！");
        } else {
            shareWithType(this.shareType);
        }
    }

    /**
     * Skips the first stage and the app check, going straight to doShare with shareParams. Unlike
     * shareByKey it does not check the activity or the key first.
     */
    public void shareByDefaultType(ShareContentModel shareContentModel) {
        this.shareType = findShareType(this.shareParams.channelKey);
        if (this.shareType == null) {
            ToastUtil.showFailToast("暂不支持这种分享！");
        } else {
            doShare(shareContentModel, this.shareParams);
        }
    }

    public void shareViaSina(ShareContentModel shareContentModel) {
        // Every shareVia method stores the model before checking the channel, so a mismatched
        // channel still replaces contentModel and then returns silently.
        this.contentModel = shareContentModel;
        if (!"tSina".equals(this.shareParams.channelKey)) {
            return;
        }
        this.shareType = findShareType(this.shareParams.channelKey);
        new WeiboShareHelper().shareBitmapOrText(this.activity, this.shareParams, this.defaultCallback);
    }

    public void shareViaWeixin(ShareContentModel shareContentModel) {
        this.contentModel = shareContentModel;
        if (!"weixin".equals(this.shareParams.channelKey) && !"weixinGroup".equals(this.shareParams.channelKey)) {
            return;
        }
        this.shareType = findShareType(this.shareParams.channelKey);
        new WeixinShareHelper().shareBitmap(this.activity, this.shareParams, this.defaultCallback);
    }

    public void shareViaQq(ShareContentModel shareContentModel) {
        this.contentModel = shareContentModel;
        if (!"qq".equals(this.shareParams.channelKey)) {
            return;
        }
        this.shareType = findShareType(this.shareParams.channelKey);
        // Uses the model's url and the bitmap from shareParams; the model must be non-null here.
        new QqShareHelper().saveAndShareBitmap(shareContentModel, this.activity, shareContentModel.url, this.shareParams.bitmap, this.defaultCallback);
    }

    public void shareViaQzone(ShareContentModel shareContentModel) {
        this.contentModel = shareContentModel;
        if (!"qzone".equals(this.shareParams.channelKey)) {
            return;
        }
        this.shareType = findShareType(this.shareParams.channelKey);
        // Reads the field that was just set from the argument.
        new QqShareHelper().shareWebLink(contentModel, activity, defaultCallback);
    }

    /**
     * Used only by the deprecated ShareDialog path.
     */
    public interface ShareTypeCallback {
        void onShareTypeChosen(AbstractShareType abstractShareType);
    }
}
