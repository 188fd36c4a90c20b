/*
 * Runs a web game in a full-screen, transparent dialog and exposes a JS bridge named gameJsCall so
 * the page can quit or send gifts. A gift request picks a gift loader by the current room type,
 * then goes through WebGiftSender using the gift, anchor and rank settings held in fields. A
 * global layout listener watches the window's visible frame: when the frame shrinks below the
 * screen height, the container gets a bottom margin equal to the navigation bar height. init
 * registers the layout listener, the ActivityTracker listener and the bridge, and onDestroy
 * removes the first two.
 */
package com.obratec.ting.android.live.common.dialog.web;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.dialog.web.base.BaseWebViewDialogFragment;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;
import live.gift2.ActivityTracker;
import app.chat.message.ReflectiveDispatcher;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.router.BundleRouter;

import org.json.JSONObject;

/**
 * 全屏企鹅游戏 WebView 弹窗
 */
public class PenguinFullScreenWebViewDialogFragment extends BaseWebViewDialogFragment implements ReflectiveDispatcher, ActivityTracker.SendListener {

    /**
     * JS interface 名称
     */
    private final String jsInterfaceName = "gameJsCall";
    /**
     * Set only by setGift; createWithUrl uses its own gift argument just for the query string.
     * Without setGift, sendGifts sends gift id 0.
     */
    private BaseItem gift;
    private long anchorUid;
    private boolean rankEnabled;
    private QuitListener quitListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Bottom of the last measured visible frame, so layout passes that bring no change return
     * early; -1 means nothing has been recorded yet.
     */
    private int lastVisibleBottom = -1;
    /**
     * Measured in init; a value of zero or less is re-measured lazily in adjustForKeyboard.
     */
    private int screenHeight;
    private int navBarHeight;

    /**
     * 给 JS 提供调用的 interface
     */
    private void registerJsInterface() {
        // Only the methods marked @JavascriptInterface on this anonymous object can be called by
        // page script, under jsInterfaceName.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void quitGame() {
                dismiss();
                // The dialog is dismissed first and the quit listener notified after, the same
                // order used by the close button.
                if (quitListener != null) quitListener.onQuit();
            }

