/*
 * Binds live-room details into a header view, runs a once-per-second elapsed-time counter, and
 * updates counts from online-user and love-value messages. It also switches between the regular
 * header pieces and a lazily inflated official layout. View work is deferred through
 * runAfterInflate: onInflated defers initViews, and setHostData, onRoomShown, onRoomHidden,
 * refreshFlowCard and the fans-dot reset queue their work the same way. Clicks are debounced and
 * routed to the LamiaHeaderController returned by findComponent, which can be null, so each use
 * here checks it first. The timer runnable, refreshHeader and onDetachRoom share isTiming and
 * startTimeSec to keep at most one tick chain pending.
 */
package app.live.header2;

import live.header.BaseHeaderComponent;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.rastermill.FrameSequenceDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.async.TaskScheduler;
import app.listview.CountDownHelper;
import com.obratec.ting.android.host.util.common.DurationFormatter;
import app.live.ids2.DrawableIds;
import app.live.ids2.LiveViewIds;
import app.live.mode.RoomModeManager;
import app.live.position.LiveViewPositionManager;
import app.liveurl.LiveUrls;
import app.resources2.ViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.TextFormatter;
import app.stats2.ToastUtil;
import app.storage2.MmkvUtil;
import live.setting.LiveSettingManager;
import login.UserInfoManager;
import callback.ResultCallback;
import app.live.trace2.TraceEvents;

import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.live.common.lib.entity.HeadAnchorInfo;
import com.obratec.ting.android.live.common.lib.entity.LiveSimpleData;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.widget.LiveOnlineHeaderView;
import com.obratec.ting.android.live.host.view.header.TrafficLiveTimerText;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomLoveValueChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg;
import com.obratec.ting.android.liveanchor.R;
import com.obratec.ting.android.calravio.data.model.FlowCardInfoModel;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.calravio.view.LiveHeadlinesView;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Locale;

import headerapi.ILamiaHeaderComponent;

public class HostHeaderComponent extends BaseHeaderComponent implements LamiaHeaderView, LiveOnlineHeaderView.OnlineCountClickListener, ILamiaHeaderComponent {
    private ViewGroup titleBarContainer;
    private View incomeLayout;
    protected ImageView couponBlinkImage;
    private TextView roomNumText;
    private RoundImageView firstAvatar;
    private RoundImageView secondAvatar;
    private RoundImageView thirdAvatar;
    private HeadAnchorInfo headAnchorInfo;
    private TextView topicText;
    private ViewStub officialLayoutStub;
    private View excludeCloseLayout;
    protected ImageView couponIcon;
    protected TextView incomeText;
    /**
     * True while a tick of timingRunnable is queued; refreshHeader reads it to avoid starting a
     * second chain, and the runnable and onDetachRoom clear it.
     */
    protected boolean isTiming;
    /**
     * Epoch seconds the elapsed live time is counted from, set by refreshHeader from the record's
     * actual start or from the current time.
     */
    protected long startTimeSec;
    /**
     * Main-thread handler that carries the timer ticks and the delayed dismissal of the
     * favorite-value reminder popup.
     */
    protected final Handler uiHandler = TaskScheduler.mainHandler();
    /**
     * Inflated from a ViewStub on first use, so it and the three text views and like layout inside
     * it stay null until initOfficialLayout runs; code that writes to them checks for null.
     */
    private ConstraintLayout officialLayout;
    private TextView peopleNumText;
    private TextView hotNumText;
    private TextView likeNumText;
    private LinearLayout likeNumLayout;
    private BaseFragment2 baseFragment;
    private LamiaHeaderPresenter fragmentHelper;
    private LiveHeadlinesView topHeadlinesView;
    private LiveOnlineHeaderView onlineHeaderView;
    /**
     * Lets onResume skip the page-view trace on the first resume, because bindData already sends
     * that trace when data arrives.
     */
    private boolean firstResume = true;
    /**
     * Fades the coupon blink image; built once in showHeaderLoading and discarded in onDetachRoom.
     */
    protected ObjectAnimator alphaAnimator;
    /**
     * Last value passed to showCoupon, kept so showHeaderViews can restore the coupon icon after
     * hideHeaderViews hid it.
     */
    private boolean couponShown = false;

