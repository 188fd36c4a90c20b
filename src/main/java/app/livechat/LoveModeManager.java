/*
 * Singleton that runs love mode in a live chat room. Most public actions first check that an API
 * object and a chat room view have been injected. They then send one request for the current room
 * id and pass the outcome to one of two listener slots (status or seat), or show a toast. Four
 * main-handler Runnables poll the server: wait users and own status every five minutes, love
 * status at an interval the caller sets, and online users once per start. The shared mStopped flag
 * gates three tasks and mLoveSyncPaused gates the fourth. Until setApiManager and
 * setChatRoomManager are called, actions are skipped and an error is logged.
 */
package app.livechat;

import android.text.TextUtils;

import app.async.TaskScheduler;
import app.chatroom3.MemberListRsp;
import app.chatroom3.OnlineUsersRsp;
import app.chatroom3.RoomInfoRsp;
import app.chatroom3.RoomStatusRsp2;
import app.chatroom3.ServerTimeRsp;
import app.chatroom3.UserListRsp;
import app.live.mode.RoomModeManager;
import app.live.room.RoomCore;
import app.live.room.RoomCoreManager;
import app.liveroom.gift.AudienceRoomCore;
import app.stats2.ToastUtil;
import chatroom.ChatRoomConnectionManager;
import live.audience.presenter.LivePresenter;
import login.UserInfoManager;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp;
import com.obratec.ting.android.live.common.lib.manager.AbsRoomDependentManager;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.calravio.data.model.friends.FriendsMicInfoWrapper;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.xmutil.Logger;

/**
 * Centralizes love-mode interactions (seat management, listener registration, sync tasks).
 */
public final class LoveModeManager extends AbsRoomDependentManager {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object. release and
     * releaseInstance both null it, so the next getInstance builds a fresh manager.
     */
    private static volatile LoveModeManager sInstance;

    /**
     * 5 * 60 * 1000 = 300000 ms between wait-user polls.
     */
    private static final long SYNC_WAIT_USER_INTERVAL = 5 * 60 * 1000L;
    /**
     * The same 300000 ms period, used for polling the current user's own status.
     */
    private static final long SYNC_MY_STATUS_INTERVAL = 5 * 60 * 1000L;

    /**
     * Read on each request at send time, so a running poll loop picks up a new value from
     * setRoomId on its next run. Until set it holds the long default 0.
     */
    private long mRoomId;
    /**
     * startLoveMode refuses to send anything while this is null or empty.
     */
    private String mZegoRoomId;
    /**
     * Sent with the start request. It starts as an empty string rather than null.
     */
    private String mLoveTitle = "";
    /**
     * Delay in ms between love-status polls. startSyncLoveChoose sets it before posting the task.
     */
    private int mLoveSyncInterval;
    /**
     * One stop flag shared by the wait-user, my-status and online-user tasks. Any of their start
     * methods clears it, which also lets a still-queued run of the other two proceed.
     */
    private boolean mStopped;
    /**
     * A pause flag used only by the love-status task, so pausing it leaves the other three loops
     * running.
     */
    private boolean mLoveSyncPaused;
    /**
     * Required by isControlMissing together with mApi. It also receives and drops the chat
     * listener in registerListener and clearListeners.
     */
    private ChatRoomView mChatRoomManager;
    /**
     * Single status-listener slot: a new registration replaces the old one, and while it is null,
     * status results are dropped.
     */
    private FriendsModeHelper.FriendsLoveListener mStatusListener;
    /**
     * Single seat-listener slot: it is replaced and dropped the same way as the status slot.
     */
    private FriendsModeHelper.FriendsMicListener mSeatListener;
    /**
     * Handles every server request; while it is null, isControlMissing makes the actions return
     * early.
     */
    private ChatRoomApi mApi;

    /**
     * Self-rescheduling poll. Each run calls syncWaitUsers and then reposts itself 300000 ms
     * later, so a start at t=0 runs at 0, 300000, 600000 ms and so on. Returning without a repost
     * ends the loop.
     */
    private final Runnable mWaitUserSyncTask = new Runnable() {
        @Override
        public void run() {
            FriendsModeHelper.logSyncResult("mSyncWaitUserRunnable");
            if (mStopped || isHandlerMissing()) {
                return;
            }
            syncWaitUsers();
            // The handler is checked again before reposting, because the sync call between the two
            // checks does not guarantee it is still there.
            if (!isHandlerMissing()) {
                TaskScheduler.mainHandler().postDelayed(this, SYNC_WAIT_USER_INTERVAL);
            }
        }
    };

