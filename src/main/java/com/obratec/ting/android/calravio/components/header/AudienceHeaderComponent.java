/*
 * Drives the audience-side header of a live room. It binds the room detail (anchor, live record
 * and fans-club data) into the anchor header, the official-broadcast views, the headlines, coupon,
 * more-live and rank views. It also reacts to chat-room pushes such as online counts, fans-club
 * changes, intimacy updates and rank updates. Almost every public entry point routes its view work
 * through runAfterInflate, so the private helpers read view fields that initViews fills during
 * onInflated. tabIndex picks which header variant gets updates: 1 is the regular anchor header, 3
 * and 4 are the two official-broadcast layouts. Delayed Runnables and persisted once-per-day
 * markers drive the fans pops, and onDetachRoom removes every posted Runnable and the listeners
 * that onAttachRoom registered.
 */
package com.obratec.ting.android.calravio.components.header;

import live.header.BaseHeaderComponent;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.navigation.LiveUrlUtils;
import app.liveurl.LiveUrls;
import app.liveurl.LiveRequestApi;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.TextFormatter;
import app.stats2.ToastUtil;
import app.log2.Log2;
import app.broadcast.BroadcastUtil;
import app.playback3.PlaySourceGuard;
import app.live.ids2.DrawableIds;
import app.resources4.LiveViewIds;
import app.util3.TingDataStore;
import app.live.position.LiveViewPositionManager;
import app.async.TaskScheduler;
import app.live.game.GameComponentApi;
import app.mainarea.MainAreaAnimConfig;
import app.liveevent.LiveEventCenter;
import app.mediapath.DrabeVanCommonUtil;
import login.UserInfoManager;
import live.setting.LiveSettingManager;
import live.galvovio.GalvoVioView;
import player.PlayerManager;
import app.live.trace2.TraceEvents;
import callback.ResultCallback;
import app.live.mode.RoomModeManager;
import app.storage2.MmkvUtil;
import liveutil.LiveRouterUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.base.bean.UserRelationshipAnimationReq;
import com.obratec.ting.android.live.common.lib.base.bean.UserRelationshipReqUnit;
import com.obratec.ting.android.live.common.lib.entity.HeadAnchorInfo;
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveMoreLiveNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.OfficialLiveInfo;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.gift.anim.svg.SVGAView;
import com.obratec.ting.android.live.common.lib.manager.RoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.live.common.lib.utils.DateTimeUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.common.lib.utils.NumberFormatter;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.live.common.view.more.LiveMoreLiveView;
import com.obratec.ting.android.live.common.view.widget.DefendRelativeLayout;
import com.obratec.ting.android.live.host.components.LiveRoomComponentManager;
import com.obratec.ting.android.live.host.components.RoomComponentContract;
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem;
import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.host.view.header.LiveAnchorHeaderView;
import com.obratec.ting.android.live.host.view.header.LiveVideoAnchorHeaderView;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg;
import com.obratec.ting.android.live.lifecycle.Component;
import com.obratec.ting.android.live.lifecycle.ComponentManager;
import com.obratec.ting.android.calravio.components.component2.AudienceRoomFragmentBridge;
import com.obratec.ting.android.calravio.data.model.liveplay.AnchorLiveData;
import com.obratec.ting.android.calravio.view.LiveHeadlinesView;
import com.obratec.ting.android.calravio.view.header.LiveVideoOfficialProgramView;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Acts as both the header view contract and the click listener for every child that registers
 * `this`. Each click is debounced in onClick and then dispatched by view id in handleClick.
 */
public class AudienceHeaderComponent extends BaseHeaderComponent implements AudienceHeaderView, View.OnClickListener {

    private static final String TAG = "AudienceHeaderComponent";
    /**
     * Name under which the rank and online-users component is looked up in the component manager.
     * Each lookup casts it to GalvoVioView and swallows failures, so a missing or differently
     * typed component only skips that update.
     */
    private static final String GIFT_RANK_COMPONENT = "HeaderGalvoVioComponent";
    /**
     * Prefix of a per-room, per-day boolean key. showFansIntimacyTip appends roomId and the
     * formatted current date, so the intimacy-bonus announcement appears at most once per room per
     * day.
     */
    private static final String KEY_FANS_INTIMACY_IM_TAG = "key_fans_intimacy_im_tag";
    /**
     * Per-room key whose stored value is the date string on which the 1000-member fans pop was
     * last shown. showFansPopIfNeeded compares it with today and onFansPopUpdate writes it.
     */
    private static final String KEY_AUDIENCE_FANS_POP_1000_TAG = "key_audience_fans_pop_1000_tag";
    /**
     * Same scheme as the 1000 key, used for fan-club sizes from 100 up to 999.
     */
    private static final String KEY_AUDIENCE_FANS_POP_100_TAG = "key_audience_fans_pop_100_tag";

    /**
     * 关注直播间标记，显示粉丝团动画使用
     */
    private static final String LIVE_KEY_SHOW_ATTENTION_INFO = "LIVE_KEY_SHOW_ATTENTION";

    /**
     * Persistent count of room entries made while the viewer's club code is 0. checkJoinFansClub
     * only schedules another increment while the stored value is below 3.
     */
    protected static final String LIVE_KEY_JOIN_LIVE_ROOM_COUNT = "live_key_join_live_room_count";

    /**
     * Delay in ms between repeated join-fans pops. It is static, so every instance shares it.
     * initFollowStatus and FollowListener overwrite it with LiveSettingManager.getFansGroup()
     * seconds times 1000, so a setting of 30 gives 30000.
     */
    private static int fansPopIntervalMs = 60 * 1000;

    /**
     * Filled in bindAnchorData from the live record; 0 when the detail has no record. Used only in
     * logs and trace parameters.
     */
    private long liveId;
    /**
     * Copied from AnchorLiveData in bindAnchorData. It keys the fans-pop date markers, so it must
     * be set before showFansPopIfNeeded runs.
     */
    private long roomId;
    private long ownerUid;
    /**
     * Created in onInflated. handleClick calls followAnchor on it when the follow button is
     * tapped.
     */
    private HeaderFollowPresenter followPresenter;
    protected ViewGroup headerRoot;
    /**
     * Measured unconstrained height of headerRoot, taken once after inflation in
     * measureHeaderHeights.
     */
    protected int headerHeight;
    /**
     * Negative top margin that slides the full header off screen. For example, a measured header
     * of 120 px plus a 60 px status bar gives -180. slideAnimator animates between 0 and this
     * value.
     */
    protected int collapsedOffset;
    private FollowListener followListener;
    /**
     * Created in initSlideAnimator right after the first measurement. animateHeaderCollapse reuses
     * it and reverses it mid-flight when the input panel toggles quickly.
     */
    private ValueAnimator slideAnimator;
    private HeadAnchorInfo headAnchorInfo;
    private ImageView brickView;
    private View headerInfoView;
    private View headBackView;
    private ViewGroup firstLine;
    private ViewGroup secondLine;
    private AppCompatImageView barrageSwitch;
    private ConstraintLayout officialContainer;
    private ImageView officialImage;
    private TextView officialFollowTv;
    private ImageView officialProgramIcon;
    private View officialHeaderView;
    private TextView officialHotNum;
    private ConstraintLayout firstLiveInfoLayout;
    private LiveVideoOfficialProgramView officialProgramView;
    private LiveVideoAnchorHeaderView videoAnchorHeader;
    private View headerLayout;
    /**
     * Icon URL and member count for the fans-count pop. showFansPopIfNeeded captures them and
     * refreshRunnable replays them; setFansCount can also overwrite the count.
     */
    private String fansIconUrl;
    private int fansPopCount;
    private BaseFragment2 fragment;
    private Context context;
    protected TextView noticeTv;
    protected ImageView noticeImage;
    protected ImageView couponIcon;
    private LiveMoreLiveView moreLiveView;
    @Nullable
    private LiveMoreLiveNotifyMsg moreLiveNotifyMsg;
    private LiveHeadlinesView headlinesView;
    private TextView roomNumTv;
    private View topicView;
    protected View miniRoomView;
    private PersonLiveDetail.LiveAnchorInfo liveAnchorInfo;
    private PersonLiveDetail.LiveRecordInfo liveRecordInfo;
    protected AnchorLiveData anchorLiveData;
    /**
     * Mirrors whether the minimize button was last shown by showAnchorMode or bindAnchorData.
     */
    private boolean miniRoomVisible = false;
    private final int fansCheckDelayMs = 10 * 1000;
    /**
     * Local barrage state flipped by the barrage switch. Its new value is pushed to the room
     * component.
     */
    private boolean barrageOn = true;
    /**
     * Makes bindAnchorData send the page-view trace only once per room. onSwitchRoom sets it back
     * to true so the next room is traced again.
     */
    private boolean isFirstBind = true;
    /**
     * True until the first onResume. That first resume does not trace, because bindAnchorData
     * already sends the first page view.
     */
    private boolean resume = true;
    /**
     * Collects fade-in entries queued by runFansPopAnim. They run when playEntryAnimations starts
     * them, and the entries are cleared on reset and detach.
     */
    private final ViewFadeAnimator animHelper = new ViewFadeAnimator();
    /**
     * Ensures checkGuardInfo evaluates the guard expiry only once per room. resetHeaderState
     * clears it.
     */
    private boolean isGuarChecked = false;
    /**
     * Live ids for which a subscribe item arrived. For a preview-status room, bindLiveRoomInfo
     * then shows live status 3 instead of 2. onSwitchRoom clears the set.
     */
    private final Set<Long> officialLiveIds = new HashSet<>(2);

    /**
     * Posted 5 s after scheduleNoticeRefresh. It restores the notice icon and picks the label from
     * the record status.
     */
    private final Runnable noticeRunnable = new Runnable() {
        private void refreshNotice() {
            if (noticeImage != null) {
                noticeImage.setVisibility(View.VISIBLE);
            }
            if (noticeTv != null) {
                // Record status 5 gets the "预告" label and always shows the topic view. Any other
                // status gets "公告", with the topic view shown only while isLiving() is true.
                if (getRecordInfo1() != null && getRecordInfo1().status == 5) {
                    noticeTv.setText("预告");
                    ViewUtilsKt.showView(topicView);
                    return;
                }
                noticeTv.setText("公告");
                ViewUtilsKt.showOrGone(topicView, isLiving());
            }
        }

        @Override
        public void run() {
            runAfterInflate(() -> refreshNotice());
        }
    };

    private boolean headlinesVisible = false;

    /**
     * Replays the fans-count pop with the count and icon captured by showFansPopIfNeeded, which
     * posts it 5 s later.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            playRelationAnimation(fansIconUrl, fansPopCount);
        }
    };

    /**
     * Posted 10 s after entry by checkJoinFansClub. The stored entry counter only grows if the
     * fragment is really visible when this fires, so quick exits are not counted.
     */
    Runnable joinRoomCountRunnable = new Runnable() {
        private void countJoinRoom() {
            if (fragment != null && fragment.isRealVisable()) {
                // Read-then-write increment of the persisted counter. A missing key counts as 0,
                // so the first counted visit stores 1.
                int intOrDefault = TingDataStore.getInstance(context).getIntOrDefault(LIVE_KEY_JOIN_LIVE_ROOM_COUNT, 0);
                TingDataStore.getInstance(context).putInt(LIVE_KEY_JOIN_LIVE_ROOM_COUNT, intOrDefault + 1);
            }
        }

        @Override
        public void run() {
            runAfterInflate(() -> countJoinRoom());
        }
    };

    /**
     * Posted 5 s after showAdditionTip starts the intimacy loop; it shows the bonus announcement
     * once per room per day.
     */
    private final Runnable additionRunnable = () -> showFansIntimacyTip();

    /**
     * Repeatedly offers the join-fans-club pop to viewers who follow the anchor but are not
     * members. Each finished pop records the day and reposts this Runnable after
     * fansPopIntervalMs. The removal before each post keeps at most one copy queued.
     */
    private final Runnable fansJoinRunnable = new Runnable() {
        private void onFansPopFinished() {
            recordFansPopShown();
            TaskScheduler.removeMain(fansJoinRunnable);
            TaskScheduler.postMainDelayed(fansJoinRunnable, fansPopIntervalMs);
        }

        private void onFansPopFinishedDelayed() {
            recordFansPopShown();
            TaskScheduler.removeMain(fansJoinRunnable);
            TaskScheduler.postMainDelayed(fansJoinRunnable, fansPopIntervalMs);
        }

        private void showJoinPop() {
            // Leaves the chain unscheduled when the UI is gone or the viewer has joined or
            // unfollowed. A later follow event restarts it through FollowListener.
            if (!canUpdateUi()) {
                return;
            }
            if (!isFollowedAndNotFans()) {
                Logger.d("fansJoin", "isFollowAndNotFans() = false");
                return;
            }
            Logger.d("fansJoin", "startJoinPopAnim");
            // Tab 1 plays the pop at once and reschedules when it finishes. Tab 4 only installs a
            // listener on the video header, and that header calls back when its own join animation
            // ends.
            if (tabIndex == 1) {
                headerView.setFansPopText(buildFansPopText());
                headerView.playFollowJoinAnim(() -> onFansPopFinished());
                return;
            }
            if (tabIndex == 4 && videoAnchorHeader != null) {
                videoAnchorHeader.setFollowJoinListener(() -> onFansPopFinishedDelayed());
            }
        }

        @Override
        public void run() {
            runAfterInflate(() -> showJoinPop());
        }
    };

