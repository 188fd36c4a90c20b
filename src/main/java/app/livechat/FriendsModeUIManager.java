/*
 * Drives the seat-grid panel of a voice chat room with several modes (none, love, pk, marry, pia)
 * as a lazily created singleton. Callers configure it with init, inflate and add the panel with
 * attach, build fresh seat models with refreshView, and then push server user lists into
 * onOnlineUserData. Each push rebuilds the shared seatStates list and the adapter, shows or hides
 * the pk score widgets, and swaps the RecyclerView layout manager to suit the mode. In pk mode a
 * PkCountDown is calibrated once from server timestamps and then ticks locally each second; when
 * it reaches zero, the anchor gets a delayed unlock attempt. Voice levels come from two sources,
 * signalling and media side info, and any uid already seen in side info has its signalling entries
 * dropped; release clears references and discards the singleton.
 */
package app.livechat;

import LOVE.Base.LoveMode;
import LOVE.Base.PkResultType;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.support.rastermill.FrameSequenceDrawable;

import app.async.TaskScheduler;
import app.resources4.LiveViewIds;
import app.chatroom3.ChatMemberInfo;
import app.chatroom3.Duration;
import app.chatroom3.MemberListRsp;
import app.chatroom3.RankData;
import app.chatroom3.RankItem;
import app.chatroom3.SeatInfo2;
import app.chatroom3.TimeSpan;
import app.chatroom3.UserListRsp;

import app.config3.SchemeConfig;
import app.live.res.DrawableIds;
import app.live.res.ViewIds;
import app.log2.LamiaLogger;
import app.live.mode.RoomModeManager;
import app.live.room.RoomCoreManager;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.ScheduledCountDownTimer;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.calravio.adapter.SeatGridRecyclerAdapter;
import com.obratec.ting.android.calravio.data.model.friends.FriendsMicInfoWrapper;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.calravio.view.dialog.BattleResultDialog;
import com.obratec.ting.android.calravio.view.mode.MarryLayoutManager;
import com.obratec.ting.android.calravio.view.mode.RoomModeHelper;

import live.mic.BaseVirtualRoom;
import login.UserInfoManager;
import stream.StreamStateManager;
import state.StateListener;
import listener.TimeListener;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

/**
 * 仅处理UI
 */
public final class FriendsModeUIManager {
    public final String tag = "FriendsModeUIManager";
    /**
     * Written only under the class lock in getInstance; volatile makes the double-checked read see
     * a fully built object. release sets it back to null, so the next getInstance builds a new
     * manager.
     */
    private static volatile FriendsModeUIManager instance;
    public static boolean enabled;
    private View parentView;
    private ImageView animImageView;
    private TextView queueTextView;
    private FrameSequenceDrawable seatAnimDrawable;
    private RoomModeHelper modeController;
    /**
     * Shared with the adapter through setSeatModels. refreshView replaces it with a new list,
     * while onOnlineUserData and the update methods change it in place and then refresh the
     * adapter.
     */
    private List<SeatStateModel> seatStates = new ArrayList<>(8);
    private RecyclerView seatRecyclerView;
    private SeatGridRecyclerAdapter seatAdapter;
    private WeakReference<FragmentActivity> activityRef;
    // pk相关 START
    private View pkScoreLayout;
    private TextView pkCountDownTv;
    private View pkView;
    private TextView pkScoreLeftTv;
    private TextView pkScoreRightTv;
    // pk相关 END
    private View contentView;
    /**
     * Latches after the first seat-info request so later user-list pushes do not repeat it; only a
     * new instance after release starts false again.
     */
    private boolean micRequested = false;
    /**
     * Reused across pk rounds. Its stop clears its text view, listener and finish callback, so
     * bindAndStartCountDown sets all of them again before each start.
     */
    private final PkCountDown pkCountDown = new PkCountDown();
    /**
     * Recomputed from the mode in every onOnlineUserData call; it gates the countdown, the score
     * panel and the delayed unlock.
     */
    public boolean pkActive;
    /**
     * 校准pk倒计时的标志，当无pk时，重置为false
     */
    public boolean timeCalibrated;
    /**
     * pk倒计时的剩余秒数，由服务器时间计算
     */
    private long pkEndTime;
    /**
     * Last mode received from the server, or LoveModeConst.modeNone after detachView; read by the
     * isXxxMode queries.
     */
    private int loveMode;
    public int seatMode = 0;
    private ImageView marryBackground;
    /**
     * Kept here as well as in pkCountDown, because pkCountDown.stop drops its own copy and
     * bindAndStartCountDown has to hand it back.
     */
    private TimeListener pkTimeListener;
    /**
     * Uids that have reported volume through media side info. The list only grows until release,
     * and it masks signalling volume for those users in onSeiVoiceInfo.
     */
    private final List<Long> sentSeiUids = new ArrayList<>();
    /**
     * Posted four seconds after the countdown reaches zero. If by then the user is still the
     * anchor, pk is still active and the countdown still reads zero, the server has not ended pk,
     * so the anchor unlocks the seats itself.
     */
    private Runnable manualStopPkRunnable = new Runnable() {
        @Override
        public void run() {
            // Rechecks every condition at run time, because mode or role may have changed during
            // the delay; for non-anchors the post does nothing.
            if (isAnchor() && pkActive && pkCountDown.remainingSeconds <= 0) {
                LiveLog.logInfo("manualStopPkRunnable removeManualStopPkRunnable");
                LoveModeManager.getInstance().unlockLoveSeat();
            }
        }
    };