    /**
     * Same loop shape as the wait-user task, but it drives syncMyStatus on the five-minute period.
     */
    private final Runnable mMyStatusSyncTask = new Runnable() {
        @Override
        public void run() {
            FriendsModeHelper.logSyncResult("mSyncMyStatusRunnable");
            if (mStopped || isHandlerMissing()) {
                return;
            }
            syncMyStatus();
            if (!isHandlerMissing()) {
                TaskScheduler.mainHandler().postDelayed(this, SYNC_MY_STATUS_INTERVAL);
            }
        }
    };

    /**
     * Gated by mLoveSyncPaused instead of mStopped. With startSyncLoveChooseDefault (3000 ms) it
     * runs at 0, 3000, 6000 ms until pauseLoveSync is called.
     */
    private final Runnable mLoveStatusSyncTask = new Runnable() {
        @Override
        public void run() {
            FriendsModeHelper.logSyncResult("mSyncLoveStatusRunnable");
            if (mLoveSyncPaused || isHandlerMissing()) {
                return;
            }
            syncLoveTimeStatus();
            if (!isHandlerMissing()) {
                TaskScheduler.mainHandler().postDelayed(this, mLoveSyncInterval);
            }
        }
    };

    /**
     * One-shot: it calls syncOnlineUsers once and never reposts, so each startSyncOnlineUser gives
     * a single fetch.
     */
    private final Runnable mOnlineUserSyncTask = new Runnable() {
        @Override
        public void run() {
            FriendsModeHelper.logSyncResult("mSyncOnlineUserRunnable");
            if (mStopped || isHandlerMissing()) {
                return;
            }
            syncOnlineUsers();
        }
    };

    /**
     * Private so instances come only from getInstance.
     */
    private LoveModeManager() {
    }

    /**
     * Does nothing when no instance exists; otherwise release stops every sync task and clears the
     * singleton.
     */
    public static void releaseInstance() {
        if (sInstance != null) {
            sInstance.release();
            sInstance = null;
        }
    }

    /**
     * Guards the stop paths and the reposts in the tasks against a missing main handler.
     */
    private boolean isHandlerMissing() {
        return TaskScheduler.mainHandler() == null;
    }

    /**
     * Sets mStopped before removing callbacks, so a queued run that slips through returns at once.
     * pauseLoveSync also sets mLoveSyncPaused, which covers the fourth task.
     */
    private void stopAllSyncTasks() {
        mStopped = true;
        stopWaitUserSync();
        stopMyStatusSync();
        pauseLoveSync();
        stopOnlineUserSync();
    }

