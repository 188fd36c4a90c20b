/*
 * Shows an H5 page in a native hybrid dialog whose size, gravity, enter animation, corners,
 * transparency and close-button mode all come from the argument Bundle. onCreate reads the Bundle
 * once, turns the dp sizes into pixels for a "full", "bottom" or centered layout, and appends room
 * query parameters to the URL before passing it to setUrl; with no URL the dialog dismisses
 * itself. getCustomLayoutParams turns those fields into window params, and onInitViews applies
 * corners, backgrounds and dimming. When the base class reports that its web fragment is ready,
 * three script objects are registered on the WebView, so the page can close or resize the dialog,
 * send gifts, recharge or share. Showing the dialog starts a keyboard listener that refocuses the
 * WebView; dismissing it stops the listener and sends local broadcasts based on the dialog id and
 * two static pending flags.
 */
package com.obratec.ting.android.live.common.dialog.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import app.broadcast.BroadcastUtil;
import app.chat.bridge.XdcsLogger;
import app.chat.message.ReflectiveDispatcher;
import app.log2.Log2;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;
import app.support2.NavigationBarUtil;
import ui.dimens.DimensKtKt;

import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.framework.BaseApplication;
import app.resources2.StyleIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.host.view.other.KeyboardHelper;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.DialogCallbacks;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.dialog.web.base.BaseNativeHybridDialogFragment;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.lib.liveroomalbum.LiveMediaPreviewFragment;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.PadAdaptUtil;

import java.util.List;

import broadcast.LocalBroadcastHelper;

public class ProvideForH5CustomerDialogFragment extends BaseNativeHybridDialogFragment implements ReflectiveDispatcher {
    /**
     * Process-wide flags that are set from outside this class. onDismiss consumes each flag that
     * is set, resetting it and sending the matching local broadcast, so only the next dismissed
     * dialog reacts to it.
     */
    public static boolean sGiftDialogPending, sAiDotDismissPending = false;
    private static final String TAG = "ProvideForH5CustomerDialogFragment";
    /**
     * Pixel width, pixel height and Gravity are computed by initSizeFromBundle and copied into the
     * window params by getCustomLayoutParams.
     */
    private int dialogWidth;
    private int dialogHeight;
    private int dialogGravity;
    private String dialogPosition;
    /**
     * When this is empty, onDismiss sends no dismissal broadcast.
     */
    private String dialogId = "";
    private String dialogStyle;
    /**
     * Window animation style resource chosen by applyAnimationFromPosition.
     */
    private int dialogAnimRes;
    protected String animationFrom;
    /**
     * Corner radius in pixels, converted from the dp argument, which defaults to 10 dp.
     */
    private int dialogCorner;
    /**
     * A non-zero dialogTransparent only clears the content frame background. A non-zero
     * dialogRealTrans also removes window dimming and clears the root and container backgrounds;
     * see onInitViews.
     */
    private int dialogTransparent;
    private int dialogRealTrans;
    protected String buttonAnimValue;

    /**
     * Mode 1, the default, shows the base class close button. Mode 2 shows a bottom close button
     * and adds 54 dp to the window height. Any other value shows neither button.
     */
    private int showCloseMode;
    /**
     * When this is 1, onDismiss skips the gift broadcast and leaves sGiftDialogPending set for a
     * later dialog.
     */
    private int hideGiftShow;
    private boolean needShowPreFragment = false;
    private boolean isFromHostFragment = false;
    private boolean isOfficialRoom = false;
    private boolean needJumpRestore = false;


    private DialogShowListener showListener;
    private DialogDismissListener dismissListener;

    /**
     * Room context read from the arguments and appended to the URL as query parameters; anchorUid
     * is also passed to the JS handler through setRoomId.
     */
    private long roomId;
    private long liveId;
    private int bizType;
    private String liveCid = "";
    private String liveAdPayload = "";
    private long anchorUid;
    private long presideUid;

    /**
     * Exposed to page script as "xmlObjc". It is created in initWebView and released in
     * onDestroyView.
     */
    private CommonJsCallHandler h5Bridge;
    private View containerView;
    private View rootView;
    private KeyboardHelper orientationHelper;
    /**
     * Holds the URL after room parameters are appended. onDestroyView clears it to an empty
     * string.
     */
    private String requestUrl;