    /**
     * Each tick clears isTiming first and re-arms itself only when the UI can update, the elapsed
     * time is not negative, a presenter exists and it reports the header shown. Otherwise the
     * chain ends and refreshHeader may start it again. Example: startTimeSec 1000 and current time
     * 4725 s give costTime 3725, i.e. 1 h 2 min 5 s.
     */
    private final Runnable timingRunnable = new Runnable() {
        public void run() {
            HostHeaderComponent.this.isTiming = false;
            if (HostHeaderComponent.this.canUpdateUi()) {
                long costTime = System.currentTimeMillis() / 1000 - HostHeaderComponent.this.startTimeSec;
                // A start time later than the current clock shows zero time and returns without
                // rescheduling, so the chain stops here.
                if (costTime < 0) {
                    HostHeaderComponent.this.headerView.setAudiNameOrAnchorTime("00:00:00");
                } else {
                    HostHeaderComponent.this.headerView.setAudiNameOrAnchorTime(DurationFormatter.formatDurationHms(costTime));
                    if (HostHeaderComponent.this.getPresenter() != null) {
                        // The presenter receives the elapsed seconds on every tick that passes the
                        // checks above.
                        HostHeaderComponent.this.getPresenter().onRoomIdChanged(costTime);
                        if (HostHeaderComponent.this.getPresenter().isHeaderShown()) {
                            HostHeaderComponent.this.isTiming = true;
                            HostHeaderComponent.this.uiHandler.postDelayed(this, 1000L);
                        }
                    }
                }
            }
        }
    };

    /**
     * Static nested class holding an explicit reference to the host component, used as the result
     * handler for the flow-card request.
     */
    private static class FlowCardCallback implements ResultCallback<FlowCardInfoModel> {
        final HostHeaderComponent host;

        FlowCardCallback(HostHeaderComponent host) {
            this.host = host;
        }

        @Override
        public void onSuccess(@Nullable FlowCardInfoModel flowCardInfoModel) {
                // A null model or a remaining time of zero or less leaves the traffic card
                // untouched.
                if (null != flowCardInfoModel && flowCardInfoModel.remainSec > 0) {
                    host.headerView.ensureTrafficCard();
                    // Status 0 only logs, status 1 shows a countdown, and any other status
                    // dismisses the card.
                    if (flowCardInfoModel.status == 0) {
                        Logger.d("HostHeaderComponent", "handleTrafficCardInfo, status = " + flowCardInfoModel.status);
                    } else if (flowCardInfoModel.status == 1) {
                        // Seconds are turned into milliseconds for the formatter, e.g. remainSec
                        // 90 gives 90000.
                        long remainDuration = flowCardInfoModel.remainSec * 1000;
                        String remainTime = TrafficLiveTimerText.formatTime(remainDuration);
                        if (!TextUtils.isEmpty(remainTime)) {
                            host.headerView.refreshTrafficCard();
                        } else {
                            host.headerView.dismissTrafficCard();
                        }
                        // Runs after either branch above, so the card receives the formatted text
                        // and duration even when the text was empty.
                        host.headerView.showTrafficCard(remainTime, remainDuration);
                    } else {
                        host.headerView.dismissTrafficCard();
                    }
                }
        }

        @Override
        public void onError(int code, String message) {
            Logger.d("error", message);
        }
    }

    /**
     * Both handlers are empty, so the outcome of the fans-dot request is not acted on.
     */
    private static class FansDotCallback implements ResultCallback<LiveSimpleData> {
        final HostHeaderComponent host;

        FansDotCallback(HostHeaderComponent host) {
            this.host = host;
        }

        @Override
        public void onSuccess(@Nullable LiveSimpleData liveSimpleData) {
        }

        @Override
        public void onError(int code, String message) {
        }
    }

    /**
     * Height for the headlines web page, as a fraction of an 812-unit design height applied to the
     * real screen height and passed through scaleLength. Example: a 1624 px screen, the viewer
     * being the host and one of the first two styles gives 1624 * 350 / 812 = 700 before scaling.
     */
    private int getTopBannerHeight() {
        switch (topHeadlinesView.getTraceStyle()) {
            case "抢头条动画":
            case "有头条主播":
                // Compares the signed-in uid with the room host uid; the host gets the shorter
                // page in both style groups.
                if (UserInfoManager.getUid2() == getHostUid()) {
                    return DensityUtils.scaleLength(getActivityContext(),
                            DensityUtils.getScreenHeight(getActivityContext()) * 350.0f / 812f);
                } else {
                    return DensityUtils.scaleLength(getActivityContext(),
                            DensityUtils.getScreenHeight(getActivityContext()) * 400.0f / 812f);
                }
            case "无头条主播":
                if (UserInfoManager.getUid2() == getHostUid()) {
                    return DensityUtils.scaleLength(getActivityContext(),
                            DensityUtils.getScreenHeight(getActivityContext()) * 560f / 812f);
                } else {
                    return DensityUtils.scaleLength(getActivityContext(),
                            DensityUtils.getScreenHeight(getActivityContext()) * 604f / 812f);
                }
            // Any other trace style falls back to the 560/812 share.
            default:
                return DensityUtils.scaleLength(getActivityContext(), DensityUtils.getScreenHeight(getActivityContext()) * 560f / 812f);
        }
    }

