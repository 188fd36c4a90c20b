/*
 * Receives PK events through the PkListener callbacks and applies them to a RoomModeCallback that
 * is held only weakly, updating its PK panel and control views. It also sends user actions such as
 * starting, cancelling, quitting or ending a match to the PrileTecHelper singleton. Shared fields
 * (pkMode, pkId, pkStatus and two sequence stamps) are filled from sync responses, and later
 * actions and stale-update checks read them. The inner AnimHelper looks up animation templates,
 * downloads files that are not cached, and plays them on a full-size PkAnimationView added to the
 * room's root view. addPkListener binds this instance to the helper, and release unbinds it and
 * cancels the pending rank refresh.
 */
package live.pk;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController;
import com.obratec.ting.android.live.common.lib.gift.download.model.AnimResDownLoadModel;
import com.obratec.ting.android.live.common.lib.gift.download.model.AnimResDownLoadTask;
import com.obratec.ting.android.live.common.lib.gift.download.model.IDownLoadCallback;
import com.obratec.ting.android.live.common.lib.icons.model.PkGradeInfoList;
import com.obratec.ting.android.live.common.lib.manager.LiveGlobalDispatcher;
import com.obratec.ting.android.live.common.lib.manager.anim.download.DownloadManager;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.host.view.PkAnimationView;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.calravio.view.mode.RoomModeCallback;
import com.obratec.ting.android.calravio.view.pk.PkPanelControlView;
import com.obratec.ting.android.calravio.view.pk.PkPanelView;
import com.obratec.ting.android.xmutil.Logger;

import app.anim.AnimTaskQueue;
import app.async.TaskScheduler;
import app.config3.ConfigDefaults;
import app.config3.SchemeConfig;
import app.gift.show.GiftShowTask;
import app.guard.MedalManager;
import app.live.mode.RoomModeManager;
import app.live.res.DrawableIds;
import app.live.trace.AnimFileCache;
import app.log2.Log2;
import app.stats2.ToastUtil;
import anim.preload.LiveTemplateManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Set;

import live.pk.entity.CommonMicPkInviteeSyncMsg;
import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkAnchorInfo;
import live.pk.entity.CommonPkAnchorWrapper;
import live.pk.entity.CommonPkBadge;
import live.pk.entity.CommonPkDetail;
import live.pk.entity.CommonPkMicStatusRsp;
import live.pk.entity.CommonPkNotice;
import live.pk.entity.CommonPkPanelSyncRsp;
import live.pk.entity.CommonPkResultNotify;
import live.pk.entity.CommonPkRewardTitle;
import live.pk.entity.CommonPkRoomInfo;
import live.pk.entity.CommonPkSettlement;
import live.pk.entity.CommonPkTimeRsp;
import live.pk.entity.CommonPkUserTag;

/**
 * Nearly every callback first checks that the weakly held view still exists and can update its UI,
 * then forwards the payload; the private handle* methods carry the state changes for match, quit,
 * over, score and sync results.
 */
public class PrileTecManager implements PkListener {

    private static final String TAG = "PrileTecManager";
    /**
     * Held weakly so this manager does not keep the room view alive; every use re-reads get() and
     * returns early on null.
     */
    private final WeakReference<RoomModeCallback> modeViewRef;
    /**
     * Stored in handlePanelSyncResult before the canUpdateUi check, so it holds the latest
     * response even when the UI was not refreshed.
     */
    private CommonPkPanelSyncRsp panelSyncRsp;
    /**
     * Set by both mic status sync and panel sync; it is passed to setPkState and to the helper's
     * startPkMatch and cancelPkMatch.
     */
    private int pkMode;
    /**
     * Taken from panel sync; overPk refuses to send while it is still 0.
     */
    private long pkId;
    /**
     * Stays -1 until the first panel sync that reaches the UI step, and is reset to -1 by release.
     */
    private int pkStatus = -1; //pk状态
    /**
     * Highest panel sync timestamp accepted; an update with a smaller positive timestamp is
     * dropped.
     */
    private long lastPanelSeq;
    /**
     * Highest score sequence accepted, read from CommonPkDetail.mode; older positive values are
     * dropped.
     */
    private long lastScoreSeq;
    /**
     * Public static text shown after a successful cancel; setMatchCancelMsg swaps it, and the
     * toast falls back to the default text if it is empty.
     */
    public static String matchCancelMsg = "匹配已取消";
    /**
     * Created lazily by getAnimHelper and set to null by release, so the next call builds a fresh
     * one.
     */
    private AnimHelper animHelper;

    /**
     * Uses rank.icon when present; when it is empty and grade is above 0, it takes the icon of
     * that grade from MedalManager. With icon "" and grade 3, the grade-3 icon is shown, and if
     * none is found the default rank drawable is passed along as the fallback.
     */
    public static void loadRankIcon(Context context,
                                     PersonLiveDetail.PKRankInfo rank, ImageView rankIcon) {
        if (rankIcon == null || rank == null)
            return;
        String iconUrl = rank.icon;
        if (TextUtils.isEmpty(iconUrl) && rank.grade > 0) {
            PkGradeInfoList.PkGradeInfo pkGradeInfo = MedalManager.getInstance().getPkGradeInfo(rank.grade);
            if (pkGradeInfo != null && !TextUtils.isEmpty(pkGradeInfo.getIcon())) {
                iconUrl = pkGradeInfo.getIcon();
            }
        }
        ImageManager.getInstance(context).displayImageDefault(rankIcon, iconUrl, DrawableIds.live_ic_pk_rank_default);
    }

    public PrileTecManager(WeakReference<RoomModeCallback> modeViewRef) {
        this.modeViewRef = modeViewRef;
    }

