/*
 * Collapsible panel for a script-reading room: a toolbar with the script ID, the name and a fold
 * button, a settings menu, a start-button area and a script page hosted in a NativeHybridFragment.
 * A script ID is resolved to details by a request, and the page is loaded into a fragment added
 * through the bound FragmentManager. Page callbacks move dramaState, which together with the owner
 * flag decides whether the start area slides in or out. The page's content height turns scroll
 * offsets into fractions and back: the owner's scrolling yields scrollProgress, reported 200 ms
 * after scrolling pauses, while viewers are scrolled to an incoming syncProgress. Folding shifts
 * the content area up by the panel's first measured height less 32 dp, with or without animation.
 */
package com.obratec.ting.android.live.biz.pia.panel.view;

import ENT.Base.PiaStatus;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.ScrollWebView;
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaDetail;
import com.obratec.ting.android.live.common.biz.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

import app.storage2.MmkvUtil;

import uihelper.GradientDrawableFactory;

import java.util.ArrayList;
import java.util.List;

import app.ids.LiveViewIds;

import app.stats2.DensityUtils;

import org.jetbrains.annotations.NotNull;

import density.DensityUtil;

import app.async.TaskScheduler;

import app.stats2.ToastUtil;

import app.config3.SchemeConfig;

import app.chatroom.request.DramaRequest;

import callback.ResultCallback;

import live.pia.bgm.PiaBgmPlayer;

/**
 * PIA 控制面板容器 - 可折叠，包含标题栏、操作按钮和剧本 Web 内容区
 */