            @JavascriptInterface
            public void sendGifts(String params) {
                try {
                    long giftId = gift != null ? gift.getId() : 0;
                    // params must be JSON object text: null or malformed input throws and lands in
                    // the catch below. optInt gives 0 when "amount" is absent.
                    JSONObject jo = new JSONObject(params);
                    final int amount = jo.optInt("amount");

                    final int roomType = LiveRoomInfoManager.getInstance().getLiveType();
                    // noinspection unchecked
                    GiftPanelLoader loader = (GiftPanelLoader) ((LiveActionRouter) BundleRouter.getActionRouter(
                            "live")).getFunctionAction().getGiftLoaderByRoomType(roomType, false);
                    // Room types 1 and 4 send the gift; type 5 closes the game as a quit; any
                    // other type does nothing.
                    if (roomType == 1 || roomType == 4) {
                        sendGift(loader, giftId, amount);
                        return;
                    }
                    if (roomType == 5) {
                        dismiss();
                        if (quitListener != null) quitListener.onQuit();
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The raw params go into the report, with null written as an empty string.
                    LiveXdcsReporter.postXdcsLog("LiveGiftSend",
                            "sendGifts, params:" + (params == null ? "" : params) + " exception:" + e.getMessage());
                }
            }
        }, jsInterfaceName);
    }

    private void addLayoutListener() {
        // The listener is created once and kept, so onDestroy can remove the very instance that
        // was added.
        if (layoutListener == null) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    adjustForKeyboard();
                }
            };
        }
        if (getWindow() != null && getWindow().getDecorView() != null
                && getWindow().getDecorView().getViewTreeObserver() != null) {
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    // 根据可见区域的变化调整容器的底部边距
    private void adjustForKeyboard() {
        // Margins are only adjusted when the context is an Activity, whose decor view gives the
        // visible frame.
        if (getContext() == null || !(getContext() instanceof Activity)) return;
        if (((Activity) getContext()).getWindow() == null || ((Activity) getContext()).getWindow().getDecorView() == null)
            return;
        if (container == null) return;

        Rect r = new Rect();
        ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        if (r.bottom == lastVisibleBottom) return;
        lastVisibleBottom = r.bottom;
        screenHeight = screenHeight > 0 ? screenHeight : DensityUtils.getWindowHeight(mActivity);
        // Example: with screenHeight 2340, a visible bottom of 2340 resets the margin to 0; a
        // bottom of 1500 (frame shrunk) sets bottomMargin to navBarHeight, not to the size of the
        // shrink.
        if (r.bottom >= screenHeight) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
            params.bottomMargin = 0;
            container.setLayoutParams(params);
            return;
        }
        navBarHeight = navBarHeight > 0 ? navBarHeight : DensityUtils.getNavigationBarHeight(getActivity());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.bottomMargin = navBarHeight;
        container.setLayoutParams(params);
    }

    /**
     * Query values are appended unencoded after a "?". gift must be non-null because getId is
     * called on it.
     */
    public static PenguinFullScreenWebViewDialogFragment createWithUrl(String url, long anchorUid, BaseItem gift, int roomType) {
        PenguinFullScreenWebViewDialogFragment dialog = new PenguinFullScreenWebViewDialogFragment();
        dialog.url = url + "?anchorUid=" + anchorUid + "&giftId=" + gift.getId() + "&roomType=" + roomType;
        return dialog;
    }

    private void sendGift(GiftPanelLoader loader, long giftId, int amount) {
        // rankEnabled selects sender type 5 instead of 0.
        int senderType = rankEnabled ? 5 : 0;
        // Only the loader's class is passed on, not the loader instance.
        WebGiftSender.sendGift(giftId, amount, anchorUid, loader.getClass(), senderType,
                new GiftPanelLoader.SendGiftCallback() {
                    @Override
                    public void onAck(int maxRank, double totalSpending) {
                        Logger.d("PenguinFullScreenWebViewDialogFragment", "sendGift, onSendSuccess currentRank = "
                                + maxRank + ", contribution = " + totalSpending);
                    }

                    @Override
                    public void onFail2(int errorCode, String errorMsg) {
                        Logger.d("PenguinFullScreenWebViewDialogFragment", "sendGift, onSendFail code = "
                                + errorCode + ", message = " + errorMsg);
                    }
                });
    }

    public void setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
    }

    public void setGift(BaseItem gift) {
        this.gift = gift;
    }

    public void setRankEnabled(boolean enabled) {
        this.rankEnabled = enabled;
    }

    public void setQuitListener(QuitListener listener) {
        this.quitListener = listener;
    }

    /**
     * Unlike the close button, back key and JS quit, this path dismisses without notifying the
     * quit listener.
     */
    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public LiveBaseDialogFragment.DialogParams getCustomLayoutParams() {
        LiveBaseDialogFragment.DialogParams params = super.getCustomLayoutParams();
        params.style = StyleIds.LiveCommonTransparentDialog;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        return params;
    }

    @Override
    public void init() {
        super.init();
        // Both measurements happen before the listener is added, and adjustForKeyboard is called
        // at once so the first margin is set without waiting for a layout pass.
        screenHeight = DensityUtils.getWindowHeight(mActivity);
        navBarHeight = DensityUtils.getNavigationBarHeight(mActivity);
        if (getDialog() != null && getDialog().getWindow() != null) {
            AppFlags.applyWindowFlags(getDialog().getWindow());
        }
        addLayoutListener();
        adjustForKeyboard();

        // Strips the base card's corner radius and background so the web content fills the screen.
        container.setRadius(0f);
        container.setCardBackgroundColor(Color.parseColor("#00000000"));
        ViewUtils.hideViews(closeButton);
        noNetworkLayout.setBackgroundColor(Color.parseColor("#00000000"));
        // The default no-network content is replaced: the custom layout is inflated into
        // noNetworkLayout and hidden, and its reload icon reloads the page.
        noNetworkLayout.removeAllViews();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.livecomm_layout_penguin_no_network, noNetworkLayout);
        ViewUtils.hideViews(view);
        view.findViewById(ViewIds.live_iv_penguin_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        LiveRemoteResource.displayUrl(
                view.findViewById(ViewIds.livecomm_ic_no_network_penguin_bg_iv),
                "https://cdn.example/images/penguin_no_network_bg.png");

        findViewById(ViewIds.live_ic_close_penguin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (quitListener != null) quitListener.onQuit();
            }
        });

        // Unregistered in onDestroy.
        ActivityTracker.getInstance().registerListener(this);

        // If bridge registration throws, the error is only printed and the rest of init still
        // completes.
        try {
            registerJsInterface();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dispatch(Class<?> aClass, int i, Object... objects) {
    }

    @Override
    protected boolean onBackPressed() {
        // The quit listener runs before the base back handling decides the result.
        if (quitListener != null) quitListener.onQuit();
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        ActivityTracker.getInstance().unregisterListener(this);
        if (getWindow() != null && getWindow().getDecorView() != null) {
            if (layoutListener != null) {
                CommonUtils.removeGlobalLayoutListener(getWindow().getDecorView().getViewTreeObserver(), layoutListener);
            }
        }
        // Cleared so addLayoutListener creates a fresh listener if the dialog is initialised
        // again.
        layoutListener = null;
        super.onDestroy();
    }

    public interface QuitListener {
        void onQuit();
    }
}