    /**
     * Runs only with a live view and an active primary room mode. The panel sync timer always
     * starts, while the mic status timer runs only while no PK is in progress and is stopped
     * otherwise.
     */
    @Override
    public void onStart() {
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        if (!RoomModeManager.hasPrimaryMode())
            return;
        PrileTecHelper.getInstance().startPanelSyncTimer();
        RoomModeCallback modeView = modeViewRef.get();
        boolean pkRunning = modeView.isPkRunning();
        if (pkRunning) {
            PrileTecHelper.getInstance().stopMicStatusTimer();
        } else {
            PrileTecHelper.getInstance().startMicStatusTimer();
        }
    }

    /**
     * Stops all three helper timers without checking the view, so it is safe to call after the
     * view has gone.
     */
    @Override
    public void onStop() {
        PrileTecHelper.getInstance().stopPanelSyncTimer();
        PrileTecHelper.getInstance().stopMicStatusTimer();
        PrileTecHelper.getInstance().stopMicPanelTimer();
    }

    /**
     * Mirrors the mute state onto the panel and uses the same flag to toggle the view's loading
     * state.
     */
    @Override
    public void onToggle(boolean isMuted) {
        LiveCommonUtils2.logPk("onMuteVoiceResult, " + isMuted);
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        PkPanelView pkPanelView = modeView.getPkPanelView();
        if (pkPanelView != null) {
            pkPanelView.setMuteVoice(isMuted);
        }
        modeView.setLoading(isMuted);
    }

    @Override
    public void onMatchResult(CommonMicPkInviteeSyncMsg micPkInviteeSyncMsg) {
        Logger.d(TAG, "micPkInviteeSyncMsg, " + micPkInviteeSyncMsg);
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        modeView.setChatListener(micPkInviteeSyncMsg);
    }

    @Override
    public void onOfferInfo(CommonPkUserTag result) {
        Logger.d(TAG, "micPkInviterResultMsg, " + result);
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        modeView.setAnchorListener(result);
    }

    /**
     * commonPkTimeRsp must not be null here, because toString is called before the handler's own
     * null check.
     */
    @Override
    public void onScoreInfo(boolean isSuccess, CommonPkTimeRsp commonPkTimeRsp) {
        Logger.i(TAG, "onStartMatchResult, isSuccess = " + isSuccess + ", startMatchRsp = " + commonPkTimeRsp.toString());
        handleStartMatchResult(isSuccess, commonPkTimeRsp);
    }

    @Override
    public void onChatUpdate(boolean isSuccess, BaseCommonChatRsp commonChatRsp) {
        // As above, commonChatRsp is dereferenced for logging before handleCancelMatchResult
        // checks it.
        Logger.i(TAG, "onCancelMatchResult, isSuccess = " + isSuccess + ", cancelMatchRsp = " + commonChatRsp.toString());
        handleCancelMatchResult(isSuccess, commonChatRsp);
    }

    @Override
    public void onBoardInfo(CommonPkSettlement result) {
        LiveCommonUtils2.logPk("onPkInviteeSyncResult" + result);
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        if (result == null)
            return;
        modeView.setRankListener(result);
    }

    /**
     * After passing the wrapper to the seat listener, builds a result notify holding only the pkId
     * and home anchor, so that handlePkResult can choose an animation from the anchor's pkResult.
     */
    @Override
    public void onRoomInfo(CommonPkAnchorWrapper commonPkAnchorWrapper) {
        Logger.d(TAG, "onMicPkResultReceived, " + commonPkAnchorWrapper);
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        modeView.setSeatListener(commonPkAnchorWrapper);
        CommonPkResultNotify resultNotify = new CommonPkResultNotify();
        resultNotify.pkId = commonPkAnchorWrapper.getPkId();
        resultNotify.homeAnchorInfo = commonPkAnchorWrapper.getAnchorInfo();
        handlePkResult(resultNotify);
    }

    @Override
    public void onChatResult(boolean isSuccess, BaseCommonChatRsp commonChatRsp) {
        // quitPkRsp must be non-null for the log line; handleQuitPkResult then applies status 0 on
        // success.
        Logger.i(TAG, "onQuitPkResult, isSuccess = " + isSuccess + ", quitPkRsp = " + commonChatRsp.toString());
        handleQuitPkResult(isSuccess, commonChatRsp);
    }

    @Override
    public void onPropInfo(CommonMicPkPanelScore result) {
        Logger.d(TAG, "onMicPkPanelScoreResult, " + result);
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        modeView.addCallback(result);
    }

    @Override
    public void onTimeInfo(CommonPkRewardTitle mRewardTitle) {
        LiveCommonUtils2.logPk("onPkInviterResult" + mRewardTitle);
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        if (mRewardTitle == null)
            return;

        modeView.setTimerListener(mRewardTitle);
    }


    /**
     * pkMode is updated before the view check and even when isSuccess is false; the view listener
     * is called only on success.
     */
    @Override
    public void onTeamInfo(boolean isSuccess, CommonPkMicStatusRsp micStatusSyncRsp) {
        if (micStatusSyncRsp == null)
            return;
        int mode = FriendsModeHelper.intOrZero(micStatusSyncRsp.mode);
        pkMode = mode;
        Logger.i(TAG, "onMicStatusSyncResult, isSuccess = " + isSuccess + "\n micStatusSyncRsp = " + micStatusSyncRsp.toString());

        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (isSuccess)
            modeView.setGiftListener(micStatusSyncRsp);
    }

    @Override
    public void onStatusInfo(CommonPkResultNotify commonPkResultNotify) {
        // A null notify is logged but not printed in detail, and handlePkResult then ignores it.
        LiveCommonUtils2.logPk("---onPkResult: " + commonPkResultNotify);
        if (commonPkResultNotify != null)
            Logger.i(TAG, "onPkResult, " + commonPkResultNotify.toString());
        handlePkResult(commonPkResultNotify);
    }