    private FriendsModeUIManager() {

    }

    /**
     * Double-checked locking, so only one instance exists until release resets the field.
     */
    public static FriendsModeUIManager getInstance() {
        if (instance == null) {
            synchronized (FriendsModeUIManager.class) {
                if (instance == null) {
                    instance = new FriendsModeUIManager();
                }
            }
        }
        return instance;
    }

    private boolean isAnchor() {
        return modeController != null && modeController.isAnchor();
    }

    private boolean isModeReady() {
        return modeController != null && modeController.isSeatOpen();
    }

    /**
     * True while the mic controller is not stopped or the stream state is not ready;
     * applyMicIfNeeded uses it to decide whether to ask for seat info.
     */
    private boolean isNotReady() {
        return !MicController.getInstance().isStopped() || !StreamStateManager.getInstance(BaseApplication.mAppInstance).isReady();
    }

    /**
     * Clamps negative counts to zero. A count of zero stops the queue animation and rewinds it to
     * frame 0, and a positive count starts it if idle; for example -3 shows "0人在排队" with a stopped
     * animation. The animation is only present after loadSeatBackground has loaded it.
     */
    public void updateQueueCount(int waitCount) {
        waitCount = Math.max(waitCount, 0);
        if (seatAnimDrawable != null) {
            if (waitCount <= 0) {
                if (seatAnimDrawable.isRunning()) {
                    seatAnimDrawable.stop();
                    seatAnimDrawable.seekTo(0);
                }
            } else {
                if (!seatAnimDrawable.isRunning()) {
                    seatAnimDrawable.start();
                }
            }
        }
        if (queueTextView != null) {
            queueTextView.setText(MessageFormat.format("{0}人在排队", waitCount));
        }
    }

    /**
     * Does the seat clean-up only when a panel was attached and a parent was given. With
     * freedSeat, seats are cleared when the room mode is ready and refreshed otherwise. The root
     * is hidden, modeConfirmed is reset and loveMode returns to none on every call, even when
     * nothing was attached.
     */
    public void detachView(ViewGroup parentView, boolean freedSeat) {
        if (contentView != null && parentView != null) {
            parentView.removeView(contentView);
            contentView = null;
            if (modeController != null) {
                if (freedSeat) {
                    if (RoomModeManager.isModeReady()) {
                        modeController.clearSeats();
                    } else {
                        modeController.refreshSeats();
                    }
                }
            }
        }
        ViewUtils.hideViews(getRootView());
        RoomModeManager.getInstance().setModeConfirmed(false);
        loveMode = LoveModeConst.modeNone;
    }

    /**
     * Maps raw pk result ints to the PkResultType values: result A counts as a win, and the tie
     * value counts as a tie.
     */
    public static class PkResultCheck {

        public static boolean isWinResult(int pkResult) {
            return pkResult == PkResultType.PK_RESULT_A.getValue();
        }

        public static boolean isTieResult(int pkResult) {
            return pkResult == PkResultType.PK_RESULT_TIE.getValue();
        }
    }

    /**
     * Int values of the LoveMode enum, so server ints can be compared directly. currentMode is the
     * fallback mode when a user-list push has no total.
     */
    public static class LoveModeConst {
        public static final int modeNone = LoveMode.LOVE_MODE_NONE.getValue();
        public static final int modeLove = LoveMode.LOVE_MODE_LOVE.getValue();
        public static final int modePk = LoveMode.LOVE_MODE_PK.getValue();
        public static final int modeMarry = LoveMode.LOVE_MODE_MARRY.getValue();
        public static final int modePia = LoveMode.LOVE_MODE_PIA.getValue();
        public static int currentMode = modeNone;

        public static boolean isNone(int loveMode) {
            return loveMode == modeNone;
        }

        public static boolean isLove(int loveMode) {
            return loveMode == modeLove;
        }

        public static boolean isPk(int loveMode) {
            return loveMode == modePk;
        }

        public static boolean isMarry(int loveMode) {
            return loveMode == modeMarry;
        }

        public static boolean isPia(int loveMode) {
            return loveMode == modePia;
        }
    }

    /**
     * Logs on every call but removes the pending runnable only for the anchor; a copy posted for
     * another user does nothing, because run checks isAnchor.
     */
    public void cancelManualStopPk() {
        LiveLog.logInfo("manualStopPkRunnable removeManualStopPkRunnable");
        if (isAnchor()) {
            TaskScheduler.removeMain(manualStopPkRunnable);
        }
    }