    /**
     * Listens on "scale_local_broadcast", registered in onAttachRoom. It only logs a non-empty
     * "scale_extra" value.
     */
    private final BroadcastReceiver scaleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String extra = intent.getStringExtra("scale_extra");
                if (!TextUtils.isEmpty(extra)) {
                    Log2.info("headerComponentBroadCastReceiver", "extra:" + extra);
                }
            }
        }
    };

    /**
     * 关注成功后更新展示 粉丝信息
     */
    private void showFansPopAfterFollow() {
        // Runs once the follow-OK animation of the tab 1 header completes. If today's join pop is
        // still due, it records the pop, plays it with the club text and marks the follow state
        // for animation. Otherwise it just updates the follow state.
        if (needShowFansAnim()) {
            recordFansPopShown();
            String text = buildFansPopText();
            headerView.setFansPopText(text);
            headerView.playFollowJoinAnim(null);
            headerView.updateFollowState(true, getFansClubCode(), true, isFansClubActive());
            return;
        }
        // Viewers already in the club, or in a room with no club data (code 2), keep the guard as
        // it is. Only non-members get it reset.
        if (!isAnchorFans()) {
            headerView.resetFollowGuard();
        }
        headerView.updateFollowState(true, getFansClubCode(), false, isFansClubActive());
    }

    private void refreshVideoAnchorFollow() {
        videoAnchorHeader.updateFansState(true, getFansClubCode(), true, isFansClubActive());
    }

    /**
     * Tab 4 counterpart of showFansPopAfterFollow. When the pop is due, the fans state is
     * refreshed only after the video header reports that its join animation ended.
     */
    private void showAnchorFansAfterFollow() {
        if (videoAnchorHeader != null) {
            if (needShowFansAnim()) {
                recordFansPopShown();
                videoAnchorHeader.setFollowJoinListener(() -> refreshVideoAnchorFollow());
                return;
            }
            if (!isAnchorFans()) {
                videoAnchorHeader.resetFollowAnim();
            }
            videoAnchorHeader.updateFansState(true, getFansClubCode(), false, isFansClubActive());
        }
    }

    /**
     * Despite its name, this restores the regular anchor layout through showAnchorMode;
     * refreshLiveStatusViews calls it in portrait.
     */
    private void refreshFansPop() {
        runAfterInflate(() -> showAnchorMode());
    }

    /**
     * Hides the avatar and queues the header entry fades. The fades only run when
     * playEntryAnimations is later called from bindAnchorData or onOfficialLiveEnded.
     */
    private void refreshHeaderLayout() {
        runAfterInflate(() -> runFansPopAnim());
    }

    /**
     * Writes the new follow flag into the detail before anything reads it. On follow it shows a
     * toast, refreshes the name description and waits for the follow-OK animation of the visible
     * header before showing any fans pop. Unfollow only stores the flag.
     */
    private void onFollowChanged(boolean follow) {
        if (getLiveDetail() == null) {
            return;
        }
        getLiveDetail().setFollowed(follow);
        if (follow) {
            ToastUtil.showSuccessToast("关注成功");
            refreshFollowStatus();
            if (tabIndex == 1) {
                headerView.setFollowOkListener(() -> showFansPopAfterFollow());
                return;
            }
            if (tabIndex == 4) {
                if (videoAnchorHeader != null) {
                    videoAnchorHeader.setFollowOkListener(() -> showAnchorFansAfterFollow());
                }
            }
        }
    }

    /**
     * Applies an online-users push. Rooms whose record has a hot-score icon show msg.hotScore; the
     * others show msg.playCnt. For example, an empty icon path with playCnt 5321 passes 5321 to
     * both the header and the official hot number.
     */
    private void updateOnlineCount(CommonChatRoomOnlineUserListMsg msg) {
        Logger.i(TAG, "onOnlineStatusChange " + msg);
        if (msg == null) {
            return;
        }
        if (liveRecordInfo != null && canUpdateUi()) {
            headerView.setOnlineCount(TextUtils.isEmpty(liveRecordInfo.hotScoreIconPath) ? msg.playCnt : msg.hotScore);
            headerView.updatePopularity(msg.popularityCount);
        }

        if (officialHotNum != null && liveRecordInfo != null && canUpdateUi()) {
            int playCnt = TextUtils.isEmpty(liveRecordInfo.hotScoreIconPath) ? msg.playCnt : msg.hotScore;
            officialHotNum.setText(TextFormatter.formatCount(playCnt));
        }

        // The rank component gets the raw online count. Any lookup or cast failure is logged and
        // ignored, so the header counts above still apply.
        try {
            GalvoVioView galvoVioView = (GalvoVioView) getComponentByName(GIFT_RANK_COMPONENT);
            if (galvoVioView != null) {
                galvoVioView.updateOnlineUserCount(msg.onlineCount);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Sets the label to "公告" right away and hides the icon. Five seconds later noticeRunnable
     * brings the icon back and applies the status-based label.
     */
    private void scheduleNoticeRefresh() {
        runAfterInflate(() -> showNoticeText());
        TaskScheduler.postMainDelayed(noticeRunnable, 5000);
    }

    /**
     * After a room-mode change, portrait restores the anchor layout and re-measures the whole
     * header. Landscape shows the compact first line and sizes the header to that line only.
     * Either way the full header is made visible again.
     */
    private void refreshLiveStatusViews() {
        if (!canUpdateUi()) {
            return;
        }
        if (!isLandscape()) {
            refreshFansPop();
            updateHeaderHeight();
        } else {
            showOfficialFirstLineAsync();
            updateHeaderHeightFromFirst();
        }
        if (fullHeaderView != null) {
            fullHeaderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the page-exit trace with the current live parameters. It is called from onPause and
     * from onSwitchRoom.
     */
    private void trackPageExit() {
        new ZalviDorManager.TraceBuilder()
                .pageExit2(33354)
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    /**
     * Hides the rank avatars on the rank component. Lookup and cast failures are ignored so a
     * reset can always continue.
     */
    private void stopGalvoVioTimer() {
        try {
            GalvoVioView galvoVioView = (GalvoVioView) getComponentByName(GIFT_RANK_COMPONENT);
            if (galvoVioView != null) {
                galvoVioView.hideRankAvatars();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Completion callback of the "club opened" banner on the tab 1 header. It shows the pushed
     * grade and redraws the follow state without animation.
     */
    private void onFansGroupOpened(CommonFansGroupMsg message) {
        if (canUpdateUi() && getLiveDetail() != null) {
            headerView.setChildFansGrade(String.valueOf(message.grade));
            headerView.updateFollowState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
        }
    }

    /**
     * The ad id the room was opened with (bundle key live_ad_cid), from the room fragment or the
     * scroll fragment holding it; null when neither carries one.
     */
    @Nullable
    private String getAdCid() {
        // Walks from the room fragment up through its parents, and the first fragment whose
        // arguments contain the key wins. For example, if the room fragment has no arguments and
        // its parent holds "abc", the result is "abc".
        androidx.fragment.app.Fragment f = getFragment();
        while (f != null) {
            Bundle args = f.getArguments();
            if (args != null && args.containsKey("live_ad_cid")) {
                return args.getString("live_ad_cid");
            }
            f = f.getParentFragment();
        }
        return null;
    }

    /**
     * A null or empty ad id is sent as "", so the trace always carries an adCid field.
     */
    private void trackPageView() {
        String adCid = !TextUtils.isEmpty(getAdCid()) ? getAdCid() : "";
        new ZalviDorManager.TraceBuilder().pageView(33353, "liveRoom").put("currPage", "liveRoom")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).put("adCid", adCid).createTrace();
    }

    /**
     * Tab 4 counterpart of onFansGroupOpened. It dereferences videoAnchorHeader without a check,
     * which relies on handleFansClubMsg only installing it when that view exists.
     */
    private void onFansGroupOpenedVideo(CommonFansGroupMsg message) {
        if (canUpdateUi() && getLiveDetail() != null) {
            videoAnchorHeader.setChildFansGrade(String.valueOf(message.grade));
            videoAnchorHeader.updateFansState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
        }
    }

    /**
     * Requires the view's layout params to be RelativeLayout.LayoutParams; any other type throws
     * ClassCastException. Each animation frame calls this with the full header.
     */
    private void setViewTopMargin(int margin, View view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    private void onFansGroupUpgradedVideo(CommonFansGroupMsg message) {
        if (canUpdateUi() && getLiveDetail() != null) {
            videoAnchorHeader.setChildFansGrade(String.valueOf(message.grade));
            videoAnchorHeader.updateFansState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
        }
    }

    /**
     * Deferred entry to checkJoinFansClub, used by updateFansGroupInfo.
     */
    private void refreshFollowAndFans() {
        runAfterInflate(() -> checkJoinFansClub());
    }

    private void onFansGroupUpgraded(CommonFansGroupMsg message) {
        if (canUpdateUi() && getLiveDetail() != null) {
            headerView.setChildFansGrade(String.valueOf(message.grade));
            headerView.updateFollowState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
        }
    }

    /**
     * Deferred so that headerView exists before the guard icon URL is applied.
     */
    private void showGuardInfo(LiveUserInfo.GuardGroupVo guardGroupVo) {
        runAfterInflate(() -> setGuardIcon(guardGroupVo));
    }

    /**
     * Applies a fans-club push. Type 1 (opened) marks the club code 1 and active, posts the
     * main-area animation and shows the banner on both headers. Type 2 (upgraded) sets code 1 and
     * shows the banner only on the header for the current tab. Type 3 resets the club to code 0,
     * inactive, and redraws both headers. Other types are ignored.
     */
    private void handleFansClubMsg(CommonFansGroupMsg message) {
        if (message == null) {
            return;
        }
        if (getLiveDetail() == null || !canUpdateUi()) {
            return;
        }

        // Pushes arriving before the detail is bound are dropped; the detail's own club data
        // covers them at bind time.
        switch (message.type) {
            case 1: {
                if (getLiveDetail().roomFansClubVo != null) {
                    getLiveDetail().roomFansClubVo.setCode(1);
                    getLiveDetail().roomFansClubVo.setActive(true);
                }
                LiveEventCenter.postMainAreaAnim(MainAreaAnimConfig.createFansClub());
                headerView.showFansUpgrade(R.string.livecomm_congratulations_on_opening_fan_club, () -> onFansGroupOpened(message));
                if (videoAnchorHeader != null) {
                    videoAnchorHeader.showFansUpgrade(R.string.livecomm_congratulations_on_opening_fan_club, () -> onFansGroupOpenedVideo(message));
                }
                break;
            }
            case 2: {
                if (getLiveDetail().roomFansClubVo != null) {
                    getLiveDetail().roomFansClubVo.setCode(1);
                }
                if (tabIndex != 4) {
                    headerView.showFansUpgrade(R.string.livecomm_congratulations_on_your_fan_club_upgrade, () -> onFansGroupUpgraded(message));
                } else if (videoAnchorHeader != null) {
                    videoAnchorHeader.showFansUpgrade(R.string.livecomm_congratulations_on_your_fan_club_upgrade, () -> onFansGroupUpgradedVideo(message));
                }
                break;
            }
            case 3: {
                if (getLiveDetail().roomFansClubVo != null) {
                    getLiveDetail().roomFansClubVo.setCode(0);
                    getLiveDetail().roomFansClubVo.setActive(false);
                }
                headerView.updateFollowState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
                if (videoAnchorHeader != null) {
                    videoAnchorHeader.updateFansState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
                }
                break;
            }
            default:
                break;
        }
    }

    private void updateHeaderHeight() {
        runAfterInflate(() -> updateHeaderHeightSelf());
    }

    private void showMoreLive(LiveMoreLiveNotifyMsg msg) {
        LiveMoreLiveView view = moreLiveView;
        if (view != null) {
            view.updateContent2(msg);
        }
    }

    private void updateHeaderHeightFromFirst() {
        runAfterInflate(() -> updateHeaderHeightFirst());
    }

    private void refreshFollowStatus() {
        runAfterInflate(() -> updateAnchorName());
    }

    /**
     * Live-end handling: hides the coupon, stops playback if anything is playing and shows live
     * status 3.
     */
    private void hideCouponForLive() {
        couponIcon.setVisibility(View.GONE);
        PlayerManager playerManager = PlayerManager.getInstance(context);
        if (playerManager.isPlaying()) {
            playerManager.stopPlay(60210);
        }
        headerView.setLiveStatus(3);
    }

    /**
     * Skipped when the room status is 1. Otherwise it writes the count to the header and to the
     * official hot number, which uses the large-number format.
     */
    private void setHotCount(long hotCount) {
        if (getRoomStatus() != 1) {
            headerView.setOnlineCount(hotCount);
            if (officialHotNum != null) {
                officialHotNum.setText(TextFormatter.formatLargeNumber(hotCount));
            }
        }
    }

    /**
     * Decides whether today's fans-count pop is due. A club count of 1500 checks the 1000 key, 250
     * checks the 100 key, and 80 returns without a pop. If the matching key already holds today's
     * date, nothing happens. Otherwise the count and icon are saved, and refreshRunnable is posted
     * 5 s later only when isLiving() is false.
     */
    private void showFansPopIfNeeded(PersonLiveDetail detail) {
        LiveUserInfo.FansClubVoBean clubVo = detail.roomFansClubVo;
        if (clubVo == null || TextUtils.isEmpty(clubVo.getActiveOrGuardIcon())) {
            return;
        }

        // 达到100/1000 粉丝团人数时，当天已显示过则不再显示
        if (detail.roomFansClubVo.getActiveOrGuardCount() >= 1000) {
            String key1000 = TingDataStore.getInstance(getActivityContext()).getString(KEY_AUDIENCE_FANS_POP_1000_TAG + roomId);
            if (key1000.equals(DateTimeUtil.formatDate(System.currentTimeMillis()))) {
                return;
            }
        } else if (detail.roomFansClubVo.getActiveOrGuardCount() >= 100) {
            String key100 = TingDataStore.getInstance(getActivityContext()).getString(KEY_AUDIENCE_FANS_POP_100_TAG + roomId);
            if (key100.equals(DateTimeUtil.formatDate(System.currentTimeMillis()))) {
                return;
            }
        } else {
            return;
        }
        // These two fields are what refreshRunnable later reads, so they must be written before it
        // is posted.
        fansPopCount = detail.roomFansClubVo.getActiveOrGuardCount();
        fansIconUrl = detail.roomFansClubVo.getActiveOrGuardIcon();
        if (!isLiving()) {
            TaskScheduler.postMainDelayed(refreshRunnable, 5 * 1000);
        }
    }

    /**
     * When the club is on sale, the text becomes "粉团" + discount + "折特惠", so a discount of 8
     * yields "粉团8折特惠". Otherwise the header's current pop text is kept. In both cases the text is
     * also written back into headerView, and getLiveDetail() must be non-null.
     */
    @NonNull
    private String buildFansPopText() {
        String text;
        if (getLiveDetail().roomFansClubVo != null && getLiveDetail().roomFansClubVo.isOnSale()) {
            text = "粉团" + getLiveDetail().roomFansClubVo.getDiscountNum() + "折特惠";
        } else {
            text = headerView.getFansPopText();
        }
        headerView.setFansPopText(text);
        return text;
    }

    private void showIntimacyMsg(CommonChatFansIntimacyMsg message) {
        // Intimacy updates apply only to members (code 1).
        if (getFansClubCode() != 1) {
            return;
        }
        // Only tab 1 and tab 4 show intimacy; the official tab 3 layout ignores these pushes.
        if (tabIndex == 1) {
            headerView.updateFansIntimacy(message);
        } else if (tabIndex == 4) {
            if (videoAnchorHeader != null) {
                videoAnchorHeader.updateFansIntimacy(message);
            }
        }
    }

    private void refreshTopic() {
        runAfterInflate(() -> bindLiveRoomInfo());
    }

    private void setAnchorBarVisible(boolean visible) {
        headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Club code of the viewer, defaulting to 2 when the detail or its club is missing.
     * isAnchorFans treats 2 as a member, so a room without club data never triggers join prompts.
     */
    private int getFansClubCode() {
        if (getLiveDetail() == null) {
            return 2;
        }
        if (getLiveDetail().roomFansClubVo == null) {
            return 2;
        }
        return getLiveDetail().roomFansClubVo.getCode();
    }

    private void refreshFansJoinState() {
        runAfterInflate(() -> showAdditionTip());
    }

    /**
     * Clears per-room header state on room switch and on resetHeader. It cancels the notice,
     * join-count and fans-count Runnables, stops both intimacy loops, lets the guard check run
     * again and hides the official views. additionRunnable and fansJoinRunnable stay queued here;
     * onDetachRoom removes those.
     */
    private void resetHeaderState() {
        stopGalvoVioTimer();
        TaskScheduler.removeMain(joinRoomCountRunnable);
        TaskScheduler.removeMain(noticeRunnable);
        TaskScheduler.removeMain(refreshRunnable);

        headerView.stopFansIntimacyLoop();

        if (videoAnchorHeader != null) {
            videoAnchorHeader.stopFansIntimacy();
        }

        isGuarChecked = false;
        headerView.reattachSubtitleViews();
        if (officialProgramView != null) {
            officialProgramView.reset();
            officialProgramView.setVisibility(View.GONE);
        }
        if (officialContainer != null) {
            officialContainer.setVisibility(View.GONE);
        }

        if (moreLiveView != null) {
            moreLiveView.reset();
        }
    }

    /**
     * True only for followed non-members whose anchor has not had the join pop today. The
     * persisted JSON maps the anchor uid to the last-shown time in ms. A missing or unparsable
     * entry becomes 0, which is never today, so it returns true. An entry stamped earlier today
     * returns false.
     */
    private boolean needShowFansAnim() {
        if (!isFollowedAndNotFans()) {
            Logger.i(TAG, "checkIsNeedJoinFansAnim   没有关注/没有开通粉丝团   不需要展示动画");
            return false;
        }

        // An AnchorLiveData without a positive anchorUid cannot be keyed, so no pop is shown.
        if (anchorLiveData != null && anchorLiveData.anchorUid > 0) {
            HashMap<String, String> map = GsonUtils.parseHashMap(TingDataStore.getInstance(context).getStringWithDefault(LIVE_KEY_SHOW_ATTENTION_INFO, null));
            if (map == null) {
                map = new HashMap<>();
            }
            String time = map.get(String.valueOf(anchorLiveData.anchorUid));
            long t = 0;
            if (time != null) {
                try {
                    t = Long.parseLong(time);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
            if (!DateTimeUtil.isSameDayMillis(t, System.currentTimeMillis())) {
                Logger.i(TAG, "checkIsNeedJoinFansAnim    今天还未展示  需要展示动画");
                return true;
            }
            Logger.i(TAG, "checkIsNeedJoinFansAnim    今天已经展示  不需要再展示动画");
            return false;
        }
        Logger.i(TAG, "checkIsNeedJoinFansAnim   anchorUid不合法   不展示动画");
        return false;
    }

    private void hideAnchorTips() {
        headerView.reattachSubtitleViews();
    }

    /**
     * Tab 4 sends its own follow-click trace, with screenDirection "1" in portrait and "2"
     * otherwise. Every other tab uses the shared click trace.
     */
    private void trackFollowClick() {
        if (tabIndex == 4) {
            new ZalviDorManager.TraceBuilder()
                    .click(46923)
                    .put("currPage", "liveRoom")
                    .put("isOfficialLive", "true")
                    .put("screenDirection", DeviceUtil.isPortraitRotation(BaseApplication.getTopActivity()) ? "1" : "2")
                    .putAll(LiveRoomInfoManager.getInstance().getRequestParamsWithRoom())
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
            return;
        }
        traceClick(33356);
    }

    /**
     * When idle, the animator runs from 0 to collapsedOffset as the input opens, and back as it
     * closes. If it is already running, it is cancelled and restarted from the header's current
     * top, so a quick reversal continues from where the header is instead of jumping.
     */
    private void animateHeaderCollapse(boolean inputShow) {
        if (fullHeaderView != null) {
            if (!slideAnimator.isStarted() && !slideAnimator.isRunning()) {
                slideAnimator.setIntValues(inputShow ? 0 : collapsedOffset, inputShow ? collapsedOffset : 0);
            } else {
                slideAnimator.cancel();
                slideAnimator.setIntValues(fullHeaderView.getTop(), inputShow ? collapsedOffset : 0);
            }
            slideAnimator.start();
        }
        // The header info view is hidden while input is shown and visible again when it closes,
        // whether or not the full header exists.
        app.ui.util.ViewUtils.setVisibilityAll(inputShow ? View.GONE : View.VISIBLE, headerInfoView);
    }

    /**
     * Follows the official broadcast's account through AnchorFollowManage. Missing detail or
     * official info makes it a no-op. A failure shows a retry toast only while the UI can still
     * update.
     */
    private void followOfficialAnchor() {
        if (getLiveDetail() == null) {
            return;
        }
        OfficialLiveInfo info = getLiveDetail().getOfficialInfo();
        if (info == null) {
            return;
        }
        String trackInJson = RoomInfoManager
                .getInstance()
                .toJsonWithAnchor(info.getUid());
        AnchorFollowManage.checkAndFollow(getActivity(), info.getUid(),
                false, 21, 1,
                trackInJson, new ResultCallback<Boolean>() {
                    private void handleResult(Boolean isFollowed) {
                        // Null, false or a detached UI ends here, so a cancelled follow leaves
                        // every view unchanged.
                        if (isFollowed == null || !isFollowed || !canUpdateUi()) {
                            return;
                        }
                        if (getLiveDetail() != null && getLiveDetail().getLiveAnchorInfo() != null) {
                            getLiveDetail().getOfficialInfo().setFollowFlag(true);
                        }
                        LiveCommonUtils2.LiveLog.logInfo("liveMediaTypeInHeader : " + tabIndex);
                        // Tab 3 swaps the follow text for the program icon through
                        // setOfficialFollowState. The other official layout updates its program
                        // view instead.
                        if (tabIndex == 3) {
                            ToastUtil.showSuccessToast("关注成功");
                            setOfficialFollowState(true);
                            return;
                        }
                        if (officialProgramView != null) {
                            officialProgramView.updateFollowState(true, true);
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable Boolean isFollowed) {
                        runAfterInflate(() -> handleResult(isFollowed));
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!canUpdateUi()) {
                            return;
                        }
                        ToastUtil.showFailToast("操作失败，请重试");
                    }
                }, true, true);
    }

    /**
     * Stores today's date under the threshold key that showFansPopIfNeeded checks, so the pop is
     * not repeated that day. For example, 1200 writes the 1000 key and 150 writes the 100 key,
     * while counts below 100 write nothing. The animation then plays on the rank component.
     */
    private void onFansPopUpdate(int fansCount, String iconUrl) {
        if (!canUpdateUi()) {
            return;
        }
        // 记录当天已弹出
        if (fansCount >= 1000) {
            TingDataStore.getInstance(getActivityContext()).putString(KEY_AUDIENCE_FANS_POP_1000_TAG + roomId, DateTimeUtil.formatDate(System.currentTimeMillis()));
        } else if (fansCount >= 100) {
            TingDataStore.getInstance(getActivityContext()).putString(KEY_AUDIENCE_FANS_POP_100_TAG + roomId, DateTimeUtil.formatDate(System.currentTimeMillis()));
        }
        try {
            GalvoVioView galvoVioView = (GalvoVioView) getComponentByName(GIFT_RANK_COMPONENT);
            if (galvoVioView != null) {
                galvoVioView.playFansAnim(iconUrl);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * May return null until the host registers the listener, and every caller checks for that.
     */
    @Nullable
    private HeaderActionListener getRoomComponent() {
        return getComponentOrNull(HeaderActionListener.class);
    }

    /**
     * The component registered under this name in the host's component manager, or null when the
     * manager has none (yet).
     */
    @Nullable
    private Component getComponentByName(String name) {
        try {
            return componentContainer.getComponentManager().getComponent(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the result and loads it into the headlines view only when shouldShowTopHeadlines
     * allows it; that call also sets the view's visibility as a side effect.
     */
    private void showTopHeadlines(HeadAnchorInfo result) {
        if (!canUpdateUi()) {
            return;
        }
        headAnchorInfo = result;
        boolean isShowHeads = false;
        PersonLiveDetail detail = getLiveDetail();
        if (detail != null && detail.getHeadAnchor() != null) {
            isShowHeads = Boolean.TRUE.equals(detail.getHeadAnchor().getShowHeadAnchor());
        }
        if (shouldShowTopHeadlines()) {
            Logger.i("上头条测试", "receiveTopHeadlinesMsg-有数据就展示");
            headlinesView.loadData(Boolean.TRUE, result, isShowHeads);
        }
    }

    /**
     * Dialog height scaled from an 812-unit reference height, then converted from px to dp. For
     * example, on a 1624 px screen an anchor in the "有头条主播" style gets 1624*350/812 = 700 px,
     * while a viewer gets 800 px. "无头条主播" uses 560 or 604, and unknown styles use 560.
     */
    private int getHeadlinesDialogHeight() {
        String traceStyle = headlinesView.getTraceStyle();
        switch (traceStyle) {
            case "抢头条动画":
            case "有头条主播":
                if (UserInfoManager.getUid2() == getLiveDetail().getHostUid()) {
                    return DensityUtils.px2dp(getActivityContext(), DensityUtils.getScreenHeight(getActivityContext()) * 350.0F / 812.0F);
                }
                return DensityUtils.px2dp(getActivityContext(), DensityUtils.getScreenHeight(getActivityContext()) * 400.0F / 812.0F);
            case "无头条主播":
                if (UserInfoManager.getUid2() == getLiveDetail().getHostUid()) {
                    return DensityUtils.px2dp(getActivityContext(), DensityUtils.getScreenHeight(getActivityContext()) * 560.0F / 812.0F);
                }
                return DensityUtils.px2dp(getActivityContext(), DensityUtils.getScreenHeight(getActivityContext()) * 604.0F / 812.0F);
            default:
                return DensityUtils.px2dp(getActivityContext(), DensityUtils.getScreenHeight(getActivityContext()) * 560.0F / 812.0F);
        }
    }

    /**
     * Records whether headlines are showing, for reuse by later showCouponAsync calls. The
     * exposure trace is sent only when the icon is not yet visible and headlines are on. The
     * animated coupon icon is then loaded through CouponIconCallback.
     */
    private void showCoupon(boolean headline) {
        headlinesVisible = headline;
        if (couponIcon.getVisibility() != View.VISIBLE && headline) {
            traceSlipPage(33376);
        }
        if (couponIcon != null) {
            GifLoadUtil.loadGifFromResource(getActivityContext().getResources(), DrawableIds.live_common_coupon,
                    new CouponIconCallback(this, headline));
        }
    }

    /**
     * Treated as active unless the club data says otherwise.
     */
    private boolean isFansClubActive() {
        if (getLiveDetail() != null && getLiveDetail().roomFansClubVo != null) {
            return getLiveDetail().roomFansClubVo.isActive();
        }
        return true;
    }

    /**
     * Also covers the rank component view. Tab 4 additionally toggles the video anchor header,
     * which sits in the second line in that layout.
     */
    private void setViewsVisibility(int visibility) {
        app.ui.util.ViewUtils.setVisibilityAll(visibility, headerInfoView, secondLine, roomNumTv, getGalvoVioView());
        if (tabIndex == 4) {
            app.ui.util.ViewUtils.setVisibilityAll(visibility, videoAnchorHeader);
        }
    }

    private View getGalvoVioView() {
        try {
            GalvoVioView galvoVioView = (GalvoVioView) getComponentByName(GIFT_RANK_COMPONENT);
            if (galvoVioView != null) {
                return galvoVioView.getComponentView();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Opens the club page only when the UI is alive and the stored detail carries a non-empty club
     * URL; otherwise it silently returns.
     */
    private void loadFansClubH5() {
        if (!canUpdateUi() || fragment == null) {
            return;
        }
        if (anchorLiveData == null || anchorLiveData.getDetailInfo() == null) {
            return;
        }
        if (TextUtils.isEmpty(anchorLiveData.getDetailInfo().getFansClubHtmlUrl())) {
            return;
        }
        String url = anchorLiveData.getDetailInfo().getFansClubHtmlUrl();
        if (getRoomComponent() != null) {
            getRoomComponent().openFansClubPage(url);
        }
    }

    private void openFansClubPage() {
        if (getLiveDetail() != null) {
            loadFansClubH5();
            traceClick(33364);
            if (getRoomComponent() != null) {
                getRoomComponent().onFansEntryClick();
            }
        }
    }

    /**
     * True when the detail says a head anchor exists; failing that, true when it says to show one.
     */
    private boolean hasHeadAnchor() {
        PersonLiveDetail detail = getLiveDetail();
        if (detail != null && detail.getHeadAnchor() != null && Boolean.TRUE.equals(detail.getHeadAnchor().getHasHeadAnchor())) {
            return true;
        }
        if (detail != null && detail.getHeadAnchor() != null) {
            return Boolean.TRUE.equals(detail.getHeadAnchor().getShowHeadAnchor());
        }
        return false;
    }

    private void showHeaderContainer() {
        app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, fullHeaderView);
    }

    /**
     * Switches to the tab 3 layout and wires the follow text and program icon to this click
     * handler. officialHeaderView is dereferenced without a check because initViews always
     * inflates it.
     */
    private void initOfficialSecondLayout() {
        tabIndex = 3;
        if (officialContainer != null) {
            officialFollowTv.setOnClickListener(this);
            officialProgramIcon.setOnClickListener(this);
            officialContainer.setVisibility(View.VISIBLE);
        }
        officialHeaderView.setVisibility(View.VISIBLE);
        Logger.i("官播间测试：", "" + officialContainer.hashCode());
    }

    /**
     * Landscape layout: shows the back button and barrage switch, hides the second-line views and
     * keeps brick, decor and minimize views as INVISIBLE so their space is kept. On tab 4 the
     * video anchor header is moved out of the second line into the first info layout. There it is
     * constrained 12 dp right of the program view and 4 dp below the top; showAnchorMode reverses
     * this.
     */
    private void showOfficialFirstLine() {
        if (headBackView != null) {
            headBackView.setVisibility(View.VISIBLE);
        }
        app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, firstLine, barrageSwitch);
        setViewsVisibilityDelayed(View.GONE);
        app.ui.util.ViewUtils.setVisibilityAll(View.INVISIBLE, brickView, avatarDecorView, miniRoomView);
        if (tabIndex == 4) {
            ViewParent parent = videoAnchorHeader.getParent();
            if (parent == secondLine) {
                if (secondLine != null) {
                    secondLine.removeView(videoAnchorHeader);
                }
                videoAnchorHeader.setVisibility(View.VISIBLE);
                firstLiveInfoLayout.addView(videoAnchorHeader);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(firstLiveInfoLayout);
                constraintSet.connect(videoAnchorHeader.getId(), ConstraintSet.LEFT,
                        officialProgramView.getId(), ConstraintSet.RIGHT, DensityUtils.dp2px(getActivityContext(), 12.0F));
                constraintSet.connect(videoAnchorHeader.getId(), ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                        DensityUtils.dp2px(getActivityContext(), 4.0F));
                constraintSet.applyTo(firstLiveInfoLayout);
            }
        }
    }

    /**
     * 官播时动态显示和隐藏控件
     */
    private void showOrHideHeaderViews(boolean show) {
        Logger.i(TAG, "showOrHideHeaderViews");
        if (headerLayout != null) {
            headerLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        if (secondLine != null) {
            secondLine.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        // The third line is left alone while mode 12 is active, and clear-screen mode always hides
        // it.
        if (thirdLineView != null && !RoomModeManager.isMode12Active()) {
            thirdLineView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        if (LiveClearScreenManager.getInstance().isClear()) {
            thirdLineView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so both heights are the content's natural sizes
     * rather than the laid-out ones.
     */
    private void measureHeaderHeights() {
        headerRoot.measure(0, 0);
        headerHeight = headerRoot.getMeasuredHeight();
        fullHeaderView.measure(0, 0);
        collapsedOffset = -(fullHeaderView.getMeasuredHeight() + DensityUtils.getStatusBarHeight(getActivityContext()));
    }

    /**
     * Portrait anchor layout: hides the back button and barrage switch, shows the second-line
     * views and refreshes the follow button and more-live view.
     */
    private void showAnchorMode() {
        if (headBackView != null) {
            headBackView.setVisibility(View.GONE);
        }
        if (firstLine != null) {
            firstLine.setVisibility(View.VISIBLE);
        }
        app.ui.util.ViewUtils.setVisibilityAll(View.GONE, barrageSwitch);
        setViewsVisibilityDelayed(View.VISIBLE);
        refreshFansDisplay();
        refreshMoreLiveVisibility();

        // The minimize button appears only if the player guard allows the play source, the room
        // status is 9, and the live type is not 2 or the minimize entry is enabled. For example,
        // live type 2 with the setting off hides it.
        boolean show = PlaySourceGuard.canShowPlayer(getRoomComponent() != null ? getRoomComponent().getPlaySource() : 0, fragment.getActivity());
        if (miniRoomView != null && show && getRoomStatus() == 9
                && (getLiveType() != 2 || LiveSettingManager.isMinimizeEntryEnabled())) {
            miniRoomView.setVisibility(View.VISIBLE);
            miniRoomVisible = true;
        } else if (miniRoomView != null) {
            miniRoomView.setVisibility(View.GONE);
            miniRoomVisible = false;
        }

        // Undoes the landscape move from showOfficialFirstLine. The left and top constraints are
        // cleared before removal, and the header is put back as the first child of the second
        // line.
        if (tabIndex == 4 && firstLiveInfoLayout != null) {
            ViewParent parent = videoAnchorHeader.getParent();
            if (parent == firstLiveInfoLayout) {
                if (firstLiveInfoLayout != null) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(firstLiveInfoLayout);
                    constraintSet.clear(videoAnchorHeader.getId(), ConstraintSet.LEFT);
                    constraintSet.clear(videoAnchorHeader.getId(), ConstraintSet.TOP);
                    constraintSet.applyTo(firstLiveInfoLayout);
                    firstLiveInfoLayout.removeView(videoAnchorHeader);
                }
                secondLine.addView(videoAnchorHeader, 0);
            }
        }
    }

    /**
     * Must run after measureHeaderHeights, because the initial range uses collapsedOffset.
     * Listeners are cleared first so that re-creating the animator cannot stack frame callbacks.
     */
    private void initSlideAnimator() {
        slideAnimator = ValueAnimator.ofInt(0, collapsedOffset);
        slideAnimator.setDuration(100);
        slideAnimator.removeAllUpdateListeners();
        slideAnimator.addUpdateListener(animation -> onSlideAnimUpdate(animation));
    }

    /**
     * Sets the avatar alpha to 0 and queues fade entries. The header and rank component share one
     * timing pair and the remaining views share another. Nothing moves until playEntryAnimations
     * starts them. The minimize button is shown or hidden by the same rule as showAnchorMode, but
     * with play source -1.
     */
    private void runFansPopAnim() {
        animHelper.clear();
        app.ui.util.ViewUtils.setViewAlpha(headerView.getMHeaderIv(), 0);
        animHelper.addEntry(headerView, 200L, 200L).addEntry(getGalvoVioView(), 200L, 200L);
        boolean show = PlaySourceGuard.canShowPlayer(-1, fragment.getActivity());
        if (miniRoomView != null && show && getRoomStatus() == 9
                && (getLiveType() != 2 || LiveSettingManager.isMinimizeEntryEnabled())) {
            ViewUtils.showViews(miniRoomView);
        } else if (miniRoomView != null) {
            ViewUtils.hideViews(miniRoomView);
        }
        animHelper.addEntry(topicView, 200L, 400L)
                .addEntry(rankView, 200L, 400L)
                .addEntry(headlinesView, 200L, 400L)
                .addEntry(brickView, 200L, 400L)
                .addEntry(avatarDecorView, 200L, 400L)
                .addEntry(roomNumTv, 200L, 400L)
                .addEntry(moreLiveView, 200L, 400L);
    }

    private void refreshMoreLiveViewAsync() {
        runAfterInflate(() -> showTopView());
    }

    private void refreshMoreLiveVisibility() {
        refreshMoreLiveViewAsync();
    }

    private void refreshFansDisplay() {
        runAfterInflate(() -> updateFollowButton());
    }

    private void measureHeaderHeightsAsync() {
        runAfterInflate(() -> measureHeaderHeights());
    }

    /**
     * Returns early when the label already reads "公告". Otherwise it hides the icon and sets the
     * label; noticeRunnable later brings the icon back.
     */
    private void showNoticeText() {
        if (noticeTv != null && "公告".contentEquals(noticeTv.getText())) {
            return;
        }
        ViewUtils.setVisibilityIfChanged(noticeImage, View.GONE);
        ViewUtils.setTextSafely(noticeTv, "公告");
    }

    private void refreshRankViewAsync() {
        runAfterInflate(() -> updateOfficialHeaderVisibility());
    }

    /**
     * Maps the record status to the header's live status: 5 gives 2, 9 passes playStatus through,
     * and anything else gives 3.
     */
    private void updateConnectedStatus(int playStatus) {
        if (getLiveDetail() == null || !canUpdateUi()) {
            return;
        }
        int recordStatus = getRoomStatus();
        switch (recordStatus) {
            case 5: {
                headerView.setLiveStatus(2);
                break;
            }
            case 9: {
                headerView.setLiveStatus(playStatus);
                break;
            }
            default:
                headerView.setLiveStatus(3);
                break;
        }
        Logger.i(TAG, "updateConnectedStatus, playStatus = " + playStatus + ", recordStatus = " + getRoomStatus());
    }

    /**
     * Returns whether headlines may show, and also applies that decision to the view. Live type 1
     * shows them whenever isLiving() is false and the screen is not cleared. Other types
     * additionally need the tops setting enabled. In every other case the view is hidden.
     */
    private boolean shouldShowTopHeadlines() {
        int roomType = getLiveType();
        if (roomType == 1) {
            if (!isLiving()) {
                if (LiveClearScreenManager.getInstance().isClear()) {
                    ViewUtils.hideViews(headlinesView);
                    return false;
                }
                ViewUtils.showViews(headlinesView);
                return true;
            }
            ViewUtils.hideViews(headlinesView);
            return false;
        }
        boolean isTopsEnabled = LiveSettingManager.isLiveTopsEnabled();
        if (!isLiving()) {
            if (LiveClearScreenManager.getInstance().isClear()) {
                ViewUtils.hideViews(headlinesView);
                return false;
            }
            ViewUtils.setVisibilityIfChanged(headlinesView, isTopsEnabled ? View.VISIBLE : View.GONE);
            return isTopsEnabled;
        }
        ViewUtils.hideViews(headlinesView);
        return false;
    }

    /**
     * Only type 1 results are applied. They mark the club active and redraw both headers without
     * animation.
     */
    private void onFansClubStatus(LiveFansClubStatusModel result) {
        if (result != null && getLiveDetail() != null && result.getType() == 1) {
            if (getLiveDetail().roomFansClubVo != null) {
                getLiveDetail().roomFansClubVo.setActive(true);
            }
            headerView.updateFollowState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
            if (videoAnchorHeader != null) {
                videoAnchorHeader.updateFansState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
            }
        }
    }

    /**
     * Tab 4 setup: listens for program toggles, binds the official info and the anchor name,
     * avatar and uid to the video header, and shows the official header view.
     */
    private void initVideoOfficial() {
        if (getLiveDetail() == null) {
            return;
        }
        tabIndex = 4;
        if (officialProgramView != null) {
            officialProgramView.setMVideoOfficialProgramListener(isShowProgram -> onOfficialProgramChanged(isShowProgram));
        }

        if (officialProgramView != null) {
            officialProgramView.setVisibility(View.VISIBLE);
            officialProgramView.bindInfo(getLiveDetail().getOfficialInfo());
        }

        if (videoAnchorHeader != null) {
            videoAnchorHeader.setClickListeners(this);
        }

        if (videoAnchorHeader != null) {
            videoAnchorHeader.setVisibility(View.VISIBLE);
            videoAnchorHeader.bindAnchor(getLiveDetail().getAnchorName(),
                    getLiveDetail().getAnchorAvatar(), getLiveDetail().getHostUid());
        }

        officialHeaderView.setVisibility(View.VISIBLE);
        Logger.i(TAG, "音频官播间 initVideoOfficial");
    }

    /**
     * Local update after the viewer joins: code 1, grade 1, redrawn on the header of the current
     * tab.
     */
    private void onFansClubActivated() {
        if (getLiveDetail() != null && getLiveDetail().roomFansClubVo != null) {
            getLiveDetail().roomFansClubVo.setCode(1);
            getLiveDetail().roomFansClubVo.setFansGrade(1);
            if (tabIndex == 1) {
                headerView.setChildFansGrade(String.valueOf(getLiveDetail().roomFansClubVo.getFansGrade()));
                headerView.updateFollowState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
            } else if (tabIndex == 4) {
                if (videoAnchorHeader != null) {
                    videoAnchorHeader.setChildFansGrade(String.valueOf(getLiveDetail().roomFansClubVo.getFansGrade()));
                    videoAnchorHeader.updateFansState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
                }
            }
        }
    }

    private boolean isFollowedAndNotFans() {
        return getLiveDetail() != null && getLiveDetail().isFollowed() && !isAnchorFans();
    }

    /**
     * Code 0 (not joined) schedules the 10 s entry counter while fewer than 3 entries are stored.
     * A joined member instead gets the grade and follow state drawn. Code 0 also sends the
     * join-entry exposure trace.
     */
    private void checkJoinFansClub() {
        if (getLiveDetail() != null && getLiveDetail().roomFansClubVo != null) {
            if (getLiveDetail().roomFansClubVo.getCode() == 0) {
                int t = TingDataStore.getInstance(context).getIntOrDefault(LIVE_KEY_JOIN_LIVE_ROOM_COUNT, 0);
                if (t < 3) {
                    TaskScheduler.postMainDelayed(joinRoomCountRunnable, 10000);
                }
            } else if (getLiveDetail().roomFansClubVo.isJoinFansClub()) {
                if (tabIndex == 1) {
                    headerView.setChildFansGrade(String.valueOf(getLiveDetail().roomFansClubVo.getFansGrade()));
                    headerView.updateFollowState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
                } else if (tabIndex == 4) {
                    if (videoAnchorHeader != null) {
                        videoAnchorHeader.setChildFansGrade(String.valueOf(getLiveDetail().roomFansClubVo.getFansGrade()));
                        videoAnchorHeader.updateFansState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
                    }
                }
            }

            if (getLiveDetail().roomFansClubVo.getCode() == 0) {
                traceSlipPage(33359);
            }
        }
    }

    /**
     * Requires a BaseRoomFragment with a "GameComponent" that is active, enabled for the room and
     * a voice game. Any other case returns false.
     */
    private boolean isVoiceGamePlaying() {
        if (!(getFragment() instanceof BaseRoomFragment)) {
            return false;
        }
        BaseRoomFragment roomFragment = (BaseRoomFragment) getFragment();
        GameComponentApi gameComponent = (GameComponentApi) roomFragment.findComponent("GameComponent");
        return gameComponent != null && gameComponent.isGameActive() && roomFragment.isGameEnabled() && gameComponent.isVoiceGame();
    }

    /**
     * Order matters. A logged-out viewer sees the follow guard, a missing anchor info hides the
     * follow views, and a viewer who is the anchor hides them too. Only then is the follow view
     * shown and the join pop decided.
     */
    private void updateFollowButton() {
        if (!fragment.canUpdateUi() || getLiveDetail() == null) {
            return;
        }
        if (!UserInfoManager.isLoggedIn()) {
            if (tabIndex == 1) {
                headerView.showFollowGuard();
            } else if (tabIndex == 4) {
                if (videoAnchorHeader != null) {
                    videoAnchorHeader.showFollowView();
                }
            }
            return;
        }
        if (liveAnchorInfo == null) {
            headerView.setFollowVisibility(View.GONE);
            if (videoAnchorHeader != null) {
                videoAnchorHeader.setFollowVisibility(View.GONE);
            }
            return;
        }
        if (UserInfoManager.isLoggedIn() && UserInfoManager.getCurrentInstance().awaitLoginInfo() != null
                && UserInfoManager.getCurrentInstance().awaitLoginInfo().getUid() == liveAnchorInfo.uid) {
            if (tabIndex == 1) {
                headerView.setFollowVisibility(View.GONE);
            } else if (tabIndex == 4) {
                if (videoAnchorHeader != null) {
                    videoAnchorHeader.setFollowVisibility(View.GONE);
                }
            }
            return;
        }

        headerView.setMIsFollow(getLiveDetail().isFollowed());
        refreshFollowStatus();
        headerView.setFollowVisibility(View.VISIBLE);
        if (videoAnchorHeader != null) {
            videoAnchorHeader.setFollowVisibility(View.VISIBLE);
        }

        if (needShowFansAnim()) {
            if (tabIndex == 1) {
                String text = buildFansPopText();
                headerView.setFansPopText(text);
                // The pop starts after 3 s, and its completion records today's date so
                // needShowFansAnim returns false for the rest of the day.
                headerView.playFollowJoinAnimDelayed(3000L, () -> recordFansPopShown());
                headerView.updateFollowState(getLiveDetail().isFollowed(), getFansClubCode(), true, isFansClubActive());
            } else if (tabIndex == 4) {
                if (videoAnchorHeader != null) {
                    videoAnchorHeader.showDelayedFollowPop(3000L, () -> recordFansPopShown());
                    videoAnchorHeader.updateFansState(getLiveDetail().isFollowed(), getFansClubCode(), true, isFansClubActive());
                }
            }
        } else {
            headerView.updateFollowState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
            if (videoAnchorHeader != null) {
                videoAnchorHeader.updateFansState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
            }
        }

        // For an unfollowed viewer on tab 4, the plain follow state is also pushed to the video
        // header after the fans state.
        if ((getLiveDetail() == null || !getLiveDetail().isFollowed()) && tabIndex == 4 && videoAnchorHeader != null) {
            videoAnchorHeader.updateFollowState(getLiveDetail().isFollowed(), getFansClubCode(), isFansClubActive());
        }
    }

    /**
     * Binds a new detail: it caches anchor and record info, stores the detail in AnchorLiveData
     * and derives the ids. It then sends exposure traces, refreshes the dependent views, checks
     * the fans pop and finally starts the queued entry fades.
     */
    private void bindAnchorData(PersonLiveDetail detail) {
        if (getLiveDetail() != null) {
            setVisibilityOfLikeFlag(true);
            boolean show = PlaySourceGuard.canShowPlayer(getRoomComponent() != null ? getRoomComponent().getPlaySource() : 0, fragment.getActivity());
            if (miniRoomView != null && show && getRoomStatus() == 9
                    && (getLiveType() != 2 || LiveSettingManager.isMinimizeEntryEnabled())) {
                miniRoomView.setVisibility(View.VISIBLE);
                miniRoomVisible = true;
            } else if (miniRoomView != null) {
                miniRoomView.setVisibility(View.GONE);
                miniRoomVisible = false;
            }
            liveAnchorInfo = getLiveDetail().getLiveAnchorInfo();
            liveRecordInfo = getLiveDetail().getLiveRecordInfo();
            // Without a record the live id becomes 0.
            liveId = (liveRecordInfo != null) ? liveRecordInfo.id : 0;
            anchorLiveData = AnchorLiveData.getInstance();
            anchorLiveData.setDetailInfo(detail);
            ownerUid = anchorLiveData.getUserUid();
            roomId = anchorLiveData.roomId;
            refreshTopic();

            Logger.i(TAG, "follow-z: register " + ownerUid);
            // An unfollowed viewer gets the follow exposure trace. A followed viewer gets the club
            // exposure only when the club exists with code 0.
            if (!getLiveDetail().isFollowed()) {
                traceSlipPage(33357);
            } else {
                // Followed users without club info skip only the fans club slip tracking.
                if (getLiveDetail().roomFansClubVo != null
                        && getLiveDetail().roomFansClubVo.getCode() == 0) {
                    traceSlipPage(33359);
                }
            }

            if (isFirstBind) {
                trackPageView();
                isFirstBind = false;
            }

            refreshFansDisplay();
            refreshMoreLiveVisibility();
            // Called here for its visibility side effect; the return value is ignored.
            shouldShowTopHeadlines();
            refreshRankViewAsync();
            refreshMoreLiveViewAsync();
            showFansPopIfNeeded(detail);

            if (detail.getOfficialInfo() != null) {
                setOfficialFollowState(detail.getOfficialInfo().getFollowFlag());
            }
        }
        // Headlines data from the detail takes precedence. Without it, hasHeadAnchor decides
        // whether the empty view is shown or hidden.
        if (getLiveDetail().getTopMsg() != null && shouldShowTopHeadlines() && getLiveDetail() != null) {
            if (getLiveDetail().getHeadAnchor() != null) {
                Logger.i("上头条测试", "组件bindData-有数据就展示");
                headlinesView.loadData(getLiveDetail().getHeadAnchor().getHasHeadAnchor(), getLiveDetail().getHeadAnchor().getHeadAnchorInfo(),
                        Boolean.TRUE.equals(getLiveDetail().getHeadAnchor().getShowHeadAnchor()));
                TraceEvents.reportLiveRoomSlip(headlinesView.getTraceStyle());
            } else if (hasHeadAnchor()) {
                Logger.i("上头条测试", "组件bindData-接口让展示");
                headlinesView.setVisibility(View.VISIBLE);
            } else {
                Logger.i("上头条测试", "组件bindData-接口不让展示");
                headlinesView.setVisibility(View.GONE);
            }
        }
        playEntryAnimations();
    }

    private void setGuardIcon(LiveUserInfo.GuardGroupVo guardGroupVo) {
        headerView.setGuardInfo(guardGroupVo.getGuardIconUrl());
    }

    /**
     * In clear-screen mode a followed anchor shows no follow button, and the description ends in
     * "已关注". Otherwise the nickname is shown and described, followed by "已关注" only when followed.
     * A null or empty nickname leaves the name untouched.
     */
    private void updateAnchorName() {
        if (getLiveDetail() == null) {
            return;
        }
        if (LiveClearScreenManager.getInstance().isClear() && getLiveDetail().isFollowed()) {
            headerView.setMIsFollow(true);
            headerView.setFollowVisibility(View.GONE);
            String description = liveAnchorInfo.nickname + ' ' + "已关注";
            headerView.setHostNameContentDescription(description);
            if (videoAnchorHeader != null) {
                videoAnchorHeader.getMAnchorFollowView().setMIsFollow(true);
                videoAnchorHeader.hideFollowed();
            }
        } else {
            if (liveAnchorInfo != null && !TextUtils.isEmpty(liveAnchorInfo.nickname)) {
                headerView.setAudiNameOrAnchorTime(liveAnchorInfo.nickname);
                String description = liveAnchorInfo.nickname + ' ' + (getLiveDetail().isFollowed() ? "已关注" : "");
                headerView.setHostNameContentDescription(description);
                if (videoAnchorHeader != null) {
                    videoAnchorHeader.getMAnchorNameView().setContentDescription(description);
                }
            }
        }
    }

    /**
     * Pins headerRoot's height to its unconstrained measured height, which is used in portrait.
     */
    private void updateHeaderHeightSelf() {
        if (headerRoot != null) {
            headerRoot.measure(0, 0);
            int height = headerRoot.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = headerRoot.getLayoutParams();
            layoutParams.height = height;
            headerRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Starts the intimacy bonus display only for members (code 1) with a positive multiplier,
     * while now is before the bonus end time. The announcement follows 5 s later through
     * additionRunnable.
     */
    private void showAdditionTip() {
        if (getLiveDetail().roomFansClubVo != null
                && !(getLiveDetail().roomFansClubVo.getAdditionTimes() <= 0.0)
                && getFansClubCode() == 1
                && System.currentTimeMillis() < getLiveDetail().roomFansClubVo.getAdditionEndAt()) {
            if (tabIndex == 1) {
                headerView.startFansIntimacyLoop(getLiveDetail().roomFansClubVo.getAdditionTimes(),
                        getLiveDetail().roomFansClubVo.getAdditionEndAt(), getRoomBizType(),
                        false);
            } else if (tabIndex == 4) {
                if (videoAnchorHeader != null) {
                    videoAnchorHeader.startFansIntimacy(getLiveDetail().roomFansClubVo.getAdditionTimes(),
                            getLiveDetail().roomFansClubVo.getAdditionEndAt(), getRoomBizType(),
                            false);
                }
            }
            TaskScheduler.postMainDelayed(additionRunnable, 5 * 1000);
        }
    }

    /**
     * Landscape sizing: headerRoot's height becomes the first line's measured height, so the lower
     * lines are cut off.
     */
    private void updateHeaderHeightFirst() {
        if (headerRoot != null && firstLine != null) {
            firstLine.measure(0, 0);
            int height = firstLine.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = headerRoot.getLayoutParams();
            layoutParams.height = height;
            headerRoot.setLayoutParams(layoutParams);
        }
    }

    private void hideFirstLine() {
        app.ui.util.ViewUtils.setVisibilityAll(View.GONE, fullHeaderView);
    }

    /**
     * Ignored while isLiving() is true. Live type 1 forces tab 3 and shows either the follow text
     * or the program icon, never both. Other types update the program view.
     */
    private void updateOfficialFollowState(boolean follow) {
        if (!isLiving()) {
            return;
        }
        if (LiveRoomInfoManager.getInstance().getLiveType() == 1) {
            tabIndex = 3;
            app.ui.util.ViewUtils.setVisibilityAll(follow ? View.INVISIBLE : View.VISIBLE, officialFollowTv);
            app.ui.util.ViewUtils.setVisibilityAll(follow ? View.VISIBLE : View.INVISIBLE, officialProgramIcon);
            return;
        }
        officialProgramView.updateFollowState(follow, false);
    }

    /**
     * The interval is refreshed before any early return, so even a detached or logged-out header
     * picks up the current setting.
     */
    private void initFollowStatus() {
        Logger.i("粉丝团问题", "initFollowStatus");
        fansPopIntervalMs = LiveSettingManager.getFansGroup() * 1000;

        if (!fragment.canUpdateUi()) {
            return;
        }

        if (!UserInfoManager.isLoggedIn()) {
            headerView.showFollowGuard();
            if (videoAnchorHeader != null) {
                videoAnchorHeader.showFollowView();
            }
            return;
        }

        if (getLiveDetail() == null) {
            headerView.setFollowVisibility(View.GONE);
            if (videoAnchorHeader != null) {
                videoAnchorHeader.setFollowVisibility(View.GONE);
            }
            return;
        }

        // A viewer who is the host never sees a follow button.
        if (UserInfoManager.isLoggedIn() && UserInfoManager.getCurrentInstance().awaitLoginInfo() != null
                && UserInfoManager.getCurrentInstance().awaitLoginInfo().getUid() == getHostUid()) {
            headerView.setFollowVisibility(View.GONE);
            if (videoAnchorHeader != null) {
                videoAnchorHeader.setFollowVisibility(View.GONE);
            }
            return;
        }

        // The pop text is built once here and shared with the video header's pop view.
        String text = buildFansPopText();
        headerView.setFollowVisibility(View.VISIBLE);
        if (videoAnchorHeader != null) {
            videoAnchorHeader.getMAnchorFollowView().getMFansPopTv().setText(text);
            videoAnchorHeader.setFollowVisibility(View.VISIBLE);
        }

        refreshFansJoinState();

        // Followed non-members get the repeating join pop, first shown 5 s later. Any older queued
        // copy is removed so only one chain runs.
        if (isFollowedAndNotFans()) {
            TaskScheduler.removeMain(fansJoinRunnable);
            TaskScheduler.postMainDelayed(fansJoinRunnable, 5 * 1000);
            Logger.i("粉丝团问题", "initFollowStatus1---" + getLiveDetail().isFollowed() + "--" + getFansClubCode() + "--true--" + isFansClubActive());
            headerView.updateFollowState(getLiveDetail().isFollowed(), getFansClubCode(), true, isFansClubActive());
            if (videoAnchorHeader != null) {
                videoAnchorHeader.updateFansState(getLiveDetail().isFollowed(), getFansClubCode(), true, isFansClubActive());
            }
        } else {
            Logger.i("粉丝团问题", "initFollowStatus2---" + getLiveDetail().isFollowed() + "--" + getFansClubCode() + "--false--" + isFansClubActive());
            headerView.updateFollowState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
            if (videoAnchorHeader != null) {
                videoAnchorHeader.updateFansState(getLiveDetail().isFollowed(), getFansClubCode(), false, isFansClubActive());
            }
        }
    }

    private void onTopicUpdated() {
        scheduleNoticeRefresh();
    }

    private void onSlideAnimUpdate(ValueAnimator animation) {
        setViewTopMargin((Integer) animation.getAnimatedValue(), fullHeaderView);
    }

    /**
     * Applies the record to the header: hot-score icon, avatar, FM number, hot count, notice label
     * and the status-dependent coupon and live state. It needs the detail, the anchor info and the
     * record; otherwise it does nothing.
     */
    private void bindLiveRoomInfo() {
        if (!canUpdateUi() || getLiveDetail() == null || fragment == null || liveAnchorInfo == null) {
            return;
        }
        if (liveRecordInfo == null) {
            return;
        }

        headerView.setHotScoreIcon(liveRecordInfo.hotScoreIconPath);
        headerView.loadHeaderAvatar(liveAnchorInfo.avatar, liveAnchorInfo.uid);
        refreshFollowStatus();

        // The FM number appears only when positive; fmId 1234 shows "FM 1234".
        if (liveRecordInfo.fmId > 0L) {
            roomNumTv.setText(String.format(Locale.getDefault(), "FM %d", liveRecordInfo.fmId));
            roomNumTv.setContentDescription(String.format(Locale.getDefault(), "FM号 %d", liveRecordInfo.fmId));
        }
        // Uses the same hot-score rule as updateOnlineCount.
        setHotCount(TextUtils.isEmpty(liveRecordInfo.hotScoreIconPath) ? liveRecordInfo.playCount : liveRecordInfo.hotScore);
        int recordStatus = getRoomStatus();
        if (recordStatus == 5) {
            ViewUtils.setTextSafely(noticeTv, "预告");
            ViewUtilsKt.showView(topicView);
        } else {
            ViewUtils.setTextSafely(noticeTv, "公告");
            ViewUtilsKt.showOrGone(topicView, isLiving());
        }
        // A status that is neither 5 nor 9 hides the coupon, stops any playback and shows status
        // 3. Status 9 shows the coupon, refreshes headlines and reports connected state 0 when the
        // detail has a room id, otherwise 1. Status 5 shows the preview notice and status 2, or
        // status 3 once a subscribe item arrived for this live.
        if (recordStatus != 5) {
            if (recordStatus != 9) {
                couponIcon.setVisibility(View.GONE);
                PlayerManager playerManager = PlayerManager.getInstance(context);
                if (playerManager.isPlaying()) {
                    playerManager.stopPlay(60210);
                }
                headerView.setLiveStatus(3);
                return;
            }
            showCouponAsync(headlinesVisible);
            if (getRoomComponent() != null) {
                getRoomComponent().refreshHeadlines();
            }
            if (getLiveDetail().getRoomId() > 0L) {
                onConnectedState(0);
                return;
            }
            onConnectedState(1);
            return;
        }
        LiveRouterUtil.showPreviewNotice(context, getLiveDetail());
        couponIcon.setVisibility(View.GONE);
        if (officialLiveIds.contains(getLiveId())) {
            headerView.setLiveStatus(3);
            return;
        }
        headerView.setLiveStatus(2);
    }

    /**
     * With no positive host uid nothing changes. A host whose uid string appears in the more-live
     * blacklist never shows the view. Otherwise the view is shown only when isLiving() is false
     * and the screen is not cleared.
     */
    private void showTopView() {
        if (getHostUid() > 0) {
            if (LiveSettingManager.getMoreLiveBlacklist().contains("" + getHostUid())) {
                ViewUtils.hideViews(moreLiveView);
                return;
            }
            if (!isLiving()) {
                if (LiveClearScreenManager.getInstance().isClear()) {
                    ViewUtils.hideViews(moreLiveView);
                    return;
                }
                ViewUtils.showViews(moreLiveView);
                return;
            }
            ViewUtils.hideViews(moreLiveView);
        }
    }

    /**
     * Codes 1 and 2 count as fans; 0 and any other code do not. Code 2 is also what
     * getFansClubCode returns without data, so missing data never prompts a join.
     */
    private boolean isAnchorFans() {
        if (getLiveDetail() == null) {
            return false;
        }
        if (getLiveDetail().roomFansClubVo == null) {
            return false;
        }
        int code = getLiveDetail().roomFansClubVo.getCode();
        if (code == 2) {
            return true;
        }
        if (code == 1) {
            Logger.i(TAG, "isAnchorFans：TYPE_JOINED    是粉丝团成员");
            return true;
        }
        if (code == 0) {
            Logger.i(TAG, "isAnchorFans：TYPE_UNJOIN    不是粉丝团成员");
            return false;
        }
        Logger.i(TAG, "isAnchorFans：TYPE_UNOPEN    没开通粉丝团");
        return false;
    }

    /**
     * The rank view is shown only when isLiving() is false and the screen is not cleared.
     */
    private void updateOfficialHeaderVisibility() {
        if (!isLiving() && !LiveClearScreenManager.getInstance().isClear()) {
            ViewUtils.showViews(rankView);
            return;
        }
        ViewUtils.hideViews(rankView);
    }

    private void onFansRankMsg(CommonChatRoomFansRankMessage message) {
        runAfterInflate(() -> updateFansRank2(message));
    }

    /**
     * A program toggle switches the play mode to 1 and opens the playbill. Any other toggle from
     * the program view follows the official account.
     */
    private void onOfficialProgramChanged(boolean isShowProgram) {
        if (isShowProgram) {
            if (getRoomComponent() != null) {
                getRoomComponent().setPlayMode(1);
                openPlaybill();
            }
            return;
        }
        followOfficialAnchor();
    }

    /**
     * When the current user is the anchor, "isAnchor=true" is appended to the playbill URL before
     * routing.
     */
    private void openPlaybill() {
        if (getLiveDetail() != null) {
            OfficialLiveInfo officialLiveInfo = getLiveDetail().getOfficialInfo();
            if (officialLiveInfo != null) {
                String url = officialLiveInfo.getPlaybillItingUrl();
                LiveUrlUtils.routeScheme(isAnchor() ? LiveWebUtil.appendQueryParam(url, "isAnchor=true") : url);
            }
        }
    }

    /**
     * Shows the player's play info and consumes the long press.
     */
    private boolean onLongClickRoomHeader(View v) {
        LiveRouterUtil.showPlayInfo(PlayerManager.getInstance(context).getPlayInfo(), fragment.getActivity());
        return true;
    }

    private void playEntryAnimations() {
        animHelper.startAnimations();
    }

    /**
     * 查询动画配置
     */
    private void requestRelationship() {
        UserRelationshipReqUnit unit = new UserRelationshipReqUnit(UserInfoManager.getUid2(), getHostUid());
        List<UserRelationshipReqUnit> units = new ArrayList<>();
        units.add(unit);
        LiveRequestApi.getRelationshipAnimation(new UserRelationshipAnimationReq(getRoomBizType(), getRoomId(), units),
                new RelationshipAnimationCallback(this, unit));
    }

    /**
     * 记录今天已展示
     */
    private void recordFansPopShown() {
        if (anchorLiveData != null && anchorLiveData.anchorUid > 0) {
            Map<String, String> map = GsonUtils.parseHashMap(TingDataStore.getInstance(context).getStringWithDefault(LIVE_KEY_SHOW_ATTENTION_INFO, null));
            if (map == null) {
                map = new HashMap<>();
            }
            map.put(String.valueOf(anchorLiveData.anchorUid), String.valueOf(System.currentTimeMillis()));
            TingDataStore.getInstance(getActivityContext()).putString(LIVE_KEY_SHOW_ATTENTION_INFO, GsonUtils.toJson(map));
        }
    }

    /**
     * The flag is stored before the text is built, so a formatting failure still counts as shown
     * and is not retried that day. The announcement reads "粉丝团亲密度已开启" + multiplier + "倍加成，有效期至" +
     * end time.
     */
    private void showFansIntimacyTip() {
        String key = KEY_FANS_INTIMACY_IM_TAG + getRoomId() + DateTimeUtil.formatDate(System.currentTimeMillis());
        if (!TingDataStore.getInstance(getActivityContext()).getBooleanWithDefault(key, false)) {
            TingDataStore.getInstance(getActivityContext()).putBoolean(key, true);
            try {
                String multiplier = NumberFormatter.INSTANCE.formatNumber(getLiveDetail().roomFansClubVo.getAdditionTimes());
                String date = DateTimeUtil.formatDateMinute(getLiveDetail().roomFansClubVo.getAdditionEndAt());
                if (getRoomComponent() != null) {
                    getRoomComponent().showAnnouncement("粉丝团亲密度已开启" + multiplier + "倍加成，有效期至" + date);
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Returns to the regular tab 1 layout: it replays the entry fades, restores the anchor header,
     * rank, headlines, more-live and coupon views, and hides every official view. The header is
     * re-measured once the rank view is back.
     */
    private void onOfficialLiveEnded() {
        Logger.i("官播间测试：", "officialLiveEnd");
        tabIndex = 1;
        playEntryAnimations();
        refreshFansDisplay();
        refreshMoreLiveVisibility();
        headerView.setVisibility(View.VISIBLE);
        if (officialContainer != null) {
            officialContainer.setVisibility(View.INVISIBLE);
        }
        if (officialHeaderView != null) {
            officialHeaderView.setVisibility(View.INVISIBLE);
        }
        if (officialProgramView != null) {
            officialProgramView.setVisibility(View.GONE);
        }
        if (videoAnchorHeader != null) {
            videoAnchorHeader.setVisibility(View.GONE);
        }
        ViewUtilsKt.showOrGone(topicView, isLiving());
        if (rankView != null) {
            rankView.setVisibility(View.VISIBLE);
            measureHeaderHeightsAsync();
        }
        if (headlinesView != null) {
            Logger.i("官播间测试：", "officialLiveEnd-mTopHeadlinesView=(VISIBLE);");
            shouldShowTopHeadlines();
        }
        if (moreLiveView != null) {
            moreLiveView.setVisibility(View.VISIBLE);
        }
        if (couponIcon != null) {
            showCouponAsync(headlinesVisible);
        }
    }

    private void setViewsVisibilityDelayed(int visible) {
        runAfterInflate(() -> setViewsVisibility(visible));
    }

    /**
     * Live type 1 uses the tab 3 layout with the official avatar. Other types use the tab 4 video
     * layout. Both hide the regular header, and the rank, headlines and more-live views become
     * INVISIBLE so the space stays reserved.
     */
    private void onOfficialLiveStarted() {
        if (LiveRoomInfoManager.getInstance().getLiveType() == 1) {
            tabIndex = 3;
            initOfficialSecondLayout();
            refreshFansDisplay();
            refreshMoreLiveVisibility();
            ViewUtilsKt.showView(topicView);
            headerView.setVisibility(View.GONE);
            if (getLiveDetail() != null) {
                OfficialLiveInfo officialInfo = getLiveDetail().getOfficialInfo();
                if (officialInfo != null) {
                    ImageManager.getInstance(context).displayImageDefault(officialImage, officialInfo.getAvatar(), -1);
                }
            }
        } else {
            initVideoOfficial();
            ViewUtils.setVisibilityIfChanged(headerView, View.GONE);
        }
        ViewUtils.setVisibilityIfChanged(rankView, View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(headlinesView, View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(moreLiveView, View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(couponIcon, View.GONE);
    }

    private void loadFansClubInfo() {
        runAfterInflate(() -> loadFansClubH5());
    }

    /**
     * Push failures on the rank component are swallowed.
     */
    private void updateFansRank2(CommonChatRoomFansRankMessage message) {
        if (canUpdateUi()) {
            try {
                GalvoVioView galvoVioView = (GalvoVioView) getComponentByName(GIFT_RANK_COMPONENT);
                if (galvoVioView != null) {
                    galvoVioView.updateGalvoVioMessage(message);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Child-protection mode blocks the action, and logged-out viewers are sent to login. Only
     * logged-in viewers reach the club page.
     */
    private void onClickFollowLogin() {
        if (DrabeVanCommonUtil.enterChildProtect(context)) {
            return;
        }
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(context);
            return;
        }
        loadFansClubInfo();
    }

    /**
     * Dispatches a debounced click by view id. Outside fullscreen, several actions first switch
     * the play mode to 1 through the room component before opening their card or page.
     */
    private void handleClick(View v) {
        int id = v.getId();
        if (id == LiveViewIds.live_header_owner_icon || id == LiveViewIds.live_timing_layout
                || id == LiveViewIds.liveaudi_anchor_name_tv || id == LiveViewIds.liveaudi_header_owner_icon) {
            // Outside fullscreen the card opens only when the room component exists, because the
            // mode switch goes through it.
            if (!isFullscreen()) {
                if (getRoomComponent() != null) {
                    getRoomComponent().setPlayMode(1);
                    showUserCard(getHostUid());
                }
            } else {
                showUserCard(getHostUid());
            }
            traceClick(33355);
            return;
        }
        // The follow trace is sent before the login check, so logged-out taps are counted too.
        if (id == LiveViewIds.live_follow_tv) {
            if (liveAnchorInfo != null) {
                trackFollowClick();
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(context);
                    return;
                }
                followPresenter.followAnchor(getLiveDetail());
            }
        } else if (id == LiveViewIds.live_header_topic) {
            if (getRoomComponent() != null) {
                getRoomComponent().onTopicClick();
                traceClick(33369);
            }
        } else if (id == LiveViewIds.live_btn_close_room) {
            traceClick(33499);
            closeRoom();
            LiveCommonUtils2.LiveLog.logInfo("live event : quit, mLiveId : " + liveId);
        } else if (id == LiveViewIds.live_btn_mini_room) {
            // Minimizing is refused while a voice game round is active.
            if (isVoiceGamePlaying()) {
                ToastUtil.showFailToast("语音类小游戏对局中，无法最小化");
                return;
            }
            minimizeRoom();
            if (getLiveDetail() != null) {
                new ZalviDorManager.TraceBuilder().setMetaId(57212).setServiceId("click").put("currPage", "liveRoom")
                        .put("liveId", "" + getLiveDetail().getLiveId()).put("roomId", "" + getLiveDetail().getRoomId())
                        .put("LiveBroadcastState", "" + getRoomStatus()).put("liveRoomType", getLiveType() != 1 ? "4" : "1")
                        .put("anchorId", "" + getHostUid()).createTrace();
            }
        } else if (id == LiveViewIds.live_fans_fl || id == LiveViewIds.live_video_fans_fl
                || id == LiveViewIds.live_tv_fans_grade || id == LiveViewIds.live_rl_fans_grade) {
            // Club entry: in fullscreen it opens directly. Otherwise it first switches the play
            // mode to 1, which requires the room component.
            traceClick(33358);
            if (isFullscreen()) {
                onClickFollowLogin();
                return;
            }
            if (getRoomComponent() != null) {
                getRoomComponent().setPlayMode(1);
                onClickFollowLogin();
            }
        } else if (id == LiveViewIds.live_top_view) {
            // Opens the headlines page as a bottom sheet with no close button, sized by
            // getHeadlinesDialogHeight.
            if (canUpdateUi() && getLiveDetail() != null && getRoomComponent() != null) {
                Bundle bundle = new Bundle();
                String url = LiveUrls.sharedInstance().headlinesUrl(getHostUid(), getRoomId(), getChatId(), getLiveId());
                bundle.putString(PageParamKeys.extraUrlKey, url);
                bundle.putInt(PageParamKeys.heightKey, getHeadlinesDialogHeight());
                bundle.putInt(PageParamKeys.showCloseKey, 0);
                bundle.putString(PageParamKeys.positionKey, "bottom");
                getRoomComponent().openHeadlinesPage(bundle);
                TraceEvents.reportLiveRoomClick(headlinesView.getTraceStyle());
                traceClick(33371);
                new ZalviDorManager.TraceBuilder().setMetaId(27756).setServiceId("click").put("currPage", "live")
                        .put("roomId", "" + roomId).put("anchorId", "" + getHostUid())
                        .put("liveRoomType", "1").put("liveCategoryId", String.valueOf(getLiveDetail() != null ? getLiveDetail().getCategoryId() : 0))
                        .put("liveId", "" + liveId).createTrace();
            }
        } else if (id == LiveViewIds.live_iv_coupon) {
            if (isLandscape()) {
                RoomComponentContract modeComponent = getRoomComponentInterface();
                if (modeComponent != null) {
                    modeComponent.setPlayMode(1);
                }
            }
            if (getRoomComponent() != null) {
                getRoomComponent().openCouponPanel();
                traceClick(33375);
            }
        } else if (id == LiveViewIds.liveHeadBackView) {
            closeRoom();
        } else if (id == LiveViewIds.liveBarrageSwitch) {
            // The icon shows the state after the toggle, and the new state is pushed to the room
            // component.
            if (barrageOn) {
                barrageSwitch.setBackgroundResource(DrawableIds.livecomm_danmu_switch_off);
            } else {
                barrageSwitch.setBackgroundResource(DrawableIds.livecomm_danmu_switch_on);
            }
            barrageOn = !barrageOn;
            if (getRoomComponent() != null) {
                getRoomComponent().setBarrageEnabled(barrageOn);
            }
        } else if (id == LiveViewIds.live_container_right_defend_bg) {
            if (getRoomComponent() != null) {
                if (!isFullscreen()) {
                    getRoomComponent().setPlayMode(1);
                }
                getRoomComponent().openGuardPanel();
                traceClick(43889);
            }
        } else if (id == LiveViewIds.live_iv_official_follow_tv) {
            followOfficialAnchor();
        } else if (id == LiveViewIds.live_iv_program) {
            openPlaybill();
        }
    }

    /**
     * Runs once per room. If the viewer's guard expires within 3 days, the header's follow
     * animation starts after 5 s.
     */
    private void checkGuardInfo(LiveUserInfo liveUserInfo) {
        if (!canUpdateUi() || isGuarChecked) {
            return;
        }
        isGuarChecked = true;
        if (liveUserInfo != null && liveUserInfo.getGuardGroupVo() != null
                && liveUserInfo.getGuardGroupVo().getGuardEndTIme() > 0L
                && TimeUtil.isWithinDays(liveUserInfo.getGuardGroupVo().getGuardEndTIme(), 3)) {
            headerView.startFollowAnimDelay(5000L);
        }
    }

    private void showOfficialFirstLineAsync() {
        runAfterInflate(() -> showOfficialFirstLine());
    }

    @Override
    public void onFansClubJoined() {
        runAfterInflate(() -> onFansClubActivated());
    }

    public void showMoreLiveDialog(int tab, boolean fromHeader, @Nullable MoreLiveDialogFragment.RecParam params) {
        if (getRoomComponent() != null) {
            getRoomComponent().showMoreLiveDialog(tab, fromHeader, params);
        }
    }

    public void showUserCard(long uid) {
        if (getRoomComponent() != null) {
            getRoomComponent().showUserCard(uid);
        }
    }

    @Override
    public void updateFansRank(CommonChatRoomFansRankMessage message) {
        onFansRankMsg(message);
    }

    @Override
    public void onMoreLiveNotify(LiveMoreLiveNotifyMsg msg) {
        runAfterInflate(() -> showMoreLive(msg));
    }

    /**
     * Super runs first so that getLiveDetail() returns this detail when bindAnchorData runs.
     */
    @Override
    public void setHostData(@NonNull PersonLiveDetail detail) {
        super.setHostData(detail);
        runAfterInflate(() -> bindAnchorData(detail));
    }

    @Override
    public void onConnectedState(int playStatus) {
        runAfterInflate(() -> updateConnectedStatus(playStatus));
    }

    @Override
    public void onHeadAnchorUpdate(HeadAnchorInfo result) {
        runAfterInflate(() -> showTopHeadlines(result));
    }

    @Override
    public void showEmptyHeader() {
        runAfterInflate(() -> showHeaderContainer());
    }

    /**
     * Builds the child component manager around a bridge that points back at this header; returns
     * null without a fragment.
     */
    @Override
    @Nullable
    public ComponentManager createComponentController() {
        if (getFragment() == null) {
            return null;
        }
        AudienceRoomFragmentBridge bridge = new AudienceRoomFragmentBridge();
        bridge.setHeaderComponent(this);
        AudienceHeaderHost host = new AudienceHeaderHost(getFragment(), bridge);
        return new LiveRoomComponentManager(host, new AudienceHeaderFactory());
    }

    /**
     * The exit trace is sent before the switch. The first-bind flag is reset so the next bind
     * sends a page view for the new room.
     */
    @Override
    public void onSwitchRoom(long newRoomId, Bundle bundle) {
        trackPageExit();
        isFirstBind = true;
        super.onSwitchRoom(newRoomId, bundle);
        runAfterInflate(() -> resetHeaderState());
        officialLiveIds.clear();
    }

    @Override
    public boolean isMiniRoomVisible() {
        return miniRoomView != null && miniRoomView.getVisibility() == View.VISIBLE;
    }

    /**
     * Without a fragment, views, presenter, measurements and the animator are all skipped.
     * initViews must come before measuring, and measuring before initSlideAnimator, because the
     * animator uses collapsedOffset.
     */
    @Override
    protected void onInflated(@NonNull View view) {
        super.onInflated(view);
        if (view instanceof DefendRelativeLayout) {
            ((DefendRelativeLayout) view).setForceDisableAccessibility(true);
        }
        fragment = (BaseFragment2) getFragment();
        if (fragment == null) {
            return;
        }
        followPresenter = new HeaderFollowPresenter(this, fragment);
        context = getActivityContext();
        initViews();
        measureHeaderHeights();
        initSlideAnimator();
    }

    @Override
    public void updateGuardGroup(LiveUserInfo.GuardGroupVo guardGroupVo) {
        showGuardInfo(guardGroupVo);
    }

    @Override
    public void updateOnlineUsers(CommonChatRoomOnlineUserListMsg message) {
        runAfterInflate(() -> updateOnlineCount(message));
    }

    @Override
    public void closeRoom() {
        if (getRoomComponent() != null) {
            getRoomComponent().closeRoom();
        }
    }

    @Override
    public void onRoomModeChanged(int mode, boolean changed) {
        super.onRoomModeChanged(mode, changed);
        runAfterInflate(() -> refreshLiveStatusViews());
    }

    /**
     * Without a pending more-live notice, the dialog opens with no recommendation. Notice type 1
     * opens the attention tab; other types open the recommend tab with the notice's room and biz
     * type.
     */
    @Override
    public void openMoreLive() {
        LiveMoreLiveNotifyMsg msg = moreLiveNotifyMsg;
        if (msg == null) {
            showMoreLiveDialog(0, true, null);
            return;
        }
        MoreLiveDialogFragment.RecTab tabType = msg.getType() == 1 ? MoreLiveDialogFragment.RecTab.TAB_ATTENTION
                : MoreLiveDialogFragment.RecTab.TAB_RECOMMEND;
        showMoreLiveDialog(0, true, new MoreLiveDialogFragment.RecParam(tabType, moreLiveNotifyMsg.getRecRoomId(), moreLiveNotifyMsg.getRecBizType()));
    }

    /**
     * Looks up and wires the header views. The official second layout is inflated from its stub
     * here, and at the end the first entry fades are queued.
     */
    @Override
    protected void initViews() {
        super.initViews();
        tabIndex = 1;
        headerView = (LiveAnchorHeaderView) findViewById(LiveViewIds.live_header_owner_icon_layout);
        headerView.setOnClickListeners(this);
        headerView.setFollowGuardHeaderType(1);
        brickView = (ImageView) findViewById(LiveViewIds.live_audience_header_iv_stoke_image);
        avatarDecorView = (ImageView) findViewById(LiveViewIds.live_audience_header_reward_avatar_decorate);
        svgView = (SVGAView) findViewById(LiveViewIds.live_audience_header_relationship_animation);
        roomNumTv = (TextView) findViewById(LiveViewIds.live_room_num);
        if (headerInfoView != null) {
            headerInfoView.setOnClickListener(this);
        }
        miniRoomView = findViewById(LiveViewIds.live_btn_mini_room);
        if (miniRoomView != null) {
            miniRoomView.setVisibility(View.GONE);
            miniRoomView.setOnClickListener(this);
        }
        noticeTv = (TextView) findViewById(LiveViewIds.live_header_tv_topic);
        couponIcon = (ImageView) findViewById(LiveViewIds.live_iv_coupon);
        moreLiveView = (LiveMoreLiveView) findViewById(LiveViewIds.live_header_more_live);
        if (moreLiveView != null) {
            // onClick4 routes the notice's iting link when there is one, otherwise it opens the
            // dialog. canUpdate allows content updates only after more than 5 s of play.
            // onContentChanged keeps the latest notice for openMoreLive.
            moreLiveView.setEventListener(new LiveMoreLiveView.MoreLiveListener() {
                @Override
                public void onClick4() {
                    if (moreLiveNotifyMsg != null && !TextUtils.isEmpty(moreLiveNotifyMsg.getIting())) {
                        LiveUrlUtils.routeScheme(moreLiveNotifyMsg.getIting());
                        return;
                    }
                    showMoreLiveDialog(0, false, null);
                }

                @Override
                public boolean canUpdate() {
                    if (getRoomCore() == null) {
                        return false;
                    }
                    return getRoomCore().getPlayDuration() > 5000L;
                }

                @Override
                public void onContentChanged(@Nullable LiveMoreLiveNotifyMsg msg) {
                    moreLiveNotifyMsg = msg;
                }
            });
        }
        if (rankView != null) {
            rankView.setOnClickListener(this);
        }
        if (couponIcon != null) {
            couponIcon.setOnClickListener(this);
        }
        topicView = findViewById(LiveViewIds.live_header_topic);
        if (topicView != null) {
            topicView.setOnClickListener(this);
        }
        headerRoot = (ViewGroup) findViewById(LiveViewIds.live_room_header);
        headerRoot.setOnLongClickListener(v -> onLongClickRoomHeader(v));
        // Registered under "type_top_two_header"; onDetachRoom unregisters the same key and view.
        LiveViewPositionManager.getInstance().registerLayoutListener("type_top_two_header", headerRoot);
        headlinesView = (LiveHeadlinesView) findViewById(LiveViewIds.live_top_view);
        headlinesView.setOnClickListener(this);
        headBackView = findViewById(LiveViewIds.liveHeadBackView);
        secondLine = (ViewGroup) findViewById(LiveViewIds.calravioHeaderSecondLine);
        firstLine = (ViewGroup) findViewById(LiveViewIds.calravioHeaderFirstLine);
        barrageSwitch = (AppCompatImageView) findViewById(LiveViewIds.liveBarrageSwitch);
        headBackView.setOnClickListener(this);
        barrageSwitch.setOnClickListener(this);
        // The barrage icon follows the stored setting, which is on when the key is absent.
        if (MmkvUtil.getDefaultStore().getBoolean("item_live_barrage_switch", true)) {
            barrageSwitch.setBackgroundResource(DrawableIds.livecomm_danmu_switch_on);
        } else {
            barrageSwitch.setBackgroundResource(DrawableIds.livecomm_danmu_switch_off);
        }
        headerLayout = findViewById(LiveViewIds.live_audience_header_layout);
        officialContainer = (ConstraintLayout) findViewById(LiveViewIds.live_cl_official_container);
        ViewStub stub = (ViewStub) findViewById(LiveViewIds.live_vs_official_second_layout);
        officialFollowTv = (TextView) officialContainer.findViewById(LiveViewIds.live_iv_official_follow_tv);
        officialImage = (ImageView) officialContainer.findViewById(LiveViewIds.live_iv_official_image);
        officialProgramIcon = (ImageView) officialContainer.findViewById(LiveViewIds.live_iv_program);
        // A ViewStub can only be inflated once, so this must run only once per view tree.
        officialHeaderView = stub.inflate();
        officialHotNum = (TextView) officialHeaderView.findViewById(LiveViewIds.calravio_tv_official_hot_num);
        officialProgramView = (LiveVideoOfficialProgramView) findViewById(LiveViewIds.liveaudi_video_official_program);
        firstLiveInfoLayout = (ConstraintLayout) findViewById(LiveViewIds.live_audience_fl_first_live_info);
        videoAnchorHeader = (LiveVideoAnchorHeaderView) findViewById(LiveViewIds.liveaudi_video_official_anchor_view);
        refreshHeaderLayout();
    }

    @Override
    public void hideHeader() {
        runAfterInflate(() -> hideFirstLine());
    }

    protected void scheduleInitFollowStatus() {
        runAfterInflate(() -> initFollowStatus());
    }

    @Override
    public void updateMoreLive() {
        refreshMoreLiveVisibility();
    }

    @Override
    public void showAnchorBar(boolean visible) {
        runAfterInflate(() -> setAnchorBarVisible(visible));
    }

    /**
     * Registers the follow listener and the scale broadcast receiver; onDetachRoom unregisters
     * both.
     */
    @Override
    public void onAttachRoom() {
        super.onAttachRoom();
        followListener = new FollowListener(this);
        AnchorFollowManage.getInstance().addListener(followListener);
        BroadcastUtil.registerReceiver("scale_local_broadcast", scaleReceiver);
    }

    @Override
    public void updateFansGroup(CommonFansGroupMsg message) {
        runAfterInflate(() -> handleFansClubMsg(message));
    }

    /**
     * Rebuilds the follow button from the detail's current flag, so a failed follow shows the
     * stored state again.
     */
    @Override
    public void onFollowFailed() {
        runAfterInflate(() -> updateFollowButton());
    }

    /**
     * Stops intimacy loops, removes all five posted Runnables, listeners and the receiver, and
     * clears the animations. Clearing anchorLiveData makes needShowFansAnim and recordFansPopShown
     * no-ops from then on.
     */
    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        anchorLiveData = null;
        if (headlinesView != null) {
            headlinesView.setOnClickListener(null);
        }
        if (followListener != null) {
            AnchorFollowManage.getInstance().removeListener(followListener);
        }
        if (headerView != null) {
            headerView.stopFansIntimacyLoop();
        }
        if (videoAnchorHeader != null) {
            videoAnchorHeader.stopFansIntimacy();
        }
        if (moreLiveView != null) {
            moreLiveView.setEventListener(null);
        }
        TaskScheduler.removeMain(additionRunnable);
        TaskScheduler.removeMain(joinRoomCountRunnable);
        TaskScheduler.removeMain(noticeRunnable);
        TaskScheduler.removeMain(refreshRunnable);
        TaskScheduler.removeMain(fansJoinRunnable);
        BroadcastUtil.unregisterReceiver(scaleReceiver);
        if (animHelper != null) {
            animHelper.clear();
        }
        if (slideAnimator != null) {
            slideAnimator.removeAllUpdateListeners();
        }
        LiveViewPositionManager.getInstance().unregisterLayoutListener("type_top_two_header", headerRoot);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i("测试生命周期:", "onPause");
        trackPageExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("测试生命周期:", "onResume");
        if (getLiveDetail() != null && !resume) {
            trackPageView();
        }
        resume = false;
    }

    @Override
    public void onAnchorTipsDismiss() {
        super.onAnchorTipsDismiss();
        runAfterInflate(() -> hideAnchorTips());
    }

    @Override
    public void updateFansClubStatus(LiveFansClubStatusModel model) {
        runAfterInflate(() -> onFansClubStatus(model));
    }

    /**
     * Clicks rejected by the debouncer are dropped before any work is queued.
     */
    @Override
    public void onClick(@NonNull View v) {
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        runAfterInflate(() -> handleClick(v));
    }

    /**
     * Repeated reports of the same input state are ignored. The header slides only in fullscreen.
     */
    @Override
    public void onInputPanelChanged(boolean inputShow) {
        if (inputShow != isInputShown()) {
            super.onInputPanelChanged(inputShow);
            if (isFullscreen()) {
                runAfterInflate(() -> animateHeaderCollapse(inputShow));
            }
        }
    }

    @Override
    public void setVisibilityOfLikeFlag(boolean show) {
        runAfterInflate(() -> showOrHideHeaderViews(show));
    }

    @Override
    public void resetView() {
        super.resetView();
        refreshHeaderLayout();
    }

    @Override
    public void minimizeRoom() {
        if (getRoomComponent() != null) {
            getRoomComponent().minimizeRoom();
        }
    }

    @Override
    public void updateFollowStatus(boolean follow) {
        runAfterInflate(() -> onFollowChanged(follow));
    }

    @Override
    public void onOfficialLiveEnd() {
        super.onOfficialLiveEnd();
        runAfterInflate(() -> onOfficialLiveEnded());
    }

    @Override
    public void updateIntimacy(CommonChatFansIntimacyMsg message) {
        if (!canUpdateUi()) {
            return;
        }
        runAfterInflate(() -> showIntimacyMsg(message));
    }

    @Override
    public void onOfficialLiveStart() {
        super.onOfficialLiveStart();
        Logger.i("官播间测试：", "officialLiveStar");
        PersonLiveDetail detail = getLiveDetail();
        if (detail != null) {
            detail.setOfficialRoomFlag(true);
        }
        runAfterInflate(() -> onOfficialLiveStarted());
    }

    /**
     * Marks the current live as subscribed, so later binds in preview status show status 3, and
     * applies status 3 right away.
     */
    @Override
    public void updateSubscribeItem(RoomSubscribeItem subscribeItem) {
        officialLiveIds.add(getLiveId());
        if (headerView != null) {
            headerView.setLiveStatus(3);
        }
    }

    @Override
    public void refreshFansAndMoreLive() {
        refreshFansDisplay();
        refreshMoreLiveVisibility();
    }

    @Override
    protected void notifyUserInfoChanged(LiveUserInfo info) {
        super.notifyUserInfoChanged(info);
        runAfterInflate(() -> checkGuardInfo(info));
    }

    public void showCouponAsync(boolean headline) {
        runAfterInflate(() -> showCoupon(headline));
    }

    @Override
    public void updateTopic(String topic) {
        runAfterInflate(() -> onTopicUpdated());
    }

    /**
     * The pushed club bean is not read. Both the follow state and the join counter are rebuilt
     * from the detail.
     */
    @Override
    public void updateFansGroupInfo(LiveUserInfo.FansClubVoBean message) {
        scheduleInitFollowStatus();
        refreshFollowAndFans();
    }

    @Override
    public void setOfficialFollowState(boolean follow) {
        runAfterInflate(() -> updateOfficialFollowState(follow));
    }

    @Override
    public void queryRelationship() {
        runAfterInflate(() -> requestRelationship());
    }

    /**
     * 展示粉丝团爆粉动画
     */
    @Override
    public void playRelationAnimation(String iconUrl, int fansCount) {
        runAfterInflate(() -> onFansPopUpdate(fansCount, iconUrl));
    }

    @Override
    public void onLiveEnd() {
        super.onLiveEnd();
        runAfterInflate(() -> hideCouponForLive());
    }

    @Override
    public void resetHeader() {
        runAfterInflate(() -> resetHeaderState());
    }

    @Override
    public void resetAnimations() {
        animHelper.clear();
    }

    @Override
    public void bindAnchorInfo(HeadAnchorInfo anchorInfo) {
        onHeadAnchorUpdate(anchorInfo);
    }

    @Override
    public void updateFansClubInfo(LiveUserInfo.FansClubVoBean message) {
        updateFansGroupInfo(message);
    }

    @Override
    public void setSubscribeVisible(boolean visible) {
        // The audience header draws no subscribe button (LiveAnchorHeaderView has none), so
        // there is nothing to show or hide here.
    }

    @Override
    public void setFollowVisible(boolean visible) {
        runAfterInflate(() -> headerView.setFollowVisibility(visible ? View.VISIBLE : View.GONE));
    }

    @Override
    public void setRankVisible(boolean visible) {
        runAfterInflate(() -> ViewUtils.setViewsVisibleOrGone(visible, rankView));
    }

    /**
     * Only stores the count; refreshRunnable reads it on its next run.
     */
    @Override
    public void setFansCount(int fansCount) {
        fansPopCount = fansCount;
    }

    @Override
    public void onFollowStateChanged(boolean isFollowed) {
        updateFollowStatus(isFollowed);
    }

    @Override
    public void showEmptyState() {
        showEmptyHeader();
    }

    @Override
    public void updateAvatarDecorate() {
        refreshAvatarDecorate();
    }

    @Override
    public void updateCelebration() {
        refreshCelebration();
    }

    @Override
    public void onHeaderRefresh() {
        refreshFansAndMoreLive();
    }

    @Override
    public void onHeaderUpdate() {
        runAfterInflate(() -> refreshLiveStatusViews());
    }

    public void openFansClubPageAsync() {
        runAfterInflate(() -> openFansClubPage());
    }

    /**
     * Holds the component through a SoftReference, so once the reference is cleared, follow events
     * are dropped.
     */
    private static class FollowListener implements AnchorFollowManage.FollowChangeListener {
        private final SoftReference<AudienceHeaderComponent> reference;

        public FollowListener(AudienceHeaderComponent component) {
            reference = new SoftReference<>(component);
        }

        @Override
        public void onFollowChanged(long liveUid, boolean follow) {
            AudienceHeaderComponent component = reference.get();
            // Only events for this room's anchor uid apply. The new flag is written into the
            // detail before the join pop chain is restarted or stopped.
            if (component != null && component.getLiveDetail() != null && component.getLiveDetail().getLiveAnchorInfo() != null
                    && component.getLiveDetail().getLiveAnchorInfo().uid == liveUid) {
                component.getLiveDetail().setFollowed(follow);
                if (!follow) {
                    TaskScheduler.removeMain(component.fansJoinRunnable);
                } else {
                    // A new follow reloads the shared interval and restarts the join pop chain
                    // after one interval. An unfollow just removes it.
                    fansPopIntervalMs = LiveSettingManager.getFansGroup() * 1000;
                    TaskScheduler.removeMain(component.fansJoinRunnable);
                    TaskScheduler.postMainDelayed(component.fansJoinRunnable, fansPopIntervalMs);
                }
                // Reuses the follow-failed path to redraw the follow button from the updated
                // detail.
                component.onFollowFailed();
            }
        }
    }
}