    @Override
    public void onGiftInfo(CommonMicPkPanelSyncRsp micPanelSyncRsp) {
        Logger.d(TAG, "MicPkPanelSyncRsp, " + micPanelSyncRsp);
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        modeView.setMessageListener(micPanelSyncRsp);
    }

    @Override
    public void onChatSent(boolean isSuccess, BaseCommonChatRsp commonChatRsp) {
        Logger.i(TAG, "onOverPkResult, isSuccess = " + isSuccess + ", overPkRsp = " + commonChatRsp.toString());
        handleOverPkResult(isSuccess, commonChatRsp);
    }

    @Override
    public void onPlayerInfo(CommonPkDetail commonPkDetail) {
        // commonPkDetail is dereferenced for logging, so it must be non-null even though
        // handlePanelScoreNotify checks for null.
        Logger.i(TAG, "onPanelScoreNotify, , panelScore = " + commonPkDetail.toString());
        handlePanelScoreNotify(commonPkDetail);
    }

    @Override
    public void onRankInfo(CommonPkBadge pkInviteeResultMsg) {
        LiveCommonUtils2.logPk("onPkInviteeResult" + pkInviteeResultMsg);
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        if (pkInviteeResultMsg == null)
            return;
        modeView.registerPkListener(pkInviteeResultMsg);
    }

    @Override
    public void onRevengeInfo(CommonPkNotice commonPkNotice) {
        LiveCommonUtils2.logPk("onPkPanelAnimateResult, " + commonPkNotice);
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        PkPanelView pkPanelView = modeView.getPkPanelView();
        if (pkPanelView != null) {
            pkPanelView.onFirstBloodEvent(commonPkNotice);
        }
    }

    /**
     * Checks the modes in a fixed order and returns the label of the first active one; when none
     * of them is active the result is an empty string.
     */
    public static String getPkModeName() {
        if (RoomModeManager.isMode4Active()) {
            return "排位赛";
        } else if (RoomModeManager.isMode3Active()) {
            return "普通PK";
        } else if (RoomModeManager.isMode6Active() || RoomModeManager.isMode13Active()) {
            return "指定PK";
        }
        return "";
    }

    /**
     * Besides passing the prop panel data, it attaches this manager to the panel so that panel
     * actions can call back into it.
     */
    @Override
    public void onPropPanelNotify(CommonPkPropPanelNotify notify) {
        LiveCommonUtils2.logPk("onPkPropPanel" + notify);
        if (notify == null)
            return;
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        PkPanelView pkPanelView = modeView.getPkPanelView();
        if (pkPanelView != null) {
            pkPanelView.setPropPanelInfo(notify);
            pkPanelView.setPrileTecManager(this);
        }
    }

    /**
     * Debounces rank updates: each call cancels the pending task and schedules it again for 3000
     * ms later. With updates at 0 ms and 1000 ms, one run happens at about 4000 ms, using only the
     * second update.
     */
    @Override
    public void onResultInfo(CommonPkRoomInfo commonPkRoomInfo) {
        if (commonPkRoomInfo == null) return;
        TaskScheduler.removeMain(rankRefreshTask);
        pendingRankInfo = commonPkRoomInfo;
        TaskScheduler.postMainDelayed(rankRefreshTask, 3000);
    }