    /**
     * Posted with a 200 ms delay after the keyboard appears, so the WebView takes focus again.
     * releaseOrientationListener removes it, so no pending run outlives a dismissal.
     */
    private final Runnable refreshRunnable = () -> refocusWebView();
    KeyboardHelper.KeyboardListener orientationListener=new KeyboardHelper.KeyboardListener() {
        @Override
        public void onKeyboardShown(int height) {
            TaskScheduler.postMainDelayed(refreshRunnable, 200L);
        }

        @Override
        public void onKeyboardHidden(int state) {
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read as soon as the fragment is created, which fills the fields that init,
        // getCustomLayoutParams and onInitViews read later.
        readArguments();
    }

    /**
     * Extra height for the dialog: the navigation bar height when the activity has a navigation
     * bar, otherwise 0. It is also 0 for a null activity or window, or when the activity's own
     * window is floating.
     */
    private int getStatusBarInset(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return 0;
        }
        if (activity.getWindow().isFloating()) {
            return 0;
        }
        return NavigationBarUtil.hasNavigationBar(activity) ? DensityUtils.getNavigationBarHeight(activity) : 0;
    }

    /**
     * "center" fades in and "right" slides in from the right. Every other value, including the
     * default "bottom", slides in from the bottom.
     */
    private void applyAnimationFromPosition(String animationFromPosition) {
        switch (animationFromPosition) {
            case "center":
                dialogAnimRes = StyleIds.host_dialog_window_animation_fade_long_time;
                return;
            case "right":
                dialogAnimRes = StyleIds.host_popup_window_from_right_animation;
                return;
            default:
                dialogAnimRes = StyleIds.host_popup_window_from_bottom_animation;
                return;
        }
    }