    /**
     * Fallback path for syncMyStatus. It has no control check of its own and relies on
     * syncMyStatus having checked mApi. An error reaches the seat listener as false with a null
     * result.
     */
    private void requestUserStatus() {
        mApi.fetchGiftList(mRoomId, new ChatRoomConnectionManager.ResultCallback<RoomStatusRsp2>() {
            @Override
            public void onSuccess(RoomStatusRsp2 result) {
                if (mSeatListener != null) {
                    mSeatListener.onLoveResult(true, result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mSeatListener != null) {
                    mSeatListener.onLoveResult(false, null);
                }
                Logger.i("LoveModeManager", "reqSyncUserStatus, errorCode = " + code + ", errorMessage =" + message);
            }
        });
    }

    /**
     * On success both listeners get the result; on error only the seat listener is told. The log
     * line runs right after sending, before any reply.
     */
    public void syncWaitUsers() {
        if (isControlMissing()) {
            return;
        }
        mApi.fetchRankList(mRoomId, new ChatRoomConnectionManager.ResultCallback<OnlineUsersRsp>() {
            @Override
            public void onSuccess(OnlineUsersRsp result) {
                if (mStatusListener != null) {
                    mStatusListener.onRank(result);
                }
                if (mSeatListener != null) {
                    mSeatListener.onMicQueueUpdate(true, result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mSeatListener != null) {
                    mSeatListener.onMicQueueUpdate(false, null);
                }
            }
        });
        Logger.i("LoveModeManager", "getWaitUserList");
    }

    /**
     * Result goes to the status listener's onLoveRequest, with an empty message on success and the
     * server message on error.
     */
    public void requestLoveBreak() {
        if (isControlMissing()) {
            return;
        }
        mApi.followUser(mRoomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveRequest(true, "");
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveRequest(false, message);
                }
            }
        });
    }

    /**
     * Result goes to onLoveCancel on the status listener, with an empty message on success and the
     * server message on error.
     */
    public void rejectLoveRequest() {
        if (isControlMissing()) {
            return;
        }
        mApi.muteUser(mRoomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveCancel(true, "");
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveCancel(false, message);
                }
            }
        });
    }

    /**
     * The caller's callback is handed straight to the API. When control is missing the method
     * returns without ever calling it, so the caller gets no reply.
     */
    public void queryLoveChooseList(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        if (isControlMissing()) {
            return;
        }
        mApi.fetchOnlineUsers(callback);
    }

    /**
     * On success, polling of the user's own status stops and MicController is started. Errors are
     * ignored.
     */
    public void exitLoveMode() {
        if (isControlMissing()) {
            return;
        }
        mApi.leaveSeat(mRoomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                stopMyStatusSync();
                MicController.getInstance().start();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * The value goes back to onLoveUserChanged in both outcomes, and the response body is not
     * read.
     */
    public void queryLoveTime(long value) {
        if (isControlMissing()) {
            return;
        }
        mApi.fetchRoomInfo(mRoomId, value, new ChatRoomConnectionManager.ResultCallback<ServerTimeRsp>() {
            @Override
            public void onSuccess(ServerTimeRsp result) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveUserChanged(true, value, "");
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveUserChanged(false, value, message);
                }
            }
        });
    }

    /**
     * Merges the room payload with the current user's identity. The nickname falls back to the uid
     * text when login info is null or its nickname is empty, so with no login info and uid 1234
     * the userName is "1234".
     */
    private FriendsMicInfoWrapper buildMicInfo(RoomInfoRsp payload) {
        LoginInfoModelNew loginInfo = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        String nickname = (loginInfo == null || TextUtils.isEmpty(loginInfo.getNickname()))
                ? String.valueOf(UserInfoManager.getUid2())
                : loginInfo.getNickname();
        return FriendsMicInfoWrapper.newBuilder()
                .appId(payload.roomCover)
                .appKey(payload.roomNotice)
                .channelName(payload.roomType)
                .streamId(payload.roomName)
                .userID(String.valueOf(UserInfoManager.getUid2()))
                .userName(nickname)
                .userStatus(payload.level)
                .muteType(payload.memberCount)
                .build();
    }

    /**
     * A success is only logged. A failure shows a toast with the server message, or a fallback
     * text when that message is empty, and is logged as well.
     */
    public void lockOrUnlockSeat(boolean lock, int value) {
        if (isControlMissing()) {
            return;
        }
        mApi.sendGiftToSeat(mRoomId, value, lock, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                Logger.i("LoveModeManager", "lockOrUnlockSeat, success");
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(FriendsModeHelper.firstNonEmpty(message, "操作失败，请稍后重试"));
                Logger.i("LoveModeManager", "lockOrUnlockSeat, errorCode = " + code + ", errorMessage =" + message);
            }
        });
    }

    /**
     * Both listeners get onRoomInfo with the same result. Errors are only logged.
     */
    public void syncOnlineUsers() {
        if (isControlMissing()) {
            return;
        }
        mApi.fetchUserCard(mRoomId, new ChatRoomConnectionManager.ResultCallback<UserListRsp>() {
            @Override
            public void onSuccess(UserListRsp result) {
                if (mStatusListener != null) {
                    mStatusListener.onRoomInfo(result);
                }
                if (mSeatListener != null) {
                    mSeatListener.onRoomInfo(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.i("LoveModeManager", "getOnlineUserList, errorCode = " + code + ", errorMessage =" + message);
            }
        });
    }

    /**
     * Pass-through call that drops the request silently when control is missing, like
     * queryLoveChooseList.
     */
    public void requestPiaStatus(ChatRoomConnectionManager.ResultCallback<CommonPiaStatusRsp> callback) {
        if (isControlMissing()) {
            return;
        }
        mApi.queryPiaStatus(callback);
    }

    /**
     * Needs a non-null model with an online user and a current mic number other than -1. It sends
     * true with that user's seat index and uid, and reports to onMicStatus.
     */
    public void occupySeat(SeatStateModel model) {
        if (isControlMissing() || model.mOnlineUser == null) {
            return;
        }
        int micNo = MicController.getInstance().getMicNo();
        if (micNo == -1) {
            return;
        }
        mApi.updateSeatStatus(mRoomId, micNo, true, model.mOnlineUser.seatIndex, model.mOnlineUser.mUid,
                new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                    @Override
                    public void onSuccess(BaseCommonChatRsp result) {
                        if (mSeatListener != null) {
                            mSeatListener.onMicStatus(true, "");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (mSeatListener != null) {
                            mSeatListener.onMicStatus(false, message);
                        }
                    }
                });
    }

    /**
     * Returns true once the request is sent, not when the server accepts it. It returns false only
     * when control is missing or the zego room id is empty, and on success it starts wait-user
     * polling.
     */
    public boolean startLoveMode() {
        if (isControlMissing()) {
            return false;
        }
        if (TextUtils.isEmpty(mZegoRoomId)) {
            return false;
        }
        mApi.reportUser(mRoomId, mLoveTitle, mZegoRoomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                startSyncWaitUser();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        return true;
    }

    /**
     * Reports to the status listener's onLoveTimeout, with an empty message on success and the
     * server message on error.
     */
    public void unlockLoveSeat() {
        if (isControlMissing()) {
            return;
        }
        mApi.queryRoomStatus(mRoomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveTimeout(true, "");
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveTimeout(false, message);
                }
            }
        });
    }

    /**
     * Sends only the factor, with no room id. A failure appears only as a debug toast and the
     * listeners are not told.
     */
    public void startProUpdate(float factor) {
        if (isControlMissing()) {
            return;
        }
        mApi.setVolumeLevel(factor, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showDebug("startProUpdateRequest error" + message);
            }
        });
    }

    /**
     * The success toast shows the server's mTips, or a fallback text when that is empty. A failure
     * toasts and logs.
     */
    public void clearAllLoveValue() {
        if (isControlMissing()) {
            return;
        }
        mApi.exitRoom(mRoomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                ToastUtil.showSuccessToast(FriendsModeHelper.firstNonEmpty(result.mTips, "操作成功"));
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(FriendsModeHelper.firstNonEmpty(message, "操作失败，请稍后重试"));
                Logger.i("LoveModeManager", "clearAllLoveValue, errorCode = " + code + ", errorMessage =" + message);
            }
        });
    }

    /**
     * Each call, including one that returns an existing instance, sets release-when-room-switch to
     * false. The manager therefore lives across room switches until it is released explicitly.
     */
    public static LoveModeManager getInstance() {
        if (sInstance == null) {
            synchronized (LoveModeManager.class) {
                if (sInstance == null) {
                    sInstance = new LoveModeManager();
                }
            }
        }
        sInstance.setReleaseWhenRoomSwitch(false);
        return sInstance;
    }

    /**
     * Success is silent; a failure shows the server message or fallback text as a toast.
     */
    public void updateLoveTime(long loveTime) {
        if (isControlMissing()) {
            return;
        }
        mApi.sendGift(mRoomId, loveTime, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(FriendsModeHelper.firstNonEmpty(message, "操作失败，请稍后重试"));
            }
        });
    }

    /**
     * The flag and value are sent together; success is silent and a failure toasts.
     */
    public void setUserLoveState(boolean flag, long value) {
        if (isControlMissing()) {
            return;
        }
        mApi.sendMessageWithFlag(mRoomId, value, flag, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(FriendsModeHelper.firstNonEmpty(message, "操作失败，请稍后重试"));
            }
        });
    }

    /**
     * Public and logged on every miss, so each skipped action leaves an error line.
     */
    public boolean isControlMissing() {
        boolean missing = mApi == null || mChatRoomManager == null;
        if (missing) {
            FriendsModeHelper.logFriends("ERROR!!! not set control manager");
        }
        return missing;
    }

    /**
     * Restarts own-status polling only when MicController reports stopped, but always restarts
     * wait-user polling and triggers one online-user fetch. Each start removes a pending post
     * first, so no loop is doubled.
     */
    public void refreshLoveData() {
        if (MicController.getInstance().isStopped()) {
            startSyncMyStatus();
        }
        startSyncWaitUser();
        startSyncOnlineUser();
    }

    /**
     * Uses a 3000 ms poll interval.
     */
    public void startSyncLoveChooseDefault() {
        startSyncLoveChoose(3000);
    }

    /**
     * Removes any queued run before posting one for immediate execution, so repeated calls leave a
     * single loop running at the latest interval.
     */
    public void startSyncLoveChoose(int interval) {
        FriendsModeHelper.logLoveChoose("startSyncLoveChooseData ");
        mLoveSyncInterval = interval;
        mLoveSyncPaused = false;
        TaskScheduler.mainHandler().removeCallbacks(mLoveStatusSyncTask);
        TaskScheduler.mainHandler().post(mLoveStatusSyncTask);
    }

    /**
     * Detaches the given listener from the view when both are present. Both listener slots are
     * then cleared no matter which listener was passed.
     */
    public void clearListeners(ChatRoomView.ChatListener listener) {
        if (listener != null && mChatRoomManager != null) {
            mChatRoomManager.removeChatListener(listener);
        }
        mStatusListener = null;
        mSeatListener = null;
    }

    /**
     * Clears mStopped, then removes and reposts the task so it runs immediately as a single loop.
     */
    public void startSyncMyStatus() {
        mStopped = false;
        TaskScheduler.mainHandler().removeCallbacks(mMyStatusSyncTask);
        TaskScheduler.mainHandler().post(mMyStatusSyncTask);
    }

    /**
     * Prefers the love controller of the room core fetched with biz type 1 when that core is an
     * AudienceRoomCore and has a controller. Otherwise it falls back to requestUserStatus. Both
     * paths report to onLoveResult in the same way.
     */
    public void syncMyStatus() {
        if (isControlMissing()) {
            return;
        }
        Logger.i("LoveModeManager", "getMyStatus run");
        RoomCore core = RoomCoreManager.getCoreByBizType(1);
        if (core instanceof AudienceRoomCore) {
            AudienceRoomCore audienceCore = (AudienceRoomCore) core;
            if (audienceCore.getLoveController() != null) {
                audienceCore.getLoveController().loadRoomDetail(mRoomId, new ChatRoomConnectionManager.ResultCallback<RoomStatusRsp2>() {
                    @Override
                    public void onSuccess(RoomStatusRsp2 result) {
                        if (mSeatListener != null) {
                            mSeatListener.onLoveResult(true, result);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (mSeatListener != null) {
                            mSeatListener.onLoveResult(false, null);
                        }
                        Logger.i("LoveModeManager", "reqSyncUserStatus, errorCode = " + code + ", errorMessage =" + message);
                    }
                });
                // Returning here keeps the fallback request from also being sent.
                return;
            }
        }
        requestUserStatus();
    }

    /**
     * Removes only queued runs; a run already under way still finishes but reposts only if
     * mStopped stays false.
     */
    public void stopWaitUserSync() {
        if (isHandlerMissing()) {
            return;
        }
        TaskScheduler.mainHandler().removeCallbacks(mWaitUserSyncTask);
    }

    /**
     * Reports to the status listener's onLoveStart.
     */
    public void confirmLoveRequest() {
        if (isControlMissing()) {
            return;
        }
        mApi.banUser(mRoomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveStart(true, "");
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveStart(false, message);
                }
            }
        });
    }

    /**
     * Uses the roomId argument rather than mRoomId, and when control is missing the callback is
     * never called.
     */
    public void queryLoveInfo(long roomId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        if (isControlMissing()) {
            return;
        }
        mApi.sendHeartbeat(roomId, callback);
    }

    /**
     * One of the two dependencies isControlMissing checks for.
     */
    public void setChatRoomManager(ChatRoomView manager) {
        mChatRoomManager = manager;
    }

    /**
     * The task never reposts itself, so this removes at most the one pending fetch.
     */
    public void stopOnlineUserSync() {
        if (isHandlerMissing()) {
            return;
        }
        TaskScheduler.mainHandler().removeCallbacks(mOnlineUserSyncTask);
    }

    /**
     * Requests seat info with value 0.
     */
    public void requestSeatInfoDefault() {
        requestSeatInfo(0);
    }

    /**
     * Second dependency checked by isControlMissing; until it is set every action is skipped.
     */
    public void setApiManager(ChatRoomApi api) {
        mApi = api;
    }

    /**
     * Same request as occupySeat, but with false and seat index and uid both 0. It also needs a
     * mic number other than -1.
     */
    public void leaveSeat() {
        if (isControlMissing()) {
            return;
        }
        int micNo = MicController.getInstance().getMicNo();
        if (micNo == -1) {
            return;
        }
        mApi.updateSeatStatus(mRoomId, micNo, false, 0, 0, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (mSeatListener != null) {
                    mSeatListener.onMicStatus(true, "");
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mSeatListener != null) {
                    mSeatListener.onMicStatus(false, message);
                }
            }
        });
    }

    /**
     * Returns this so calls can be chained. No sync task is restarted here.
     */
    public LoveModeManager setRoomId(long roomId) {
        mRoomId = roomId;
        return this;
    }

    public void onStateChanged(LivePresenter.Marker newState) {
    }

    /**
     * Logged before it is stored, so the log shows every id passed, including null or empty.
     */
    public void setZegoRoomId(String id) {
        FriendsModeHelper.logFriends("setZegoRoomId: " + id);
        mZegoRoomId = id;
    }

    public void setLoveTitle(String title) {
        mLoveTitle = title;
    }

    /**
     * The listener is stored in one slot by type. The status type is checked first, so an object
     * that implements both interfaces fills only the status slot.
     */
    public void registerListener(ChatRoomView.ChatListener listener) {
        if (listener != null && mChatRoomManager != null) {
            mChatRoomManager.setChatListener(listener);
        }
        if (listener instanceof FriendsModeHelper.FriendsLoveListener) {
            mStatusListener = (FriendsModeHelper.FriendsLoveListener) listener;
        } else if (listener instanceof FriendsModeHelper.FriendsMicListener) {
            mSeatListener = (FriendsModeHelper.FriendsMicListener) listener;
        }
    }

    /**
     * Unlike the pass-through queries, a missing control is reported through onFailure. On success
     * only result.total is handed on, from the same request syncOnlineUsers uses.
     */
    public void queryLoveSubMode(LoveModeCallback callback) {
        if (isControlMissing()) {
            callback.onFailure("查询获取交友模式子模式失败，未注入消息管理器");
            return;
        }
        mApi.fetchUserCard(mRoomId, new ChatRoomConnectionManager.ResultCallback<UserListRsp>() {
            @Override
            public void onSuccess(UserListRsp result) {
                int total = result.total;
                callback.onSuccess(total);
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Clears mStopped and queues one online-user fetch, replacing any fetch still pending.
     */
    public void startSyncOnlineUser() {
        mStopped = false;
        TaskScheduler.mainHandler().removeCallbacks(mOnlineUserSyncTask);
        TaskScheduler.mainHandler().post(mOnlineUserSyncTask);
    }

    /**
     * Sets the flag before the handler check, so the pause holds even when there is no handler to
     * remove callbacks from.
     */
    public void pauseLoveSync() {
        mLoveSyncPaused = true;
        if (isHandlerMissing()) {
            return;
        }
        TaskScheduler.mainHandler().removeCallbacks(mLoveStatusSyncTask);
    }

    /**
     * Reports to the status listener's onLoveEnd.
     */
    public void acceptLoveRequest() {
        if (isControlMissing()) {
            return;
        }
        mApi.kickUser(mRoomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveEnd(true, "");
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveEnd(false, message);
                }
            }
        });
    }

    /**
     * Reports to the status listener's onLoveReject.
     */
    public void requestLoveOver() {
        if (isControlMissing()) {
            return;
        }
        mApi.unmuteUser(mRoomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveReject(true, "");
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveReject(false, message);
                }
            }
        });
    }

    /**
     * Reports to the status listener's onLoveAccept.
     */
    public void requestLoveAction() {
        if (isControlMissing()) {
            return;
        }
        mApi.checkRoomAccess(mRoomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveAccept(true, "");
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mStatusListener != null) {
                    mStatusListener.onLoveAccept(false, message);
                }
            }
        });
    }

    /**
     * Base-class hook: it only stops the sync tasks and keeps the listeners, ids and singleton.
     */
    @Override
    public void clearData() {
        stopAllSyncTasks();
    }

    /**
     * Returns true once the request is sent. On success it turns off the mode switch, resets
     * MicController with true and stops every sync task. Errors are ignored.
     */
    public boolean dissolveLove(boolean flag) {
        if (isControlMissing()) {
            return false;
        }
        mApi.joinRoom(mRoomId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                RoomModeManager.setModeSwitch(false);
                MicController.getInstance().reset(true);
                stopAllSyncTasks();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        return true;
    }

    /**
     * Pass-through; the callback is not called when control is missing.
     */
    public void queryLoveChooseResult(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> callback) {
        if (isControlMissing()) {
            return;
        }
        mApi.fetchPiaStatus(callback);
    }

    /**
     * The result goes to ChatRoomManager.notifyRank even when it is null; the seat listener gets
     * it only when non-null. Errors are only logged.
     */
    public void syncLoveTimeStatus() {
        if (isControlMissing()) {
            return;
        }
        mApi.fetchRoomConfig(mRoomId, new ChatRoomConnectionManager.ResultCallback<MemberListRsp>() {
            @Override
            public void onSuccess(MemberListRsp result) {
                ChatRoomManager.getInstance().notifyRank(result);
                if (mSeatListener != null && result != null) {
                    mSeatListener.onPkStateChanged(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.e("LoveModeManager", "getLoveTimeStatus error, errorCode = " + code + ", errorMessage" + message);
            }
        });
    }

    /**
     * Stops every task and clears the singleton, but the listeners and ids stay on this object.
     */
    @Override
    public void release() {
        stopAllSyncTasks();
        sInstance = null;
        Logger.i("LoveModeManager", "release");
    }

    /**
     * Clears mStopped, then removes and reposts so a single wait-user loop starts at once.
     */
    public void startSyncWaitUser() {
        mStopped = false;
        TaskScheduler.mainHandler().removeCallbacks(mWaitUserSyncTask);
        TaskScheduler.mainHandler().post(mWaitUserSyncTask);
    }

    /**
     * Removes queued own-status runs; the mStopped flag is left unchanged.
     */
    public void stopMyStatusSync() {
        if (isHandlerMissing()) {
            return;
        }
        TaskScheduler.mainHandler().removeCallbacks(mMyStatusSyncTask);
    }

    /**
     * On success, own-status polling restarts so the new mic state is fetched right away.
     */
    public void setSeatMicState(boolean enabled) {
        if (isControlMissing()) {
            return;
        }
        mApi.setMicEnabled(mRoomId, enabled, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(BaseCommonChatRsp result) {
                startSyncMyStatus();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(FriendsModeHelper.firstNonEmpty(message, "操作失败，请稍后重试"));
            }
        });
    }

    /**
     * MicController is disabled right after sending, before any reply and whatever the outcome. On
     * success the seat listener gets the raw result along with the mic info built from it.
     */
    public void requestSeatInfo(int value) {
        if (isControlMissing()) {
            return;
        }
        mApi.fetchGiftCombo(mRoomId, value, new ChatRoomConnectionManager.ResultCallback<RoomInfoRsp>() {
            @Override
            public void onSuccess(RoomInfoRsp result) {
                if (mSeatListener != null) {
                    mSeatListener.onMicInfoChanged(true, result, buildMicInfo(result), "");
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mSeatListener != null) {
                    mSeatListener.onMicInfoChanged(false, null, null, message);
                }
            }
        });
        MicController.getInstance().setEnabled(false);
    }

    /**
     * Callback used by queryLoveSubMode: it receives a failure message, or the total from the user
     * list on success.
     */
    public interface LoveModeCallback {
        void onFailure(String message);

        void onSuccess(int total);
    }
}