    /**
     * Only installs the finish callback; the timer is started by bindAndStartCountDown. The
     * callback is set again before each start because PkCountDown.stop clears it.
     */
    private void startPkCountDown() {
        if (pkCountDown != null) {
            pkCountDown.setFinishCallback(new StateListener<Boolean>() {
                @Override
                public void onStateChanged(Boolean aBoolean) {
                    cancelManualStopPk();
                    // Removing first keeps at most one pending unlock, even if zero is shown more
                    // than once; the delay is 4000 ms.
                    TaskScheduler.postMainDelayed(manualStopPkRunnable, 1000 * 4);// 延迟4秒
                }
            });
        }
    }

    /**
     * Stored on both objects so the listener survives pkCountDown.stop and is reapplied when the
     * countdown restarts.
     */
    public void setPkTimeListener(TimeListener pkTimeListener) {
        this.pkTimeListener = pkTimeListener;
        pkCountDown.setTimeListenerOf(pkTimeListener);
    }

    /**
     * Finds the current user's entry in the member list, then the first seat whose occupant's uid
     * equals that entry's lastActive. It copies that seat into the static
     * SeatStateModel.myLoverInfo and marks both as selected. It returns without change if the user
     * is not in the list or no seat matches.
     */
    public void selectMyLover(MemberListRsp result) {
        if (seatStates == null || seatAdapter == null) {
            return;
        }
        if (result != null && result.members != null) {
            ChatMemberInfo currentMember = null;
            for (int i = 0; i < result.members.size(); i++) {
                ChatMemberInfo model = result.members.get(i);
                if (model != null && model.mUid == UserInfoManager.getUid2()) {
                    currentMember = model;
                    break;
                }
            }
            if (currentMember == null) {
                return;
            }
            for (int j = 0; j < seatStates.size(); j++) {
                SeatStateModel model = seatStates.get(j);
                if (model != null && model.mOnlineUser != null && model.mOnlineUser.mUid == currentMember.lastActive) {
                    SeatStateModel.myLoverInfo = new SeatStateModel(model.position);
                    SeatStateModel.myLoverInfo.mOnlineUser = model.mOnlineUser;
                    // Passes -1 as the default to intOrDefault for when the occupant has no seat
                    // index.
                    SeatStateModel.myLoverInfo.mMicNumber = FriendsModeHelper.intOrDefault(model.mOnlineUser.seatIndex, -1);
                    SeatStateModel.myLoverInfo.isSelected = true;
                    model.isSelected = true;
                    // Only the first matching seat is marked, then the loop stops.
                    seatAdapter.refresh();
                    break;
                }
            }
        }
    }

    /**
     * A null config leaves all state unchanged. The activity is held through a WeakReference;
     * getActivity falls back to the top activity when it is gone. Returns this so calls can be
     * chained.
     */
    public FriendsModeUIManager init(ManagerConfig config) {
        if (config == null) {
            return this;
        }
        this.parentView = config.containerView;
        this.animImageView = config.animImageView;
        queueTextView = config.queueTextView;
        activityRef = new WeakReference<>(config.activity);
        modeController = config.modeController;
        return this;
    }