    /**
     * Copies the arguments into fields, then prepares the URL. Missing keys fall back to defaults:
     * corner 10 dp, animation "bottom", close mode 1, ids 0 and empty strings. With a null Bundle
     * only the URL check runs, and because requestUrl is then null the dialog dismisses itself.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            initSizeFromBundle(bundle);
            dialogId = bundle.getString("id", "");
            int rawCorner = bundle.getInt(PageParamKeys.cornerKey, 10);
            dialogCorner = DimensKtKt.dpToPxInt(rawCorner);
            animationFrom = bundle.getString(PageParamKeys.animationFromKey, "bottom");
            buttonAnimValue = bundle.getString(PageParamKeys.buttonAnimKey, "");
            applyAnimationFromPosition(animationFrom);
            dialogTransparent = bundle.getInt(PageParamKeys.transparentKey, 0);
            dialogRealTrans = bundle.getInt(PageParamKeys.realTransparentKey, 0);
            needShowPreFragment = bundle.getBoolean("key_need_show_pre_fragment");
            showCloseMode = bundle.getInt(PageParamKeys.showCloseKey, 1);
            hideGiftShow = bundle.getInt(PageParamKeys.hideGiftWindowKey, 0);
            requestUrl = bundle.getString(PageParamKeys.extraUrlKey);

            roomId = bundle.getLong("live_h5_room_id", 0L);
            liveId = bundle.getLong("live_h5_live_id", 0L);
            bizType = bundle.getInt("live_h5_biz_type", 0);
            anchorUid = bundle.getLong("live_h5_anchor_uid", 0L);
            presideUid = bundle.getLong("live_h5_preside_uid", 0L);
            liveCid = bundle.getString("live_h5_live_cid", "");
            liveAdPayload = bundle.getString("live_h5_live_ad_payload", "");
            isFromHostFragment = bundle.getBoolean("live_h5_is_from_host_fragment", false);
            isOfficialRoom = bundle.getBoolean("live_h5_is_official_room", false);
            needJumpRestore = bundle.getBoolean("live_h5_need_jump_restore", false);
        }
        // Kept only for the log line below, so that both the raw URL and the URL with parameters
        // are recorded.
        String originRequestUrl = requestUrl;
        // An empty or missing URL leaves nothing to load, so the dialog dismisses itself at once.
        if (!TextUtils.isEmpty(requestUrl)) {
            requestUrl = LiveWebUtil.appendRoomQueryParams(
                    requestUrl, roomId, bizType, liveCid, liveAdPayload, anchorUid, liveId,
                    isFromHostFragment, isOfficialRoom, presideUid);
            setUrl(requestUrl);
        } else {
            dismiss();
        }
        Logger.i(TAG, "initDataFromBundle, mDialogPosition = " + dialogPosition + ", mDialogWidth = "
                + dialogWidth + ", mDialogHeight = " + dialogHeight + ", mDialogCorner = " + dialogCorner
                + ", mDialogAnimationFrom = " + animationFrom + ", mDialogTransparent = " + dialogTransparent
                + ", mDialogRealTrans = " + dialogRealTrans + ", mShowClose = " + showCloseMode
                + ", mHideGiftShow = " + hideGiftShow + ", mRoomId = " + roomId
                + ", mBizType = " + bizType + ", mLiveCid = " + liveCid + ", mAnchorUid = " + anchorUid
                + ", mLiveId = " + liveId + ", isFromHostFragment = " + isFromHostFragment
                + ", isOfficialRoom = " + isOfficialRoom + ", mPresideId = " + presideUid
                + "\n, originRequestUrl = " + originRequestUrl + "\n, mRequestUrl = " + requestUrl);
    }

    /**
     * Turns the size arguments into pixel width, height and gravity. Height defaults to 350 dp and
     * width to 0, and the centered and phone bottom sizes are scaled against a 375 dp design
     * width.
     */
    private void initSizeFromBundle(Bundle bundle) {
        dialogPosition = bundle.getString(PageParamKeys.positionKey, "center");
        dialogStyle = bundle.getString(PageParamKeys.showOnBelowKey, "");
        int dialogWidthDp = bundle.getInt(PageParamKeys.widthKey);
        int dialogHeightDp = bundle.getInt(PageParamKeys.heightKey, 350);
        int bottomHeightPercent = bundle.getInt(PageParamKeys.bottomHeightPercentKey);
        // "full" fills the screen anchored at the bottom, "bottom" is a bottom sheet, and any
        // other value, including the default "center", is a centered box.
        switch (dialogPosition) {
            case "full":
                dialogWidth = DensityUtils.getScreenWidth(mActivity);
                // For devices matched by this check, the navigation bar height is subtracted from
                // the screen height before the inset below is added.
                if (LiveCommonUtils2.isNubiaDevice()) {
                    dialogHeight = DensityUtils.getScreenHeight(mActivity) - DensityUtils.getNavigationBarHeight(mActivity);
                } else {
                    dialogHeight = DensityUtils.getScreenHeight(mActivity);
                }
                dialogHeight += getStatusBarInset(mActivity);
                dialogGravity = Gravity.BOTTOM;
                break;
            case "bottom":
                // Style "head" uses the full screen width and the unscaled dp height. Fold screens
                // get a fixed 375 dp width, and pads get 500 dp with the height scaled by 500/375;
                // both heights are clamped.
                if (dialogStyle.equals("head")) {
                    dialogWidth = DensityUtils.getScreenWidth(mActivity);
                    dialogHeight = DimensKtKt.dpToPxInt(dialogHeightDp);
                } else if (DensityUtils.isFoldScreen(mActivity) && isFoldDevice()) {
                    dialogWidth = DimensKtKt.dpToPx(375f);
                    dialogHeight = clampDialogHeight(DimensKtKt.dpToPxInt(dialogHeightDp));
                } else if (PadAdaptUtil.isPad(mActivity)) {
                    dialogWidth = DimensKtKt.dpToPxInt(500);
                    dialogHeight = clampDialogHeight((int) (DimensKtKt.dpToPxInt(dialogHeightDp) * 500 / 375f));
                } else {
                    dialogWidth = DensityUtils.getScreenWidth(mActivity);
                    // Height scales with screen width. On a 1080 px wide screen at density 3, 375
                    // dp is 1125 px, so a 350 dp height (1050 px) becomes 1080 * 1050 / 1125 =
                    // 1008 px.
                    dialogHeight = DensityUtils.getScreenWidth(mActivity) * DimensKtKt.dpToPxInt(dialogHeightDp)
                            / DimensKtKt.dpToPx(375f);
                    // A height at or below zero, or above 80% of the screen height, is capped at
                    // 80%; on a 2400 px screen that is 1920 px. The requested dp value is recorded
                    // as an event.
                    if (dialogHeight <= 0 || dialogHeight > DensityUtils.getScreenHeight(mActivity) * 0.8f) {
                        dialogHeight = (int) (DensityUtils.getScreenHeight(mActivity) * 0.8);
                        XdcsLogger.recordEvent(TAG, "前端传来的高度: " + dialogHeightDp
                                + ",mDialogHeight:" + dialogHeight);
                    }
                }
                // The inset is added after the branch, so every bottom variant gets it.
                dialogHeight = dialogHeight + getStatusBarInset(mActivity);
                // A positive percentage overrides all of the above, including the inset. For
                // example, 50 on a 2000 px content height gives 1000 px.
                if (bottomHeightPercent > 0) {
                    dialogHeight = (int) (DensityUtils.getContentHeight(mActivity) * ((float) bottomHeightPercent / 100.0f));
                }
                dialogGravity = Gravity.BOTTOM;
                break;
            default:
                // sizes are given for a 375dp wide design
                if (PadAdaptUtil.isPad(mActivity)) {
                    // Pad sizes are scaled by 500/375, so 300 dp becomes 400 dp in pixels, then
                    // clamped.
                    dialogWidth = clampDialogWidth((int) (DimensKtKt.dpToPxInt(dialogWidthDp) * 500 / 375f));
                    dialogHeight = clampDialogHeight((int) (DimensKtKt.dpToPxInt(dialogHeightDp) * 500 / 375f));
                } else {
                    // Same screen-width scaling as the bottom case. A missing width argument gives
                    // 0, which fails the clamp and falls back to the default width.
                    dialogWidth = clampDialogWidth((int) (DensityUtils.getScreenWidth(mActivity)
                            * DimensKtKt.dpToPxInt(dialogWidthDp) * 1.0f / DimensKtKt.dpToPx(375f)));
                    dialogHeight = clampDialogHeight((int) (DensityUtils.getScreenWidth(mActivity)
                            * DimensKtKt.dpToPxInt(dialogHeightDp) * 1.0f / DimensKtKt.dpToPx(375f)));
                }
                dialogGravity = Gravity.CENTER;
        }
        Log2.warn(TAG, "initWidthAndHeight mDialogWidth:" + dialogWidth
                + ",mDialogHeight:" + dialogHeight
                + ",是否是折叠屏:" + DensityUtils.isFoldScreen(mActivity)
                + ",bottomHeightPercent: " + bottomHeightPercent
                + ", temDialogHeight:" + dialogHeightDp);
    }

