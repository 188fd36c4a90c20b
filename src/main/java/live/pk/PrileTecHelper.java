/*
 * Runs a live room's PK feature through one shared instance: callers give it a PkRequester and a
 * PkView with the chained setters, set the room id and tag, then bind a PkListener with a host
 * flag. Host-only actions send one request each through the requester; a few pass the response to
 * the listener, and every failure is logged and shown as a toast. Three self-rescheduling
 * runnables on the main handler repeat the panel, mic-status and mic-panel queries every 60
 * seconds until clearData, release or a chat-room callback stops them. Events from the view come
 * back through PkListenerAdapter, which holds the listener only weakly.
 */
package live.pk;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import app.liveurl.LiveRequestApi;
import app.live.mode.RoomModeManager;
import app.stats2.ToastUtil;
import chatroom.ChatRoomConnectionManager;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.entity.DrabeVanFollowStatusModel;
import com.obratec.ting.android.live.common.lib.manager.AbsRoomDependentManager;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

import live.pk.entity.CommonMicPkInviteeSyncMsg;
import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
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
import callback.ResultCallback;

/**
 * pk助手类
 */

public class PrileTecHelper extends AbsRoomDependentManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object;
     * release and releaseInstance both set it back to null.
     */
    private static volatile PrileTecHelper instance;
    /**
     * Gate for every action method (match, invite, accept, reject, cancel, mute, quit, over); only
     * bindListener and rebindListener change it, so it stays false until a listener is bound.
     */
    private boolean isHost = false;
    /**
     * Null until setPkDispatcher; without it bindListener and rebindListener install no adapter
     * and isNotReady stays true.
     */
    private PkView pkDispatcher;
    /**
     * Null until setPkApi; every request method checks it first and returns quietly (or toasts,
     * for the panel syncs) while it is missing.
     */
    private PkRequester pkApi;
    /**
     * Strong reference to the bound listener; request callbacks read it through getListener when
     * the response arrives, not when the request is sent.
     */
    private PkListener listener;
    /**
     * Created on the first startPanelSyncTimer, then reused across stop/start cycles; release
     * drops it.
     */
    private SyncPanelTask syncPanelTask;
    private MicStatusSyncTask micStatusTask;
    private MicPanelSyncTask micPanelTask;
    /**
     * Stays 0 until setRoomId; sent with the match, panel, mic-status, cancel-match, over and quit
     * requests.
     */
    private long roomId;
    /**
     * The constructor sets this to an empty string, so startPkMatch sends a non-null tag unless
     * setPkTag(null) is called.
     */
    private String pkTag;
    /**
     * The adapter last installed on the dispatcher; rebindListener uses it as the handle to remove
     * before it installs a new one.
     */
    private PkListenerAdapter listenerAdapter;

    /**
     * Turns each PkView.ViewListener event into the matching PkListener call; a null event or a
     * listener that has been garbage-collected drops the event without any error.
     */
    private static class PkListenerAdapter implements PkView.ViewListener {
        /**
         * Weak, so the dispatcher holding this adapter does not keep the listener alive by itself;
         * the helper's own listener field still holds it strongly until it is replaced.
         */
        private WeakReference<PkListener> listenerRef;

        //设置外部传入的监听器
        PkListenerAdapter(WeakReference<PkListener> listener) {
            this.listenerRef = listener;
        }

        @Override
        public void onTimeShown(CommonPkRewardTitle result) {
            // The ref is read twice, so in theory it can be cleared between the check and the
            // call; the same pattern repeats in every method below.
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onTimeInfo(result);
        }

        @Override
        public void onGiftShown(CommonMicPkPanelSyncRsp result) {
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onGiftInfo(result);
        }

        @Override
        public void onRankShown(CommonPkBadge result) {
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onRankInfo(result);
        }

        @Override
        public void onBoardShown(CommonPkSettlement result) {
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onBoardInfo(result);
        }

        @Override
        public void onRoomShown(CommonPkAnchorWrapper result) {
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onRoomInfo(result);
        }

        @Override
        public void onMatchShown(CommonMicPkInviteeSyncMsg result) {
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onMatchResult(result);
        }

        @Override
        public void onResultShown(CommonPkRoomInfo result) {
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onResultInfo(result);
        }

        @Override
        public void onPropPanelShown(CommonPkPropPanelNotify result) {
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onPropPanelNotify(result);
        }

        @Override
        public void onPropShown(CommonMicPkPanelScore result) {
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onPropInfo(result);
        }

        @Override
        public void onPlayerShown(CommonPkDetail result) {
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onPlayerInfo(result);
        }

        @Override
        public void onRevengeShown(CommonPkNotice result) {
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onRevengeInfo(result);
        }

        @Override
        public void onStatusShown(CommonPkResultNotify result) {
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onStatusInfo(result);
        }

        @Override
        public void onStateShown(CommonPkPanelSyncRsp result) {
            // The flag passed as true is the same one the panel-sync callbacks pass to
            // onStateInfo.
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onStateInfo(true, result);
        }

        @Override
        public void onOfferShown(CommonPkUserTag result) {
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onOfferInfo(result);
        }

        @Override
        public void onTeamShown(CommonPkMicStatusRsp result) {
            // Same flag as the one syncMicStatus passes, so pushed and polled mic status reach
            // onTeamInfo the same way.
            if (result != null && listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onTeamInfo(true, result);
        }
    }

    /**
     * Private, so getInstance is the only way to build one.
     */
    private PrileTecHelper() {
        this.pkTag = "";
    }

    /**
     * Static accessor the anonymous callbacks use; because it reads the field at callback time, a
     * rebind between request and response sends the result to the new listener, and a null field
     * makes the callback skip the result.
     */
    static PkListener getListener(PrileTecHelper helper) {
        return helper.listener;
    }

    /**
     * Double-checked locking: the first check avoids the lock on the common path, and the second,
     * inside the lock, stops two threads from each building an instance.
     */
    public static PrileTecHelper getInstance() {
        if (instance == null) {
            synchronized (PrileTecHelper.class) {
                if (instance == null) {
                    instance = new PrileTecHelper();
                }
            }
        }
        // Runs on every call, including when the instance already exists, so the flag is set again
        // each time.
        instance.setReleaseWhenRoomSwitch(false);
        return instance;
    }

    /**
     * After this, the next getInstance builds a new helper with no requester, view, listener or
     * room id, so callers must wire it up again.
     */
    public static void releaseInstance() {
        if (null != instance) {
            instance.release();
            instance = null;
        }
    }

    public void startPkMatch(int pkMode, int coverType, int teamId, int teamChange) {
        // Requires a requester and a host binding; otherwise nothing is sent and nothing is
        // reported.
        if (pkApi == null || !isHost) return;
        pkApi.startPkMatch(roomId, pkTag, pkMode, coverType, teamId, teamChange, new ChatRoomConnectionManager.ResultCallback<CommonPkTimeRsp>() {
            @Override
            public void onSuccess(@Nullable CommonPkTimeRsp commonPkTimeRsp) {
                if (commonPkTimeRsp != null && getListener(PrileTecHelper.this) != null) {
                    // Only a non-null response reaches the listener, as onScoreInfo with the flag
                    // set to true.
                    getListener(PrileTecHelper.this).onScoreInfo(true, commonPkTimeRsp);
                }
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "reqStartPkMatch, onError errorCode = " + i + ", errorMessage = " + s);
                // Uses the server message when it has one, else a fixed failure text; the other
                // action methods handle errors the same way.
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    public void startRevengePk(long revengeType) {
        if (pkApi == null || !isHost) return;
        pkApi.sendGiftAction(revengeType, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                Logger.i("PrileTecHelper", "startRevengePkReq, baseCommonChatRsp = " + baseCommonChatRsp);
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "startRevengePkReq, onError errorCode = " + i + ", errorMessage = " + s);
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    /**
     * Unlike the other two timers, this makes no immediate request, so the first mic-panel sync
     * happens 60 seconds after the call.
     */
    public void startMicPanelTimer() {
        if (micPanelTask == null) {
            micPanelTask = new MicPanelSyncTask();
        }
        // Removing before posting keeps at most one pending copy on the handler, so calling start
        // again only restarts the 60-second countdown.
        TaskScheduler.mainHandler().removeCallbacks(micPanelTask);
        TaskScheduler.mainHandler().postDelayed(micPanelTask, 60000L);
    }

    public void startMicStatusTimer() {
        // Syncs once at once, then the posted task repeats every 60 seconds.
        syncMicStatus();
        if (micStatusTask == null) {
            micStatusTask = new MicStatusSyncTask();
        }
        TaskScheduler.mainHandler().removeCallbacks(micStatusTask);
        TaskScheduler.mainHandler().postDelayed(micStatusTask, 60000L);
    }

    public void startPanelSyncTimer() {
        // Chooses which panel query to use while mode 11 is active; SyncPanelTask checks this
        // again on each tick, so a mode change takes effect on the next run.
        if (RoomModeManager.isMode11Active()) {
            syncPanelOnceExt();
        } else {
            syncPanelOnce();
        }
        if (syncPanelTask == null) {
            syncPanelTask = new SyncPanelTask();
        }
        TaskScheduler.mainHandler().removeCallbacks(syncPanelTask);
        TaskScheduler.mainHandler().postDelayed(syncPanelTask, 60000L);
    }

    public void stopMicPk() {
        if (pkApi == null || !isHost) return;
        pkApi.queryChatStatus(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                Logger.i("PrileTecHelper", "stopMicPKReq, baseCommonChatRsp = " + baseCommonChatRsp);
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "stopMicPKReq, onError errorCode = " + i + ", errorMessage = " + s);
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    /**
     * Only removes the pending post; the task object is kept so a later start reuses it.
     */
    public void stopMicPanelTimer() {
        if (micPanelTask != null) {
            TaskScheduler.mainHandler().removeCallbacks(micPanelTask);
        }
    }

    public void stopMicStatusTimer() {
        if (micStatusTask != null) {
            TaskScheduler.mainHandler().removeCallbacks(micStatusTask);
        }
    }

    public void stopPanelSyncTimer() {
        if (syncPanelTask != null) {
            TaskScheduler.mainHandler().removeCallbacks(syncPanelTask);
        }
    }

    /**
     * No host check: viewers poll mic status too; only the requester must be set.
     */
    public void syncMicStatus() {
        if (pkApi == null) return;
        Logger.d("PrileTecHelper", "syncMicStatus, isHost = " + isHost);
        pkApi.queryPlayerInfo(roomId, new ChatRoomConnectionManager.ResultCallback<CommonPkMicStatusRsp>() {
            @Override
            public void onSuccess(@Nullable CommonPkMicStatusRsp commonPkMicStatusRsp) {
                if (commonPkMicStatusRsp != null && getListener(PrileTecHelper.this) != null) {
                    getListener(PrileTecHelper.this).onTeamInfo(true, commonPkMicStatusRsp);
                }
            }

            // Errors are ignored here; while the timer runs, the next tick asks again.
            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Uses the query whose result goes to onStateInfo; if no requester is set it shows a toast
     * instead of failing in silence.
     */
    public void syncPanelOnce() {
        if (pkApi != null) {
            pkApi.queryResultInfo(roomId, new ChatRoomConnectionManager.ResultCallback<CommonPkPanelSyncRsp>() {
                @Override
                public void onSuccess(@Nullable CommonPkPanelSyncRsp commonPkPanelSyncRsp) {
                    if (commonPkPanelSyncRsp != null && getListener(PrileTecHelper.this) != null) {
                        getListener(PrileTecHelper.this).onStateInfo(true, commonPkPanelSyncRsp);
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        } else ToastUtil.showToast("同步面板没发出去");
    }

    /**
     * Same flow as syncPanelOnce but with the other query, chosen while mode 11 is active; the
     * response type and listener call are identical.
     */
    public void syncPanelOnceExt() {
        if (pkApi != null) {
            pkApi.queryRankInfo(roomId, new ChatRoomConnectionManager.ResultCallback<CommonPkPanelSyncRsp>() {
                @Override
                public void onSuccess(@Nullable CommonPkPanelSyncRsp commonPkPanelSyncRsp) {
                    if (commonPkPanelSyncRsp != null && getListener(PrileTecHelper.this) != null) {
                        getListener(PrileTecHelper.this).onStateInfo(true, commonPkPanelSyncRsp);
                    }
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        } else ToastUtil.showToast("同步面板没发出去");
    }

    /**
     * Host-only; the result is only logged, and errors are toasted.
     */
    public void acceptInvitePk(int teamId) {
        if (pkApi == null || !isHost) return;
        pkApi.sendPropAction(teamId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                Logger.i("PrileTecHelper", "reqAcceptInvitePk, baseCommonChatRsp = " + baseCommonChatRsp);
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "reqAcceptInvitePk, onError errorCode = " + i + ", errorMessage = " + s);
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    public void acceptRevengePk(long revengeType, int revengeAnswer) {
        if (pkApi == null || !isHost) return;
        pkApi.sendMatchAction(revengeType, revengeAnswer, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                Logger.i("PrileTecHelper", "acceptRevengePkReq, baseCommonChatRsp = " + baseCommonChatRsp);
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "acceptRevengePkReq, onError errorCode = " + i + ", errorMessage = " + s);
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    /**
     * Stops all three timers but keeps the tasks, requester, dispatcher, listener and room id, so
     * the timers can be started again without wiring anything up.
     */
    @Override
    public void clearData() {
        stopPanelSyncTimer();
        stopMicStatusTimer();
        stopMicPanelTimer();
    }

    /**
     * The dispatcher must already be set, or only the listener and host flag are stored and view
     * events never reach the listener; bind after setPkDispatcher.
     */
    public void bindListener(PkListener listener, boolean isHost) {
        this.listener = listener;
        this.isHost = isHost;
        if (listener != null && pkDispatcher != null) {
            // The adapter's weak reference holds the listener given here; a later rebindListener
            // removes it and installs a new adapter for a non-null listener.
            listenerAdapter = new PrileTecHelper.PkListenerAdapter(new WeakReference<>(this.listener));
            pkDispatcher.setSecondListener(listenerAdapter);
        }
    }

    /**
     * Host-only; sends a request that takes no arguments and only logs the response.
     */
    public void cancelPk() {
        if (pkApi == null || !isHost) return;
        pkApi.queryBoardInfo(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                Logger.i("PrileTecHelper", "reqCancelPk, baseCommonChatRsp = " + baseCommonChatRsp);
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "reqInvitePk, onError errorCode = " + i + ", errorMessage = " + s);
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    /**
     * On a non-null response the listener gets onChatUpdate with true; the reason code goes to the
     * server unchanged.
     */
    public void cancelPkMatch(int cancelReason) {
        if (pkApi == null || !isHost) return;
        pkApi.sendStatusAction(roomId, cancelReason, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                if (baseCommonChatRsp != null && getListener(PrileTecHelper.this) != null) {
                    getListener(PrileTecHelper.this).onChatUpdate(true, baseCommonChatRsp);
                }
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "reqCancelPKMatch, onError errorCode = " + i + ", errorMessage = " + s);
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    /**
     * Sends the chat room id given by the caller, not the roomId field, along with the target user
     * and team settings.
     */
    public void invitePk(long chatRoomId, long toUid, String toNickName, long isIncludeRevenge, int teamId, int teamChange) {
        if (pkApi == null || !isHost) return;
        pkApi.sendChallenge(chatRoomId, toUid, toNickName, isIncludeRevenge, teamId, teamChange,
                new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                    @Override
                    public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                        Logger.i("PrileTecHelper", "reqInvitePk, baseCommonChatRsp = " + baseCommonChatRsp);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Logger.i("PrileTecHelper", "reqInvitePk, onError errorCode = " + i + ", errorMessage = " + s);
                        ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
                    }
                });
    }

    /**
     * Sends the pk type; the response is only logged.
     */
    public void acceptMicPkInvite(int pkType) {
        if (pkApi == null || !isHost) return;
        pkApi.sendPropUse(pkType, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                Logger.i("PrileTecHelper", "micPkInviteAcceptReq, baseCommonChatRsp = " + baseCommonChatRsp);
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "micPkInviteAcceptReq, onError errorCode = " + i + ", errorMessage = " + s);
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    /**
     * Host-only; sends a request with no arguments and toasts failures.
     */
    public void rejectMicPkInvite() {
        if (pkApi == null || !isHost) return;
        pkApi.queryRoomInfo(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                Logger.i("PrileTecHelper", "micPkInviteRejectReq, baseCommonChatRsp = " + baseCommonChatRsp);
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "micPkInviteRejectReq, onError errorCode = " + i + ", errorMessage = " + s);
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    /**
     * No host check and no toast when the requester is missing; a non-null response goes to
     * onGiftInfo, the same call the adapter makes for view gift events.
     */
    public void syncMicPanel() {
        if (pkApi != null) {
            pkApi.queryMatchInfo(new ChatRoomConnectionManager.ResultCallback<CommonMicPkPanelSyncRsp>() {
                @Override
                public void onSuccess(@Nullable CommonMicPkPanelSyncRsp commonMicPkPanelSyncRsp) {
                    Logger.i("PrileTecHelper", "micPkPanelSyncReq, baseCommonChatRsp = " + commonMicPkPanelSyncRsp);
                    if (commonMicPkPanelSyncRsp != null && getListener(PrileTecHelper.this) != null) {
                        getListener(PrileTecHelper.this).onGiftInfo(commonMicPkPanelSyncRsp);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    Logger.i("PrileTecHelper", "micPkInviteAcceptReq, onError errorCode = " + i + ", errorMessage = " + s);
                }
            });
        }
    }

    /**
     * mute is final so the callback reports the value that was asked for; onToggle fires only on a
     * non-null response, so the UI state changes only after the server answers.
     */
    public void muteVoicePk(final boolean mute) {
        if (pkApi == null || !isHost) return;
        pkApi.sendTeamToggle(mute, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                Logger.i("PrileTecHelper", "muteVoicePk, baseCommonChatRsp = " + baseCommonChatRsp);
                if (baseCommonChatRsp != null && getListener(PrileTecHelper.this) != null) {
                    getListener(PrileTecHelper.this).onToggle(mute);
                }
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "muteVoicePk, onError errorCode = " + i + ", errorMessage = " + s);
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    /**
     * True while either the requester or the dispatcher is missing; the chat-room reconnect
     * callback checks it before it restarts syncing.
     */
    public boolean isNotReady() {
        return pkApi == null || pkDispatcher == null;
    }

    /** The room's chat connection dropped: the syncs stop until it is back (bindings are kept). */
    public void onChatRoomDisconnected() {
        clearData();
    }

    /** The room's chat connection is back: the PK panel syncs again. */
    public void onChatRoomConnected() {
        // Restarts only the panel timer (with an immediate sync); the two mic timers stay stopped
        // until they are started on their own.
        if (!isNotReady()) {
            startPanelSyncTimer();
        }
    }

    /** The viewer was kicked out of the room: every sync stops. */
    public void onKickOut() {
        clearData();
    }

    /**
     * A null listener makes this a no-op; the two methods below follow the same rule.
     */
    public void notifyPkStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Sends the same onStop as notifyPkReset, so the listener cannot tell them apart.
     */
    public void notifyPkChanged() {
        if (listener != null) {
            listener.onStop();
        }
    }

    public void notifyPkReset() {
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * On a non-null response the listener gets onChatSent with true; closeResult is sent unchanged
     * with the roomId field.
     */
    public void overPk(long closeResult) {
        if (pkApi == null || !isHost) return;
        pkApi.sendOffer(roomId, closeResult, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                if (baseCommonChatRsp != null && getListener(PrileTecHelper.this) != null) {
                    getListener(PrileTecHelper.this).onChatSent(true, baseCommonChatRsp);
                }
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "reqOverPk, onError errorCode = " + i + ", errorMessage = " + s);
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    /**
     * 查看主播的关注状态
     */
    public void checkFollowStatus(long uid, PkStatusCallback callback) {
        // Reports whether the user follows uid; no host check, and the callback must be non-null
        // since each path that answers calls it directly.
        LiveRequestApi.getHostFollowStatus(uid, new ResultCallback<List<DrabeVanFollowStatusModel>>() {
            @Override
            public void onSuccess(@Nullable List<DrabeVanFollowStatusModel> drabeVanFollowStatusModels) {
                // An empty or null list returns without calling the callback, so the caller gets
                // no answer at all.
                if (CommonUtils.isCollectionEmpty(drabeVanFollowStatusModels))
                    return;
                for (DrabeVanFollowStatusModel drabeVanFollowStatusModel : drabeVanFollowStatusModels) {
                    // Only the first entry for uid is used; if none matches, the callback is never
                    // called.
                    if (drabeVanFollowStatusModel.toUid == uid) {
                        // Counts as following only when relationType equals 3; any other value
                        // reports false.
                        boolean isFollow = drabeVanFollowStatusModel.relationType == 3;
                        callback.onResult(isFollow);
                        break;
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // On error the callback gets false, so the caller cannot tell a failed lookup from
                // "not following"; the message is also toasted.
                callback.onResult(false);
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    public synchronized void release() {
        stopPanelSyncTimer();
        stopMicStatusTimer();
        stopMicPanelTimer();

        syncPanelTask = null;
        micStatusTask = null;
        micPanelTask = null;

        // Clears the shared field directly, so the next getInstance builds a new helper even when
        // release is called without releaseInstance.
        instance = null;
        Logger.i("PrileTecHelper", "release");
    }

    /**
     * On a non-null response the listener gets onChatResult with true; pkType is sent with the
     * roomId field.
     */
    public void quitPk(long pkType) {
        if (pkApi == null || !isHost) return;
        pkApi.sendScoreAction(roomId, pkType, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                if (baseCommonChatRsp != null && getListener(PrileTecHelper.this) != null) {
                    getListener(PrileTecHelper.this).onChatResult(true, baseCommonChatRsp);
                }
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "quitPk, onError errorCode = " + i + ", errorMessage = " + s);
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    /**
     * Must be called before the room-scoped requests, or they carry 0.
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * Host-only; sends a request with no arguments and only logs the response.
     */
    public void rejectInvitePk() {
        if (pkApi == null || !isHost) return;
        pkApi.queryTimeInfo(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                Logger.i("PrileTecHelper", "reqRejectInvitePk, baseCommonChatRsp = " + baseCommonChatRsp);
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "reqRejectInvitePk, onError errorCode = " + i + ", errorMessage = " + s);
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    /**
     * 重新绑定接收者
     */
    public void rebindListener(PkListener listener, boolean isHost) {
        // Replaces the listener and host flag even when no adapter exists; in that case the
        // dispatcher keeps whatever it had and nothing new is installed.
        this.listener = listener;
        this.isHost = isHost;
        // Acts only if bindListener installed an adapter before; the first binding must go through
        // bindListener.
        if (listenerAdapter != null && pkDispatcher != null) {
            // setListener takes the old adapter off the dispatcher; a null listener (release) only
            // unbinds.
            pkDispatcher.setListener(listenerAdapter);
            // When the listener is null the old adapter is removed but the field still points to
            // it, so a later rebind passes that same adapter to setListener again.
            if (listener != null) {
                listenerAdapter = new PrileTecHelper.PkListenerAdapter(new WeakReference<>(this.listener));
                pkDispatcher.setSecondListener(listenerAdapter);
            }
        }
    }

    /**
     * No null check; the value is sent as given with the next match request.
     */
    public void setPkTag(String pkTag) {
        this.pkTag = pkTag;
    }

    /**
     * Returns this so the dispatcher and requester can be set in one chain before binding.
     */
    public PrileTecHelper setPkDispatcher(PkView dispatcher) {
        this.pkDispatcher = dispatcher;
        return this;
    }

    public PrileTecHelper setPkApi(PkRequester api) {
        this.pkApi = api;
        return this;
    }

    /**
     * Host-only; sends the pk type and type value; failures are logged and toasted like the other
     * actions.
     */
    public void startMicPk(long pkType, int type) {
        if (pkApi == null || !isHost) return;
        pkApi.sendRevengeAction(pkType, type, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
            @Override
            public void onSuccess(@Nullable BaseCommonChatRsp baseCommonChatRsp) {
                Logger.i("PrileTecHelper", "startMicPkReq, baseCommonChatRsp = " + baseCommonChatRsp);
                if (baseCommonChatRsp != null) {
                    // 只取监听器，不回调
                    getListener(PrileTecHelper.this);
                }
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("PrileTecHelper", "startMicPkReq, onError errorCode = " + i + ", errorMessage = " + s);
                ToastUtil.showFailToast(TextUtils.isEmpty(s) ? "操作失败" : s);
            }
        });
    }

    //检查关注状态
    public interface PkStatusCallback {
        /**
         * Called at most once per checkFollowStatus call, and not at all when the list is empty or
         * has no entry for the uid.
         */
        void onResult(boolean isFollow);
    }

    //面板刷新定时器
    private class SyncPanelTask implements Runnable {

        @Override
        public void run() {
            if (RoomModeManager.isMode11Active()) {
                syncPanelOnceExt();
            } else {
                syncPanelOnce();
            }
            // Posting again after the sync keeps the 60-second period; a stop between runs removes
            // this post and ends the loop.
            TaskScheduler.mainHandler().postDelayed(this, 60000);
        }
    }

    //对麦刷新定时器
    private class MicStatusSyncTask implements Runnable {
        @Override
        public void run() {
            // Needs no host binding; it keeps polling even when the requester is missing, since
            // syncMicStatus then returns early.
            syncMicStatus();
            TaskScheduler.mainHandler().postDelayed(this, 60000);
        }
    }

    //对麦面板刷新定时器
    private class MicPanelSyncTask implements Runnable {
        @Override
        public void run() {
            // Same loop as the mic-status task, but it polls the mic-panel query and sends results
            // to onGiftInfo.
            syncMicPanel();
            TaskScheduler.mainHandler().postDelayed(this, 60000);
        }
    }
}