    /**
     * 处理来自服务端的模式和座位userList
     */
    public void onOnlineUserData(UserListRsp model, FriendsMicInfoWrapper friendsMicInfoWrapper) {
        // Ignores null pushes completely, so the mode, pk state and seats keep their previous
        // values.
        if (model == null) {
            return;
        }
        // Stays -1 when the push has no seatInfo, otherwise becomes the seat update time (0 if
        // that is absent), and is passed on to wrapperOnlineUserList.
        long updateTime = -1;
        if (model.seatInfo != null) {
            updateTime = FriendsModeHelper.longOrZero(model.seatInfo.updateTime);
        }
        SeatStateModel.wrapperOnlineUserList(seatStates, model.users, updateTime);
        // The mode is read from the total field and falls back to LoveModeConst.currentMode when
        // that field is absent.
        int mode = FriendsModeHelper.intOrDefault(model.total, LoveModeConst.currentMode);
        loveMode = mode;
        // The room mode switch is on exactly when the mode is pia.
        RoomModeManager.setModeSwitch(LoveModeConst.isPia(mode));
        FriendsModeHelper.logPk("setOnlineUserData: " + mode);
        // 需要根据mode来判断pk模式
        pkActive = LoveModeConst.isPk(mode);
        ViewUtils.setViewsVisibleOrGone(pkActive, pkView, pkScoreLayout);
        // The pk state is refreshed before sorting, because updatePkScore recalculates the mvp on
        // the unsorted list.
        refreshPkState(model.seatInfo);
        if (seatAdapter != null) {
            // Sorts by SeatStateModel's natural ordering before handing the list to the adapter,
            // so the grid order follows that comparison and not the server order.
            Collections.sort(seatStates);
            seatAdapter.setSeatModels(seatStates);
        }
        // 根据返回的mode来切换布局
        updateLayoutForMode(mode);
        // Only a logged-in non-anchor who sits in a seat gets a seat-info request, and the index
        // passed is the seat's position in the sorted list.
        if (UserInfoManager.isLoggedIn() && !isAnchor()) {
            for (int i = 0; i < seatStates.size(); i++) {
                SeatStateModel state = seatStates.get(i);
                if (state.mOnlineUser != null) {
                    long myUid = UserInfoManager.getUid2();
                    if (state.mOnlineUser.mUid == myUid) {
                        applyMicIfNeeded(i, friendsMicInfoWrapper);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Keeps the countdown in step with pkActive on each push: it starts when pk is on and the
     * countdown is idle, and stops when pk is off.
     */
    private void syncCountDown() {
        // 需要每次都同步状态
        if (pkActive) {
            if (!pkCountDown.isRunning()) {
                startPkCountDown();
                bindAndStartCountDown();
            }
        } else {
            if (pkCountDown.isRunning()) {
                pkCountDown.stop();
            }
        }
    }

    /**
     * Outside pk it clears calibration, zeroes the end time and cancels any pending unlock, so the
     * next pk round calibrates again. In pk it updates the scores and calibrates the countdown
     * from seatStatus once per round.
     */
    private void refreshPkState(SeatInfo2 model) {
        syncCountDown();
        // 非pk模式不处理
        if (!pkActive) {
            timeCalibrated = false;// 非pk模式重置为false
            pkEndTime = 0;
            cancelManualStopPk();
            return;
        }
        // 更新pk比分
        updatePkScore(model);
        // 校准pk倒计时
        if (model != null) {
            // Only the first push of a round sets the countdown from server time. Later pushes
            // rely on the local timer until a non-pk push or resetCountDown clears timeCalibrated.
            if (!this.timeCalibrated) {
                FriendsModeHelper.logPk("setOnlineUserData  校准时间");
                syncServerTime(model.seatStatus);
                this.timeCalibrated = true;
            }
        }
    }

    /**
     * 查询模式后刷新座位
     */
    private void addModeListener() {
        if (modeController == null) {
            return;
        }
        LoveModeManager.getInstance().queryLoveSubMode(new LoveModeManager.LoveModeCallback() {
            @Override
            public void onSuccess(int mode) {
                if (modeController == null || !modeController.isSeatLocked()) {
                    return;
                }
                // The core for biz type 1 is cast to BaseVirtualRoom; a null core skips both the
                // read and the write.
                BaseVirtualRoom core = (BaseVirtualRoom) RoomCoreManager.getCoreByBizType(1);
                boolean oldState = false;
                if (core != null) {
                    oldState = core.isSessionActive();
                }
                if (core != null) {
                    core.setSessionActive(true);
                }
                if (oldState && modeController != null) {
                    if (mode == LoveModeConst.modePia) {
                        // pia模式清空座位
                        modeController.clearSeats();
                    } else {
                        modeController.refreshSeats();
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                if (modeController == null || !modeController.isSeatLocked()) {
                    return;
                }
                BaseVirtualRoom core = (BaseVirtualRoom) RoomCoreManager.getCoreByBizType(1);
                boolean oldState = false;
                if (core != null) {
                    oldState = core.isSessionActive();
                }
                if (core != null) {
                    core.setSessionActive(true);
                }
                if (oldState && modeController != null) {
                    modeController.refreshSeats();
                }
            }
        });
    }

    /**
     * Prefers the live or top FragmentActivity and falls back to the application context, so
     * inflation and dp conversion still work after the activity is gone.
     */
    private Context getContextOrApp() {
        if (getActivity() != null) {
            return getActivity();
        }
        return BaseApplication.getMyApplicationContext();
    }

    /**
     * Only the anchor sees the waiting area, so for other users, or with no container, this does
     * nothing.
     */
    private void setWaitingBackground(@DrawableRes int bgResIdWaiting, @DrawableRes int bgResIdAnchor) {
        if (parentView == null || !isAnchor()) {
            return;
        }
        parentView.findViewById(ViewIds.live_ll_chat_chairs_waiting).setBackgroundResource(bgResIdWaiting);
        parentView.findViewById(ViewIds.live_fl_chat_chairs_waiting).setBackgroundResource(bgResIdAnchor);
    }

    /**
     * For an anchor with no mode yet, sizes the queue animation to 20 dp square, stops it, and
     * sets it on the image view; updateQueueCount restarts it when someone is waiting.
     */
    public void updateLoverAnimSize(Context context) {
        if (isAnchor() && !isModeReady()) {
            if (seatAnimDrawable != null) {
                int anchorSize = DensityUtils.dpToPx(context, 20);
                seatAnimDrawable.setBounds(0, 0, anchorSize, anchorSize);
                seatAnimDrawable.stop();
                animImageView.setImageDrawable(seatAnimDrawable);
            }
        }
    }

    /**
     * Clicks on the container and the animation view are enabled only when no mode is active. The
     * seat list is replaced by a new one from createSeatStates, which drops any earlier state, and
     * the adapter is rebound with the controller's seat listener.
     */
    public void refreshView() {
        ViewUtils.showViews(contentView);
        // 如果有模式就禁用点击
        boolean isNoMode = !isModeReady();
        ViewUtils.setViewsEnabledOrDisabled(isNoMode, parentView, animImageView);
        updateLoverAnimSize(getContextOrApp());
        // Stores the grid's on-screen Y position in the shared FriendsModeHelper.scale, so it
        // should run after the panel has been laid out.
        FriendsModeHelper.scale = FriendsModeHelper.getScreenY(seatRecyclerView);
        FriendsModeHelper.logLoveChoose("love: roomSeatRecyclerViewY location y: " + FriendsModeHelper.scale);
        seatStates = FriendsModeHelper.createSeatStates();
        if (seatAdapter != null && modeController != null) {
            seatAdapter.setSeatModels(seatStates);
            seatAdapter.setListener(modeController.getSeatAdapter());
        }
    }

    /**
     * Converts the server's end, duration and start values from milliseconds to whole seconds,
     * then restarts the countdown with the remaining seconds. Integer division truncates, so 90999
     * ms counts as 90 s. A null status or a thrown exception leaves the countdown as it was.
     */
    public void syncServerTime(TimeSpan seatStatus) {
        try {
            if (seatStatus != null) {
                pkEndTime = TimeUtil.getCountDownTimeSecond(seatStatus.endMs / 1000, seatStatus.durationMs / 1000, seatStatus.startMs / 1000);
                bindAndStartCountDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSeiVoiceInfo(RankData model) {
        if (model == null || model.items == null || seatAdapter == null) {
            return;
        }
        // Works through the iterator so matching entries can be removed from model.items in place;
        // the caller's list is changed.
        Iterator<RankItem> iterator = model.items.iterator();
        while (iterator.hasNext()) {
            RankItem info = iterator.next();
            LamiaLogger.instance.writeLog("LoveModeUIManager", "信令解析音量 UI 渲染: " + info.score + " -> " + info.online, false);
            // An item whose score matches a uid that already sent side info is dropped, so that
            // user's volume comes only from the media stream.
            if (sentSeiUids.contains(info.score)) {
                LamiaLogger.instance.writeLog("LoveModeUIManager", "信令解析音量 UI 渲染: 该用户发送过 SEI，屏蔽信令", false);
                iterator.remove();
            }
        }
        // Refreshes the adapter only when updateVoiceInfo reports that a seat changed, which
        // avoids redrawing on every signalling message.
        if (SeatStateModel.updateVoiceInfo(seatStates, model.items)) {
            seatAdapter.refresh();
        }
    }

    public void onMediaSideInfo(@Nullable LiveMediaSideInfo.MediaSideInfoContent mediaSideInfo) {
        // Ignores side info without a positive uid. The uid is recorded only once, and is recorded
        // even when no seat changes, so from then on its signalling volume is masked.
        if (mediaSideInfo != null && mediaSideInfo.uid > 0) {
            if (!sentSeiUids.contains(mediaSideInfo.uid)) {
                sentSeiUids.add(mediaSideInfo.uid);
            }
            if (SeatStateModel.updateVoiceInfo(seatStates, mediaSideInfo) && seatAdapter != null) {
                LamiaLogger.instance.writeLog("LoveModeUIManager", "SEI 解析音量 UI 渲染: " + mediaSideInfo, false);
                seatAdapter.refresh();
            }
        }
    }

    /**
     * Returns the weakly held activity while it is alive; otherwise the application's top activity
     * if it is a FragmentActivity; otherwise null.
     */
    @Nullable
    public FragmentActivity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        FragmentActivity activity = null;
        if (BaseApplication.getTopActivity() != null && BaseApplication.getTopActivity() instanceof FragmentActivity) {
            return (FragmentActivity) BaseApplication.getTopActivity();
        }
        return activity;
    }

    /**
     * The countdown is stopped first because start does nothing while running. stop also clears
     * the text view, listener and finish callback, so all three are set again before start, in
     * this order.
     */
    private void bindAndStartCountDown() {
        if (pkCountDown.isRunning()) {
            pkCountDown.stop();
        }
        startPkCountDown();
        pkCountDown
                .setTimeTextView(pkCountDownTv)
                .setRemainingTime(pkEndTime)
                .setTimeListenerOf(pkTimeListener);
        pkCountDown.start();
    }

    /**
     * Clearing timeCalibrated makes the next pk push recalibrate from server time.
     */
    public void resetCountDown() {
        timeCalibrated = false;
        if (pkCountDown.isRunning()) {
            pkCountDown.stop();
        }
    }

    public void onCharmUpdated(CommonChatUser mOnlineUser, Long charmValue) {
        if (seatAdapter == null || mOnlineUser == null) {
            return;
        }
        // A null uid or charm value becomes 0 before the seat update, and the adapter is then
        // refreshed.
        long uid = FriendsModeHelper.longOrZero(mOnlineUser.mUid);
        long receiverCharmValue = FriendsModeHelper.longOrZero(charmValue);
        SeatStateModel.updateReceiverCharmValue(seatStates, uid, receiverCharmValue);
        seatAdapter.refresh();
    }

    public void updateMyLover(SeatStateModel loverInfo) {
        // With a null lover or no adapter, a toast is shown and the seats are left as they were.
        if (loverInfo == null || seatAdapter == null) {
            ToastUtil.showToast("error, updateMyLoverView loverInfo == null");
            return;
        }
        SeatStateModel.updateMyLoverView(seatStates, loverInfo);
        seatAdapter.refresh();
    }

    private void applyMicIfNeeded(int index, FriendsMicInfoWrapper friendsMicInfoWrapper) {
        // Only for a non-anchor who has not asked yet, and only when media is not ready or no mic
        // info was given; the request is sent once per instance.
        if (!isAnchor() && (isNotReady() || friendsMicInfoWrapper == null) && !micRequested) {
            LoveModeManager.getInstance().requestSeatInfo(index);
            micRequested = true;
        }
    }

    public void updatePkScore(SeatInfo2 model) {
        if (model == null) {
            return;
        }
        // Both seats are needed, because the two score views are written together.
        if (model.leftSeat == null || model.rightSeat == null) {
            return;
        }
        boolean checkResult = false;
        if (model.seatStatus != null) {
            // Scores are applied only when checkTimeStamp accepts the duration under the key
            // "pk-score"; with no seatStatus the check is skipped and nothing changes.
            checkResult = FriendsModeHelper.checkTimeStamp("pk-score", model.seatStatus.durationMs);
        }
        if (checkResult) {
            // 更新分数
            Duration left = model.leftSeat;
            Duration right = model.rightSeat;
            // Each side's score comes from its Duration's millis field, read as 0 when absent.
            long leftScore = FriendsModeHelper.longOrZero(left.millis);
            long rightScore = FriendsModeHelper.longOrZero(right.millis);
            FriendsModeHelper.logPk("updatePkScorePanel leftScore: " + leftScore + ", rightScore: " + rightScore);
            // 设置分数
            if (pkScoreLeftTv != null) {
                pkScoreLeftTv.setText(String.valueOf(leftScore));
            }
            if (pkScoreRightTv != null) {
                pkScoreRightTv.setText(String.valueOf(rightScore));
            }
            long updateTime = FriendsModeHelper.longOrZero(model.updateTime);
            // The mvp is recalculated with the pk update time, and the adapter gets the list again
            // so that it redraws.
            SeatStateModel.updateMvp(seatStates, updateTime);
            if (seatAdapter != null) {
                seatAdapter.setSeatModels(seatStates);
            }
        }
    }

    /**
     * Marry mode uses MarryLayoutManager with a 280 dp panel, the marry waiting backgrounds and a
     * remote background image. Every other mode uses a 4-column vertical grid with a 214 dp panel
     * and the friends backgrounds. It returns early when the matching manager type is already set,
     * and it needs attach to have run first.
     */
    public void updateLayoutForMode(int mode) {
        if (seatRecyclerView == null || contentView == null) {
            return;
        }
        RecyclerView.LayoutManager manager = seatRecyclerView.getLayoutManager();
        GridLayoutManager layoutManager;
        if (mode == LoveMode.LOVE_MODE_MARRY.getValue()) {
            // The lover selection is released on every marry push, even when the layout is not
            // switched.
            SeatStateModel.releaseMyLoverInfo();
            if (manager instanceof MarryLayoutManager) {
                return;
            }
            LiveLog.logInfo("MarryLayoutManager setMarryLayoutManager");
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(getContextOrApp(), 280);
            contentView.setLayoutParams(layoutParams);
            MarryLayoutManager marryLayoutManager = new MarryLayoutManager(getContextOrApp());
            seatRecyclerView.setLayoutManager(marryLayoutManager);
            setWaitingBackground(DrawableIds.live_bg_radio_host_waiting_parent, DrawableIds.live_bg_chat_room_marry_mode_anchor_wait);
            ViewUtils.showViews(marryBackground);
            // The image load is posted to the view's queue so it runs after the current view
            // changes are handled.
            marryBackground.post(new Runnable() {
                @Override
                public void run() {
                    LiveRemoteResource.displayUrl(marryBackground, "https://imagev2.cdn.example/storages/cfbd-livehwstorageprod/D4/C7/IArY95cOfYGvAABpmgQoSi_j.webp");
                }
            });
            return;
        } else {
            if (manager instanceof GridLayoutManager) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(getContextOrApp(), 214);
            contentView.setLayoutParams(layoutParams);
            layoutManager = new GridLayoutManager(getContextOrApp(), 4, RecyclerView.VERTICAL, false);
        }
        seatRecyclerView.setLayoutManager(layoutManager);
        // After the grid manager replaces the marry one, all items are rebound so they lay out
        // under the grid.
        seatAdapter.notifyDataSetChanged();
        setWaitingBackground(DrawableIds.live_bg_friends_host_waiting_parent, DrawableIds.live_bg_friends_host_waiting);
        ViewUtils.hideViews(marryBackground);
    }

    /**
     * Drops view, controller and listener references and stops the countdown. resetCountDown runs
     * before pkTimeListener is nulled, and its stop also clears the countdown's own copy. Setting
     * instance to null makes the next getInstance create a new manager, which starts with
     * micRequested false.
     */
    public void release() {
        if (parentView != null) {
            parentView.setOnClickListener(null);
            parentView = null;
        }
        sentSeiUids.clear();
        animImageView = null;
        queueTextView = null;
        modeController = null;
        seatAnimDrawable = null;
        activityRef = null;
        resetCountDown();
        pkTimeListener = null;
        contentView = null;
        instance = null;
    }

    public int getLoveMode() {
        return loveMode;
    }

    public List<SeatStateModel> getSeatStates() {
        return seatStates;
    }

    public boolean isLoveMode() {
        return loveMode == LoveModeConst.modeLove;
    }

    public boolean isMarryMode() {
        return loveMode == LoveModeConst.modeMarry;
    }

    public boolean isNoneMode() {
        return loveMode == LoveModeConst.modeNone;
    }

    public boolean isPkMode() {
        return loveMode == LoveModeConst.modePk;
    }

    public View getRootView() {
        return parentView;
    }

    /**
     * attach到parent
     *
     * @param parent  容器view
     * @param context activity context
     */
    public void attach(ViewGroup parent, Context context) {
        // Inflates the panel and looks up its child views only once; later calls reuse them.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.calravio_view_chat_love_chairs, null, false);
            pkView = contentView.findViewById(LiveViewIds.live_friends_pk);
            marryBackground = contentView.findViewById(LiveViewIds.live_friends_mode_marry_background);
            pkScoreLayout = contentView.findViewById(LiveViewIds.live_friends_pk_score_layout);
            pkCountDownTv = contentView.findViewById(LiveViewIds.live_friends_pk_count_down_time_tv);
            pkScoreLeftTv = contentView.findViewById(LiveViewIds.live_friends_pk_score_left);
            pkScoreRightTv = contentView.findViewById(LiveViewIds.live_friends_pk_score_right);
            FontUtils.setTypefaceFromAsset(pkCountDownTv, "XmlyNumberV1.0-Medium.ttf");
            FontUtils.setTypefaceFromAsset(pkScoreLeftTv, "XmlyNumberV1.0-Medium.ttf");
            FontUtils.setTypefaceFromAsset(pkScoreRightTv, "XmlyNumberV1.0-Medium.ttf");
            seatRecyclerView = contentView.findViewById(LiveViewIds.live_chat_chairs_layout);
            // The adapter is built with the anchor flag as it is at inflation time; a later role
            // change does not reach it.
            seatRecyclerView.setHasFixedSize(true);
            GridLayoutManager mGridLayoutMgr = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
            seatRecyclerView.setLayoutManager(mGridLayoutMgr);
            seatAdapter = new SeatGridRecyclerAdapter(context, isAnchor());
            seatRecyclerView.setAdapter(seatAdapter);
        }
        // Adds the panel only when it has no parent, because Android's addView throws for a child
        // that already has one. Each add also starts a new mode query.
        if (contentView.getParent() == null && parent != null) {
            RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 214));
            // Turning off clipping lets seat items draw outside the container's bounds.
            parent.setClipChildren(false);
            parent.addView(contentView, viewParams);
            addModeListener();
        }
        // The waiting backgrounds are reset to the friends variants on each attach;
        // updateLayoutForMode switches them when marry mode arrives.
        loadSeatBackground();
        setWaitingBackground(DrawableIds.live_bg_friends_host_waiting_parent, DrawableIds.live_bg_friends_host_waiting);
        // Debug builds only: a long press on the countdown opens the battle result dialog.
        if (SchemeConfig.debugMode) {
            pkCountDownTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new BattleResultDialog(getContextOrApp()).show();
                    return true;
                }
            });
        }
    }

    public void loadSeatBackground() {
        // Only an anchor with no active mode loads the queue animation. The load is posted, and
        // seatAnimDrawable is set only if the loaded drawable is a FrameSequenceDrawable, so
        // updateQueueCount works without the animation until then.
        if (isAnchor() && !isModeReady()) {
            if (animImageView != null) {
                animImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        LiveRemoteResource.displayUrl(animImageView, "https://imagev2.cdn.example/storages/e676-livehwstorageprod/D0/FD/IArY95cOfXtMAAGOOwQoSiOy.gif", false, 0, new ImageManager.DisplayListener() {
                            @Override
                            public void onCompleteDisplay(String imageUri, Bitmap bitmap) {
                                if (animImageView != null && animImageView.getDrawable() instanceof FrameSequenceDrawable) {
                                    FrameSequenceDrawable gifDrawable = (FrameSequenceDrawable) animImageView.getDrawable();
                                    int anchorSize = DensityUtils.dpToPx(BaseApplication.getMyApplicationContext(), 20);
                                    gifDrawable.setBounds(0, 0, anchorSize, anchorSize);
                                    // The drawable is sized to 20 dp and keeps playing regardless
                                    // of visibility changes; play and stop are driven by
                                    // updateQueueCount.
                                    gifDrawable.setHandleSetVisible(false);
                                    seatAnimDrawable = gifDrawable;
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Immutable carrier built by ManagerConfigBuilder; init copies its fields into the manager.
     * Unset builder fields stay null.
     */
    public static class ManagerConfig {
        View containerView;
        ImageView animImageView;
        TextView queueTextView;
        FragmentActivity activity;
        public RoomModeHelper modeController;

        private ManagerConfig(ManagerConfigBuilder builder) {
            containerView = builder.containerView;
            this.animImageView = builder.animImageView;
            this.queueTextView = builder.queueTextView;
            this.activity = builder.activity;
            this.modeController = builder.modeController;
        }

        public static final class ManagerConfigBuilder {
            private View containerView;
            private ImageView animImageView;
            private TextView queueTextView;
            private FragmentActivity activity;
            private RoomModeHelper modeController;

            public ManagerConfigBuilder() {
            }

            public ManagerConfigBuilder setActivity(FragmentActivity activity) {
                this.activity = activity;

                return this;
            }

            public ManagerConfig build() {
                return new ManagerConfig(this);
            }

            public ManagerConfigBuilder setModeController(RoomModeHelper modeController) {
                this.modeController = modeController;

                return this;
            }

            public ManagerConfigBuilder setContainerView(View containerView) {
                this.containerView = containerView;
                return this;
            }

            public ManagerConfigBuilder setAnimImageView(ImageView animImageView) {
                this.animImageView = animImageView;
                return this;
            }

            public ManagerConfigBuilder setQueueTextView(TextView queueTextView) {
                this.queueTextView = queueTextView;
                return this;
            }
        }
    }

    /**
     * Shows a pk countdown as mm:ss, driven by a ScheduledCountDownTimer that fires every second.
     * Each tick reads the timer's remaining milliseconds and does not decrement a local counter.
     */
    public static class PkCountDown {
        private boolean running;
        private long remainingSeconds;
        private TextView timeTextView;
        private TimeListener timeListener;
        ScheduledCountDownTimer timer;
        private StateListener<Boolean> finishCallback;
        /**
         * Runs only while running is set and a timer exists; the remaining time is clamped at 0
         * before display.
         */
        private Runnable tickRunnable = new Runnable() {

            @Override
            public void run() {
                if (running) {
                    if (timer != null) {
                        // Whole seconds are truncated, so 59999 ms shows as 59.
                        remainingSeconds = timer.getRemaining() / 1000;
                        if (remainingSeconds <= 0) {
                            remainingSeconds = 0;
                        }
                        showTime();
                    }
                }
            }
        };

        private void showTime() {
            LiveLog.logInfoForClass(PkCountDown.class, "showTime: " + remainingSeconds);
            if (timeTextView != null) {
                // Minutes and seconds, each padded to two digits with a fixed locale; 125 s shows
                // "02:05".
                Spanned currentTime = Html.fromHtml(String.format(Locale.CHINA, "%02d:%02d", remainingSeconds / 60, remainingSeconds % 60));
                timeTextView.setText(currentTime);
                if (timeListener != null) {
                    timeListener.onTick(currentTime, remainingSeconds);
                }
                // Fires on any tick that shows zero, and at once from start when the remaining
                // time is already 0; it needs a text view to be set.
                if (remainingSeconds == 0 && finishCallback != null) {
                    finishCallback.onStateChanged(true);
                }
            }
        }

        boolean isRunning() {
            return running;
        }

        PkCountDown setTimeListenerOf(TimeListener timeListener) {
            this.timeListener = timeListener;
            return this;
        }

        PkCountDown setRemainingTime(long remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
            return this;
        }

        public PkCountDown setTimeTextView(TextView timeTextView) {
            this.timeTextView = timeTextView;
            return this;
        }

        public PkCountDown setFinishCallback(StateListener<Boolean> finishCallback) {
            this.finishCallback = finishCallback;
            return this;
        }

        public void start() {
            // Does nothing while already running or when no text view is set. The first value
            // appears at once and the first tick comes one second later. Any old timer is stopped
            // before a new one is built for remainingSeconds × 1000 ms.
            if (!running && timeTextView != null) {
                running = true;
                showTime();
                if (timer != null) {
                    timer.stopTimer();
                }
                timer = new ScheduledCountDownTimer.TimerBuilder()
                        .setTask(tickRunnable)
                        .setIntervalMillis(1000)
                        .setInitialDelayMillis(1000)
                        .setTotalMillis(remainingSeconds * 1000)
                        .build();
                timer.startTimer();
            }
        }

        /**
         * Also clears the text view, listener and finish callback, so a restart through start
         * needs those set again first; bindAndStartCountDown does this.
         */
        public void stop() {
            running = false;
            timeTextView = null;
            if (timer != null) {
                timer.stopTimer();
                timer = null;
            }
            setTimeListenerOf(null);
            setFinishCallback(null);
        }
    }
}