    private boolean isFoldDevice() {
        return DensityUtils.isFoldScreen(mActivity);
    }

    private void onBottomCloseClick(View view) {
        dismiss();
    }

    /**
     * Arguments are attached only when the Bundle is non-null. Without them, readArguments finds
     * no URL and the dialog dismisses itself.
     */
    public static ProvideForH5CustomerDialogFragment newInstance(Bundle bundle) {
        ProvideForH5CustomerDialogFragment fragment = new ProvideForH5CustomerDialogFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Accepts heights in the range (0, screen height]. Anything else, including a negative value
     * from overflow, becomes 350 dp.
     */
    private int clampDialogHeight(int height) {
        return height > 0 && height <= DensityUtils.getScreenHeight(mActivity)
                ? height
                : DimensKtKt.dpToPxInt(350);
    }

    /**
     * Accepts widths in the range (0, screen width]. Otherwise pads get 500 dp and phones get the
     * screen width minus a 10 dp margin on each side.
     */
    private int clampDialogWidth(int width) {
        if (width > 0 && width <= DensityUtils.getScreenWidth(mActivity)) {
            return width;
        }
        return PadAdaptUtil.isPad(mActivity)
                ? DimensKtKt.dpToPxInt(500)
                : DensityUtils.getScreenWidth(mActivity) - (DimensKtKt.dpToPxInt(10) * 2);
    }

    /**
     * Resizes the open window to a height in dp requested by page script. Only the height changes,
     * and the call does nothing when canUpdateUi is false or there is no dialog.
     */
    private void applyWindowHeight(int heightDp) {
        if (!canUpdateUi()) {
            return;
        }
        int heightPx = DimensKtKt.dpToPxInt(heightDp);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = heightPx;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void init() {
        // Mode 2 shrinks the web container to the window height minus the 54 dp that
        // getCustomLayoutParams added, then shows the bottom close button in that strip. rootView
        // and containerView are looked up only here, so they stay null in other modes.
        if (showCloseMode == 2) {
            if (getCustomLayoutParams() == null) {
                return;
            }
            rootView = findViewById(ViewIds.live_common_dialog_h5_rl);
            containerView = findViewById(ViewIds.live_fl_container);
            ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
            layoutParams.height = getCustomLayoutParams().height - DimensKtKt.dpToPxInt(54);
            containerView.setLayoutParams(layoutParams);
            ImageView closeButton = (ImageView) findViewById(ViewIds.live_iv_bottom_close);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(view -> onBottomCloseClick(view));
        }
        // The base init runs after the container has been resized.
        super.init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_dialog_provide_for_h5;
    }

    @Override
    public LiveBaseDialogFragment.DialogParams getCustomLayoutParams() {
        Logger.i(TAG, "getCustomLayoutParams, mDialogPosition = " + dialogPosition
                + " mDialogWidth = " + dialogWidth
                + " mDialogHeight = " + dialogHeight
                + " mDialogAnimationFrom = " + animationFrom);
        // Built fresh on each call from the fields that readArguments set.
        LiveBaseDialogFragment.DialogParams params = new LiveBaseDialogFragment.DialogParams();
        params.style = StyleIds.Livecomm184H5Dialog;
        params.gravity = dialogGravity;
        params.width = dialogWidth;
        params.height = dialogHeight;
        params.animations = dialogAnimRes;
        // room for the bottom close button
        if (showCloseMode == 2) {
            // The 54 dp added here is the same amount that init removes from the web container.
            int i = params.height;
            int dpToPxInt = DimensKtKt.dpToPxInt(54);
            params.height = i + dpToPxInt;
        }
        // Lets a full-screen window extend past the screen bounds.
        if ("full".equals(dialogPosition)) {
            params.windowFlags.put(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        return params;
    }

    /**
     * Registers three script objects: "commonDialogJsCall" and "popview" use the inner bridge
     * classes, and "xmlObjc" uses the handler whose listener routes page requests back to this
     * dialog. Returns without doing anything if the web fragment or its WebView is not there yet.
     */
    private void initWebView() {
        if (webFragment == null || webFragment.getWebView() == null) {
            return;
        }
        WebView webView = webFragment.getWebView();
        webView.addJavascriptInterface(new DialogJsBridge(), "commonDialogJsCall");
        h5Bridge = new CommonJsCallHandler();
        h5Bridge.setRoomId(anchorUid);
        h5Bridge.setWebView(webView);
        h5Bridge.setListener(new CommonJsCallHandler.JsCallListener() {
            @Override
            public void close() {
                dismiss();
            }

            @Override
            public void showMediaPreview(List<MediaPreviewData> mediaList, int index) {
                LiveMediaPreviewFragment.newInstance(getChildFragmentManager(), mediaList, index);
            }

            @Override
            public void stopLiveMatch() {
                // stopLiveMatch maps to the refresh hook and startLiveMatch to the back hook. Both
                // hooks are empty here and can be overridden by subclasses.
                onWebRefreshRequested();
            }

            @Override
            public void updateContainerHeight(int heightDp) {
                applyWindowHeight(heightDp);
            }

            @Override
            public void share() {
                if (getContext() != null) {
                    Intent intent = new Intent("local_broadcast_action_share_room");
                    LocalBroadcastHelper.getInstance(getContext()).sendBroadcast(intent);
                }
            }

            @Override
            public void startLiveMatch() {
                onWebBackRequested();
            }

            @Override
            public void setClosable(boolean canClose) {
                // The page's closable flag is forwarded to the onFullscreenChanged hook.
                onFullscreenChanged(canClose);
            }
        });
        webView.addJavascriptInterface(h5Bridge, "xmlObjc");
        webView.addJavascriptInterface(new PopViewJsBridge(), "popview");
    }

    /**
     * One KeyboardHelper is reused across shows. attach runs on every show and detach runs on
     * dismiss.
     */
    private void startOrientationListening(Activity context) {
        if (orientationHelper == null) {
            orientationHelper = new KeyboardHelper();
        }
        orientationHelper.attach(context);
        orientationHelper.setListener(orientationListener);
    }

    @Override
    protected void onInitViews() {
        Logger.i(TAG, "beforeAddWebView, mDialogCorner = " + dialogCorner + ", mDialogPosition = " + dialogPosition
                + ", mDialogTransparent= " + dialogTransparent
                + ", mDialogRealTrans = " + dialogRealTrans
                + ", mShowClose = " + showCloseMode);
        // In mode 1, the base class close button gets this dialog's own icon, centered.
        if (showCloseMode == 1 && closeButton != null) {
            closeButton.setImageResource(DrawableIds.livecomm_web_dialog_close);
            closeButton.setScaleType(ImageView.ScaleType.CENTER);
        }
        parentContainer.setRadius(dialogCorner);

        // The default value 0 keeps the content frame background; any other value clears it.
        if (dialogTransparent == 0) {
            Logger.i(TAG, "beforeAddWebView, TRANSPARENT_DEFAULT");
        } else {
            if (contentFrame != null) {
                contentFrame.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // Real transparency removes dimming entirely and clears every known background. Otherwise
        // the backdrop is dimmed only slightly, at 0.1.
        if (dialogRealTrans != 0) {
            if (getDialog() != null) {
                Window window = getDialog().getWindow();
                // Without a window or its attributes, neither dimming nor background changes are
                // applied.
                if (window == null) {
                    return;
                }
                WindowManager.LayoutParams windowParams = window.getAttributes();
                if (windowParams == null) {
                    return;
                }
                windowParams.dimAmount = 0.f;
                window.setAttributes(windowParams);
                // 设置完全透明
                if (contentFrame != null) {
                    contentFrame.setBackgroundColor(Color.TRANSPARENT);
                }
                if (rootView != null) {
                    rootView.setBackgroundColor(Color.TRANSPARENT);
                }
                if (containerView != null) {
                    containerView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        } else if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }

            WindowManager.LayoutParams windowParams = window.getAttributes();
            if (windowParams == null) {
                return;
            }
            windowParams.dimAmount = 0.1f;
            window.setAttributes(windowParams);
        }
    }

    @Override
    protected boolean shouldShowCloseButton() {
        return showCloseMode == 1;
    }

    /**
     * If a buttonAnim value was passed in, it is broadcast under the "buttonAnim" action with the
     * value as an extra; the call is logged either way.
     */
    @Override
    protected void onCloseClicked() {
        LiveCommonUtils2.LiveLog.logInfoWithTag("buttonAnim", buttonAnimValue);
        if (!TextUtils.isEmpty(buttonAnimValue)) {
            Intent intent = new Intent("buttonAnim");
            intent.putExtra("buttonAnimValue", buttonAnimValue);
            BroadcastUtil.sendBroadcast(intent);
        }
    }

    @Override
    protected boolean isPreFragmentShow() {
        return needShowPreFragment;
    }

    @Override
    protected void onWebFragmentReady() {
        try {
            initWebView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onWebBackRequested() {

    }

    protected void onWebRefreshRequested() {

    }

    protected void onFullscreenChanged(boolean canClose) {
    }

    /**
     * Called on every dismissal. It also works when the helper was never created, and it cancels
     * any refocus that is still pending.
     */
    public void releaseOrientationListener() {
        if (orientationHelper != null) {
            orientationHelper.detach();
        }
        TaskScheduler.removeMain(refreshRunnable);
    }

    /**
     * Moves focus to the WebView and redraws it, if the web fragment and its WebView still exist.
     */
    private void refocusWebView() {
        if (webFragment != null && webFragment.getWebView() != null) {
            webFragment.getWebView().requestFocus();
            webFragment.getWebView().invalidate();
        }
    }

    @Override
    public void onDestroyView() {
        if (h5Bridge != null) {
            h5Bridge.release();
        }
        requestUrl = "";
        super.onDestroyView();
    }

    public void setDismissListener(DialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dispatch(Class<?> protocol, int method, Object... arguments) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (!TextUtils.isEmpty(dialogId)) {
            Intent intent = new Intent("com.obratec.ting.android.live.LIVE_H5_DIALOG_DISMISSED");
            intent.putExtra("liveLocalH5DialogDismissedIdKey", dialogId);
            if (getContext() != null) {
                LocalBroadcastHelper.getInstance(getContext()).sendBroadcast(intent);
            }
        }
        // The gift broadcast is sent only if some earlier code asked for it and this dialog was
        // not told to hide the gift window.
        if (sGiftDialogPending && hideGiftShow != 1) {
            sGiftDialogPending = false;
            Intent intent = new Intent("com.ximalaya.ting.android.live.giftDialog");
            if (getContext() != null) {
                LocalBroadcastHelper.getInstance(getContext()).sendBroadcast(intent);
            }
        }
        if (sAiDotDismissPending) {
            sAiDotDismissPending = false;
            Intent intent = new Intent("com.obratec.ting.android.liveanchor.components.bottom.DISMISS_AI_DOT");
            // The AI-dot broadcast carries the current requestUrl as an extra.
            intent.putExtra("com.obratec.ting.android.liveanchor.components.bottom.DISMISS_AI_DOT_URL", requestUrl);
            if (getContext() != null) {
                LocalBroadcastHelper.getInstance(getContext()).sendBroadcast(intent);
            }
        }
        releaseOrientationListener();
        super.onDismiss(dialog);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        if (showListener != null) {
            showListener.onShow();
        }

        // Keyboard listening starts only when the dialog is shown, which pairs with the release in
        // onDismiss.
        startOrientationListening(getActivity());
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public boolean isNeedJumpRestore() {
        return needJumpRestore;
    }


    public void setShowListener(DialogShowListener showListener) {
        this.showListener = showListener;
    }

    public interface DialogDismissListener {
        void onDismiss();
    }

    public interface DialogShowListener {
        void onShow();
    }

    public interface FragmentBoundListener {
        void onFragmentBound(@NonNull ProvideForH5CustomerDialogFragment fragment);
    }

    /**
     * Exposed to page script as "commonDialogJsCall". closePop and quitGame both dismiss the
     * dialog, and sendGifts passes the JSON on to the handler once it exists.
     */
    class DialogJsBridge {

        @JavascriptInterface
        public void closePop() {
            dismiss();
        }

        @JavascriptInterface
        public void quitGame() {
            dismiss();
        }

        @JavascriptInterface
        public void sendGifts(String json) {
            if (h5Bridge != null) {
                h5Bridge.sendGifts(json);
            }
        }
    }

    /**
     * Exposed to page script as "popview". It covers close, recharge and share.
     */
    class PopViewJsBridge {

        @JavascriptInterface
        public void close() {
            dismiss();
        }

        @JavascriptInterface
        public void recharge() {
            // Uses the hosting activity, falling back to the top activity. Only a MainActivity
            // shows the balance dialog, whose action opens diamond recharge, and then this dialog
            // closes; for any other activity nothing happens.
            Activity activity = getActivity();
            if (activity == null) {
                activity = BaseApplication.getTopActivity();
            }
            if (activity instanceof MainActivity) {
                MainActivity topActivity = (MainActivity) activity;
                LiveCommonUtils2.showBalanceNotEnoughDialog(-1L, -1L, -1, activity, new DialogCallbacks.OnDialogAction() {
                    @Override
                    public void onAction() {
                        LiveRouterUtil.startRechargeDiamond(topActivity, 1, null);
                    }
                }, null);
                dismiss();
            }
        }

        @JavascriptInterface
        public void shareLiveRoom() {
            // Sends the same share broadcast as the handler's share callback.
            if (getContext() != null) {
                Intent intent = new Intent("local_broadcast_action_share_room");
                LocalBroadcastHelper.getInstance(getContext()).sendBroadcast(intent);
            }
        }
    }
}