    @Nullable
    private LamiaHeaderController getPresenter() {
        // Looked up on every call rather than cached, and may return null when no such component
        // is registered.
        return findComponent(LamiaHeaderController.class);
    }

    private void resetFansDotAsync() {
        runAfterInflate(this::resetFansDot);
    }

    /**
     * True when the stored detail's head-anchor block has hasHeadAnchor or showHeadAnchor exactly
     * TRUE; null Booleans and a missing block count as false.
     */
    private boolean hasHeadAnchor() {
        PersonLiveDetail detail = getLiveDetail();
        if (detail != null && detail.getHeadAnchor() != null && Boolean.TRUE.equals(detail.getHeadAnchor().getHasHeadAnchor())) {
            return true;
        } else {
            if (detail != null && detail.getHeadAnchor() != null && Boolean.TRUE.equals(detail.getHeadAnchor().getShowHeadAnchor())) {
                return true;
            }
        }
        return false;
    }


    private void initOfficialLayoutAsync() {
        runAfterInflate(this::initOfficialLayout);
    }
    /**
     * Returns whether headlines data should be loaded and may set the view's visibility on the
     * way. For live type 1 it shows the view and returns true only when not living. For other
     * types, when not living, visibility and the result follow the live-tops setting. While living
     * it returns false and leaves visibility unchanged.
     */
    private boolean updateHeadlinesVisibility() {
        boolean hasTrumpet;
        if (getLiveType() == 1) {
            if (!isLiving()) {
                app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, topHeadlinesView);
                return true;
            }
            return false;
        } else {
            hasTrumpet = LiveSettingManager.isLiveTopsEnabled();
            if (!isLiving()) {
                int v = hasTrumpet ? View.VISIBLE : View.GONE;
                topHeadlinesView.setVisibility(v);
                return hasTrumpet;
            }
        }
        return false;
    }

    /**
     * Runs once the views exist, from setHostData. It fills the room number, headlines, avatar,
     * counts and fans dot, then sends the room page-view and slip-page traces.
     */
    private void bindData(PersonLiveDetail detail) {
        traceRoomView();
        LiveCommonUtils2.LiveLog.logInfo("mic-debug --timing: bindData, detail: " + detail);
        // Applied even when the detail has no top message, so visibility is settled before the
        // checks below.
        updateHeadlinesVisibility();
        // The room number is set and shown only for a positive FM id, e.g. fmId 123 gives "FM
        // 123"; otherwise the text view is gone.
        if (getRecordInfo1() != null && getRecordInfo1().fmId > 0) {
            roomNumText.setText(String.format(Locale.getDefault(), "FM %d", getRecordInfo1().fmId));
            roomNumText.setContentDescription(String.format(Locale.getDefault(), "FM %d", getRecordInfo1().fmId));
        }
        ViewUtils.setViewsVisibleOrGone(getRecordInfo1() != null && getRecordInfo1().fmId > 0, roomNumText);
        if (detail.getTopMsg() != null) {
            if (updateHeadlinesVisibility()) {
                // 展示头条逻辑
                if (detail.getHeadAnchor() != null) {
                    // 判断是否可以展示
                    CountDownHelper.TraceLogger.log("上头条测试", "组件bindData-有数据就展示");
                    // Passes the head-anchor flag, its info and the show flag (null counts as
                    // false) into the headlines view, then reports the view's current trace style.
                    topHeadlinesView.loadData(detail.getHeadAnchor().getHasHeadAnchor(), detail.getHeadAnchor().getHeadAnchorInfo(), Boolean.TRUE.equals(detail.getHeadAnchor().getShowHeadAnchor()));
                    TraceEvents.reportLiveRoomSlip(topHeadlinesView.getTraceStyle());
                } else {
                    // Without a head-anchor block, hasHeadAnchor reads the stored live detail
                    // rather than the argument and only toggles visibility, with no data loaded.
                    if (hasHeadAnchor()) {
                        CountDownHelper.TraceLogger.log("上头条测试", "组件bindData-接口让展示");
                        topHeadlinesView.setVisibility(View.VISIBLE);
                    } else {
                        CountDownHelper.TraceLogger.log("上头条测试", "组件bindData-接口不让展示");
                        topHeadlinesView.setVisibility(View.GONE);
                    }

                }
            }

        }
        if (getAnchorInfo() != null) {
            headerView.loadHeaderAvatar(getAnchorInfo().avatar, getHostUid());
        }
        // Header counters are written only while the header view is visible.
        if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
            headerView.setHotScoreIcon(getRecordInfo1().hotScoreIconPath);
            headerView.setLiveStatus(0);
            headerView.setAudiNameOrAnchorTime("00:00:00");
            // An empty hot-score icon path selects the play count, otherwise the hot score; the
            // same rule feeds hotNumText below.
            headerView.setAnchorPlayCount(TextUtils.isEmpty(getRecordInfo1().hotScoreIconPath) ? getRecordInfo1().playCount : getRecordInfo1().hotScore);
        }

        if (hotNumText != null) {
            long hotNumCount = TextUtils.isEmpty(getRecordInfo1().hotScoreIconPath) ? getRecordInfo1().playCount : getRecordInfo1().hotScore;
            hotNumText.setText(TextFormatter.formatLargeNumber(hotNumCount));
        }
        refreshCelebration();
        refreshAvatarDecorate();
        LiveUserInfo.FansClubVoBean fansClubVoBean = null;
        if (getLiveDetail() != null) {
            fansClubVoBean = getLiveDetail().roomFansClubVo;
        }
        // No fans-club data leaves the dot as it was; otherwise the red-point flag decides, and
        // INVISIBLE keeps its layout space.
        if (fansClubVoBean != null) {
            if (fansClubVoBean.isRedPoint()) {
                headerView.getFollowDot().setVisibility(View.VISIBLE);
            } else {
                headerView.getFollowDot().setVisibility(View.INVISIBLE);
            }
        }
        new ZalviDorManager.TraceBuilder()
                .setMetaId(43890)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put("isDuplicateView", "2")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    /**
     * Only a visible dot is cleared, first on screen and then on the server, so taps while it is
     * hidden send no request.
     */
    private void resetFansDot() {
        if (headerView.getFollowDot().getVisibility() == View.VISIBLE) {
            headerView.getFollowDot().setVisibility(View.INVISIBLE);
            final ResultCallback<LiveSimpleData> callback = new FansDotCallback(this);
            CommonRequestForLive.setFansDot(callback);
        }
    }

    private void fetchFlowCardInfo() {
        CommonRequestForLive.getFlowCardInfo(new FlowCardCallback(this));
    }


    /**
     * 初始化View
     */
    private void initViews(View rootView) {
        // Calls the base view setup directly, because this class overrides onInflated to defer
        // that work until inflation.
        super.onInflated(rootView);
        // No-argument overload, distinct from this private initViews(View).
        initViews();
        // With no fragment none of the views below are looked up, so the fields stay null.
        baseFragment = (BaseFragment2) getFragment();
        if (baseFragment != null) {
            fragmentHelper = new LamiaHeaderPresenter(this, baseFragment);
            titleBarContainer = findViewById(LiveViewIds.live_titleBar);
            // Registered under the same key and container that onDetachRoom unregisters.
            LiveViewPositionManager.getInstance().registerLayoutListener("type_top_two_header",
                    titleBarContainer);
            headerView = findViewById(LiveViewIds.liveanchor_header_owner_icon_layout);
            headerView.setOnClickListeners(this);
            headerView.setFollowGuardHeaderType(2);
            excludeCloseLayout = findViewById(LiveViewIds.live_anchor_header_layout_exclude_close_btn);
            roomNumText = findViewById(LiveViewIds.live_room_num);
            headerView.setLiveStatus(0);
            firstAvatar = findViewById(ViewIds.live_firstAvatar);
            secondAvatar = findViewById(ViewIds.live_secondAvatar);
            thirdAvatar = findViewById(ViewIds.live_thirdAvatar);
            // closeButton is inherited and is expected to be set by the base setup called above.
            closeButton.setOnClickListener(this);
            incomeText = findViewById(LiveViewIds.live_header_tv_income);
            couponIcon = findViewById(LiveViewIds.live_iv_coupon);
            incomeLayout = findViewById(LiveViewIds.live_header_income);
            celebrationIcon = findViewById(LiveViewIds.live_anchor_header_iv_stoke_image);
            avatarDecorView = findViewById(LiveViewIds.live_anchor_header_reward_avatar_decorate);
            incomeLayout.setOnClickListener(this);
            couponIcon.setOnClickListener(this);
            topHeadlinesView = findViewById(LiveViewIds.live_top_view);
            topHeadlinesView.setOnClickListener(this);
            onlineHeaderView = findViewById(LiveViewIds.live_view_online_header);
            onlineHeaderView.setFragmentCallBack(this);
            onlineHeaderView.setLiveType(1);
            ViewUtils.disableImageCache(firstAvatar, secondAvatar, thirdAvatar);
            excludeCloseLayout.setVisibility(View.VISIBLE);
            // Queues the one-time reminder popup, which anchors to incomeLayout found just above.
            showFavoriteRemindAsync();
            topicText = findViewById(app.resources4.LiveViewIds.live_header_tv_topic);
            if (topicText != null) {
                topicText.setOnClickListener(this);
            }

        }
    }

    /**
     * Inflates the official-layout stub and wires its like button. A ViewStub inflates only once
     * and is then replaced in the hierarchy, so on later calls the lookup returns null and the
     * layout from the first call is made visible again.
     */
    private void initOfficialLayout() {
        officialLayoutStub = findViewById(LiveViewIds.liveanchor_vs_official_second_layout);
        if (officialLayoutStub != null) {
            officialLayout = (ConstraintLayout) officialLayoutStub.inflate();
            likeNumLayout = officialLayout.findViewById(LiveViewIds.liveanchor_ll_official_like_num);
            peopleNumText = officialLayout.findViewById(LiveViewIds.liveanchor_tv_official_people_num);
            hotNumText = officialLayout.findViewById(LiveViewIds.liveanchor_tv_official_hot_num);
            likeNumText = officialLayout.findViewById(LiveViewIds.liveanchor_tv_official_like_num);
            likeNumLayout.setOnClickListener(this);
        }
        officialLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs for onRoomHidden after inflation and calls the base onRoomHidden. It makes the
     * headlines, income and rank views visible, hides the official layout, and reapplies the last
     * coupon request.
     */
    private void showHeaderViews() {
        super.onRoomHidden();
        refreshCelebration();
        refreshAvatarDecorate();
        headerView.setVisToSubtitleTag(View.VISIBLE);
        headerView.getMFollowGuardView().setFollowViewVisibility(View.VISIBLE);
        headerView.setBackgroundResource(DrawableIds.live_lamia_room_audience_common_black_bg);
        if (topHeadlinesView != null) {
            topHeadlinesView.setVisibility(View.VISIBLE);
        }
        if (incomeLayout != null) {
            incomeLayout.setVisibility(View.VISIBLE);
        }
        if (rankView != null) {
            rankView.setVisibility(View.VISIBLE);
        }
        if (officialLayout != null) {
            officialLayout.setVisibility(View.GONE);
        }
        if (couponIcon != null) {
            showCoupon(couponShown);
        }
    }

    /**
     * Runs for onRoomShown after inflation and calls the base onRoomShown. It shows the official
     * layout and hides the headlines, income and rank views with INVISIBLE so their space is kept.
     * The coupon icon is removed, and the follow view is hidden only for live type 1.
     */
    private void hideHeaderViews() {
        super.onRoomShown();
        // 异步初始化官方直播二级页布局
        initOfficialLayoutAsync();
        refreshCelebration();
        refreshAvatarDecorate();
        headerView.setVisToSubtitleTag(View.GONE);
        if (getLiveType() == 1) {
            headerView.getMFollowGuardView().setFollowViewVisibility(View.GONE);
        }
        if (topHeadlinesView != null) {
            topHeadlinesView.setVisibility(View.INVISIBLE);
        }
        if (incomeLayout != null) {
            incomeLayout.setVisibility(View.INVISIBLE);
        }
        if (rankView != null) {
            rankView.setVisibility(View.INVISIBLE);
        }
        if (couponIcon != null) {
            couponIcon.setVisibility(View.GONE);
        }
    }

    private void showFavoriteRemindPopup() {
        // Any stored value under the key suppresses the popup, and the key is written before
        // showing, so it appears once while the key stays in the default MMKV store.
        if (MmkvUtil.getDefaultStore().contains("key_favorite_value_remind_pop")) {
            return;
        }
        MmkvUtil.getDefaultStore().putBoolean("key_favorite_value_remind_pop", true);
        LayoutInflater inflater = (LayoutInflater) getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View reminderView = inflater.inflate(R.layout.liveanchor_popwindow_favorite_value_remind, null);
        PopupWindow reminderPopup = new PopupWindow(reminderView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        reminderPopup.setFocusable(true);
        reminderPopup.setOutsideTouchable(true);
        // Anchored below the income layout and closed after 3 seconds if the user has not already
        // dismissed it.
        reminderPopup.showAsDropDown(incomeLayout);
        uiHandler.postDelayed(() -> {
            if (reminderPopup.isShowing()) {
                reminderPopup.dismiss();
            }
        }, 3000L);
    }

    private void showFavoriteRemindAsync() {
        runAfterInflate(this::showFavoriteRemindPopup);
    }

    /**
     * Page-exit trace with the same room fields as traceRoomView; isLiveAnchor is "0" when
     * isAnchor() is true and "1" otherwise.
     */
    private void traceRoomExit() {
        new ZalviDorManager.TraceBuilder()
                .pageExit(33354)
                .put("liveId", "" + getLiveId())
                .put("roomId", "" + getRoomId())
                .put("LiveBroadcastState", "" + LiveRoomInfoManager.getInstance().getBroadcastState())
                .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                .put("liveRoomType", "" + getRoomBizType())
                .put("anchorId", "" + getHostUid())
                .put("isLiveAnchor", isAnchor() ? "0" : "1")
                .put("liveCategoryId", String.valueOf(RoomModeManager.getInstance().getAudienceModeCode()))
                .createTrace();
    }

    /**
     * Page-view trace for the room, sent from bindData and from every onResume after the first.
     */
    private void traceRoomView() {
        new ZalviDorManager.TraceBuilder()
                .pageView(33353, "liveRoom")
                .put("currPage", "liveRoom")
                .put("liveId", "" + getLiveId())
                .put("roomId", "" + getRoomId())
                .put("LiveBroadcastState", "" + LiveRoomInfoManager.getInstance().getBroadcastState())
                .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                .put("liveRoomType", "" + getRoomBizType())
                .put("anchorId", "" + getHostUid())
                .put("isLiveAnchor", isAnchor() ? "0" : "1")
                .put("liveCategoryId", String.valueOf(RoomModeManager.getInstance().getAudienceModeCode()))
                .createTrace();
    }

    // region =======  lifecycle ==============
    @Override
    protected void onInflated(@NonNull View rootView) {
        // All view lookup is deferred; the private initViews runs the base onInflated itself once
        // inflation is done.
        runAfterInflate(() -> this.initViews(rootView));
    }

    @Override
    public void onAttachRoom() {
        super.onAttachRoom();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag; later ones trace again if room details are
        // loaded.
        if (getLiveDetail() != null && !firstResume) {
            traceRoomView();
        }
        firstResume = false;
    }

    @Override
    public void onLoveValueChanged(CommonChatRoomLoveValueChangeMessage message) {
        if (message != null) {
            // The same amount goes to the income text and, once the official layout exists, to its
            // like counter.
            incomeText.setText(TextFormatter.formatLargeNumber(message.recordAmount));
            if (likeNumText != null) {
                likeNumText.setText(TextFormatter.formatLargeNumber(message.recordAmount));
            }

        }
    }

    /**
     * Maps the socket quality to a coloured status dot; values other than 0 to 3 leave the dot as
     * it was, and upDown and score are not used.
     */
    public void updateNetworkQuality(int upDown, float score, int wsQuality) {
        CountDownHelper.TraceLogger.log("updateLiveNetworkQuality", "" + wsQuality);
        // 3 红色，2 黄色，0 和 1 绿色
        if (wsQuality == 3) {
            headerView.setCompoundDrawables(app.live.res.DrawableIds.drabevan_red_dot);
        } else if (wsQuality == 2) {
            headerView.setCompoundDrawables(app.live.res.DrawableIds.live_common_yellow_dot);
        } else if (wsQuality == 0 || wsQuality == 1) {
            headerView.setCompoundDrawables(app.live.res.DrawableIds.live_common_green_dot);
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        // The base handler sees every click, including those the debouncer rejects below.
        super.onClick(view);
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return;
        }
        int id = view.getId();
        if (getPresenter() != null) {
            // Every accepted click calls the presenter's onPause3 before the id is dispatched.
            getPresenter().onPause3();
        }
        if (id == LiveViewIds.live_btn_close_room) {
            if (getPresenter() != null) {
                getPresenter().onStop3();
                traceClick(33500);
            }
        } else if (id == LiveViewIds.live_header_income ||
                    id == LiveViewIds.liveanchor_ll_official_like_num) {
            if (getPresenter() != null) {
                traceClick(33368);
                getPresenter().hideHeader();
            }
        } else if (id == LiveViewIds.live_fans_fl) {
            if (getPresenter() != null) {
                getPresenter().refreshData();
            }
            // Refreshes through the presenter, then clears the fans dot once the views are ready.
            resetFansDotAsync();
        } else if (id == LiveViewIds.live_top_view) {
            traceClick(33371);
            if (!canUpdateUi()) {
                return;
            }
            if (getLiveDetail() == null) {
                return;
            }
            // The headlines page is opened through onRestoreState with a bundle carrying the URL,
            // the height from getTopBannerHeight, a close flag of 0 and bottom placement.
            if (getPresenter() != null) {
                Bundle bundle = new Bundle();
                String headlinesUrl = LiveUrls.sharedInstance()
                        .headlinesUrl(getLiveDetail().getHostUid(), getLiveDetail().getRoomId(),
                                getLiveDetail().getChatId(), getLiveId());
                bundle.putString(PageParamKeys.extraUrlKey, headlinesUrl);
                bundle.putInt(PageParamKeys.heightKey, getTopBannerHeight());
                bundle.putInt(PageParamKeys.showCloseKey, 0);
                bundle.putString(PageParamKeys.positionKey, "bottom");
                getPresenter().onRestoreState(bundle);
                TraceEvents.reportLiveRoomClick(topHeadlinesView.getTraceStyle());
            }
        } else if (id == LiveViewIds.live_iv_coupon) {
            if (getPresenter() != null) {
                getPresenter().showRankDialog();
                traceClick(33375);
            }
        } else if (id == LiveViewIds.live_header_owner_icon) {
            // The owner-icon tap is ignored only when the room is living and the live type is 1.
            if (!isLiving() || getLiveType() != 1) {
                if (getPresenter() != null) {
                    getPresenter().onResume4();
                }
            }
        } else if (id == LiveViewIds.live_container_right_defend_bg) {
            if (getPresenter() != null) {
                getPresenter().showHeader();
                traceClick(43889);
            }
        } else if (id == LiveViewIds.live_header_tv_topic) {
            if (getPresenter() != null) {
                getPresenter().onResumeRoom();
            }
        }
    }

    @Override
    public void onDetachRoom() {
        // Stops the elapsed-time ticks so the runnable does not run after detach. isTiming is
        // reset so refreshHeader can start the ticks again.
        if (uiHandler != null && timingRunnable != null) {
            uiHandler.removeCallbacks(timingRunnable);
        }
        isTiming = false;
        // The animator is ended and dropped, so the next showHeaderLoading builds a new one.
        if (alphaAnimator != null) {
            alphaAnimator.end();
            alphaAnimator = null;
        }
        LiveViewPositionManager.getInstance().unregisterLayoutListener("type_top_two_header",
                titleBarContainer);
        super.onDetachRoom();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The exit trace is sent after the base class tears down its views.
        traceRoomExit();
    }

    @Override
    public void refreshHeader() {
        Logger.i("HostHeaderComponent", "startTiming getLiveRecordInfo():" + getRecordInfo1() + ", isTiming: " + isTiming);
        // No record means no start time, so no timer is started.
        if (getRecordInfo1() == null) {
            return;
        }
        // isTiming is cleared when the tick loop stops or the room detaches, so a running timer
        // is not started twice, and a stopped tick loop is restarted from here.
        if (isTiming) {
            // 定时器在走，不要重新建立定时器
            return;
        }
        isTiming = true;
        // actualStartAt is in milliseconds and integer division drops the remainder, e.g.
        // 5,000,999 becomes 5000 s; zero or less counts from the current time.
        if (getRecordInfo1().actualStartAt > 0) {
            startTimeSec = getRecordInfo1().actualStartAt / 1000;
        } else {
            startTimeSec = System.currentTimeMillis() / 1000;
        }
        // The first tick runs one second later, so the header keeps whatever time text it already
        // shows until then.
        this.uiHandler.postDelayed(timingRunnable, 1000L);
    }

    @Override
    public void updateRankCount(long audiencesCount, long rankCount) {
        // The click-trace listener is replaced on every update, and rankCount is not shown here.
        if (onlineHeaderView != null) {
            onlineHeaderView.setOnlineCount(audiencesCount);
            onlineHeaderView.setTrackListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    traceClick(33367);
                }
            });
        }
        // peopleNumText exists only after the official layout has been inflated.
        if (peopleNumText != null) {
            peopleNumText.setText(FontUtils.formatCount(audiencesCount));
        }
    }

    public void showCoupon(boolean show) {
        // Stored before the null check, so the request is remembered even if the icon is not ready
        // yet.
        couponShown = show;
        if (couponIcon != null) {
            // The GIF is decoded asynchronously, so visibility changes only when a callback
            // arrives.
            GifLoadUtil.loadGifFromResource(getActivityContext().getResources(), app.resources2.DrawableIds.live_common_coupon, new GifLoadUtil.GifLoadCallback() {
                @Override
                public void onLoaded(@NonNull FrameSequenceDrawable gifDrawable) {
                    if (couponIcon != null) {
                        // Visibility follows the request, the animation plays a single loop, and
                        // while living the icon is removed again regardless of the request.
                        couponIcon.setVisibility(show ? View.VISIBLE : View.GONE);
                        couponIcon.setImageDrawable(gifDrawable);
                        gifDrawable.setLoopCount(1);
                        gifDrawable.setLoopBehavior(1);
                        gifDrawable.start();
                        if (isLiving()) {
                            couponIcon.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    ToastUtil.showToast("优惠券icon弹出动画解析失败");
                    if (couponIcon == null) {
                        return;
                    }
                    // On decode failure a toast is shown and a static image is set, but visibility
                    // is left unchanged.
                    couponIcon.setImageResource(DrawableIds.live_common_coupon_default);
                }
            });
        }
    }

    @Override
    public void hideHeaderLoading() {
         // Ends the animation but keeps the animator for reuse by showHeaderLoading.
         if (alphaAnimator != null) {
            alphaAnimator.end();
        }
    }

    @Override
    public void showHeaderLoading() {
        // Without a blink image nothing is shown or animated.
        if (couponBlinkImage == null) {
            return;
        }
        couponBlinkImage.setVisibility(View.VISIBLE);
        if (alphaAnimator == null) {
            // The alpha animation goes 0 to 1 to 0 over 3 seconds, repeating indefinitely in
            // reverse; it is created once and restarted afterwards.
            alphaAnimator =
                    ObjectAnimator.ofFloat(couponBlinkImage, "alpha", 0, 1, 0);
            alphaAnimator.setDuration(3000);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        }
        alphaAnimator.start();
    }
    /**
     * Loads pushed head-anchor info with the has-anchor flag forced to TRUE and the show flag
     * taken from the stored detail (false when missing), but only when updateHeadlinesVisibility
     * allows it.
     */
    @Override
    public void showHeadAnchor(HeadAnchorInfo info) {
        if (canUpdateUi()) {
            headAnchorInfo = info;
            boolean showHeadAnchor = false;
            PersonLiveDetail detail = getLiveDetail();
            if (detail != null && detail.getHeadAnchor() != null) {
                showHeadAnchor = Boolean.TRUE.equals(detail.getHeadAnchor().getShowHeadAnchor());
            }
            if (updateHeadlinesVisibility()) {
                 topHeadlinesView.loadData(Boolean.TRUE, info, showHeadAnchor);
            }
        }
    }

    @Override
    public void onHeaderRefresh() {
        refreshAvatarDecorate();
    }

    @Override
    public void onHeaderUpdate() {
        refreshCelebration();
        refreshAvatarDecorate();
    }

    @Override
    public void onRoomHidden() {
        // Deferred until inflation; see showHeaderViews.
        runAfterInflate(this::showHeaderViews);
    }

    @Override
    public void refreshFlowCard() {
        // Requests the flow-card state once views exist; FlowCardCallback applies the result.
        runAfterInflate(this::fetchFlowCardInfo);
    }

    @Override
    public void onRoomShown() {
        // Deferred until inflation; see hideHeaderViews.
        runAfterInflate(this::hideHeaderViews);
    }

    @Override
    public void onOnlineCountClick() {
        if (getPresenter() != null) {
            getPresenter().dismissPanels();
        }
    }

    /**
     * Ignored when the UI cannot update, there is no record or the message is null; the record
     * decides, as in bindData, whether play count or hot score is shown.
     */
    @Override
    public void onOnlineUserList(CommonChatRoomOnlineUserListMsg msg) {
        if (canUpdateUi()) {
            if (getRecordInfo1() == null) {
                return;
            }
            if (msg == null) {
                return;
            }
            if (onlineHeaderView != null) {
                onlineHeaderView.setOnlineUsers(msg);
            }
            if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
                headerView.setLiveStatus(0);
                headerView.setAnchorPlayCount(TextUtils.isEmpty(getRecordInfo1().hotScoreIconPath) ? msg.playCnt : msg.hotScore);
                headerView.updatePopularity(msg.popularityCount);
            }
            if (hotNumText != null) {
                // Here the hot number uses formatCount, while bindData uses formatLargeNumber for
                // the same field.
                int hotNumCount = TextUtils.isEmpty(getRecordInfo1().hotScoreIconPath) ? msg.playCnt : msg.hotScore;
                hotNumText.setText(TextFormatter.formatCount(hotNumCount));
            }
            if (peopleNumText != null) {
                peopleNumText.setText(FontUtils.formatCount(msg.onlineCount));
            }
        }
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        // Visible selects the red dot and not visible the green one, taken from two different
        // drawable id classes.
        int dotDrawable = visible ? app.live.res.DrawableIds.drabevan_red_dot : app.resources2.DrawableIds.live_common_green_dot;
        headerView.setCompoundDrawables(dotDrawable);
    }

    @Override
    public void setHostData(@NonNull PersonLiveDetail detail) {
        // The base class gets the detail first, and binding then waits for inflation so every view
        // it writes to has been looked up.
        super.setHostData(detail);
        runAfterInflate(() -> bindData(detail));
    }

    /**
     * The room page refreshes the header it finds under "LamiaHeaderComponent" (the key the anchor
     * room registers this header under) as the audience header.
     */
    @Override
    public void updateAvatarDecorate() {
        refreshAvatarDecorate();
    }

    @Override
    public void updateCelebration() {
        refreshCelebration();
    }
}
