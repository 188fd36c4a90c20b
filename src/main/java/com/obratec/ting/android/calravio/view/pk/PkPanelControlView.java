/*
 * Shows the action buttons under a PK panel and picks which ones are visible from the PK status
 * and mode given to setPkState. Button taps go through a click debouncer and are routed, by view
 * id and the stored status, to a PanelControlListener. Revenge availability is read from
 * PrileTecRevengeManager, and a PkTimer feeds countdown ticks that relabel the revenge button
 * while the view is attached. On attach, the view fades in and slides down into place, and the
 * timer callback is registered.
 */
package com.obratec.ting.android.calravio.view.pk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import login.UserInfoManager;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkRevengeInfo;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;
import app.stats2.ClickDebouncer;

import live.pk.PkTimer;
import live.pk.PrileTecRevengeManager;
import live.pk.entity.CommonPkPanelSyncRsp;

import app.resources4.LiveViewIds;

public class PkPanelControlView extends FrameLayout implements View.OnClickListener
{
    private TextView closeView;
    private TextView onceMoreView;
    private TextView cancelMatchView;
    private TextView revengeView;
    protected PkPanelView panelView;
    /**
     * Starts at -1 so the first setPkState call with any other status counts as a change and lays
     * out the buttons.
     */
    protected int pkStatus = -1;
    /**
     * Stored only when the status changes, and read later by the once-more click for status 200.
     */
    protected int pkMode;

    /**
     * Passed unchanged to onRevenge; stays 0 until setPkId is called.
     */
    private long pkId;
    /**
     * Set by attach and detach so timer ticks that arrive while detached do not touch the revenge
     * button.
     */
    private boolean attached;
    protected PanelControlListener listener;
    private final PkTimer pkTimer = new PkTimer.PkTimerImpl();
    /**
     * Only the revenge tick is handled; the other timer callbacks are left empty.
     */
    private PkTimer.TimerCallback timerListener = new PkTimer.TimerCallback() {
        @Override
        public void onRevengeTime(long duration) {
            CommonPkRevengeInfo info = PrileTecRevengeManager.getInstance().getRevengeInfo();
            // Updates only when the revenge info names the current user as revenger, so other
            // users' countdowns leave the button alone.
            if (PkPanelControlView.this.attached && info != null && info.revengerUid == UserInfoManager.getUid2()) {
                String revengeText = "";
                // launchStatus 1 enables the button with a countdown, e.g. duration 15 gives
                // "复仇(15s)"; 2 disables it with a waiting label. Any other value sets an empty
                // label.
                if (info.launchStatus == 1) {
                    ViewUtils.enableViews(revengeView);
                    revengeText = "复仇(" + duration + "s)";
                } else if (info.launchStatus == 2) {
                    ViewUtils.disableViews(revengeView);
                    revengeText = "对方确认(" + duration + "s)";
                }
                ViewUtils.setTextSafely(revengeView, revengeText);
            }
        }

        @Override
        public void onStatusTime(String statusText, String pkWinStatusType, String pkWinStatusContent) {

        }

        @Override
        public void onPredictTime(String leftTime) {

        }

        @Override
        public void onMatchingText(String matchText) {

        }
    };

    public PkPanelControlView(Context paramContext)
    {
        this(paramContext, null);
    }

    public PkPanelControlView(Context paramContext, AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }

