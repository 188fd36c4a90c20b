/*
 * Drives the header strip of a PGC live room: anchor title and cover, follow and fans-club badge,
 * top-three gift rank, an hourly-rank tag with countdown, the online heat value, and the sponsor,
 * more-live, rule, close and mini entries. Room data arrives through setHostData, which calls
 * refreshRoomInfo to fill the views and start the rank and hourly-rank requests. Fans and follow
 * events come in through the FansEventListener callbacks and the favorite broadcast, and update
 * anchorHeaderView from the cached liveUserInfo. Main-thread timers and delayed runnables started
 * by these events are cancelled by releaseResources on room change and in onStop, which also
 * removes the intimacy tip and unregisters what onStart registered.
 */
package live.ent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import login.UserInfoManager;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.live.net.model.RevenueMedalInfoBean;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveMoreLiveNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.rank.CommonRoomOnlineUserModel;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.NumberFormatter;
import com.obratec.ting.android.live.common.lib.utils.NumberUtil;
import com.obratec.ting.android.live.common.lib.utils.DateTimeUtil;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.CountdownRankTagView;
import com.obratec.ting.android.live.common.view.LiveCycleScrollTagView;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.live.common.view.more.LiveMoreLiveView;
import com.obratec.ting.android.live.common.view.widget.webp.LiveObvaRiaWebpView;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.entity.RoomPlayRuleInfo;
import com.obratec.ting.android.live.hall.entity.rank.RankDetail;
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView;
import com.obratec.ting.android.live.hall.fragment.LivePGCRoomFragment;
import com.obratec.ting.android.live.hall.view.dialog.EntSponsorBottomDialog;
import com.obratec.ting.android.live.hall.view.dialog.PgcRoomPlayRuleDialogFragment;
import com.obratec.ting.android.live.hall.view.rank.entity.RankGloryData;
import com.obratec.ting.android.live.host.componentview.header.galvovio.RoomGalvoVioLayout;
import com.obratec.ting.android.live.host.componentview.header.sponsor.RoomSponsorLayout;
import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.host.view.header.LiveAnchorHeaderView;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineStatusMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataStore;

import uihelper.VerticalSlideHelper;


import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.async.TaskScheduler;
import app.navigation.LiveUrlUtils;
import app.broadcast.BroadcastUtil;
import app.live.hall.LiveHallRequests;
import app.playback3.PlaySourceGuard;
import app.resources2.DrawableIds;
import app.resources7.LiveDrawableIds;
import app.resources7.LiveViewIds;
import app.live.position.LiveViewPositionManager;
import vellerio.EmptySimpleConfirmListener;
import vellerio.SimpleConfirmDialog;
import vellerio.SimpleConfirmParams;
import app.mediapath.DrabeVanCommonUtil;
import live.setting.LiveSettingManager;
import live.giftseat.ObvaRiaCallback;
import live.hall.pgc.BaseLiveComponent;
import live.hall.pgc.DrabeVanFragment;
import chatroom.ChatRoomConnectionManager;
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;
import liveroom.LiveRoomCallback;
import density.DensityUtil;
import subscription.SubscriptionGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as listener for fans and room events and as the shared click handler for the anchor header
 * views, sponsor layout and mini button.
 */
public class PgcRoomHeaderComponent extends BaseLiveComponent implements FansEventListener, LiveRoomCallback, View.OnClickListener {

    /**
     * Countdown tag shown in the hourly-rank carousel while the room ranks 1 to 30; created lazily
     * by ensureCountdownTag and dropped in releaseResources so the next show builds a new one.
     */
    private CountdownRankTagView countdownRankTag;

    /**
     * Text tag with the hourly-rank name and icon, created lazily by showRankTagText and reset to
     * null by releaseResources.
     */
    private TextView rankTagText;

    /**
     * Running hourly-rank countdown; each new startCountdown stops the previous one first, so at
     * most one instance ticks through this field.
     */
    private LiveCommonUtils2.ScheduledCountDownTimer countdownTimer;

    /**
     * Icon URL and display name of the hourly rank, taken from the glory-rank response and shown
     * in rankTagText.
     */
    private String rankIcon, rankName;

    /**
     * The H5 bottom dialog last opened by showH5Dialog, kept so onFansReset and releaseResources
     * can dismiss it.
     */
    private ProvideForH5CustomerDialogFragment h5PageDialog;

    /**
     * Handle of the sponsor bottom dialog from openSponsorDialog; releaseResources dismisses it
     * and clears the field.
     */
    private VerticalSlideHelper.VerticalSlideHandle<EntSponsorBottomDialog> sponsorDialogHolder;
    /**
     * Last sponsor uid received in onFansUserIdChanged; refreshRoomInfo pushes it to sponsorLayout
     * again when room info reloads.
     */
    private long sponsorUid = 0;
    /**
     * The host fragment cast to EntHallSeatView; set in onViewCreated and onStart, and read by
     * initViews for the mini button and by the mini-game exit dialog.
     */
    protected EntHallSeatView miniGameFragment;


    /**
     * User info from onFansUserJoined; its fans-club info (code, active flag, grade) is the state
     * most follow and fans badge methods read and mutate.
     */
    private LiveUserInfo liveUserInfo;
    private View topHeaderView;
    private View fullHeaderView;
    private TextView fmNumberText;
    private RoomSponsorLayout sponsorLayout;
    private LiveMoreLiveView moreLiveView;
    private LiveMoreLiveView.MoreLiveListener moreLiveListener;
    /**
     * Latest more-live notification reported by the more-live view; when it carries a route,
     * clicking the view follows that route instead of opening the more-live dialog.
     */
    @Nullable
    private LiveMoreLiveNotifyMsg moreLiveNotify;
    private View closeView;
    private View miniView;
    private LiveCycleScrollTagView<View> hourlyRankTagView;
    /**
     * Follow state from onFansStateChanged; gates the join animation and is passed into the
     * play-rule info.
     */
    private boolean favorite;
    /**
     * Message service fetched from the room fragment in onStart; online-count polling does nothing
     * while it is null.
     */
    private LiveHallRequests messageManager;
    /**
     * Last state seen by onFansCountChanged, starting at -1 so a first call with -1 is ignored as
     * a repeat.
     */
    private int fansClubState = -1;
    private LiveAnchorHeaderView anchorHeaderView;
    /**
     * Size of the last top-rank list; onFansNotice anchors the fans animation over the rank layout
     * when more than one user is listed.
     */
    private int rankUserCount = 0;
    private TextView playRuleText;
    private LiveObvaRiaWebpView fansWebpView;
    private ConstraintLayout headerIconLayout;
    private EntHeaderPresenter followPresenter;

    /**
     * Subscription holder cleared in onStop.
     */
    private final SubscriptionGroup subscriptionGroup = new SubscriptionGroup();
    private RoomGalvoVioLayout galvoVioLayout;
    /**
     * Seconds left in the hour below which the countdown text is shown; defaults to 900 and is
     * replaced by the glory-rank response.
     */
    private int countdownThreshold = 15 * 60;

    /**
     * Room's hourly rank; 1 to 30 shows the countdown tag, anything else (including -1 after a
     * reset) hides it.
     */
    private int hourlyRankNum = -1;
    /**
     * Seconds left in the current hour, refreshed every second from the countdown timer.
     */
    private long remainingSeconds = 0;

    /**
     * True when the viewer is not a fans member, the host uid is valid and the join animation has
     * not been recorded today, read from the timestamp saveFansJoinToday stores per host uid.
     */
    private boolean shouldShowFansJoinAnim() {
        if (!isAnchorFansMember()) {
            if (getHostUid() > 0) {
                String savedJoinFansKey = TingDataStore.getInstance(getContext()).getStringWithDefault("LIVE_KEY_SHOW_PGC_FANS_JOIN_ATTENTION" + getHostUid(), null);
                // An empty stored value counts as never shown; otherwise the stored millis are
                // compared with now by calendar day, so yesterday's timestamp allows the animation
                // again.
                if (TextUtils.isEmpty(savedJoinFansKey) || !DateTimeUtil.isSameDayMillis(Long.parseLong(savedJoinFansKey), System.currentTimeMillis())) {
                    Logger.i("EntHeaderComponent", "checkIsNeedJoinFansAnim    今天还未展示  需要展示动画");
                    return true;
                } else {
                    Logger.i("EntHeaderComponent", "checkIsNeedJoinFansAnim    今天已经展示  不需要再展示动画");
                }
            } else {
                Logger.i("EntHeaderComponent", "checkIsNeedJoinFansAnim   anchorUid不合法   不展示动画");
            }
        } else {
            Logger.i("EntHeaderComponent", "checkIsNeedJoinFansAnim   没有关注/没有开通粉丝团   不需要展示动画");
        }
        return false;
    }