    /**
     * Latest rank info waiting for rankRefreshTask; it is overwritten by each onResultInfo call
     * and never cleared.
     */
    private CommonPkRoomInfo pendingRankInfo;
    /**
     * Runs on the main thread; it does nothing if the animation helper cannot be built, for
     * example when the root view is missing.
     */
    private final Runnable rankRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (getAnimHelper() == null || pendingRankInfo == null)
                return;
            getAnimHelper().handleRankInfo(pendingRankInfo);
        }
    };

    @Override
    public void onStateInfo(boolean isSuccess, CommonPkPanelSyncRsp panelSyncRsp) {
        // panelSyncRsp must be non-null for this log line, even though handlePanelSyncResult
        // checks for null later.
        Logger.i("PkPanelSync", "onPanelSyncResult, isSuccess = " + isSuccess + ", panelSyncRsp = " + panelSyncRsp.toString());
        handlePanelSyncResult(panelSyncRsp);
    }

    /**
     * The view gets the raw result first; on success both panel and control move to status 2 and a
     * toast shows matchCancelMsg, while on failure the server reason is shown, or a default text
     * if it is empty.
     */
    private void handleCancelMatchResult(boolean isSuccess, BaseCommonChatRsp cancelMatchRsp) {
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        if (cancelMatchRsp == null)
            return;
        modeView.onChatResult(isSuccess, cancelMatchRsp);
        if (isSuccess) {
            PkPanelView pkPanelView = modeView.getPkPanelView();
            if (pkPanelView != null) {
                pkPanelView.resetEventDispatch();
                pkPanelView.setPkStatus(2);
            }

            PkPanelControlView pkControlView = modeView.getPkControlView();
            if (pkControlView != null) {
                pkControlView.setPkState(2, pkMode);
            }

            ToastUtil.showToast(TextUtils.isEmpty(matchCancelMsg) ? "匹配已取消" : matchCancelMsg);
        } else {
            ToastUtil.showFailToast(TextUtils.isEmpty(cancelMatchRsp.mReason) ? "取消匹配失败" : cancelMatchRsp.mReason);
        }
    }

    /**
     * On success both panel and control views move to status 200; on failure only a toast is shown
     * and the state is left as it was.
     */
    private void handleOverPkResult(boolean isSuccess, BaseCommonChatRsp overPkRsp) {
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        if (overPkRsp == null)
            return;
        if (isSuccess) {
            PkPanelView pkPanelView = modeView.getPkPanelView();
            if (pkPanelView != null) {
                pkPanelView.resetEventDispatch();
                pkPanelView.setPkStatus(200);
            }

            PkPanelControlView pkControlView = modeView.getPkControlView();
            if (pkControlView != null) {
                pkControlView.setPkState(200, pkMode);
            }
        } else {
            ToastUtil.showFailToast(TextUtils.isEmpty(overPkRsp.mReason) ? "结束失败" : overPkRsp.mReason);
        }
    }

    /**
     * Same readiness test the handlers write inline, used by AnimHelper before touching views.
     */
    private boolean isModeViewReady() {
        if (getModeView() == null)
            return false;
        return getModeView().canUpdateUi();
    }

    /**
     * Uses panelScore.mode as a sequence number. With lastScoreSeq 5, a value of 4 is dropped and
     * 5 or 6 is accepted and stored; a value of 0 or below skips the check and is always applied.
     */
    private void handlePanelScoreNotify(CommonPkDetail panelScore) {
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        if (panelScore == null)
            return;

        long mode = panelScore.mode;
        if (mode > 0) {
            if (lastScoreSeq > mode)
                return;
            else
                lastScoreSeq = mode;
        }

        if (modeView.getPkPanelView() != null) {
            modeView.getPkPanelView().setPkScoreInfo(panelScore);
        }
        modeView.setUserListener(panelScore);
    }

    public CommonPkPanelSyncRsp getPanelSyncRsp() {
        return panelSyncRsp;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    /**
     * pkMode and pkId are overwritten before the timestamp check, so even a stale response changes
     * them. Only a response that is not stale reaches the view, panel and control updates.
     * Example: lastPanelSeq 1000 with timestamp 900 returns early; timestamp 0 is always applied.
     */
    private void handlePanelSyncResult(CommonPkPanelSyncRsp panelSyncRsp) {
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        this.panelSyncRsp = panelSyncRsp;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        if (panelSyncRsp == null)
            return;
        pkMode = panelSyncRsp.mode;
        pkId = panelSyncRsp.pkId;
        long timestamp = panelSyncRsp.timestamp;
        if (timestamp > 0) {
            if (lastPanelSeq > timestamp)
                return;
            else
                lastPanelSeq = timestamp;
        }
        modeView.setRoomStateListener(panelSyncRsp);

        PkPanelView pkPanelView = modeView.getPkPanelView();
        if (pkPanelView != null) {
            LiveCommonUtils2.logPk("handlePanelSyncResult\n" + panelSyncRsp);
            // Attach this manager only when the panel has none yet, so a manager already set on
            // the panel is not replaced.
            if (pkPanelView.getPrileTecManager() == null)
                pkPanelView.setPrileTecManager(this);
            pkPanelView.setPkPanelInfo(panelSyncRsp);
        } else {
            // A missing panel triggers a fresh room mode query, which is expected to create it;
            // this response is not replayed afterwards.
            LiveCommonUtils2.logPk("pkPanelView 未初始化");
            RoomModeManager.getInstance().startQueryRoomMode();
        }
        // pkStatus is recorded after the panel update and then pushed to the control view together
        // with the timer data and pkId.
        pkStatus = panelSyncRsp.pkStatus;
        PkPanelControlView pkControlView = modeView.getPkControlView();
        if (pkControlView != null) {
            pkControlView.setPkState(pkStatus, pkMode);
            pkControlView.setPkTimerStatus(panelSyncRsp);
            pkControlView.setPkId(panelSyncRsp.pkId);
        }
    }

    /**
     * A notify carrying additionalResult goes only to the view listener and plays no animation.
     * Otherwise the home anchor decides: pkResult 1 with killStatus 1 plays the kill animation,
     * and any other pair is passed as the type to playAnimByType, which ignores types of 0 or
     * less.
     */
    private void handlePkResult(CommonPkResultNotify pkResultNotify) {
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        if (pkResultNotify == null)
            return;
        if (pkResultNotify.additionalResult != null) {
            modeView.setMicListener(pkResultNotify);
            return;
        }
        if (getAnimHelper() == null) {
            ToastUtil.showToast("大动画失败，getPKAnimationHelper == null");
            return;
        }
        CommonPkAnchorInfo anchorInfo = pkResultNotify.homeAnchorInfo;
        if (anchorInfo == null)
            return;
        int killStatus = pkResultNotify.killStatus;
        int pkResult = anchorInfo.pkResult;
        // The anchor uid is passed along so that the animation can show that user's cached avatar.
        long tagId = FriendsModeHelper.longOrZero(anchorInfo.mUid);
        if (pkResult == 1 && killStatus == 1) { // 触发了斩杀动画
            ToastUtil.showToast("播放斩杀大动画");
            getAnimHelper().playKillAnim();
        } else {
            getAnimHelper().playAnimByType(tagId, pkResult);
        }
    }

    /**
     * Requires isHost and a pkId learned from panel sync; with pkId 0 only a toast with the value
     * is shown and nothing is sent.
     */
    public void overPk() {
        if (isHost()) {
            if (pkId != 0) {
                PrileTecHelper.getInstance().overPk(pkId);
                ToastUtil.showToast("结束PK");
            } else {
                ToastUtil.showToast("结束PK异常，mPkId = " + pkId);
            }
        }
    }

    /**
     * On success both views are reset to status 0; the server reason, or a default text, is
     * toasted on failure.
     */
    private void handleQuitPkResult(boolean isSuccess, BaseCommonChatRsp quitPkRsp) {
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        if (quitPkRsp == null)
            return;
        if (isSuccess) {
            PkPanelView pkPanelView = modeView.getPkPanelView();
            if (pkPanelView != null) {
                pkPanelView.resetEventDispatch();
                pkPanelView.setPkStatus(0);
            }

            PkPanelControlView pkControlView = modeView.getPkControlView();
            if (pkControlView != null) {
                pkControlView.setPkState(0, pkMode);
            }
        } else {
            ToastUtil.showFailToast(TextUtils.isEmpty(quitPkRsp.mReason) ? "退出匹配失败" : quitPkRsp.mReason);
        }
    }

    /**
     * On success the panel is reset, given a matching timeout, set to status 1 and then flushed,
     * in that order, so queued events apply to the new state. endTime 0 gives 180 s; endTime
     * 120000 gives 120 s.
     */
    private void handleStartMatchResult(boolean isSuccess, CommonPkTimeRsp startMatchRsp) {
        if (modeViewRef == null || modeViewRef.get() == null)
            return;
        RoomModeCallback modeView = modeViewRef.get();
        if (!modeView.canUpdateUi())
            return;
        if (startMatchRsp == null)
            return;
        modeView.updateMicState(isSuccess, startMatchRsp);
        if (isSuccess) {
            PkPanelView pkPanelView = modeView.getPkPanelView();
            if (pkPanelView != null) {
                pkPanelView.resetEventDispatch();
                long timeoutSecond = (startMatchRsp.endTime == 0) ? 180 : startMatchRsp.endTime / 1000;
                pkPanelView.setPkMatchingTimeoutSecond(timeoutSecond);
                pkPanelView.setPkStatus(1);
                pkPanelView.flushEvents();
            }

            PkPanelControlView pkControlView = modeView.getPkControlView();
            if (pkControlView != null) {
                pkControlView.setPkState(1, pkMode);
            }
        } else {
            ToastUtil.showFailToast(TextUtils.isEmpty(startMatchRsp.mReason) ? "发起匹配失败" : startMatchRsp.mReason);
        }
    }

    /**
     * Returns true only when the view exists and reports no running PK; with the reference or the
     * view gone it returns false.
     */
    private boolean isHost() {
        if (modeViewRef == null)
            return false;
        if (modeViewRef.get() == null)
            return false;
        return !modeViewRef.get().isPkRunning();
    }

    /**
     * The isHost result at binding time is passed to the helper, so it reflects the view's PK
     * state at that moment.
     */
    public void addPkListener() {
        Log2.info(TAG, "addPkListener mPrileTecManager:" + this);
        PrileTecHelper.getInstance().bindListener(this, isHost());
    }

    public void setVoiceMute(boolean mute) {
        if (isHost()) {
            PrileTecHelper.getInstance().muteVoicePk(mute);
        } else
            ToastUtil.showToast("not host");
    }

    /**
     * Sends the current pkId, which may still be 0 if no panel sync has arrived.
     */
    public void quitPk() {
        if (isHost()) {
            PrileTecHelper.getInstance().quitPk(pkId);
        } else
            ToastUtil.showToast("not host");
    }

    /**
     * Unbinds by passing null to the helper, resets pkStatus, drops the animation helper and
     * cancels a pending rank refresh, so a debounced task cannot run after release.
     */
    public void release() {
        Log2.info(TAG, "release mPrileTecManager:" + this);
        PrileTecHelper.getInstance().rebindListener(null, isHost());
        pkStatus = -1;
        animHelper = null;
        TaskScheduler.removeMain(rankRefreshTask);
    }

    /**
     * Forwards the caller's values together with the current pkMode; callers who are not host get
     * only a toast.
     */
    public void sendScoreUpdate(int matchTypeId, int loveValue, int stealValue) {
        if (isHost()) {
            PrileTecHelper.getInstance().startPkMatch(pkMode, matchTypeId, loveValue, stealValue);
        } else
            ToastUtil.showToast("not host");
    }

    /**
     * Always forwards to the helper's cancelPk, without the host check that the other actions use.
     */
    public void refreshPkInfo() {
        PrileTecHelper.getInstance().cancelPk();
    }

    /**
     * Cancels matching for the current pkMode, and only when isHost holds.
     */
    public void syncMicStatus() {
        if (isHost()) {
            PrileTecHelper.getInstance().cancelPkMatch(pkMode);
        }
    }

    /**
     * Asks the helper to start a revenge PK against the given uid, without a host check.
     */
    public void kickPkUser(long uid) {
        PrileTecHelper.getInstance().startRevengePk(uid);
    }

    /**
     * @param isSuccess true 取消匹配成功， false 取消匹配失败
     */
    public static void setMatchCancelMsg(boolean isSuccess) {
        // A successful cancel restores the default message; a failed one stores a retry prompt
        // that the next successful-cancel toast will show.
        if (isSuccess) {
            PrileTecManager.matchCancelMsg = "匹配已取消";
        } else {
            PrileTecManager.matchCancelMsg = "匹配失败，重新匹配下吧~";
        }
    }

    /**
     * Returns null when either the reference or its target is missing.
     */
    private RoomModeCallback getModeView() {
        if (modeViewRef == null)
            return null;
        return modeViewRef.get();
    }

    private Context getViewContext() {
        if (getModeView() == null)
            return null;
        return getModeView().getContext();
    }

    /**
     * Builds the helper once, taking the host avatar and root view at creation; a later avatar or
     * root view change is not picked up until release clears it. Returns null while the root view
     * is null.
     */
    public AnimHelper getAnimHelper() {
        if (animHelper == null && getModeView() != null) {
            RoomModeCallback modeView = getModeView();
            if (modeView.getRootView() == null)
                return null;
            AnimHelper helper = new AnimHelper();
            helper.avatarUrl = modeView.getHostAvatar();
            helper.container = (ViewGroup) modeView.getRootView();
            animHelper = helper;
        }
        return animHelper;
    }

    /**
     * Both this flag and SchemeConfig.debugMode must be true for triggerTestUpgrade to do
     * anything.
     */
    private boolean debugEnabled = false;

    /**
     * Plays a type-2 result animation for the uid, using the fixed uid when the given one is 0 or
     * below, then feeds a hand-built room info straight to handleRankInfo, bypassing the 3000 ms
     * debounce.
     */
    public void triggerTestUpgrade(long uid) {
        if (!SchemeConfig.debugMode)
            return;
        if (!debugEnabled)
            return;
        AnimHelper animationHelper = getAnimHelper();
        if (animationHelper == null) return;
        if (uid <= 0) uid = 201492;
        animationHelper.playAnimByType(FriendsModeHelper.longOrZero(uid), 2);
        CommonPkRoomInfo pkRoomInfo = new CommonPkRoomInfo();
        pkRoomInfo.level = 60;
        pkRoomInfo.status = 9;
        pkRoomInfo.roomId = 1661L;
        pkRoomInfo.anchorId = 80687L;
        pkRoomInfo.mode = 12;
        pkRoomInfo.title = "测试升级信息";
        animationHelper.handleRankInfo(pkRoomInfo);
    }

    /**
     * Inner class, so it reads the outer view through isModeViewReady, getViewContext and
     * modeViewRef rather than holding its own reference to the view.
     */
    public class AnimHelper {
        public PkAnimationView animView;
        private ViewGroup container;
        private String avatarUrl;

        /**
         * Creates the animation view once and adds it to the container with full-size layout
         * params; later calls return the same instance.
         */
        public PkAnimationView getAnimView() {
            if (!isModeViewReady()) return null;
            if (container == null) return null;
            if (animView == null) {
                animView = new PkAnimationView(getViewContext());
                ViewGroup.LayoutParams params
                        = new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(animView, params);
            }
            return animView;
        }

        /**
         * Types 1, 2 and 3 each pick a template id that depends on ConfigDefaults.configVersion,
         * and a missing template ends the call. Any other positive type leaves both paths empty;
         * it then builds an avatar task, and downloadAnim returns at once on the empty URL, so
         * nothing plays.
         */
        private void playAnimByType(long uid, int type) {
            if (!isModeViewReady()) return;
            if (type <= 0)
                return;
            String mp4Path = "";
            String animFilePath = "";
            boolean staged = false;
            if (type == 1) {
                String key = "26164";
                if (ConfigDefaults.configVersion != 1)
                    key = "36639";
                LiveTemplateModel.TemplateDetail detail = LiveTemplateManager.getInstance().findTemplate(key);
                if (detail == null) return;
                mp4Path = detail.getMp4Path();
                // A template with an mp4 is played as video; otherwise its background image path
                // is used as the source and the avatar overlay is added.
                staged = !TextUtils.isEmpty(detail.getMp4Path()); // 有mp4 才载入mp4
                if (!staged) mp4Path = detail.getBgImagePath();
                animFilePath = LiveTemplateManager.getInstance().getCachedFilePath(getViewContext(), mp4Path, detail.getId());
            } else if (type == 3) {
                String templateId = "26163";
                if (ConfigDefaults.configVersion != 1) templateId = "36641";
                LiveTemplateModel.TemplateDetail detail = LiveTemplateManager.getInstance().findTemplate(templateId);
                if (detail == null) return;
                mp4Path = detail.getMp4Path();
                staged = !TextUtils.isEmpty(detail.getMp4Path());
                if (!staged) mp4Path = detail.getBgImagePath();
                animFilePath = LiveTemplateManager.getInstance().getCachedFilePath(getViewContext(), mp4Path, detail.getId());
            } else if (type == 2) {
                String templateId = "26162";
                if (ConfigDefaults.configVersion != 1) templateId = "36640";
                LiveTemplateModel.TemplateDetail detail = LiveTemplateManager.getInstance().findTemplate(templateId);
                if (detail == null) return;
                mp4Path = detail.getMp4Path();
                staged = !TextUtils.isEmpty(detail.getMp4Path());
                if (!staged) mp4Path = detail.getBgImagePath();
                animFilePath = LiveTemplateManager.getInstance().getCachedFilePath(getViewContext(), mp4Path, detail.getId());
            }
            // Video tasks show no avatar. Image tasks use the uid's cached avatar, or fall back to
            // the host avatar captured when the helper was built.
            GiftShowTask giftShowTask;
            if (staged) {
                giftShowTask = new GiftShowTask();
                giftShowTask.avatarEnable = false;
            } else {
                Long actualId = uid;

                String iconUrl = ChatUserAvatarCache.self().getAvatarUrl(actualId, false);
                if (TextUtils.isEmpty(iconUrl)) iconUrl = avatarUrl;
                giftShowTask = buildAnimTask(animFilePath, iconUrl);
                giftShowTask.avatarEnable = true;
            }
            // An empty cached path means the file is not on disk yet, so it is downloaded and
            // played from the download callback instead.
            if (TextUtils.isEmpty(animFilePath)) {
                downloadAnim(mp4Path, staged, giftShowTask);
                return;
            }

            // The cached path goes into the field that matches the source kind chosen above.
            if (!staged)
                giftShowTask.bgImagePath = animFilePath;
            else
                giftShowTask.mp4Path = animFilePath;
            playAnim(giftShowTask, "");
        }

        /**
         * Uses one fixed template and the same video-or-image choice, and it always builds a
         * non-rank task without an avatar.
         */
        public void playKillAnim() {
            if (!isModeViewReady()) return;
            LiveTemplateModel.TemplateDetail detail = LiveTemplateManager.getInstance().findTemplate("1079");
            if (detail == null) return;
            String mp4Path = null;
            boolean staged = false;
            if (!TextUtils.isEmpty(detail.getMp4Path())) {
                mp4Path = detail.getMp4Path();
                staged = true;
            } else {
                mp4Path = detail.getBgImagePath();
            }
            // The cached path is looked up by the chosen source URL and the template id.
            String animFilePath = LiveTemplateManager.getInstance().getCachedFilePath(getViewContext(), mp4Path, detail.getId());
            Logger.d(TAG, "startKillAnimation: " + animFilePath);
            GiftShowTask giftShowTask = new GiftShowTask();
            giftShowTask.setRankAnim(false);
            if (TextUtils.isEmpty(animFilePath)) {
                downloadAnim(mp4Path, staged, giftShowTask);
                return;
            }
            if (staged)
                giftShowTask.mp4Path = animFilePath;
            else
                giftShowTask.bgImagePath = animFilePath;
            playAnim(giftShowTask, "");
        }

        /**
         * Looks up the template by the decimal string of templateId; setTemplateId is applied only
         * when the image source is used, not for video.
         */
        public void playTemplateAnim(int templateId) {
            if (!isModeViewReady()) return;
            LiveTemplateModel.TemplateDetail detail = LiveTemplateManager.getInstance().findTemplate(String.valueOf(templateId));
            if (detail == null) return;
            String mp4Path = null;
            boolean staged = false;
            if (!TextUtils.isEmpty(detail.getMp4Path())) {
                mp4Path = detail.getMp4Path();
                staged = true;
            } else {
                mp4Path = detail.getBgImagePath();
            }
            String animFilePath = LiveTemplateManager.getInstance().getCachedFilePath(getViewContext(), mp4Path, detail.getId());
            GiftShowTask giftShowTask = new GiftShowTask();
            giftShowTask.setRankAnim(false);
            if (TextUtils.isEmpty(animFilePath)) {
                downloadAnim(mp4Path, staged, giftShowTask);
                return;
            }
            if (staged)
                giftShowTask.mp4Path = animFilePath;
            else {
                giftShowTask.bgImagePath = animFilePath;
                giftShowTask.setTemplateId(templateId);
            }
            playAnim(giftShowTask, "");
        }

        /**
         * Listeners and the view get the room info before any template check, so they see it even
         * when no animation plays. The template is looked up by level and the grade icon by
         * status. A missing grade icon triggers a grade refresh and skips this animation, which is
         * not retried here.
         */
        private void handleRankInfo(CommonPkRoomInfo roomInfo) {
            if (!isModeViewReady())
                return;
            if (roomInfo == null) return;

            notifyRankListeners(roomInfo);

            if (modeViewRef != null && modeViewRef.get() != null) {
                modeViewRef.get().onRoomEvent(roomInfo);
            }

            int mode = FriendsModeHelper.intOrZero(roomInfo.mode);
            int status = FriendsModeHelper.intOrZero(roomInfo.status);
            int level = FriendsModeHelper.intOrZero(roomInfo.level);
            long anchorId = FriendsModeHelper.longOrZero(roomInfo.anchorId);
            String title = roomInfo.title;
            LiveTemplateModel.TemplateDetail detail = LiveTemplateManager.getInstance().findTemplate(String.valueOf(level));
            if (detail == null) return;
            String mp4Path = detail.getMp4Path();
            boolean staged = !TextUtils.isEmpty(detail.getMp4Path());
            if (!staged) mp4Path = detail.getBgImagePath();
            String animFilePath = LiveTemplateManager.getInstance().getCachedFilePath(getViewContext(), mp4Path, detail.getId());
            PkGradeInfoList.PkGradeInfo gradeInfo = MedalManager.getInstance().getPkGradeInfo(status);
            if (gradeInfo == null || TextUtils.isEmpty(gradeInfo.getUpActIcon())) {
                MedalManager.getInstance().refreshPkGrade(getViewContext());
                return;
            }
            GiftShowTask task;
            if (staged) {
                task = new GiftShowTask();
            } else {
                // For the image source, the grade's up-action icon is used as the overlay image,
                // with avatars turned off.
                task = buildAnimTask(animFilePath, gradeInfo.getUpActIcon());
                task.avatarEnable = false;
            }
            if (TextUtils.isEmpty(animFilePath)) {
                downloadAnim(mp4Path, staged, task);
                return;
            }
            if (staged)
                task.mp4Path = animFilePath;
            else task.bgImagePath = animFilePath;
            // The room info title is passed to the animation view together with the task.
            playAnim(task, title);
        }

        /**
         * The URL also serves as the task id, so a second request for a file already queued
         * returns and its show task never plays. The file name is built from the task's animate id
         * and the URL, which lets ApplyAnimPathTask find the same cached file later.
         */
        private void downloadAnim(String downLoadUrl, boolean staged, GiftShowTask showTask) {
            if (TextUtils.isEmpty(downLoadUrl)) return;
            String downtaskId = downLoadUrl;
            if (AnimTaskQueue.isTaskExisting(downtaskId)) { // 任务已添加
                Logger.i(TAG, "下载任务已存在");
                return;
            }
            AnimResDownLoadModel downloadModel = new AnimResDownLoadModel();
            downloadModel.setLocalPath(AnimFileCache.getCacheDir()); // 设置文件路径
            String fileName = AnimFileCache.getBinaryName(showTask.getAnimateId(), downLoadUrl);
            downloadModel.setLocalBinaryName(fileName); // 设置文件名称
            downloadModel.setDownLoadUrl(downLoadUrl);
            downloadModel.setDownloadStartTime(System.currentTimeMillis());
            Context context = BaseApplication.getMyApplicationContext();
            AnimResDownLoadTask downloadTask = new AnimResDownLoadTask(context, downloadModel);
            downloadTask.setPriority(2);
            AnimTaskQueue.add(downloadTask);
            // The callback is attached after queueing and before startTask, so it is in place
            // before the download can finish.
            downloadTask.setCallBack(new AnimDownloadCallback(this, downloadModel, context, downLoadUrl, showTask, staged, downloadTask));
            DownloadManager.getInstance().startTask(downloadTask);
        }

        /**
         * Captures everything needed to finish playback once the download ends; hasMp4 decides
         * whether the file becomes the mp4 path or the background image path.
         */
        class AnimDownloadCallback implements IDownLoadCallback {
            final AnimResDownLoadModel downloadModel;
            final Context context;
            final String url;
            final GiftShowTask giftTask;
            final boolean hasMp4;
            final AnimResDownLoadTask downloadTask;
            final AnimHelper animHelper;

            AnimDownloadCallback(AnimHelper animHelper, AnimResDownLoadModel downloadModel, Context context, String url, GiftShowTask giftTask, boolean hasMp4, AnimResDownLoadTask downloadTask) {
                this.animHelper = animHelper;
                this.downloadModel = downloadModel;
                this.context = context;
                this.url = url;
                this.giftTask = giftTask;
                this.hasMp4 = hasMp4;
                this.downloadTask = downloadTask;
            }

            @Override
            public void onProgress(long current, long total) {
                //下载进度
            }

            /**
             * Playback is posted to the main thread only if the download took at most 30000 ms; a
             * 12000 ms download plays, while a 45000 ms one is dropped. In both cases the task
             * leaves the queue, so the same URL can be requested again.
             */
            @Override
            public void onSuccess(AnimResDownLoadModel downloadModel) {
                Logger.i(TAG, "parse,  downLoad onSuccess");
                AnimHelper.AnimDownloadCallback callback = this;
                long timeInterval = 30000;
                long costTime = System.currentTimeMillis() - this.downloadModel.getDownloadStartTime();
                if (costTime <= timeInterval) {
                    ToastUtil.showToast(timeInterval / 1000 + "s内下载完成了");
                    Runnable task = new AnimHelper.AnimDownloadCallback.ApplyAnimPathTask(callback);
                    TaskScheduler.postMain(task);
                }
                AnimTaskQueue.remove(downloadTask);
                LiveXdcsReporter.postXdcsLog("PrileTecManager", "Download complete, costTime > timeInterval, costTime=" + costTime);
            }

            /**
             * Runs on the main thread and looks up the cached path again, using the URL and the
             * animate id from the file name, before playing.
             */
            class ApplyAnimPathTask implements Runnable {
                private final AnimDownloadCallback callback;

                ApplyAnimPathTask(AnimDownloadCallback callback) {
                    this.callback = callback;
                }

                @Override
                public void run() {
                    String filePath = LiveTemplateManager.getInstance().getCachedFilePath(callback.context, callback.url, callback.giftTask.getAnimateId());
                    if (callback.hasMp4)
                        callback.giftTask.mp4Path = filePath;
                    else
                        callback.giftTask.bgImagePath = filePath;
                    callback.animHelper.playAnim(callback.giftTask, "");
                }
            }


            /**
             * Removing the failed task from the queue lets a later request for the same URL start
             * a new download; nothing is played.
             */
            @Override
            public void onError(int errCode, @NonNull Exception ex) {
                Logger.i(TAG, "parse,  downLoad onError");
                AnimTaskQueue.remove(downloadTask);
                LiveXdcsReporter.postXdcsLog("PrileTecManager", "Download error, code=" + errCode + "errorMsg" + (ex != null ? ex.getMessage() : ""));
            }
        }

        /**
         * getAnimView ensures the view exists and the UI can update before play is called. When
         * the animation reports its event the view is faded out, and isCancelled returns true
         * while the view is ready and attached to a parent.
         */
        private void playAnim(GiftShowTask showTask, String title) {
            if (getAnimView() == null)
                return;
            animView.play(showTask, title, new GiftAnimController.GiftAnimCallback() {
                @Override
                public void onAnimEvent(GiftShowTask showTask, String title) {
                    if (animView != null) animView.alphaHide(animView);
                }

                @Override
                public boolean isCancelled() {
                    return isModeViewReady() && animView.getParent() != null;
                }
            });
        }

        /**
         * Creates a rank-style task whose background is the local image and whose overlay is the
         * given image URL, which may be empty.
         */
        private GiftShowTask buildAnimTask(String bgImagePath, String imageUrl) {
            GiftShowTask giftShowTask = new GiftShowTask();
            giftShowTask.setRankAnim(true);
            giftShowTask.imageUrl = imageUrl;
            giftShowTask.bgImagePath = bgImagePath;
            LiveCommonUtils2.LiveLog.logInfo("buildTask: " + imageUrl);
            return giftShowTask;
        }

        /**
         * Sends the room info to every PkRankListener registered with LiveGlobalDispatcher; a null
         * set produces a toast, while an empty set simply notifies no one.
         */
        private void notifyRankListeners(CommonPkRoomInfo commonPkRoomInfo) {
            Set<PkPanelView.PkRankListener> listenerset = LiveGlobalDispatcher.getInstance().getListeners(PkPanelView.PkRankListener.class);
            if (listenerset == null) {
                ToastUtil.showToast("当前没有 pkRank 监听");
                return;
            }
            for (PkPanelView.PkRankListener listener: listenerset) {
                listener.onHostPkRankChange(commonPkRoomInfo);
            }
        }
    }
}