    public PkPanelControlView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        initView(paramContext);
    }

    private void initView(Context paramContext)
    {
        // Starts fully transparent; onAttachedToWindow animates the alpha back to 1.
        setAlpha(0.0F);
        LayoutInflater.from(paramContext).inflate(getLayoutId(), this, true);
        FrameLayout.LayoutParams localLayoutParams = generateDefaultLayoutParams();
        // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the view spans the width
        // and wraps its content height.
        localLayoutParams.width = -1;
        localLayoutParams.height = -2;
        setLayoutParams(localLayoutParams);
        bindViews(paramContext);
    }

    /**
     * The revenge button shows only for status 200 in mode 1, when revenge info exists with
     * launchStatus at most 2, names the current user as revenger and is not already marked as
     * revenge.
     */
    private void updateRevengeState(int pkStatus, int pkMode) {
        CommonPkRevengeInfo info = PrileTecRevengeManager.getInstance().getRevengeInfo();
        boolean canShow = pkStatus == 200 && pkMode == 1
                && info != null && info.launchStatus <= 2
                && info.revengerUid == UserInfoManager.getUid2()
                && !info.revenge;
        ViewUtils.setViewsVisibleOrGone(canShow, revengeView);
        // Logs an exposure trace on every call that leaves the button visible, including repeated
        // calls with an unchanged status.
        if (ViewUtils.isViewVisible(revengeView)) {
            new ZalviDorManager.TraceBuilder().setMetaId(36891)
                    .setServiceId("slipPage")
                    .put("currPage", "liveRoom")
                    .put("Item", "发起复仇")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .put("isDuplicateView", "2")
                    .createTrace();
        }
    }

    /**
     * Subclasses that override getLayoutId must still supply all four ids, because each lookup is
     * dereferenced at once to attach the click listener.
     */
    protected void bindViews(Context paramContext)
    {
        closeView = (TextView)findViewById(LiveViewIds.live_tv_pk_close);
        closeView.setOnClickListener(this);
        onceMoreView = (TextView)findViewById(LiveViewIds.live_tv_pk_once_more);
        onceMoreView.setOnClickListener(this);
        cancelMatchView = (TextView)findViewById(LiveViewIds.live_tv_pk_cancel_match);
        cancelMatchView.setOnClickListener(this);
        revengeView = (TextView)findViewById(LiveViewIds.live_tv_pk_revenge);
        revengeView.setOnClickListener(this);
    }

    /**
     * Re-running with the same status only refreshes the revenge button, and the stored pkMode is
     * not updated in that case.
     */
    public void setPkState(int paramInt, int pkMode)
    {
        Logger.i("PkPanelControlView", "setPkState, pkStatus = " + paramInt + ", pkMode = " + pkMode);
        if (pkStatus != paramInt) {
            pkStatus = paramInt;
            this.pkMode = pkMode;
            // Shows the container before branching; statuses 3 and unknown values hide it again,
            // and status 0 leaves every button as it was.
            ViewUtils.showViews(this);
            if (paramInt != 0) {
             if (paramInt == 1) {
                 ViewUtils.hideViews(closeView, onceMoreView, revengeView);
                 cancelMatchView.setText("取消匹配");
                 cancelMatchView.setVisibility(VISIBLE);
             } else if (paramInt == 2) {
                 closeView.setVisibility(VISIBLE);
                 onceMoreView.setText("重新匹配");
                 onceMoreView.setVisibility(VISIBLE);
                 revengeView.setVisibility(GONE);
                 cancelMatchView.setVisibility(GONE);
             } else if (paramInt == 3) {
                 ViewUtils.hideViews(this);
                 ViewUtils.hideViews(closeView, onceMoreView, revengeView, cancelMatchView);
             } else if (paramInt == 4) {
                 ViewUtils.hideViews(closeView, onceMoreView, revengeView);
                 // In modes 4 and 9, status 4 shows no buttons at all; other modes get the end-PK
                 // button.
                 if (pkMode == 4 || pkMode == 9) {
                     cancelMatchView.setVisibility(GONE);
                 } else {
                     cancelMatchView.setText("结束PK");
                     cancelMatchView.setVisibility(VISIBLE);
                 }
             } else if (paramInt == 5) {
                 ViewUtils.hideViews(closeView, onceMoreView, revengeView);
                 cancelMatchView.setText("取消PK");
                 cancelMatchView.setVisibility(View.VISIBLE);
             } else if (paramInt == 200) {
                 closeView.setVisibility(VISIBLE);
                 onceMoreView.setText("重新匹配");
                 onceMoreView.setVisibility(VISIBLE);
                 updateRevengeState(paramInt, pkMode);
                 cancelMatchView.setVisibility(GONE);
             } else {
                 ViewUtils.hideViews(this);
                 ViewUtils.hideViews(closeView, onceMoreView, revengeView, cancelMatchView);
             }
            }
            Logger.i("PkPanelControlView", "setPkState, mPkStatus = " + pkStatus);
        } else {
            updateRevengeState(paramInt, pkMode);
        }

    }

    /**
     * Progress 0 means fully shown in place and 1 means transparent and shifted up by the view's
     * height. For example, progress 0.5 with bottom 200 gives alpha 0.5 and translationY -100.
     */
    public void setSlideProgress(float progress)
    {
        setAlpha(1.0F - progress);
        setTranslationY(progress * -1.0F * getBottom());
    }

    protected int getLayoutId()
    {
        return R.layout.calravio_view_room_pk_panel_control;
    }

    /**
     * Falls back to 0 when no panel view has been set.
     */
    protected int getPkMatchMode()
    {
        if (this.panelView != null) {
            return this.panelView.getPkStartMatchMode();
        }
        return 0;
    }

    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
        // Fraction runs from 0 to 1 and is inverted into the slide progress, so the view moves
        // from hidden and raised to visible and in place over 300 ms, after a 200 ms delay.
        ValueAnimator localValueAnimator = ValueAnimator.ofFloat(new float[] { 0.0F, 1.0F });
        localValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            public void onAnimationUpdate(ValueAnimator paramValueAnimator)
            {
                setSlideProgress(1.0F - paramValueAnimator.getAnimatedFraction());
            }
        });
        localValueAnimator.setDuration(300L);
        localValueAnimator.setStartDelay(200L);
        localValueAnimator.start();
        // Registered on every attach and never cleared on detach, which is why the callback checks
        // the attached flag.
        pkTimer.setTimerCallback(timerListener);
    }

    public void onClick(View view)
    {
        // Taps rejected by the debouncer are ignored, and nothing is sent when no listener is set.
        if (ClickDebouncer.getInstance().onClick(view)) {
            int i = view.getId();
            if (listener != null) {
                if (i == LiveViewIds.live_tv_pk_close) {
                    listener.onClose();
                } else if (i == LiveViewIds.live_tv_pk_once_more) {
                    // The same button means different things: status 2 rematches with the panel's
                    // match mode, and status 200 sends a rematch invite with the stored pkMode.
                    // Any other status does nothing.
                    if (pkStatus == 2) {
                        listener.onRematch(getPkMatchMode());
                    } else if (pkStatus == 200) {
                        listener.onRematchInvite(pkMode);
                    }
                } else if (i == LiveViewIds.live_tv_pk_cancel_match) {
                    // The cancel button's meaning follows the label set in setPkState for statuses
                    // 1, 4 and 5.
                    if (pkStatus == 1) {
                        listener.onCancelMatch();
                    } else if (pkStatus == 4) { // 结束PK
                        listener.onEndPk();
                    } else if (pkStatus == 5) {
                        listener.onCancelInvite();
                        ToastUtil.showToast("邀请取消");
                    }
                } else if (i == LiveViewIds.live_tv_pk_revenge) {
                    listener.onRevenge(pkId);
                    new ZalviDorManager.TraceBuilder().click(36890)
                            .put("currPage", "liveRoom")
                            .put("Item", "发起复仇")
                            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();
                }
            }
        }
    }

    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        attached = false;
    }

    public void setOnClickPanelControlViewListener(PanelControlListener paramPanelControlListener)
    {
        listener = paramPanelControlListener;
    }

    public void setPkId(long pkId)
    {
        this.pkId = pkId;
    }

    public void setPkPanelView(PkPanelView paramPkPanelView)
    {
        panelView = paramPkPanelView;
    }

    public void setPkTimerStatus(CommonPkPanelSyncRsp panelSyncRsp) {
        Logger.i("PkPanelControlView", "setPkTimerStatus, panelSyncRsp = " + panelSyncRsp);
        // Hands the sync response to the timer, which drives the revenge countdown through
        // timerListener.
        pkTimer.setPkStatus(panelSyncRsp);
    }

    /**
     * Callbacks for the button actions; each one is invoked from onClick only for the status that
     * makes its button meaningful.
     */
    public static abstract interface PanelControlListener
    {
        public abstract void onClose();

        public abstract void onRematch(int pkMode);

        public abstract void onCancelMatch();

        public abstract void onEndPk();

        public abstract void onRematchInvite(int pkMode);

        public abstract void onRevenge(long pkId);

        public abstract void onCancelInvite();
    }
}