    /**
     * Icon and count captured by checkFansPopTag for fansPopTask to pass to onFansNotice when it
     * fires.
     */
    private String fansIconUrl;
    private int fansCount;
    /**
     * Whether the online-count loop is active; onlineCountTask reposts itself only while this is
     * true, and stopOnlineCountPolling clears it.
     */
    private boolean rankPolling;
    /**
     * Shows the fans intimacy multiplier toast once per room per day, using a key that joins the
     * room id and today's formatted date.
     */
    private final Runnable fansIntimacyTipTask = new Runnable() {
        @Override
        public void run() {
            // Because the date is part of the key, a new day gives a new key that reads false, so
            // the toast can appear again.
            String key = "key_fans_intimacy_im_tag" + PgcRoomHeaderComponent.this.getRoomId() + DateTimeUtil.formatDate(System.currentTimeMillis());
            boolean shouldShowIM = !TingDataStore.getInstance(PgcRoomHeaderComponent.this.getContext()).getBooleanWithDefault(key, false);
            if (shouldShowIM) {
                TingDataStore.getInstance(PgcRoomHeaderComponent.this.getContext()).putBoolean(key, true);
                try {
                    // Multiplier and end time are read from the room fans-club data; any exception
                    // while building or showing the toast is caught and printed.
                    String tip = "粉丝团亲密度已开启" + NumberFormatter.INSTANCE.formatNumber(getLiveDetail().getRoomFansClubVo().getAdditionTimes())
                            + "倍加成，有效期至" + DateTimeUtil.formatDateMinute(getLiveDetail().getRoomFansClubVo().getAdditionEndAt());
                    getComponentOrNull(EntHeaderView.class).showToast(tip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Delayed task posted by checkFansPopTag that replays the captured fans icon and count through
     * onFansNotice.
     */
    private final Runnable fansPopTask = new Runnable() {
        @Override
        public void run() {
            PgcRoomHeaderComponent.this.onFansNotice(PgcRoomHeaderComponent.this.fansIconUrl, PgcRoomHeaderComponent.this.fansCount);
        }
    };
    /**
     * Plays the follow-to-join animation for a follower who has not joined the fans club, skipping
     * room managers and non-followers.
     */
    private final Runnable fansJoinAnimTask = new Runnable() {
        // After the animation ends the day is recorded, the follow dot comes back if still wanted,
        // and the task is queued again 60 seconds later so its checks run once more.
        private void onJoinAnimEnd() {
            PgcRoomHeaderComponent.this.saveFansJoinToday();
            if (shouldShowFansPointAttention()) {
                PgcRoomHeaderComponent.this.anchorHeaderView.getFollowDot().setVisibility(View.VISIBLE);
            }
            // This repost is only removed by releaseResources.
            TaskScheduler.postMainDelayed(PgcRoomHeaderComponent.this.fansJoinAnimTask, 60000);
        }
        @Override
        public void run() {
            // Returns early once the component can no longer update its views, so a late run does
            // nothing.
            if (!PgcRoomHeaderComponent.this.canUpdateUi()) {
                return;
            }
            if (isAnchorFansMember()) {
                Logger.d("fansJoin", "isFollowAndNotFans() = false");
                return;
            }
            // Only followers who are not the room owner or a manager get the animation.
            if (!favorite || isRoomManager()) {
                return;
            }
            Logger.d("fansJoin", "startJoinPopAnim");
            if (shouldShowFansPointAttention()) {
                PgcRoomHeaderComponent.this.anchorHeaderView.getFollowDot().setVisibility(View.GONE);
            }
            // The follow dot is hidden during the animation and restored in onJoinAnimEnd.
            anchorHeaderView.playFollowJoinAnim(this::onJoinAnimEnd);
            if (PgcRoomHeaderComponent.this.anchorHeaderView != null) {
                PgcRoomHeaderComponent.this.saveFansJoinToday();
            }
        }
    };
    /**
     * Polls the online heat value: each run requests the status once and reposts itself 15 seconds
     * later while polling stays on.
     */
    private final Runnable onlineCountTask = new Runnable() {
        @Override
        public void run() {
            Logger.i("EntHeaderComponent", "online-count: mReqOnlineCountRunnable run ");
            // Both conditions are checked on every run, so clearing rankPolling or a missing
            // message service ends the loop at the next run.
            if (PgcRoomHeaderComponent.this.rankPolling && PgcRoomHeaderComponent.this.messageManager != null) {

                PgcRoomHeaderComponent.this.messageManager.listenOnlineStatus(new ChatRoomConnectionManager.ResultCallback<CommonChatRoomOnlineStatusMessage>() {
                    @Override
                    public void onSuccess(@androidx.annotation.Nullable CommonChatRoomOnlineStatusMessage status) {
                        if (status != null) {
                            PgcRoomHeaderComponent.this.updateOnlineCount(status.hotValue);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
                // Reposting happens regardless of whether the previous request has answered, so
                // requests keep a 15-second rhythm.
                TaskScheduler.mainHandler().postDelayed(PgcRoomHeaderComponent.this.onlineCountTask, 15000L);
            }
        }
    };
    /**
     * Receives follow-state broadcasts, registered in onStart and unregistered in onStop.
     */
    private final BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.obratec.ting.android.action.UPDATE_FAVORITE_STATE".equals(intent.getAction())) {
                boolean isFavorite = intent.getBooleanExtra("live_ent_favorite", false);
                // The header state is only updated while the fragment is attached; the
                // EntHeaderView update below still runs, with failures caught.
                if (PgcRoomHeaderComponent.this.fragment != null && PgcRoomHeaderComponent.this.canUpdateUi()) {
                    PgcRoomHeaderComponent.this.onFansStateChanged(isFavorite, true);
                }
                // setFollowed and setMuted both receive the same favorite flag; a missing header
                // view throws inside the try and is printed.
                try {
                    EntHeaderView view = PgcRoomHeaderComponent.this.getComponentOrNull(EntHeaderView.class);
                    view.setFollowed(isFavorite);
                    view.setMuted(isFavorite);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Screen width minus 220 dp, in pixels; showH5Dialog converts it to dp and uses it as the
     * dialog height. Example: a 1080 px wide screen at density 3 gives 1080 - 660 = 420 px, about
     * 140 dp.
     */
    private int getPopWidth(Context context) {
        context = ActivityContextHelper.getContextOrApp(context);
        int width = DensityUtils.getScreenWidth(context);
        width = width - DensityUtils.dp2px(context, 220);
        return width;
    }

    /**
     * Reports the fans-club active flag, and treats the club as active when room detail or
     * fans-club info is missing.
     */
    private boolean isFansClubActive() {
        if (getLiveDetail() != null && liveUserInfo != null && liveUserInfo.getFansClubInfo() != null) {
            return liveUserInfo.getFansClubInfo().isActive();
        }
        // Default true keeps the badge in its active look until real data says otherwise.
        return true;
    }

    /**
     * Fans-club code from the user info, falling back to 2 when no user or fans-club info is
     * cached.
     */
    private int getFansClubCode() {
        if (liveUserInfo != null && liveUserInfo.getFansClubInfo() != null) {
            return liveUserInfo.getFansClubInfo().getCode();
        }
        return 2;
    }

    /**
     * Formats a fans count inside braces, switching to units of ten thousand from 10000 up.
     * Example: 9999 gives "{9999}", 15000 gives 1.5 and "{1.5}万", and very large counts stop at
     * 9999.9.
     */
    private String formatFansCount(long count) {
        if (count < 10000L) {
            return "{" + count + "}";
        }
        // Division is in float, so counts are only approximated at one decimal; the value is
        // bounded at 9999.9 before formatting.
        float wan = NumberUtil.minFloat(count / 10_000F, 9999.9F);

        // The "#.0" pattern keeps one decimal with HALF_UP rounding, so 10000 prints as "1.0".
        DecimalFormat formatter = new DecimalFormat("#.0");
        formatter.setRoundingMode(RoundingMode.HALF_UP);

        return "{" + formatter.format(wan) + "}万";
    }

    /**
     * Treated as a room manager when the header reports a started live, the current user owns the
     * room, or the header's isFavorite flag is set; a missing detail or header yields false.
     */
    private boolean isRoomManager() {
        try {
            if (getLiveDetail() == null) {
                return false;
            }
            EntHeaderView headerView = getComponentOrNull(EntHeaderView.class);
            boolean isAdmin = headerView.isFavorite();
            // A null header view throws inside the try, which the catch turns into false.
            return headerView.isLiveStarted()
                    || getLiveDetail().roomUid == UserInfoManager.getUid2()
                    || isAdmin;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shows the more-live view unless the host uid appears in the blacklist from settings; nothing
     * changes when the host uid is not positive.
     */
    private void refreshMoreLive() {
        if (getHostUid() > 0) {
            // The blacklist holds uids as strings, so the numeric uid is concatenated with ""
            // before the lookup.
            if (LiveSettingManager.getMoreLiveBlacklist().contains(getHostUid() + "")) {
                app.ui.util.ViewUtils.setVisibilityAll(View.GONE, moreLiveView);
            } else {
                ensureViewInflated();
                moreLiveView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Debounces taps on the close button before running the close logic.
     */
    private void onCloseClick(View v) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            onCloseRoomClick();
        }
    }

    /**
     * On a debounced tap on the rank layout, dismisses the header view (failures are caught) and
     * records click event 40101 with room and anchor ids.
     */
    private void onGalvoVioClick(View view, CommonRoomOnlineUserModel byNameModel,
                                 CommonChatRoomFansRankMessage.GalvoVioUser byMaximumModel,
                                 int type) {
        if (ClickDebouncer.getInstance().onClick(view)) {
            EntHeaderView headerView;
            try {
                headerView = getComponentOrNull(EntHeaderView.class);
                headerView.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new ZalviDorManager.TraceBuilder()
                    .click(40101)
                    .put("currPage", "pgcRoom")
                    .put("roomId", getRoomId() + "")
                    .put("anchorId", getHostUid() + "")
                    .createTrace();
        }
    }

    /**
     * Called when a follow completes: either schedules the join animation 200 ms later and records
     * today, or clears the follow guard for non-members, then redraws the followed state.
     */
    private void refreshFansHeader() {
        if (anchorHeaderView != null) {
            // The third updateFollowState argument is true only on the path where the join
            // animation was scheduled.
            if (shouldShowFansJoinAnim()) {
                saveFansJoinToday();
                postFansJoinAnim(200);
                anchorHeaderView.updateFollowState(true, getFansClubCode(), true, isFansClubActive());
            } else {
                if (!isAnchorFansMember()) {
                    anchorHeaderView.resetFollowGuard();
                }
                anchorHeaderView.updateFollowState(true, getFansClubCode(), false, isFansClubActive());
            }
        }
    }

    /**
     * Runs after the "fan club opened" celebration ends; redraws followed state and shows the
     * grade from the message, or no grade for a room manager.
     */
    private void onFansOpened(CommonFansGroupMsg msg) {
        if (!canUpdateUi()) {
            return;
        }

        anchorHeaderView.updateFollowState(true, getFansClubCode(), false, isFansClubActive());
        // Room owners and managers get an empty grade instead of a fans level.
        if (isRoomManager()) {
            anchorHeaderView.setChildFansGrade("");
        } else {
            anchorHeaderView.setChildFansGrade(String.valueOf(msg.grade));
        }
    }

    /**
     * Runs after the upgrade celebration ends; same redraw as onFansOpened with the upgraded
     * grade.
     */
    private void onFansUpgraded(CommonFansGroupMsg msg) {
        if (!canUpdateUi()) {
            return;
        }

        anchorHeaderView.updateFollowState(true, getFansClubCode(), false, isFansClubActive());
        if (isRoomManager()) {
            anchorHeaderView.setChildFansGrade("");
        } else {
            anchorHeaderView.setChildFansGrade(String.valueOf(msg.grade));
        }
    }

    /**
     * 是否是主播的粉丝团
     */
    private boolean isAnchorFansMember() {
        // Codes 2 and 1 both count as membership here; code 0 and every other code return false,
        // as does missing fans-club info.
        if (liveUserInfo != null && liveUserInfo.getFansClubInfo() != null) {
            if (liveUserInfo.getFansClubInfo().getCode() == 2) {
                return true;
            } else if (liveUserInfo.getFansClubInfo().getCode() == 1) {
                Logger.i("EntHeaderComponent", "isAnchorFans：TYPE_JOINED    是粉丝团成员");
                return true;
            } else if (liveUserInfo.getFansClubInfo().getCode() == 0) {
                Logger.i("EntHeaderComponent", "isAnchorFans：TYPE_UNJOIN    不是粉丝团成员");
                return false;
            } else {
                Logger.i("EntHeaderComponent", "isAnchorFans：TYPE_UNOPEN    没开通粉丝团");
                return false;
            }
        }
        return false;
    }

    /**
     * Opens a web page as a bottom dialog in the host fragment, replacing any dialog already shown
     * under the same tag; nothing happens while the fragment is not added, removing or detached.
     */
    private void showH5Dialog(final String url) {
        if (fragment == null || !fragment.isAdded() || fragment.isRemoving() || fragment.isDetached()) {
            return;
        }
        FragmentManager fm = fragment.getChildFragmentManager();
        FragmentTransaction fragManageTrans = fm.beginTransaction();
        // This local fragment shadows the field: it is the existing dialog with the tag, not the
        // host fragment.
        Fragment fragment = fm.findFragmentByTag("H5PageDialogFragment");
        Bundle bundle = new Bundle();
        bundle.putString(PageParamKeys.positionKey, "bottom");
        // Height in dp comes from getPopWidth, the screen width less 220 dp.
        bundle.putInt(PageParamKeys.heightKey, DensityUtils.px2dp(getContext(), getPopWidth(getContext())));
        bundle.putString(PageParamKeys.extraUrlKey, url);
        bundle.putInt(PageParamKeys.showCloseKey, 0);
        h5PageDialog = ProvideForH5CustomerDialogFragment.newInstance(bundle);
        try {
            if (fragment != null) {
                //为了不重复显示dialog,在显示对话框之前移除正在显示的对话框
                fragManageTrans.remove(fragment);
                fragManageTrans.commit();
            }
            // showNow runs the show synchronously; any failure, including state loss, is caught
            // and printed.
            h5PageDialog.showNow(fm, "H5PageDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the glory-rank response into the countdown fields, redraws the hourly-rank tags at
     * once and restarts the countdown from the server's remaining seconds.
     */
    private void applyGloryRank(@NotNull RankGloryData data) {
        countdownThreshold = data.countdownSeconds;
        hourlyRankNum = data.hourlyRankNum;
        rankIcon = data.icon;
        rankName = data.name;
        remainingSeconds = data.remainingSeconds;
        // The tags are drawn before the timer starts so the first tick updates an existing
        // countdown tag.
        refreshHourlyRank(true);
        startCountdown(data.remainingSeconds);
    }

    /**
     * Takes the countdown tag out of the carousel when both views exist.
     */
    private void removeCountdownTag() {
        if (hourlyRankTagView != null && countdownRankTag != null) {
            hourlyRankTagView.removeTagViewAndRefresh(countdownRankTag);
        }
    }

    /**
     * Fetches the top-rank list for the room and feeds the rank layout, then checks whether the
     * fans pop should show.
     */
    private void loadRankList(final long roomId) {
        CommonRequestForLiveEnt.getRankInfo(getRoomId(),2,new DataCallback<RankDetail>() {

            @Override
            public void onSuccess(@Nullable RankDetail result) {
                // The room id passed in is compared with the current one, so a response arriving
                // after a room switch is dropped.
                if (getRoomId() != roomId) {
                    Logger.e("LiveRank", "房间切换，榜单数据过时");
                    return;
                }
                if (!canUpdateUi()) {
                    return;
                }

                // A null result or list counts as zero users, which later centres the fans
                // animation in its parent.
                if (result != null && result.list != null) {
                    rankUserCount = result.list.size();
                } else {
                    rankUserCount = 0;
                }
                if (result == null) {
                    galvoVioLayout.updateTopList(null);
                } else {
                    galvoVioLayout.updateTopList(result.list);
                }
                // The fans-pop check runs after rankUserCount is set, because onFansNotice
                // positions the animation from that count.
                checkFansPopTag();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showToast("获取榜单前三失败(" + code + "): " + message);
            }
        });
    }

    /**
     * Stops everything tied to the current room: the intimacy loop, countdown, hourly tags, online
     * polling, sponsor and H5 dialogs, and the fans pop and join animation tasks.
     */
    private void releaseResources() {
        if (anchorHeaderView != null) {
            anchorHeaderView.stopFansIntimacyLoop();
        }
        if (countdownTimer != null) {
            countdownTimer.stopTimer();
            countdownTimer = null;
        }
        if (hourlyRankTagView != null) {
            // Nulling the tag views makes ensureCountdownTag and showRankTagText create fresh
            // views after the carousel is cleared.
            countdownRankTag = null;
            rankTagText = null;
            hourlyRankTagView.clearAllTagViews();
        }
        stopOnlineCountPolling();
        if (sponsorDialogHolder != null) {
            sponsorDialogHolder.dismiss();
            sponsorDialogHolder = null;
        }
        if (h5PageDialog != null) {
            h5PageDialog.dismissAllowingStateLoss();
            h5PageDialog = null;
        }

        // Removes pending posts of these runnables, including the join animation's 60-second
        // repost; fansIntimacyTipTask is only removed in onStop.
        TaskScheduler.removeMain(fansPopTask);
        TaskScheduler.removeMain(fansJoinAnimTask);
    }

    /**
     * Records now, in millis, as the day the join animation showed for this host;
     * shouldShowFansJoinAnim compares it by calendar day.
     */
    private void saveFansJoinToday() {
        if (getHostUid() > 0) {
            String savedJoinFansKey = "LIVE_KEY_SHOW_PGC_FANS_JOIN_ATTENTION" + getHostUid();
            Logger.i("EntHeaderComponent", "saveJoinFansToLocal  今天展示了POP动画，");
            TingDataStore.getInstance(getContext()).putString(savedJoinFansKey, String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Asks for confirmation before leaving the room while in mini-game mode; with no host fragment
     * the room stops at once.
     */
    private void showMiniGameExitDialog() {
        if (fragment == null) {
            stopRoomPlay();
            return;
        }
        SimpleConfirmDialog.create(getContext(), fragment.getChildFragmentManager(), new EmptySimpleConfirmListener() {
            @Override
            public void configure(SimpleConfirmParams params) {
                params.setContent("当前处于小游戏模式，主持退出直播间将关闭小游戏，是否确认？");
                params.setPositiveBtnContent("确认");
            }

            @Override
            public void onConfirm() {
                // On confirm, the mini-game view resets its seats and handles the exit itself;
                // without it the room play stops directly.
                PgcRoomHeaderComponent pgcRoomHeaderComponent = PgcRoomHeaderComponent.this;
                if (pgcRoomHeaderComponent.miniGameFragment != null) {
                    pgcRoomHeaderComponent.miniGameFragment.resetSeatState();
                    PgcRoomHeaderComponent.this.miniGameFragment.onRoomExit();
                } else {
                    PgcRoomHeaderComponent.this.stopRoomPlay();
                }
            }
        });
    }

    /**
     * Handles taps on the fans badge: blocked in child protection mode, sends logged-out users to
     * login, records event 33358, then refreshes the room through the header view.
     */
    private void onFansPointClick() {
        if (DrabeVanCommonUtil.enterChildProtect(getContext())) {
            return;
        }
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getContext());
            return;
        }

        // The click is traced before the info check below, so it is recorded even when no
        // fans-club info is cached.
        new ZalviDorManager.TraceBuilder()
                .click(33358)
                .put("currPage", "liveRoom")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
        if (!canUpdateUi() || liveUserInfo == null || liveUserInfo.getFansClubInfo() == null) {
            return;
        }

        try {
            EntHeaderView headerView = getComponentOrNull(EntHeaderView.class);
            headerView.refreshRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the hourly glory-rank entry and either hides the rank carousel or shows it with
     * rank data and a click handler.
     */
    private void loadGloryRankEntry() {
        CommonRequestForLiveEnt.getRoomGloryRankInfo(getRoomId(), new DataCallback<RankGloryData>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable RankGloryData glory) {
                if (hourlyRankTagView == null) {
                    return;
                }
                // A null response or one that should not show hides the carousel; the error path
                // below also hides it and shows a toast.
                if (glory == null || !glory.needShow()) {
                    app.ui.util.ViewUtils.setVisibilityAll(View.GONE, hourlyRankTagView);
                    return;
                }
                // Views are inflated before visibility changes so the carousel exists when it is
                // shown.
                ensureViewInflated();
                app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, hourlyRankTagView);
                if (fragment != null && canUpdateUi()) {
                    applyGloryRank(glory);
                    hourlyRankTagView.setTagViewClickListener(new Function1<View, Unit>() {
                        @Override
                        public Unit invoke(View v) {
                            String url = glory.url;
                            // Room id, anchor uid and appId=5 are appended to the server URL at
                            // click time. Example: a base URL gets roomId, anchorUid and appId
                            // query parameters added in that order.
                            url = LiveWebUtil.appendQueryParam(url, "roomId=" + getRoomId());
                            url = LiveWebUtil.appendQueryParam(url, "anchorUid=" + getHostUid());
                            url = LiveWebUtil.appendQueryParam(url, "appId=5");
                            if (ClickDebouncer.getInstance().onClick(v)) {
                                // URLs the native hybrid page accepts are routed as schemes; any
                                // other URL opens in the H5 bottom dialog.
                                if (NativeHybridFragment.isNativeUrl(url)) {
                                    LiveUrlUtils.routeScheme(url);
                                } else {
                                    showH5Dialog(url);
                                }
                                new ZalviDorManager.TraceBuilder()
                                        .click(40135)
                                        .put("currPage", "LiveUGCRoomFragment")
                                        .put("roomId", "" + getRoomId())
                                        .put("anchorId", "" + getHostUid())
                                        .createTrace();
                            }
                            return null;
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String message) {
                app.ui.util.ViewUtils.setVisibilityAll(View.GONE, hourlyRankTagView);
                ToastUtil.showToast("获取小时榜入口失败(" + code + "): " + message);
            }
        });
    }

    /**
     * Forwards to the header view's more-live dialog; a missing header view is caught and printed.
     */
    private void openMoreLiveDialog(int mode, boolean isOpenMyAttention, @Nullable MoreLiveDialogFragment.RecParam recParam) {
        try {
            getComponentOrNull(EntHeaderView.class).showMoreLiveDialog(mode, isOpenMyAttention, recParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the room rule dialog with room id, title, rule text and follow state, then records
     * event 60877; returns when room detail is missing.
     */
    private void openPlayRuleDialog() {
        if (getLiveDetail() == null) {
            return;
        }
        long roomId = getLiveDetail().getRoomId();
        String title = getLiveDetail().title;
        String ruleInfo = getLiveDetail().ruleInfo;
        boolean isFavorite = favorite;
        PgcRoomPlayRuleDialogFragment.show(getContext(), fragment.getChildFragmentManager(),  new RoomPlayRuleInfo(roomId, title, ruleInfo, isFavorite));
        new ZalviDorManager.TraceBuilder()
                .click(60877)
                .put("currPage", "liveRoom")
                .putAll(LiveRoomInfoManager.getInstance().getRequestHeaders())
                .createTrace();
    }

    /**
     * Posts the join animation task on the main thread after the given delay in milliseconds.
     */
    private void postFansJoinAnim(long delayTime) {
        TaskScheduler.postMainDelayed(fansJoinAnimTask, delayTime);
    }

    /**
     * Restarts the hourly countdown with a one-second tick; each tick stores the remaining seconds
     * and redraws the rank tags.
     */
    private void startCountdown(int countdownSeconds) {
        if (countdownTimer != null) {
            countdownTimer.stopTimer();
        }
        // Zero or negative input is replaced by a full hour. Example: a response with 0 seconds
        // left starts a 3600-second timer.
        if (countdownSeconds <= 0) {
            startCountdown(3600);
            return;
        }
        // First tick comes one second after start, then every second until the total of
        // countdownSeconds x 1000 ms runs out.
        countdownTimer = new LiveCommonUtils2.ScheduledCountDownTimer.TimerBuilder()
                .setTask(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment != null && canUpdateUi() && countdownTimer != null) {
                            // getRemaining is in milliseconds; dividing by 1000 drops the
                            // fraction, so 59500 ms shows as 59 seconds.
                            remainingSeconds = countdownTimer.getRemaining() / 1000;
                            refreshHourlyRank(false);
                        }
                    }
                })
                .setIntervalMillis(1000)
                .setInitialDelayMillis(1000)
                .setTotalMillis(countdownSeconds * 1000L)
                .build();
        countdownTimer.startTimer();
    }

    /**
     * Ends online polling: clears the flag so a running task stops reposting and removes any
     * pending run.
     */
    private void stopOnlineCountPolling() {
        if (!rankPolling) {
            return;
        }

        rankPolling = false;
        TaskScheduler.mainHandler().removeCallbacks(onlineCountTask);
    }

    /**
     * Records page view 33359 with room mode and live parameters.
     */
    private void traceSlipPageShow() {
        new ZalviDorManager.TraceBuilder()
                .setMetaId(33359)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put("roomMode", LiveRoomInfoManager.getInstance().getModeString())
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("isDuplicateView", "2")
                .createTrace();
    }

    /**
     * Records anchor page view 45764 for the PGC room.
     */
    private void traceAnchorPageShow() {
        new ZalviDorManager.TraceBuilder()
                .setMetaId(45764)
                .setServiceId("slipPage")
                .put("currPage", "pgcRoom")
                .put("roomId", getRoomId() + "")
                .put("isDuplicateView", "2")
                .createTrace();
    }

    /**
     * Updates the countdown tag from remainingSeconds and handles the end of the hour.
     */
    private void updateCountdownView(boolean immediateShow) {
        ensureViewInflated();
        if (countdownRankTag == null || hourlyRankTagView == null) {
            return;
        }
        // Inside the threshold the countdown text is set and the carousel settles on the countdown
        // tag. Example: with the default 900, 600 seconds left shows the countdown, 1200 clears
        // it.
        if (remainingSeconds <= countdownThreshold) {
            countdownRankTag.setCountdown(TimeUtil.formatDurationOmitHour(remainingSeconds));
            // When not shown immediately and another tag is current, the loop runs until it
            // reaches the countdown tag, then suspends there.
            if (!immediateShow && !hourlyRankTagView.isCurrentTagView(countdownRankTag)) {
                hourlyRankTagView.resumeLoopAfter(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        hourlyRankTagView.suspendLoop();
                        return null;
                    }
                });
            } else {
                hourlyRankTagView.suspendLoop();
            }
        } else {
            countdownRankTag.setCountdown("");
        }
        // Description carries the current rank number, such as the 3 in 小时之星第3名.
        countdownRankTag.setCountdownDesc("小时之星第" + hourlyRankNum + "名");
        // At zero the rank is reset to -1, looping stops, the countdown tag goes and a fresh
        // one-hour countdown begins.
        if (remainingSeconds <= 0) {
            hourlyRankNum = -1;
            hourlyRankTagView.setLoopEnabled(false);
            removeCountdownTag();
            startCountdown(3600);
        }
    }

    /**
     * True when the header view reports isFavorite; a missing view or exception gives false.
     */
    private boolean isAdminUser() {
        try {
            EntHeaderView headerView = getComponentOrNull(EntHeaderView.class);
            return headerView != null && headerView.isFavorite();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Redraws the hourly-rank carousel: ranks 1 to 30 get the countdown tag plus the rank text,
     * other values keep only the rank text.
     */
    private void refreshHourlyRank(boolean immediateShow) {
        ensureViewInflated();
        // Example: rank 5 takes the first branch, rank 31 or -1 takes the else branch.
        if (hourlyRankNum <= 30 && hourlyRankNum > 0) {
            ensureCountdownTag(immediateShow);
            showRankTagText();
            updateCountdownView(immediateShow);
        } else {
            hourlyRankTagView.setLoopEnabled(false);
            removeCountdownTag();
            showRankTagText();
        }
    }

    /**
     * Creates the countdown tag on first use and registers it with the carousel once.
     */
    private void ensureCountdownTag(boolean immediateShow) {
        if (countdownRankTag == null) {
            if (getContext() != null) {
                countdownRankTag = new CountdownRankTagView(getContext());
            }
        }
        // The registration check keeps the same tag from being added twice on repeated refreshes.
        if (countdownRankTag != null && !hourlyRankTagView.isTagViewRegistered(countdownRankTag)) {
            hourlyRankTagView.showTagView(countdownRankTag);
            // When not shown immediately, the loop is resumed so the carousel rotates to the new
            // tag.
            if (!immediateShow && !hourlyRankTagView.isCurrentTagView(countdownRankTag)) {
                hourlyRankTagView.resumeLoopNow();
            }
        }
    }

    /**
     * Builds or reuses the rank text tag, sets the name and a right arrow, then loads the rank
     * icon into the left slot asynchronously.
     */
    private void showRankTagText() {
        if (rankTagText == null) {
            if (getContext() != null) {
                rankTagText = new TextView(getContext());
                rankTagText.setCompoundDrawablePadding(DensityUtil.dp2px(3));
                rankTagText.setBackgroundResource(LiveDrawableIds.live_bg_ent_love_value);
                rankTagText.setGravity(Gravity.CENTER_VERTICAL);
                rankTagText.setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(3), DensityUtil.dp2px(8), DensityUtil.dp2px(3));
                rankTagText.setTextColor(Color.parseColor("#CCFFFFFF"));
                rankTagText.setTextSize(12f);
            }
        }
        // The arrow drawable is bounded to 5 x 7 dp because compound drawables need explicit
        // bounds.
        Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.live_common_room_header_next);
        if (drawable != null) {
            drawable.setBounds(0, 0, DensityUtil.dp2px(5), DensityUtil.dp2px(7));
        }
        rankTagText.setCompoundDrawables(null, null, drawable, null);
        rankTagText.setText(rankName);
        // The icon download callback checks that the view still exists and the fragment is usable
        // before setting a 12 dp icon, keeping the arrow on the right.
        if (!TextUtils.isEmpty(rankIcon)) {
            final Drawable finalDrawable = drawable;
            ImageManager.DisplayListener displayListener = new ImageManager.DisplayListener() {
                @Override
                public void onCompleteDisplay(String imageUri, Bitmap loadedBitmap) {
                    if (fragment != null && canUpdateUi() && getContext() != null
                            && rankTagText != null) {
                        Drawable drawable = new BitmapDrawable(getContext().getResources(), loadedBitmap);
                        int w_h = DensityUtils.dp2px(getContext(), 12);
                        drawable.setBounds(0, 0, w_h, w_h);
                        rankTagText.setCompoundDrawables(drawable, null, finalDrawable, null);
                    }
                }
            };
            ImageManager.getInstance(getContext()).downloadImageToListener(rankIcon, displayListener);
        }
        // The tag is registered once; later calls only update its text and drawables.
        if (rankTagText != null && !hourlyRankTagView.isTagViewRegistered(rankTagText)) {
            hourlyRankTagView.showTagView(rankTagText, false);
        }
    }

    /**
     * A pop waits while the room shows an overlay (gift or input panel, user card, menu, guide or
     * H5 dialog): the room page's floating-chat check, which also holds back its play-mode guide.
     */
    private boolean isPopBlocked() {
        return getRoomFragment() instanceof BaseRoomFragment
                && ((BaseRoomFragment<?>) getRoomFragment()).isFloatingChatMode();
    }

    /**
     * Decides whether to show the fans pop for the room's active or guard count, at most once per
     * day per tier, and schedules it 5 seconds later.
     */
    private void checkFansPopTag() {
        if (getLiveDetail() == null || getLiveDetail() == null || getLiveDetail().fansClubVo == null) {
            return;
        }
        if (TextUtils.isEmpty(getLiveDetail().fansClubVo.getActiveOrGuardIcon())) {
            return;
        }
        // Counts below 100 never pop, and no pop is scheduled without an icon URL.
        if (getLiveDetail().fansClubVo.getActiveOrGuardCount() < 100) {
            return;
        }
        boolean alreadyShow;
        // Two tiers, each with its own per-room key holding the date last shown. Example: a count
        // of 1500 checks the 1000 key, 250 checks the 100 key.
        if (getLiveDetail().fansClubVo.getActiveOrGuardCount() >= 1000) {
            String old1000 = TingDataStore.getInstance(getContext()).getString("key_pgc_fans_pop_1000_tag" + getRoomId());
            alreadyShow = old1000.equals(DateTimeUtil.formatDate(System.currentTimeMillis()));
        } else if (getLiveDetail().fansClubVo.getActiveOrGuardCount() >= 100) {
            String old100 = TingDataStore.getInstance(getContext()).getString("key_pgc_fans_pop_100_tag" + getRoomId());
            alreadyShow = old100.equals(DateTimeUtil.formatDate(System.currentTimeMillis()));
        } else {
            alreadyShow = true;
        }
        // A stored date equal to today's formatted date means that tier already popped today.
        if (alreadyShow) {
            return;
        }
        fansIconUrl = getLiveDetail().fansClubVo.getActiveOrGuardIcon();
        fansCount = getLiveDetail().fansClubVo.getActiveOrGuardCount();
        // A pop is not scheduled while isPopBlocked reports an overlay.
        if (!isPopBlocked() && !TextUtils.isEmpty(fansIconUrl)) {
            TaskScheduler.postMainDelayed(fansPopTask, 5000);
        }
    }

    /**
     * Starts the intimacy multiplier display for joined members when the room has an active
     * multiplier, and schedules the daily tip 5 seconds later.
     */
    private void showAdditionPop() {
        if (getLiveDetail() == null || getLiveDetail() == null || getLiveDetail().fansClubVo == null) {
            return;
        }
        if (getLiveDetail().fansClubVo.getAdditionTimes() <= 0) {
            return;
        }
        // Requires fans-club code 1 and a current time before the multiplier end time.
        if (getFansClubCode() != 1
                || System.currentTimeMillis() >= getLiveDetail().getRoomFansClubVo().getAdditionEndAt()) {
            return;
        }
        anchorHeaderView.startFansIntimacyLoop(getLiveDetail().fansClubVo.getAdditionTimes(),
                getLiveDetail().fansClubVo.getAdditionEndAt(),
                getRoomBizType(), false);
        // The tip task itself limits the toast to once per room per day.
        TaskScheduler.postMainDelayed(fansIntimacyTipTask, 5000);
    }

    /**
     * Whether the follow dot should show: true until the user taps the fans badge, which writes
     * false to this key; false without room detail or a valid host uid.
     */
    private boolean shouldShowFansPointAttention() {
        if (getLiveDetail() == null) {
            return false;
        }
        long hostUid = getHostUid();
        if (hostUid > 0) {
            TingDataStore dataStore = TingDataStore.getInstance(getContext());
            // The key is shared by all rooms, so one tap turns the dot off everywhere.
            return dataStore.getBooleanWithDefault("LIVE_KEY_SHOW_PGC_FANS_POINT_ATTENTION", true);
        }
        return false;
    }

    /**
     * Maps a fans-club state change to the follow badge, ignoring repeats of the last state.
     */
    @Override
    public void onFansCountChanged(int state) {
        // fansClubState starts at -1, so a first call with -1 returns here.
        if (fansClubState == state) {
            return;
        }
        fansClubState = state;
        // States 0 and 2 draw the badge as followed with code 1 and no grade, unless the cached
        // code is -1.
        if (fansClubState == 0 || fansClubState == 2) {
            if (anchorHeaderView != null && liveUserInfo != null && liveUserInfo.getFansClubInfo() != null && liveUserInfo.getFansClubInfo().getCode() != -1) {
                anchorHeaderView.updateFollowState(true, 1, false, true);
                anchorHeaderView.setChildFansGrade("");
            }
        } else if (fansClubState == -1) {
            // State -1 shows the owner-style badge for the room owner; others see their follow
            // state, code and grade, with the grade only set when above zero.
            if (anchorHeaderView != null && liveUserInfo != null && liveUserInfo.getFansClubInfo() != null) {
                if (getLiveDetail().roomUid == UserInfoManager.getUid2()) {
                    anchorHeaderView.updateFollowState(true, 1, false, true);
                    anchorHeaderView.setChildFansGrade("");
                } else {
                    anchorHeaderView.updateFollowState(favorite, getFansClubCode(), false, isFansClubActive());
                    if (liveUserInfo.getFansClubInfo().getFansGrade() > 0) {
                        anchorHeaderView.setChildFansGrade(String.valueOf(liveUserInfo.getFansClubInfo().getFansGrade()));
                    }
                }
            }
        }
    }

    /**
     * Opens the more-live dialog in mode 0 when the view is usable and room detail exists.
     */
    protected void onMoreLiveClick() {
        if (canUpdateUi() && getLiveDetail() != null) {
            openMoreLiveDialog(0, false, null);
        }
    }

    /**
     * Passes a more-live notification to the view; ignored before the view is found.
     */
    public void setMoreLive(LiveMoreLiveNotifyMsg content) {
        if (moreLiveView == null) {
            return;
        }
        moreLiveView.updateContent2(content);
    }

    /**
     * Stores a pushed hourly rank and redraws the carousel without forcing the countdown tag to
     * the front.
     */
    @Override
    public void onFansLevelChanged(int rank) {
        hourlyRankNum = rank;
        refreshHourlyRank(false);
    }

    /**
     * Stores the room detail through the base class and then redraws the header from it.
     */
    @Override
    public void setHostData(@NonNull PgcRoomDetail result) {
        super.setHostData(result);
        refreshRoomInfo();
    }

    /**
     * Looks up header views and wires their listeners; runs from onViewCreated after
     * miniGameFragment is set, since the mini button reads it.
     */
    protected void initViews(View contentView) {
        topHeaderView = contentView;
        fullHeaderView = findViewById(LiveViewIds.liveent_room_header_all);
        anchorHeaderView = findViewById(LiveViewIds.live_room_info);
        anchorHeaderView.setOnClickListeners(this);
        anchorHeaderView.setFollowGuardHeaderType(View.GONE);
        fmNumberText = findViewById(LiveViewIds.live_ent_room_fm_number);
        sponsorLayout = findViewById(LiveViewIds.live_sponsor_head_layout);
        sponsorLayout.setOnClickListener(this);
        sponsorLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        moreLiveView = findViewById(LiveViewIds.live_ent_header_more_live);
        if (moreLiveView != null) {
            // The listener is kept in a field so onStart can attach it again after onStop cleared
            // it.
            moreLiveView.setEventListener(moreLiveListener = new LiveMoreLiveView.MoreLiveListener() {
                @Override
                public void onClick4() {
                    if (moreLiveNotify != null && !TextUtils.isEmpty(moreLiveNotify.getIting())) {
                        LiveUrlUtils.routeScheme(moreLiveNotify.getIting());
                        return;
                    }
                    onMoreLiveClick();
                }

                @Override
                public boolean canUpdate() {
                    // More-live content may only update after more than 5000 ms in the room; with
                    // no room core it never updates.
                    if (getRoomCore() == null) {
                        return false;
                    }
                    return getRoomCore().getEnterRoomDuration() > 5000L;
                }

                @Override
                public void onContentChanged(@androidx.annotation.Nullable LiveMoreLiveNotifyMsg moreLiveNotifyMsg) {
                    // Stores the latest notification so clicks and openMoreLiveList can use its
                    // route and recommendation data.
                    moreLiveNotify = moreLiveNotifyMsg;
                }
            });
        }
        headerIconLayout = findViewById(LiveViewIds.liveent_header_icon_cl);
        fansWebpView = findViewById(LiveViewIds.liveent_right_fans_webp_pop);
        // Both callbacks hide the fans animation view.
        fansWebpView.setIObvaRiaView(new ObvaRiaCallback() {
            @Override
            public void onGiftStart() {
                fansWebpView.setVisibility(View.GONE);
            }

            @Override
            public void onGiftEnd() {
                fansWebpView.setVisibility(View.GONE);
            }
        });
        closeView = findViewById(LiveViewIds.live_ent_room_close);
        closeView.setOnClickListener(view->
                onCloseClick(view));
        miniView = findViewById(LiveViewIds.live_ent_room_mini);
        if (miniView != null) {
            // The mini button is visible only when PlaySourceGuard allows the player for this play
            // source and activity.
            boolean allowShow = PlaySourceGuard.canShowPlayer(miniGameFragment.getPlaySource(), miniGameFragment.getActivity());
            miniView.setVisibility(allowShow? View.VISIBLE: View.GONE);
            miniView.setOnClickListener(this);
        }
        galvoVioLayout = findViewById(LiveViewIds.live_room_gift_rank_layout);
        galvoVioLayout.setShowEmptyDefault(true);
        galvoVioLayout.updateEmptyState();
        // Rank layout clicks are forwarded to onGalvoVioClick.
        galvoVioLayout.setGalvoVioViewClickListener((v, modelBeans, byMaximumModelBeanList, type) ->
                onGalvoVioClick(v, modelBeans, byMaximumModelBeanList, type));
        galvoVioLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        playRuleText = findViewById(LiveViewIds.live_ent_room_play_rule);
        Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.live_common_room_header_topic);
        // The rule text gets a 12 dp topic icon and its click handler only when both the drawable
        // and the view exist.
        if (drawable != null && playRuleText != null) {
            drawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 12), DensityUtils.dp2px(getContext(), 12));
            playRuleText.setCompoundDrawables(drawable, null, null, null);
            playRuleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickDebouncer.getInstance().onClick(v)) {
                        openPlayRuleDialog();
                    }
                }
            });
        }
        // The hourly-rank carousel stays hidden until loadGloryRankEntry decides to show it.
        hourlyRankTagView = findViewById(LiveViewIds.live_st_ent_hourly_rank);
    }

    /**
     * Defers refreshFansHeader until the header view reports a successful follow.
     */
    public void refreshFansHeaderLater() {
        if (anchorHeaderView != null) {
            anchorHeaderView.setFollowOkListener(() -> refreshFansHeader());
        }
    }

    /**
     * On room switch, cancels the old room's timers, dialogs and tasks and resets sponsor, rank
     * and more-live views before new data arrives.
     */
    @Override
    public void onRoomChanged(long newRoomId, Bundle bundle) {
        super.onRoomChanged(newRoomId, bundle);
        releaseResources();
        fansWebpView.stopAnimation();
        sponsorLayout.setSponsorUid(0);
        galvoVioLayout.reset();
        if (moreLiveView != null) {
            moreLiveView.reset();
        }
    }

    /**
     * True when the mini button exists and is visible.
     */
    public boolean isMiniVisible() {
        return miniView != null && miniView.getVisibility() == View.VISIBLE;
    }

    /**
     * Registers the header with the clear-screen manager, builds the follow presenter, sets
     * miniGameFragment and finds the views, then registers layout listeners for two header
     * positions.
     */
    @Override
    public void onViewCreated(@Nullable View contentView) {
        super.onViewCreated(contentView);
        LiveClearScreenManager.getInstance().addClearViews(contentView);
        // The host fragment is assumed to be a BaseFragment2 and, below, an EntHallSeatView;
        // either cast throws if it is not.
        followPresenter = new EntHeaderPresenter((BaseFragment2) getFragment());
        miniGameFragment = (EntHallSeatView) fragment;
        initViews(contentView);
        LiveViewPositionManager.getInstance().registerLayoutListener("type_top_two_header", topHeaderView);
        LiveViewPositionManager.getInstance().registerLayoutListener("type_full_header", fullHeaderView);
    }

    @Override
    public void onFansVisibilityChanged(boolean visible) {

    }

    /**
     * Closing in room mode 10060 as an admin goes through the mini-game confirmation; otherwise
     * the room stops right away.
     */
    public void onCloseRoomClick() {
        if (getEbtRoomMode() == 10060 && isAdminUser()) {
            showMiniGameExitDialog();
        } else {
            stopRoomPlay();
        }
    }

    /**
     * Opens more-live with the follow tab requested; a stored notification adds a recommendation,
     * with type 1 choosing the attention tab and other types the recommend tab.
     */
    public void openMoreLiveList() {
        if (moreLiveNotify == null) {
            openMoreLiveDialog(0, true, null);
        } else {
            openMoreLiveDialog(0, true,
                    new MoreLiveDialogFragment.RecParam(moreLiveNotify.getType() == 1 ? MoreLiveDialogFragment.RecTab.TAB_ATTENTION
                            : MoreLiveDialogFragment.RecTab.TAB_RECOMMEND, moreLiveNotify.getRecRoomId(),
                            moreLiveNotify.getRecBizType()));
        }
    }

    /**
     * Dismisses open H5 and sponsor dialogs without clearing their fields.
     */
    @Override
    public void onFansReset() {
        if (h5PageDialog != null) {
            h5PageDialog.dismiss();
        }
        if (sponsorDialogHolder != null) {
            sponsorDialogHolder.dismiss();
        }
    }

    /**
     * Records click 45763 first, then sends logged-out users to login, and otherwise opens the
     * sponsor dialog.
     */
    public void openSponsorDialog() {
        new ZalviDorManager.TraceBuilder()
                .click(45763)
                .put("currPage", "pgcRoom")
                .put("roomId", getRoomId() + "")
                .createTrace();
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getContext());
            return;
        }
        if (fragment == null || !canUpdateUi()) {
            return;
        }
        // The host fragment is cast to LivePGCRoomFragment; any failure is logged through
        // LiveXdcsReporter instead of thrown.
        try {
            sponsorDialogHolder = EntSponsorBottomDialog.createAndShow((LivePGCRoomFragment) fragment, fragment.getChildFragmentManager());
        } catch (Exception e) {
            LiveXdcsReporter.postXdcsLog("EntHeaderComponent", "创建冠名弹窗失败: " + e);
        }
    }

    /**
     * Passes fans-rank messages straight to the rank layout.
     */
    @Override
    public void onFansRankMessage(CommonChatRoomFansRankMessage message) {
        galvoVioLayout.updateFansRank(message);
    }

    /**
     * Extension point; when true, refreshRoomInfo also traces the anchor page and reapplies the
     * sponsor uid.
     */
    protected boolean shouldTraceSlip() {
        return true;
    }

    /**
     * Stores the sponsor uid and applies it to the layout only while that layout is visible and a
     * context exists.
     */
    @Override
    public void onFansUserIdChanged(long sponsorUid) {
        this.sponsorUid = sponsorUid;
        if (sponsorLayout != null && sponsorLayout.getVisibility() == View.VISIBLE && getContext() != null) {
            ensureViewInflated();
            sponsorLayout.setSponsorUid(sponsorUid);
        }
    }

    /**
     * Fetches the message service, registers the favorite receiver and re-attaches listeners that
     * onStop removed.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Without a room fragment the service is null, which keeps online polling from requesting
        // anything.
        messageManager = getRoomFragment() != null ? (LiveHallRequests) getRoomFragment().getService("EntMessageManager") : null;
        BroadcastUtil.registerReceiver("com.obratec.ting.android.action.UPDATE_FAVORITE_STATE", favoriteReceiver);
        miniGameFragment = (EntHallSeatView) fragment;
        if (moreLiveView != null && moreLiveListener != null) {
            moreLiveView.setEventListener(moreLiveListener);
        }
        // Re-registration is skipped when views were never created.
        if (topHeaderView != null) {
            LiveViewPositionManager.getInstance().registerLayoutListener("type_top_two_header", topHeaderView);
            LiveViewPositionManager.getInstance().registerLayoutListener("type_full_header", fullHeaderView);
        }
    }

    /**
     * Applies fans-club membership messages to the cached info and the badge; ignored when
     * anything needed is missing or the view cannot update.
     */
    @Override
    public void onFansGroupMessage(final CommonFansGroupMsg msg) {
        if (msg != null && anchorHeaderView != null && liveUserInfo != null && canUpdateUi() && liveUserInfo.getFansClubInfo() != null) {
            // Type 1 opens the club, 2 upgrades it, 3 leaves it; other types are ignored.
            switch (msg.type) {
                case 1:// 开通粉丝团
                    // The cached code is changed before the celebration so the callbacks, which
                    // read getFansClubCode, see the new value.
                    liveUserInfo.getFansClubInfo().setCode(1);
                    liveUserInfo.getFansClubInfo().setActive(true);
                    anchorHeaderView.showFansUpgrade(R.string.livecomm_congratulations_on_opening_fan_club, () ->
                            onFansOpened(msg));
                    break;
                case 2:// 升级粉丝团
                    liveUserInfo.getFansClubInfo().setCode(1);
                    anchorHeaderView.showFansUpgrade(R.string.livecomm_congratulations_on_your_fan_club_upgrade, () ->
                            onFansUpgraded(msg));
                    break;
                // Leaving sets code 0 and draws the badge as not followed and inactive.
                case 3:// 退出粉丝团
                    liveUserInfo.getFansClubInfo().setCode(0);
                    anchorHeaderView.updateFollowState(false, 0, false, false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Undoes onStart and onViewCreated: releases room resources, removes the intimacy tip,
     * unregisters the receiver and layout listeners, and detaches the more-live listener.
     */
    @Override
    public void onStop() {
        super.onStop();
        // releaseResources does not remove fansIntimacyTipTask, hence the separate removal here.
        releaseResources();
        TaskScheduler.removeMain(fansIntimacyTipTask);
        BroadcastUtil.unregisterReceiver(favoriteReceiver);

        if (moreLiveView != null) {
            moreLiveView.setEventListener(null);
        }
        subscriptionGroup.clear();

        LiveViewPositionManager.getInstance().unregisterLayoutListener("type_top_two_header", topHeaderView);
        LiveViewPositionManager.getInstance().unregisterLayoutListener("type_full_header", fullHeaderView);
    }

    /**
     * Shows the online heat value with the PGC icon and live status 0; negative values show as 0.
     * Example: -5 becomes 0.
     */
    protected void updateOnlineCount(long hotValue) {
        ensureViewInflated();
        if (hotValue <= 0) {
            hotValue = 0;
        }

        anchorHeaderView.setPgcIcon();
        anchorHeaderView.setLiveStatus(0);
        anchorHeaderView.setOnlineCount(hotValue);
    }

    /**
     * Fills the header from room detail and starts the rank, glory-rank and page-view work;
     * returns when detail is missing.
     */
    protected void refreshRoomInfo() {
        if (getLiveDetail() == null) {
            return;
        }
        ensureViewInflated();
        // Page-view tracing runs before the data requests, on every call.
        traceSlipPageShow();
        if (shouldTraceSlip()) {
            traceAnchorPageShow();
            onFansUserIdChanged(sponsorUid);
        }
        // The current room id is captured so loadRankList can drop results that arrive after a
        // switch.
        loadRankList(getRoomId());
        loadGloryRankEntry();

        anchorHeaderView.setHostInfo(getLiveDetail().title, getLiveDetail().middleCoverUrl);
        // Locale.CHINA fixes digit formatting. Example: fmId 97 gives "FM 97".
        ViewUtils.setTextSafely(fmNumberText, String.format(Locale.CHINA, "FM %d", getLiveDetail().fmId));

        // The room detail's hotNum seeds the online count until polling delivers a newer value.
        updateOnlineCount(getLiveDetail().hotNum);

        refreshMoreLive();
    }

    /**
     * On a status of type 1, marks the cached fans club active and redraws the badge with the
     * room's follow state.
     */
    @Override
    public void onFansClubStatus(LiveFansClubStatusModel model) {
        FansEventListener.super.onFansClubStatus(model);
        if (model == null) {
            return;
        }
        if (liveUserInfo == null || liveUserInfo.getFansClubInfo() == null) {
            return;
        }
        if (getLiveDetail() == null) {
            return;
        }
        // Other status types leave the cached info untouched.
        if (model.getType() == 1) {
            liveUserInfo.getFansClubInfo().setActive(true);
            anchorHeaderView.updateFollowState(getLiveDetail().isFollowed(), getFansClubCode(), false, true);
        }
    }

    /**
     * Shared click handler for header views, dispatched by view id after debouncing.
     */
    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        final int id = v.getId();
        if (id == LiveViewIds.live_sponsor_head_layout) {
            openSponsorDialog();
        } else if (id == LiveViewIds.live_follow_tv) {
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(getContext());
                return;
            }
            if (getRoomId() <= 0) {
                ToastUtil.showToast("RoomId <= 0");
            }
            new ZalviDorManager.TraceBuilder()
                    .click(60875)
                    .put("currPage", "liveRoom")
                    .putAll(LiveRoomInfoManager.getInstance().getRequestHeaders())
                    .createTrace();
            if (followPresenter != null) {
                followPresenter.setFavorite(getRoomId());
            }
        } else if (id == LiveViewIds.live_fans_fl || id == LiveViewIds.live_tv_fans_grade) {
            if (getHostUid() > 0) {
                if (anchorHeaderView.getFollowDot().getVisibility() == View.VISIBLE) {
                    TingDataStore.getInstance(getContext()).putBoolean("LIVE_KEY_SHOW_PGC_FANS_POINT_ATTENTION", false);
                    anchorHeaderView.getFollowDot().setVisibility(View.GONE);
                }
            }
            onFansPointClick();
        } else if (id == LiveViewIds.live_header_owner_icon || id == LiveViewIds.live_timing_layout) {
            try {
                RoomPlayRuleInfo roomPlayRuleInfo = new RoomPlayRuleInfo(getLiveDetail().getRoomId(),
                        getLiveDetail().title, getLiveDetail().ruleInfo, favorite);
                roomPlayRuleInfo.setMiddleCoverUrl(getLiveDetail().middleCoverUrl);
                roomPlayRuleInfo.setSmallCoverUrl(getLiveDetail().smallCoverUrl);
                roomPlayRuleInfo.setLargeCoverUrl(getLiveDetail().largeCoverUrl);
                if (getLiveDetail() != null && getLiveDetail().fansClubVo != null) {
                    roomPlayRuleInfo.fansClubInfo = getLiveDetail().fansClubVo;
                }
                if (getLiveDetail().getRoomFansClubVo() != null) {
                    LiveUserInfo.FansClubVoBean fansClubVoBean = getLiveDetail().getRoomFansClubVo();
                    // A fans medal is added only when the room fans club is valid by code; its
                    // title uses formatFansCount, such as "{1.5}万" for 15000.
                    if (fansClubVoBean.isValidByCode()) {
                        RevenueMedalInfoBean revenueMedalInfo = new RevenueMedalInfoBean();
                        revenueMedalInfo.setType(2);
                        revenueMedalInfo.setTitle(formatFansCount(fansClubVoBean.getCount()));
                        revenueMedalInfo.setSubTitle("粉丝团");
                        revenueMedalInfo.setBgImg(fansClubVoBean.getUserCardBgImg());
                        revenueMedalInfo.setIcon(fansClubVoBean.getUserCardIcon());
                        revenueMedalInfo.setTextColor(fansClubVoBean.getUserCardTextColor());
                        roomPlayRuleInfo.fansMedalInfo = revenueMedalInfo;
                    }
                }
                getComponentOrNull(DrabeVanFragment.class).showPlayRule(roomPlayRuleInfo);
                new ZalviDorManager.TraceBuilder()
                        .click(60902)
                        .put("currPage", "liveRoom")
                        .createTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == LiveViewIds.live_ent_room_mini) {
            onMiniClick();
        }
    }

    /**
     * Shows the header view's loading state and records event 57212 with live, room and anchor
     * ids; failures are caught.
     */
    public void onMiniClick() {
        try {
            EntHeaderView headerView = getComponentOrNull(EntHeaderView.class);
            headerView.showLoading();
            if (getLiveDetail() != null) {
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(57212)
                        .setServiceId("click")
                        .put("currPage", "liveRoom")
                        .put("liveId", "" + getLiveId())
                        .put("roomId", "" + getRoomId())
                        .put("LiveBroadcastState", "" + getLiveDetail().getStatus())
                        .put("liveRoomType", "" + 5)
                        .put("anchorId", "" + getHostUid())
                        .createTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards intimacy messages to the badge only when the room fans club has code 1.
     */
    @Override
    public void onFansIntimacyMessage(CommonChatFansIntimacyMsg message) {
        if (message != null && liveUserInfo != null && liveUserInfo.getFansClubInfo() != null && getLiveDetail() != null) {
            ensureViewInflated();
            if (getLiveDetail().getRoomFansClubVo().getCode() == 1) {
                anchorHeaderView.updateFansIntimacy(message);
            }
        }
    }

    /**
     * Applies a follow change: isAdmin is stored as favorite, and the badge is redrawn by role and
     * club code.
     */
    @Override
    public void onFansStateChanged(boolean isAdmin, boolean isSelf) {
        Logger.i("EntHeaderComponent", "updateFavoriteState favorite:" + isAdmin + ",initiative:" + isSelf);
        ensureViewInflated();
        // favorite is stored before the null check so the join animation reads the new value even
        // without a header view.
        favorite = isAdmin;
        if (anchorHeaderView == null) {
            return;
        }
        // A cached code of -1 skips club drawing and only toggles the follow button.
        if (liveUserInfo != null && liveUserInfo.getFansClubInfo() != null && liveUserInfo.getFansClubInfo().getCode() != -1) {
            // Room owners and managers see a followed badge with code 1 and no grade.
            if (getLiveDetail() != null && (getLiveDetail().roomUid == UserInfoManager.getUid2() || isRoomManager())) {// 主播自己模拟关注
                if (anchorHeaderView.getMFollowGuardView().getVisibility() == View.GONE) {
                    anchorHeaderView.setFollowVisibility(View.VISIBLE);
                }
                anchorHeaderView.updateFollowState(true, 1, false, true);
                anchorHeaderView.setChildFansGrade("");
                return;
            } else if (isAdmin) {
                if (isSelf) {
                    refreshFansHeaderLater();
                } else if (liveUserInfo.getFansClubInfo().getCode() == 0) {
                    postFansJoinAnim(5000);
                }
                anchorHeaderView.updateFollowState(true, getFansClubCode(), false, isFansClubActive());
                if (isRoomManager()) {
                    anchorHeaderView.setChildFansGrade("");
                } else if (liveUserInfo.getFansClubInfo().getFansGrade() > 0) {
                    anchorHeaderView.setChildFansGrade(String.valueOf(liveUserInfo.getFansClubInfo().getFansGrade()));
                }
            } else {
                anchorHeaderView.updateFollowState(false, getFansClubCode(), false, isFansClubActive());
                if (isRoomManager()) {
                    anchorHeaderView.setChildFansGrade("");
                } else {
                    anchorHeaderView.setChildFansGrade(String.valueOf(liveUserInfo.getFansClubInfo().getFansGrade()));
                }
            }
        } else {
            if (isAdmin) {
                anchorHeaderView.setFollowVisibility(View.GONE);
            } else {
                anchorHeaderView.setFollowVisibility(View.VISIBLE);
                anchorHeaderView.updateFollowState(false, 0, false, false);
            }
        }
        // Each unfollowed state records exposure event 60876.
        if (!isAdmin) {
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(60876)
                    .setServiceId("slipPage")
                    .put("currPage", "liveRoom")
                    .put("exploreType", "liveRoom")
                    .putAll(LiveRoomInfoManager.getInstance().getRequestParamsWithRoom())
                    .createTrace();
        }
    }

    /**
     * Caches the joined user's info, sets the fans pop text, shows the follow dot if still wanted
     * and starts the intimacy multiplier display.
     */
    @Override
    public void onFansUserJoined(LiveUserInfo result) {
        liveUserInfo = result;
        if (liveUserInfo != null) {
            String bgUrl;
            // On sale the text shows the discount. Example: discountNum 8 gives 粉团8折特惠; otherwise
            // the view's current text is written back unchanged.
            if (liveUserInfo.getFansClubInfo() != null && liveUserInfo.getFansClubInfo().isOnSale()) {
                bgUrl = "粉团" + liveUserInfo.getFansClubInfo().getDiscountNum() + "折特惠";
            } else {
                bgUrl = anchorHeaderView.getFansPopText();
            }
            anchorHeaderView.setFansPopText(bgUrl);
        }

        if (shouldShowFansPointAttention()) {
            anchorHeaderView.getFollowDot().setVisibility(View.VISIBLE);
        }
        // Runs after liveUserInfo is set because showAdditionPop reads the club code from it.
        showAdditionPop();
    }

    /**
     * Starts online-count polling once; a second call while polling does nothing.
     */
    @Override
    public void onFansRefresh() {
        // The guard prevents two copies of onlineCountTask running at once.
        if (rankPolling) {
            return;
        }

        stopOnlineCountPolling();
        rankPolling = true;
        TaskScheduler.mainHandler().post(onlineCountTask);
    }

    /**
     * Plays the fans pop animation and records today's date for its count tier so checkFansPopTag
     * skips it for the rest of the day.
     */
    @Override
    public void onFansNotice(String noticeTipUrl, int count) {
        if (!canUpdateUi()) {
            return;
        }
        if (TextUtils.isEmpty(noticeTipUrl)) {
            return;
        }
        if (getLiveDetail() == null) {
            return;
        }

        // Room detail is updated with the notice's icon and count.
        getLiveDetail().fansClubVo.setActiveOrGuardIcon(noticeTipUrl);
        getLiveDetail().fansClubVo.setActiveOrGuardCount(count);
        // Example: count 1200 writes the 1000 key; count 150 writes the 100 key; a count below 100
        // writes nothing.
        if (count >= 1000) {
            TingDataStore.getInstance(getContext()).putString("key_pgc_fans_pop_1000_tag" + getRoomId(), DateTimeUtil.formatDate(System.currentTimeMillis()));
        } else if (count >= 100) {
            TingDataStore.getInstance(getContext()).putString("key_pgc_fans_pop_100_tag" + getRoomId(), DateTimeUtil.formatDate(System.currentTimeMillis()));
        }
        // With more than one ranked user the animation is constrained over the rank layout;
        // otherwise it is centred in the header icon layout.
        if (rankUserCount > 1) {
            ConstraintSet cs = new ConstraintSet();
            cs.clone(headerIconLayout);
            cs.connect(fansWebpView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            cs.connect(fansWebpView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            cs.connect(fansWebpView.getId(), ConstraintSet.START, galvoVioLayout.getId(), ConstraintSet.START);
            cs.connect(fansWebpView.getId(), ConstraintSet.END, galvoVioLayout.getId(), ConstraintSet.END);
            cs.applyTo(headerIconLayout);
        } else {
            ConstraintSet cs = new ConstraintSet();
            cs.clone(headerIconLayout);
            cs.connect(fansWebpView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            cs.connect(fansWebpView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            cs.connect(fansWebpView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            cs.connect(fansWebpView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            cs.applyTo(headerIconLayout);
        }
        // The animation plays its webp from the notice URL twice.
        fansWebpView.setVisibility(View.VISIBLE);
        fansWebpView.setLoopCount(2);
        fansWebpView.playAnimation(noticeTipUrl);
    }
}