public class PiaControlViewContainer extends FrameLayout implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Also used as the tag when the web fragment is added.
     */
    private static String TAG = "PiaControlViewContainer";
    /**
     * Posted by scheduleRefresh and reposted on every scroll event, so it runs only once scroll
     * events have stopped for 200 ms.
     */
    private final Runnable delayedRefresh;
    /**
     * Holds the shield-effect switch under shieldEffectConfigKey.
     */
    private final MmkvUtil localConfigStore;
    /**
     * True from the first scroll event until delayedRefresh runs; while set, the owner's start
     * area stays hidden.
     */
    private boolean scrolling;
    /**
     * Both toolbar backgrounds are built on first use by their getters and reused afterwards.
     */
    private GradientDrawable expandToolbarBackground;
    private GradientDrawable foldToolbarBackground;
    /**
     * 获取fragment
     */
    private FragmentManager fragmentManager;
    /**
     * application context
     */
    private Context appContext;
    private View toolBar;
    /**
     * 收起/展开按钮
     */
    private TextView panelControllerButton;
    private TextView dramaIdText;
    private TextView dramaNameText;
    private View scrollToTopButton;
    private TextView debugInfoText;
    private ViewGroup contentParent;
    private ViewGroup contentView;
    private ViewGroup actionStartArea;
    private TextView actionStartButton;
    private PiaSettingMenu settingMenu;
    // 面板折叠/展开状态
    private boolean isExpanded = false;
    private boolean isAnimating = false;
    /**
     * Last page offset in px read from the web fragment; any value above 0 shows the scroll-to-top
     * button unless the menu is open.
     */
    private int scrollY;
    /**
     * Owner's own reading fraction, scrollY / contentHeight; it keeps its previous value while
     * contentHeight is still 0.
     */
    private float scrollProgress = 0.0f;
    /**
     * Fraction received from outside; it is stored even for the owner or with sync off, so
     * re-enabling sync can jump straight to it.
     */
    private float syncProgress = 0.0f;
    /**
     * 空内容提示
     */
    private TextView emptyText;
    private FrameLayout webViewContainer;
    private NativeHybridFragment webFragment;
    private PanelEventListener eventListener;
    /**
     * Mirrors the menu's sync switch; while false, syncToProgress only records the value.
     */
    private boolean syncEnabled;
    /**
     * Set by the menu callback; an open menu hides the scroll-to-top button.
     */
    private boolean settingMenuShowing;
    /**
     * Created in initViews with the looper of the thread that builds the view.
     */
    private Handler mainHandler;
    /**
     * True while delayedRefresh is queued, so scheduleRefresh knows to remove the earlier post
     * first.
     */
    private boolean refreshPending;
    /**
     * Page content height in px; 0 until the first reading, which makes every progress-to-offset
     * conversion yield 0.
     */
    private int contentHeight;
    /**
     * Derived UI state; dramaStatus below holds the raw status value and picks PLAYING or PREPARED
     * when a page finishes.
     */
    private DramaState dramaState;
    private int dramaStatus;
    /**
     * When null or empty, the shield switch is neither read (reads as false) nor saved.
     */
    private String shieldEffectConfigKey;

    /**
     * 判断是否房主
     */
    private boolean isOwner;
    /**
     * 房主待恢复的阅读进度，-1 表示无
     */
    private float pendingProgress;
    private boolean ready;
    /**
     * Checked by the request callbacks so a response arriving after detach touches no views and
     * shows no toast.
     */
    private boolean attached;
    /**
     * First non-zero measured height; it stays fixed once onGlobalLayout removes its listener.
     */
    private float measuredHeight;
    /**
     * 开始按钮区域显示动画
     */
    private ViewPropertyAnimator expandAnimator;
    /**
     * Together with expandAnimator, lets each slide cancel the other one if it is still running.
     */
    private ViewPropertyAnimator collapseAnimator;
    /**
     * isExpanding and isCollapsing are true from an animator's start until its end or cancel, and
     * stop the same slide from being started twice.
     */
    private boolean isExpanding;
    private boolean isCollapsing;

    /**
     * Both shorter constructors delegate to the three-argument one, so inflation and listener
     * setup run once.
     */
    public PiaControlViewContainer(Context context) {
        this(context, null);
    }

    public PiaControlViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    {
        // The instance initializer runs after the super constructor and before the three-argument
        // constructor's body, so these defaults and the final fields exist before initViews.
        pendingProgress = -1f;
        isExpanding = false;
        isCollapsing = false;
        syncEnabled = true;
        // Clears the scrolling flag, reports scrollProgress, resets the menu's sync state if the
        // page is scrolled, and then re-evaluates the start area, which can now slide back in.
        delayedRefresh = new Runnable() {
            @Override
            public void run() {
                scrolling = false;
                refreshPending = false;
                notifyScrollProgressListener();
                closeSettingMenu();
                updateActionAreaVisibility();
            }
        };
        refreshPending = false;
        dramaState = DramaState.EMPTY;
        // 默认未选择
        dramaStatus = PiaStatus.PIA_STATUS_UN_CHOOSE.getValue();
        scrolling = false;
        // Default store is used for the shield-effect switch.
        localConfigStore = MmkvUtil.getDefaultStore();
    }

    public PiaControlViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The application context is used for dp conversions when building drawables.
        appContext = context.getApplicationContext();
        // Inflates with attachToRoot true, so the findViewById calls in initViews find the
        // children on this view.
        LayoutInflater.from(context).inflate(R.layout.live_biz_layout_pia_control_panel, this, true);
        initViews();
        // 添加全局布局监听器
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 标记面板已准备完成
     */
    public void markReady() {
        ready = true;
    }

    /**
     * 展开面板（由外部触发）
     */
    public void openPanel(boolean immediate) {
        // Does not check isExpanded: like closePanel it toggles, so the direction comes from
        // isExpanded, not from which method is called. immediate true animates; false switches at
        // once.
        if (null != eventListener) {
            eventListener.onPanelOpenRequested();
        }
        // 使用展开状态的工具栏背景和样式
        updateToolbarBackground(false);
        if (immediate) {
            animatePanelToggle();
        } else {
            togglePanelInstant();
        }
    }

    /**
     * 关闭面板（由外部触发）
     */
    public void closePanel(boolean immediate) {
        if (null != eventListener) {
            eventListener.onPanelCloseRequested();
        }
        // Same toggle as openPanel, but without the background change beforehand.
        if (immediate) {
            animatePanelToggle();
        } else {
            togglePanelInstant();
        }
    }

    /**
     * 绑定 FragmentManager
     */
    public void bindFragmentManager(FragmentManager fragmentManager, boolean isOwner) {
        // Must be set before a script is shown, since fragment creation, release and
        // releaseWebFragment all use this manager.
        this.fragmentManager = fragmentManager;
        this.isOwner = isOwner;
    }

    /**
     * 加载剧本详情
     */
    public void loadDramaDetail(long scriptId) {
        // IDs of 0 or below are ignored without a request; the ID is narrowed to int, so only
        // values up to Integer.MAX_VALUE pass through unchanged.
        if (scriptId <= 0) {
            return;
        }
        DramaRequest.requestDramaDetail((int) scriptId, new ResultCallback<PiaDramaDetail>() {
            @Override
            public void onSuccess(@Nullable PiaDramaDetail detail) {
                // Responses that arrive after detach are dropped.
                if (!attached) {
                    return;
                }
                if (null == detail) {
                    ToastUtil.showToast("未能获取剧本信息");
                    return;
                }
                // A successful response updates the toolbar and loads the script's H5 URL.
                showDramaInfo(detail.scriptId, detail.scriptTitle, detail.scriptH5Url);
            }

            @Override
            public void onError(int errCode, String msg) {
                if (!attached) {
                    return;
                }
                ToastUtil.showToast("加载剧本失败(" + errCode + "): " + msg);
            }
        });
    }

    /**
     * 更新同步进度
     */
    public void setSyncProgress(float progress) {
        // Stores the value and refreshes the debug text without scrolling, unlike syncToProgress.
        this.syncProgress = progress;
        updateDebugInfo();
    }

    /**
     * 记录房主待恢复的阅读进度
     */
    public void setPendingProgress(float progress) {
        // Ignored for viewers; the owner's value is consumed at the next page-finished height
        // reading and then reset to -1.
        if (!isOwner) {
            return;
        }
        pendingProgress = progress;
    }

    public float getSyncProgress() {
        return syncProgress;
    }

    public void reloadWebView() {
        // Only asks the fragment to scroll its page to the top.
        if (null != webFragment) {
            webFragment.scrollToTop();
        }
    }

    /**
     * 同步到指定进度
     *
     * @param progress 同步进度
     */
    public void syncToProgress(float progress) {
        // Stored before the owner and sync checks so the latest value is at hand when sync is
        // re-enabled or the debug text is drawn.
        this.syncProgress = progress;
        if (isOwner) {
            // Owner doesn't need to sync
            return;
        }
        if (!syncEnabled) {
            return;
        }
        // Update debug info
        updateDebugInfo();
        if (null == webFragment || null == webFragment.getWebView()) {
            return;
        }
        // Sync the web content
        scheduleContentHeightUpdate(webFragment.getWebView(), false);
        // Converts the shared fraction into a pixel offset against the tallest content height seen
        // since the current page loaded. For example, a contentHeight of 3000 px and a progress of
        // 0.25 scroll the page to y = 750. Until a height has been measured, contentHeight is 0 and
        // the target is always 0.
        int targetScroll = (int) (contentHeight * progress);
        webFragment.scrollWebViewTo(0, targetScroll);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attached gates the request callbacks in loadDramaDetail.
        attached = true;
    }

    @Override
    public void onClick(View v) {
        if (v == panelControllerButton) {
            // Taps are ignored while the animated toggle runs; openPanel and closePanel called
            // directly do not check this flag.
            if (isAnimating) {
                return;
            }
            if (isExpanded) {
                closePanel(true);
            } else {
                openPanel(true);
            }
        } else if (v == scrollToTopButton) {
            // The menu's sync state is reset before the page returns to the top.
            if (null != settingMenu) {
                settingMenu.resetSyncState();
            }
            reloadWebView();
        } else if (v == actionStartButton) {
            if (null != eventListener) {
                eventListener.onStartClicked();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared here so in-flight request callbacks return early.
        attached = false;
    }

    @Override
    public void onGlobalLayout() {
        // 记录面板高度，用于计算折叠偏移
        measuredHeight = getMeasuredHeight();

        // Until a non-zero height is seen, the listener stays and runs on every layout; afterwards
        // it is removed, so later size changes under WRAP_CONTENT do not alter measuredHeight.
        if (measuredHeight != 0) {
            // 移除监听器（避免重复回调）
            this.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            // 回到自适应高度
            ViewGroup.LayoutParams params = getLayoutParams();
            // Once the first height is recorded, the panel switches to sizing by its content.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 改为根据内容自适应
            setLayoutParams(params);
        }
    }

    /**
     * Values other than the three handled below are stored without changing dramaState.
     */
    public void setDramaStatus(int dramaStatus) {
        this.dramaStatus = dramaStatus;
        if (dramaStatus == PiaStatus.PIA_STATUS_UN_CHOOSE.getValue()) {
            setDramaStatus(DramaState.EMPTY);
        } else if (dramaStatus == PiaStatus.PIA_STATUS_STARTED.getValue()) {
            setDramaStatus(DramaState.PLAYING);
        } else if (dramaStatus == PiaStatus.PIA_STATUS_END.getValue()) {
            setDramaStatus(DramaState.ENDED);
            // An ended drama also stops playback on the shared BGM player.
            PiaBgmPlayer.getInstance().stopPlayback();
        }
    }

    /**
     * 设置面板事件监听器
     */
    public void setEventListener(PanelEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Called by the panel's owner when the room panel goes away: cancels the running fold
     * animations and the pending refresh, removes the web fragment whatever the drama state and
     * drops the event listener.
     */
    public void release() {
        // Each animator cancel fires its onAnimationCancel, which clears isExpanding or
        // isCollapsing.
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(delayedRefresh);
        }
        refreshPending = false;
        // Unlike releaseWebFragment, the fragment is removed whatever the drama state;
        // commitAllowingStateLoss lets this run even after the host's state has been saved.
        if (webFragment != null && fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(webFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        webFragment = null;
        eventListener = null;
    }

    /**
     * 设置屏蔽特效本地配置 key
     */
    public void setShieldEffectLocalConfigKey(String configKey) {
        this.shieldEffectConfigKey = configKey;
    }

    // ===== 角色控制方法 =====

    /**
     * 设置主播角色类型
     * 根据角色设置不同的菜单内容
     *
     * @param streamRoleType 角色类型（2=房主）
     */
    public void setStreamRoleType(int streamRoleType) {
        // Only role 2 sets the owner flag, and nothing here sets it back to false; role 2 also
        // selects the owner menu below.
        if (streamRoleType == 2) {
            isOwner = true;
        }
        // Runs after the owner flag is set, so an owner in PREPARED or ENDED sees the start area
        // at once.
        updateActionAreaVisibility();
        List<PiaSettingMenu.PiaSettingItem> menuItems = buildMenuItems(streamRoleType);
        // settingMenu is looked up in initViews, so this must run after construction.
        settingMenu.setItems(menuItems);
    }

    /**
     * 面板事件监听器
     */
    public interface PanelEventListener {
        /**
         * Called by delayedRefresh with the owner's scrollProgress once scrolling has paused.
         */
        void onScrollProgressChanged(float progress);

        /**
         * 点击设置按钮
         */
        void onSettingClicked();

        /**
         * 点击调音按钮
         */
        void onVolumeClicked();

        /**
         * 点击背景音乐按钮
         */
        void onBgmClicked();

        /**
         * 屏蔽特效变化
         */
        void onShieldEffectToggled(boolean enabled);

        /**
         * 同步开关变化
         */
        void onSyncToggled(boolean enabled);

        /**
         * 点击开始按钮
         */
        void onStartClicked();

        /**
         * 面板折叠完成
         */
        void onPanelFolded();

        /**
         * 面板展开完成
         */
        void onPanelExpanded();

        /**
         * onPanelOpenRequested and onPanelCloseRequested are called before the toggle starts, from
         * openPanel and closePanel.
         */
        void onPanelOpenRequested();

        void onPanelCloseRequested();
    }

    /**
     * 剧本状态
     */
    public enum DramaState {
        /**
         * PREPARED and ENDED show the owner's start area; every other state slides it out.
         */
        EMPTY, // 无剧本
        LOADING, // 加载中
        PREPARED, // 已加载，可开始
        PLAYING, // 播放中
        ENDED // 已结束
    }

    /**
     * 展开/折叠面板（切换）
     */
    private void animatePanelToggle() {
        // With a 400 px measuredHeight and 32 dp = 96 px, offset is 304: hiding moves the content
        // from 0 to -304, showing moves it from -304 back to 0. With measuredHeight still 0,
        // offset is -96.
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // 面板高度减去 32dp 作为内容区位移距离
        float dp_32 = DensityUtils.dp2px(this.getContext(), 32);
        final float offset = measuredHeight - dp_32;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // isExpanded flips only in onAnimationEnd, so every frame reads the value from
                // before the toggle.
                float t = animation.getAnimatedFraction();
                if (isExpanded) {
                    // 内容区逐渐上移
                    float currentOffset = offset * t;
                    contentView.setTranslationY(-currentOffset);
                } else {
                    // 先显示内容区，再逐渐下移回原位
                    contentParent.setVisibility(VISIBLE);
                    float currentOffset = offset * (1f - t);
                    contentView.setTranslationY(-currentOffset);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The true branch ends with the content hidden, the "展开剧本" text, the fold
                // background and a call to onPanelExpanded.
                if (isExpanded) {
                    if (null != contentParent) {
                        contentParent.setVisibility(GONE);
                    }
                    if (null != panelControllerButton) {
                        panelControllerButton.setText("展开剧本");
                    }
                    if (null != dramaNameText) {
                        // 标题可能被隐藏了
                        dramaNameText.setVisibility(VISIBLE);
                    }
                    updateToolbarBackground(true);
                    if (null != eventListener) {
                        eventListener.onPanelExpanded();
                    }
                } else {
                    // 收起时，更新按钮文字
                    if (null != panelControllerButton) {
                        panelControllerButton.setText("收起剧本");
                    }
                    // 收起时未加载剧本隐藏剧本名称
                    if (null != dramaNameText && dramaNameText.getText().toString().equals("等待房主选本")) {
                        dramaNameText.setVisibility(INVISIBLE);
                    }
                    updateToolbarBackground(false);
                    if (null != eventListener) {
                        eventListener.onPanelFolded();
                    }
                }
                // Flipped only after a complete run, so a cancelled animation leaves the direction
                // unchanged.
                isExpanded = !isExpanded;
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel leaves isExpanded as it was and the content wherever it stopped.
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // isAnimating is set right after start so taps in onClick are blocked until the end or
        // cancel callback clears it.
        animator.start();
        isAnimating = true;
    }

    /**
     * 直接切换展开/收起状态，不用动画
     */
    private void togglePanelInstant() {
        // Same offset as the animated path, so both end in the same position.
        float dp_32 = DensityUtils.dp2px(this.getContext(), 32);
        final float offset = measuredHeight - dp_32;
        // Reproduces the end state of animatePanelToggle for each direction, including the same
        // listener calls.
        if (isExpanded) {
            // 收起状态
            if (null != contentView) {
                contentView.setTranslationY(-offset);
            }
            if (null != contentParent) {
                contentParent.setVisibility(GONE);
            }
            if (null != panelControllerButton) {
                panelControllerButton.setText("展开剧本");
            }
            if (null != dramaNameText) {
                dramaNameText.setVisibility(VISIBLE);
            }
            // 更新工具栏背景
            updateToolbarBackground(true);
            if (null != eventListener) {
                eventListener.onPanelExpanded();
            }
        } else {
            // 展开状态
            if (null != contentView) {
                contentView.setTranslationY(0);
            }
            if (null != contentParent) {
                contentParent.setVisibility(VISIBLE);
            }
            if (null != panelControllerButton) {
                panelControllerButton.setText("收起剧本");
            }
            // 收起时未加载剧本隐藏剧本名称
            if (null != dramaNameText && dramaNameText.getText().toString().equals("等待房主选本")) {
                dramaNameText.setVisibility(INVISIBLE);
            }
            // 更新工具栏背景
            updateToolbarBackground(false);
            if (null != eventListener) {
                eventListener.onPanelFolded();
            }
        }
        // 切换状态
        isExpanded = !isExpanded;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // set handler
        mainHandler = new Handler();
        // 工具栏相关
        toolBar = findViewById(LiveViewIds.live_biz_pia_tool_bar);
        // 初始背景
        updateToolbarBackground(true);
        // The toolbar starts with the fold background and isExpanded false, so the first tap shows
        // the content.
        panelControllerButton = findViewById(LiveViewIds.live_biz_pia_panel_controller);
        panelControllerButton.setOnClickListener(this);
        // 剧本 ID 和名称
        dramaIdText = findViewById(LiveViewIds.live_biz_pia_drama_id);
        dramaNameText = findViewById(LiveViewIds.live_biz_pia_drama_name);
        // 回到顶部
        scrollToTopButton = findViewById(LiveViewIds.live_biz_pia_scroll_to_top);
        scrollToTopButton.setOnClickListener(this);
        // debug info
        debugInfoText = findViewById(LiveViewIds.live_biz_pia_debug_info);
        // 内容区域
        contentParent = findViewById(LiveViewIds.live_biz_pia_content_parent);
        contentView = findViewById(LiveViewIds.live_biz_pia_content);
        emptyText = findViewById(LiveViewIds.live_biz_pia_empty_tv);
        webViewContainer = findViewById(LiveViewIds.live_biz_pia_webview_container);
        actionStartArea = findViewById(LiveViewIds.live_biz_pia_action_start_area);
        actionStartButton = findViewById(LiveViewIds.live_biz_pia_action_start);
        // 设置水平渐变背景 #FF3B95 -> #FF2B00
        int startColor = Color.parseColor("#FF3B95");
        int endColor = Color.parseColor("#FF2B00");
        int[] colors = new int[]{startColor, endColor};
        // Pill-shaped start button: 22 dp corners with a horizontal pink-to-red gradient.
        int radius = DensityUtils.dp2px(appContext, 22);
        GradientDrawable drawable = GradientDrawableFactory.createLeftRightGradient(colors, radius);
        // The orientation is set again here, making left-to-right explicit on the returned
        // drawable.
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        actionStartButton.setBackground(drawable);
        // 设置点击
        actionStartButton.setOnClickListener(this);
        // 设置菜单
        settingMenu = findViewById(LiveViewIds.live_biz_pia_setting_menu);
        settingMenu.setSettingCallback(new PiaSettingMenu.SettingCallback() {
            @Override
            public void onMenuExpandChanged(boolean expanded) {
                // An open menu hides the scroll-to-top button; closing it lets the button return
                // if the page is scrolled.
                settingMenuShowing = expanded;
                updateScrollToTopVisibility();
            }

            @Override
            public void onSyncChanged(boolean enabled) {
                // Turning sync on jumps to the last received syncProgress; turning it off just
                // stops following.
                syncEnabled = enabled;
                if (enabled) {
                    // 同步到当前进度
                    syncToProgress(syncProgress);
                }
            }

            @Override
            public void onItemClicked(@NotNull String label, boolean enabled) {
                // Labels must match the strings built in the buildMenuItems helpers exactly,
                // including the newline; any other label is ignored.
                switch (label) {
                    case "设置":
                        if (null != eventListener) {
                            eventListener.onSettingClicked();
                        }
                        break;
                    case "屏蔽\n特效":
                        if (null != eventListener) {
                            eventListener.onShieldEffectToggled(enabled);
                        }
                        // 保存配置
                        saveShieldEffectConfig(enabled);
                        break;
                    case "同步":
                        if (null != eventListener) {
                            eventListener.onSyncToggled(enabled);
                        }
                        break;
                    case "调音":
                        if (null != eventListener) {
                            eventListener.onVolumeClicked();
                        }
                        break;
                    case "BGM":
                        if (null != eventListener) {
                            eventListener.onBgmClicked();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 设置 WebView 回调
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupWebViewCallbacks() {
        // Must run once a fragment exists; showDramaInfo calls it before the fragment is added so
        // no page event is missed.
        if (null == webFragment) {
            return;
        }
        webFragment.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // LOADING makes updateActionAreaVisibility slide the owner's start area out.
                dramaState = DramaState.LOADING;
                updateActionAreaVisibility();
                if (null != emptyText) {
                    emptyText.setText("加载中…");
                }
                // 隐藏内容视图
                ViewUtil.setVisibilityIfChanged(webViewContainer, INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The raw status decides whether a finished page means PLAYING or PREPARED.
                if (dramaStatus == PiaStatus.PIA_STATUS_STARTED.getValue()) {
                    dramaState = DramaState.PLAYING;
                } else {
                    dramaState = DramaState.PREPARED;
                }
                // 更新操作按钮
                updateActionAreaVisibility();
                // 更新面板内容高度
                scheduleContentHeightUpdate(view, true);
                // 更新debuginfo
                updateDebugInfo();
                // 修改emptyTextView的显示
                if (null != emptyText) {
                    emptyText.setText("等待房主选本…");
                }
                // 显示内容视图
                ViewUtil.setVisibilityIfChanged(webViewContainer, VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors leave dramaState as set in onPageStarted, usually LOADING, so the owner's
                // start area stays hidden.
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 修改emptyTextView的显示
                if (null != emptyText) {
                    emptyText.setText("等待房主选本…");
                }
                // 显示内容视图
                ViewUtil.setVisibilityIfChanged(webViewContainer, VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // 修改emptyTextView的显示
                if (null != emptyText) {
                    emptyText.setText("等待房主选本…");
                }
                // 显示内容视图
                ViewUtil.setVisibilityIfChanged(webViewContainer, VISIBLE);
            }
        });
        // 设置滚动监听
        webFragment.setOnScrollListener(new ScrollWebView.OnScrollListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 更新滚动Y
                int newScrollY = webFragment.getWebScrollY();
                scheduleContentHeightUpdate(webFragment.getWebView(), false);
                // For example, scrolling to 750 px on a 3000 px page gives a scrollProgress of
                // 0.25.
                if (contentHeight != 0) {
                    scrollProgress = (float) newScrollY / contentHeight;
                }
                PiaControlViewContainer.this.scrollY = newScrollY;
                // 更新回到顶部
                updateScrollToTopVisibility();
                // 更新debugInfo
                updateDebugInfo();
                // Each scroll event hides the start area and restarts the 200 ms timer, so the
                // refresh runs only after scrolling stops.
                scrolling = true;
                // 隐藏StartAction
                animateActionAreaOut();
                // 滚动停止后延迟刷新面板状态
                scheduleRefresh();
            }

            @Override
            public void onOverScrolled2(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            }
        });
    }

    /**
     * 调度内容高度更新
     */
    private void scheduleContentHeightUpdate(final WebView webView, final boolean immediately) {
        // immediately true waits 1000 ms, false 0 ms; webView.post then queues the reading behind
        // the WebView's pending work.
        TaskScheduler.postMainDelayed(
                () -> {
                    webView.post(() -> {
                        updateContentHeight(webView, immediately);
                    });
                },
                immediately ? 1000 : 0
        );
    }

    /**
     * 更新面板WebView内容高度
     */
    private void updateContentHeight(WebView webView, boolean immediately) {

        // The WebView reports its content height in CSS pixels, so it is converted with dp2px
        // before being compared with scroll positions. Between page loads contentHeight only
        // grows, so progress fractions keep a stable base; the reading taken after a page finishes
        // replaces it, so a newly loaded shorter script lowers it.
        int webHeight = DensityUtils.dp2px(appContext, webView.getContentHeight());
        // For example, a page reporting 1000 at density 3 gives 3000 px; a later scroll reading of
        // 2900 keeps 3000, but a page-finished reading of 2900 replaces it.
        if (immediately || webHeight > contentHeight) {
            contentHeight = webHeight;
        }
        // 同步进度
        if (immediately) {
            // syncToProgress returns early for the owner, and the height update it queues is the
            // non-immediate kind, so this does not recurse.
            if (syncEnabled) {
                syncToProgress(syncProgress);
            }
            // 房主最后阅读进度
            if (isOwner && pendingProgress != -1f) {
                if (null != webFragment && null != webFragment.getWebView()) {
                    int targetScroll = (int) (contentHeight * pendingProgress);
                    webFragment.scrollWebViewTo(0, targetScroll);
                }
                // reset pendingProgress
                pendingProgress = -1f;
            }
        }
    }

    /**
     * 根据不同的角色设置不同的菜单返回
     *
     * @param streamRoleType 角色类型
     * @return 设置菜单列表
     */
    private List<PiaSettingMenu.PiaSettingItem> buildMenuItems(int streamRoleType) {
        List<PiaSettingMenu.PiaSettingItem> items;
        // Role 2 gets volume and BGM without sync, role 0 gets sync and volume, and any other role
        // gets only settings, shield and sync.
        if (streamRoleType == 2) {
            // 房主
            items = buildMenuItemsWithVolumeAndBgm();
        } else if (streamRoleType == 0) {
            items = buildMenuItemsWithVolume();
        } else {
            items = buildDefaultMenuItems();
        }
        return items;
    }

    /**
     * 构建默认菜单（无调音按钮）
     */
    private List<PiaSettingMenu.PiaSettingItem> buildDefaultMenuItems() {
        List<PiaSettingMenu.PiaSettingItem> items = new ArrayList<>();
        items.add(new PiaSettingMenu.PiaSettingItem("设置", true, false, false));
        // The shield item starts from the saved value, or false when no key is set.
        boolean localConfig = getShieldEffectLocalConfig();
        items.add(new PiaSettingMenu.PiaSettingItem("屏蔽\n特效", false, true, localConfig));
        // 添加同步开关
        items.add(new PiaSettingMenu.PiaSettingItem("同步", false, true, true));
        return items;
    }

    /**
     * 构建包含调音按钮的菜单
     */
    private List<PiaSettingMenu.PiaSettingItem> buildMenuItemsWithVolume() {
        List<PiaSettingMenu.PiaSettingItem> items = new ArrayList<>();
        items.add(new PiaSettingMenu.PiaSettingItem("设置", true, false, false));
        // 屏蔽特效设置本地配置
        boolean localConfig = getShieldEffectLocalConfig();
        items.add(new PiaSettingMenu.PiaSettingItem("屏蔽\n特效", false, true, localConfig));
        items.add(new PiaSettingMenu.PiaSettingItem("同步", false, true, true));
        // The volume entry is the only difference from the default menu.
        items.add(new PiaSettingMenu.PiaSettingItem("调音", false, false, false));
        return items;
    }

    /**
     * 构建包含调音和 BGM 按钮的菜单（无同步开关）
     */
    private List<PiaSettingMenu.PiaSettingItem> buildMenuItemsWithVolumeAndBgm() {
        List<PiaSettingMenu.PiaSettingItem> items = new ArrayList<>();
        items.add(new PiaSettingMenu.PiaSettingItem("设置", true, false, false));
        boolean localConfig = getShieldEffectLocalConfig();
        items.add(new PiaSettingMenu.PiaSettingItem("屏蔽\n特效", false, true, localConfig));
        // The owner's menu has no sync switch, since syncToProgress ignores the owner anyway.
        items.add(new PiaSettingMenu.PiaSettingItem("调音", false, false, false));
        items.add(new PiaSettingMenu.PiaSettingItem("BGM", false, false, false));
        return items;
    }

    /**
     * 更新开始按钮区域的显示状态
     */
    private void updateActionAreaVisibility() {
        // Viewers never see the start area; it is hidden at once without animation.
        if (!isOwner) {
            if (actionStartArea.getVisibility() != INVISIBLE) {
                ViewUtils.setViewsVisibilityAll(INVISIBLE, actionStartArea);
            }
        } else {
            // In PREPARED or ENDED, an owner sees the area only while not scrolling.
            if (dramaState == DramaState.PREPARED || dramaState == DramaState.ENDED) {
                // 用户未在滑动时才显示
                if (scrolling) {
                    animateActionAreaOut();
                } else {
                    showActionArea();
                }
            } else {
                animateActionAreaOut();
            }
        }
    }

    /**
     * 显示操作栏
     */
    private void showActionArea() {
        // Only acts when the area is hidden or displaced, so repeated calls while shown do
        // nothing.
        if (actionStartArea.getVisibility() != VISIBLE
                || actionStartArea.getTranslationY() != 0) {
            // 如果有没有执行完的动画
            if (isCollapsing) {
                // 中止collapseAnimator动画
                if (collapseAnimator != null) {
                    collapseAnimator.cancel();
                }
            }
            // A slide-in already running is left to finish.
            if (isExpanding) {
                return;
            }
            // Made visible first; if the translation is already 0 no animation is needed.
            ViewUtils.showViews(actionStartArea);
            if (actionStartArea.getTranslationY() != 0) {
                expandAnimator = actionStartArea.animate().translationY(0).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // onAnimationStart also makes the area visible again.
                        isExpanding = true;
                        ViewUtils.showViews(actionStartArea);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isExpanding = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        isExpanding = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                expandAnimator.start();
            }
        }

    }

    /**
     * 下滑动画
     */
    private void animateActionAreaOut() {
        // Already hidden areas are left as they are, so repeated scroll events start no new slide.
        if (actionStartArea.getVisibility() == INVISIBLE
                || actionStartArea.getVisibility() == GONE) {
            return;
        }
        // 如果有没有执行完的动画
        if (isExpanding) {
            // 中止expandAnimator动画
            if (expandAnimator != null) {
                expandAnimator.cancel();
            }
        }
        // A slide-out already running is not restarted.
        if (isCollapsing) {
            return;
        }
        // Slides down by the area's own height with a strongly accelerating curve; for a 120 px
        // area it ends at translationY 120.
        collapseAnimator = actionStartArea.animate().translationY(actionStartArea.getHeight()).setInterpolator(new AccelerateInterpolator(3))
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isCollapsing = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isCollapsing = false;
                        // INVISIBLE keeps the layout space; the next showActionArea sees the
                        // non-zero translation and slides it back up.
                        ViewUtils.setViewsVisibilityAll(INVISIBLE, actionStartArea);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled slide-out leaves the area visible and partly moved;
                        // showActionArea then finishes moving it back.
                        isCollapsing = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
        collapseAnimator.start();
    }

    /**
     * 无剧本时移除 WebView Fragment
     */
    private void releaseWebFragment() {
        // Only removes the fragment in EMPTY, and needs the bound FragmentManager.
        if (dramaState == DramaState.EMPTY && null != webFragment) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(webFragment);
            fragmentTransaction.commitAllowingStateLoss();
            webFragment = null;
        }
    }

    /**
     * 更新debugInfo
     */
    private void updateDebugInfo() {
        // Outside debug mode the debug text is never updated or shown.
        if (!SchemeConfig.debugMode) {
            return;
        }
        String debugInfo;
        // The owner sees scrollProgress, a viewer the incoming syncProgress.
        if (isOwner) {
            debugInfo = getContext().getString(R.string.livebiz_pia_owner_debug_info, contentHeight,
                    scrollY, scrollProgress);
        } else {
            debugInfo = getContext().getString(R.string.livebiz_pia_user_debug_info, contentHeight,
                    scrollY, syncProgress);
        }
        if (debugInfoText != null) {
            debugInfoText.setVisibility(VISIBLE);
            debugInfoText.setText(debugInfo);
        }
    }

    /**
     * 通知滚动进度
     */
    private void notifyScrollProgressListener() {
        // Does nothing when no listener is set or after release has cleared it.
        if (null != eventListener) {
            eventListener.onScrollProgressChanged(scrollProgress);
        }
    }

    private void updateToolbarBackground(boolean isExpand) {
        if (null == toolBar) {
            return;
        }
        // true selects the fold background, false the top-rounded one used while the content is
        // shown.
        if (isExpand) {
            toolBar.setBackground(getFoldToolbarBgRes());
        } else {
            toolBar.setBackground(getExpandToolbarBgRes());
        }
    }

    private void updateScrollToTopVisibility() {
        // 滚动过且菜单未展开时显示回到顶部按钮
        boolean show = scrollY > 0 && !settingMenuShowing;
        // Shown only when the page is scrolled and the settings menu is closed; otherwise GONE.
        ViewUtils.setViewsVisibleOrGone(show, scrollToTopButton);
    }

    /**
     * 扩展工具栏背景（展开状态）
     */
    private GradientDrawable getExpandToolbarBgRes() {
        if (expandToolbarBackground == null) {
            // Corner radii come in x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top corners are rounded.
            int topCornerRadius = DensityUtils.dp2px(appContext, 4);
            expandToolbarBackground = GradientDrawableFactory.createSolid(Color.parseColor("#1AFFFFFF"));
            // 仅顶部两个圆角
            expandToolbarBackground.setCornerRadii(new float[]{
                    topCornerRadius, topCornerRadius, topCornerRadius, topCornerRadius,
                    0, 0, 0, 0,
            });
        }
        return expandToolbarBackground;
    }

    /**
     * 折叠状态工具栏背景
     */
    private GradientDrawable getFoldToolbarBgRes() {
        if (foldToolbarBackground == null) {
            int topCornerRadius = DensityUtils.dp2px(appContext, 4);
            // Built once with the same 4 dp radius and translucent color as the top-rounded
            // variant.
            foldToolbarBackground = GradientDrawableFactory.createRounded(Color.parseColor("#1AFFFFFF"), topCornerRadius);
        }
        return foldToolbarBackground;
    }

    /**
     * 显示剧本
     *
     * @param dramaId   剧本 ID
     * @param dramaName 剧本名称
     * @param url       剧本加载的 H5 地址
     */
    private void showDramaInfo(long dramaId, String dramaName, String url) {
        // 显示剧本 ID 和名称
        if (null != dramaIdText) {
            // Showing the ID also shifts the name 4 dp from its start constraint.
            String dramaIdStr = String.valueOf(dramaId);
            dramaIdText.setText("ID: " + dramaIdStr);
            ViewUtil.setVisibilityIfChanged(dramaIdText, VISIBLE);
            // 设置dramaNameText的位置
            setDramaNameMargin(4);
        }
        if (null != dramaNameText) {
            dramaNameText.setText(dramaName);
            dramaNameText.setVisibility(VISIBLE);
        }
        // A live WebView is reused, and loadUrl triggers the page callbacks set up earlier.
        if (null != webFragment && null != webFragment.getWebView()) {
            if (null != webFragment.getWebView()) {
                webFragment.getWebView().loadUrl(url);
            }
        } else {
            // 创建 WebView Fragment
            Bundle args = new Bundle();
            // The fragment reads the URL and display flags from these arguments.
            args.putString("extra_url", url);
            args.putBoolean("show_title", false);
            args.putBoolean("transparent", false);
            args.putBoolean("fullscreen", true);
            webFragment = NativeHybridFragment.newInstance(args);
            webFragment.setFilterStatusBarSet(true);
            // 设置 WebView 回调
            setupWebViewCallbacks();
            // If the FragmentManager is not bound or the transaction fails, the exception is
            // printed and the page is not shown.
            try {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(LiveViewIds.live_biz_pia_webview, webFragment, TAG);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置剧本名称的margin
     *
     * @param margin margin
     */
    private void setDramaNameMargin(int margin) {
        if (null == dramaNameText) {
            return;
        }
        // The margin is applied only when the name sits in a ConstraintLayout.
        if (dramaNameText.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) dramaNameText.getLayoutParams();
            params.setMarginStart(DensityUtil.dpToPx(margin));
            dramaNameText.setLayoutParams(params);
        }
    }

    /**
     * 获取屏蔽特效本地配置
     *
     * @return 屏蔽特效配置
     */
    private boolean getShieldEffectLocalConfig() {
        // Without a key, the switch reads as off.
        if (TextUtils.isEmpty(shieldEffectConfigKey)) {
            return false;
        }
        return localConfigStore.getBoolean(shieldEffectConfigKey, false);
    }

    /**
     * 保存屏蔽特效本地配置
     *
     * @param shieldEffect 屏蔽特效
     */
    private void saveShieldEffectConfig(boolean shieldEffect) {
        // Without a key, nothing is saved.
        if (TextUtils.isEmpty(shieldEffectConfigKey)) {
            return;
        }
        localConfigStore.putBoolean(shieldEffectConfigKey, shieldEffect);
    }

    /**
     * 延迟刷新
     */
    private void scheduleRefresh() {
        // mainHandler is set in initViews, so this guards only calls that come before it.
        if (mainHandler == null) {
            return;
        }
        // Removing the earlier post makes the refresh run 200 ms after the latest scroll event
        // rather than after the first.
        if (refreshPending) {
            // 移除之前的delayedRefresh
            mainHandler.removeCallbacks(delayedRefresh);
        }
        // refreshPending stays true until delayedRefresh runs or release clears it.
        mainHandler.postDelayed(delayedRefresh, 200);
        refreshPending = true;
    }

    /**
     * 关闭设置
     */
    private void closeSettingMenu() {
        // Only resets the menu's sync state when the fragment reports its page as scrolled.
        if (null == webFragment || !webFragment.isWebViewScrolled()) {
            return;
        }
        if (null != settingMenu) {
            settingMenu.resetSyncState();
        }
    }

    /**
     * 设置剧本状态
     *
     * @param state 剧本状态
     */
    public void setDramaStatus(DramaState state) {
        // The new state first drives the start area's visibility.
        this.dramaState = state;
        updateActionAreaVisibility();
        // In EMPTY the web fragment is also removed, so the next script creates a new one.
        releaseWebFragment();
    }

}
