/*
 * Bridges a live-room audio/video engine (CyleNiaService), a stream session (RoomSession) and a
 * mic signalling service (IXmMicMessageService) behind the single IXmMicService interface. The
 * constructor builds all three services from default factories and wires internal listeners into
 * them. Engine callbacks go to a role-specific BaseStreamListener and to up to three registered
 * event listeners. Signalling callbacks update shared state: user status, mute type, single and
 * multi mic flags, group mic id and the playing-stream map. That state then drives publishing,
 * muting and mix-layout choices. A main-thread Handler polls mic status every 60 seconds while a
 * mic session is active, and most public methods forward to the engine or signalling service,
 * doing nothing when that service is null.
 */
package com.obratec.ting.android.liveim.mic;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.lifecycle.AudioEffectController;
import app.lifecycle.AudioFrameProcessor;
import app.lifecycle.Destroyable;
import av.FrameSource;
import app.live.material.BeautyManager;
import im.callback.ChatRoomStatusChangeListener;
import app.cylenia.LibraryLoader;
import app.cylenia.CyleNiaService;
import app.cylenia.RoomSession;
import app.livecall.IntCallback;
import app.livecall.LiveBaseCallback;
import app.livecall.LiveRoomListener;
import app.livecall.LiveStateCallback;
import app.livecall.MessageListener;
import app.livecall.MixStreamInfoProvider;
import app.livecall.ResultCallback;
import app.livecall.StreamPlayListener;
import app.core2.LogHelper2;
import app.mic.MicMessageListener;
import app.stream.AnchorStreamListener;
import app.stream.BaseStreamListener;
import app.stream.ViewerStreamListener;

import com.obratec.ting.android.cylenia.lib.constant.Role;
import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.cylenia.lib.constant.VideoBeautifyType;
import com.obratec.ting.android.cylenia.lib.constant.XmBusinessMode;
import com.obratec.ting.android.cylenia.lib.constant.XmVideoViewMode;
import com.obratec.ting.android.cylenia.lib.data.IMUser;
import com.obratec.ting.android.cylenia.lib.data.InitConfig;
import com.obratec.ting.android.cylenia.lib.data.JoinRoomConfig;
import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo;
import com.obratec.ting.android.cylenia.lib.data.SoundLevelInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.cylenia.lib.data.VideoAvConfig;
import com.obratec.ting.android.cylenia.lib.data.XmAudioRecordConfig;
import com.obratec.ting.android.liveim.base.IClientService;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.liveim.mic.api.IXmMultiRoomMicService;
import com.obratec.ting.android.liveim.mic.api.IXmSingleRoomMicService;
import com.obratec.ting.android.liveim.mic.data.JoinMicUserInfo;
import com.obratec.ting.android.liveim.mic.factory.AVServiceFactory;
import com.obratec.ting.android.liveim.mic.factory.MicMessageServiceFactory;
import com.obratec.ting.android.liveim.mic.factory.StreamServiceFactory;
import com.obratec.ting.android.liveim.mic.listener.IXmMicEventListener;
import com.obratec.ting.android.liveim.mic.utils.StreamManageUtil;
import com.obratec.ting.android.liveim.mic.utils.Utils;
import com.obratec.ting.android.liveim.micmessage.IXmMicMessageService;
import com.obratec.ting.android.liveim.micmessage.constants.GroupMicStatus;
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteInfo;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteResult;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUser;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.InviteMicNotify;
import com.obratec.ting.android.liveim.micmessage.entity.InviteResultNotify;
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUserList;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUserUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements every IXmMicService call by forwarding to the engine or signalling service. Callbacks
 * from both services update the mic-state fields below, and all of that state lives in this one
 * instance until unInit() resets it.
 */
public class XmLiveServiceImpl implements IXmMicService {
    public final String TAG = "XmMicServiceImpl";
    private Context mContext;
    private IXmMicEventListener mMicEventListener;
    private IXmSingleRoomMicService.IXmSingleRoomMicEventListener mSingleRoomMicEventListener;

    private IXmMultiRoomMicService.IXmMultiRoomMicEventListener mMultiRoomMicEventListener;
    /**
     * Signalling service for mic requests, invites, group mic and status sync; created in the
     * constructor and null-checked before every use through checkNoMessageService().
     */
    private IXmMicMessageService mMessageService;
    /**
     * Audio/video engine; almost every wrapper method returns early, false, null, 0 or -1 when
     * this is null.
     */
    private CyleNiaService mAVService;
    private IClientService mConnectionService;

    /**
     * Stream session built after mAVService and bound to it; handed to the stream manager in
     * joinRoom().
     */
    private RoomSession mStreamService;
    /**
     * Created lazily in joinRoom(), as ViewerStreamListener for audiences and AnchorStreamListener
     * otherwise, and set back to null in unInit(), so stream wrappers are no-ops before the first
     * join.
     */
    private BaseStreamListener mAvStreamManager;
    @NonNull
    private UserStatus mUserStatus = UserStatus.USER_STATUS_OFFLINE;

    private UserMicType mUserMicType = UserMicType.USER_MIC_TYPE_AUDIO;

    private MuteType mMuteType = MuteType.MUTE_TYPE_UNMUTE;
    /**
     * Last chat-room connection status reported to mProxyRoomStatusListener; it starts at 0, so
     * the first report of 2 counts as a reconnect and triggers a mic-status query.
     */
    private int mConnectedStatus = 0;
    /**
     * Copied from InitConfig in init(); selects which mute call updateMuteState() makes (1, 2 or
     * any other value) and is reset to 0 in unInit().
     */
    private int mMuteStrategy;
    private MicMessageServiceFactory mMessageServiceFactory;
    private AVServiceFactory mAVServiceFactory;
    private StreamServiceFactory mStreamServiceFactory;

    private boolean isJoinRoom = false;// 是不是加入房间
    /**
     * Cached local user id, compared as a decimal string against numeric user ids; filled from
     * InitConfig, or from the engine when still empty in onRecvGroupOnlineUsers().
     */
    public String userID = "";// 用户ID
    private Role mRole = Role.AUDIENCE;// 角色

    /**
     * Streams known to be playing, given to StreamManageUtil to diff against the group user list;
     * replaced with an empty map when the group list has at most one user and in unInit().
     */
    private HashMap<String, String> mPlayingStreams = new HashMap<>();

    private boolean isSingleRoomMic; // 是否普通连麦中
    private boolean isMultiRoomMic; // 是否多人连麦中

    /**
     * Current group mic id, used by the group operations (respond, cancel, quit, mute); set from
     * mic status, invite info, user lists and invite results, and 0 when there is no group mic.
     */
    private long mGroupMicId;

    /**
     * Marks that the next onRecMicStatus() answers a queryMicStatus() call rather than a
     * broadcast; it is passed to the listener and then cleared.
     */
    private boolean isQueryMicStatus; // 是否是状态同步引起的连麦
    /**
     * Bound to the main looper, so the status poll and its rescheduling always run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Polling task: each run resyncs status and posts itself again after QUERY_USER_STATUS_DELAY,
     * but only while the connection status is 2 and a message service exists; once either check
     * fails, the chain stops and only startQueryUserStatus() restarts it.
     */
    private final Runnable mUserStatusQueryRunnable = new Runnable() {
        @Override
        public void run() {
            if (mConnectedStatus == 2 && !checkNoMessageService()) {
                // Anchors, and users already in a single-room mic, resync mic status, user status
                // and the mic queue; users in a group mic only refresh the group user list.
                if (mRole == Role.ANCHOR || isSingleRoomMic) {
                    // 同步连麦状态
                    mMessageService.refreshMicStatus();
                    mMessageService.refreshUserStatus();
                    mMessageService.clearMicQueue();
                }
                if (isMultiRoomMic) {
                    mMessageService.queryGroupOnlineUsers();
                }
                // Started by startQueryUserStatus() at time 0, the task runs again at 60000 ms,
                // 120000 ms and so on until stopQueryUserStatus() or a disconnect ends the chain.
                mHandler.postDelayed(mUserStatusQueryRunnable, QUERY_USER_STATUS_DELAY);
            }
        }
    };

    /**
     * Receives chat-room connection changes from the signalling service; registered in
     * initListener().
     */
    private ChatRoomStatusChangeListener mProxyRoomStatusListener = new ChatRoomStatusChangeListener() {
        @Override
        public void onChatRoomStatusChanged(long roomId, long chatid, int newStatus, String reason) {
            // Must run before mConnectedStatus is overwritten below: going from 1 to 2 triggers a
            // resync, while 2 to 2 does not.
            if (reconnected(newStatus)) {
                // 断线重连，需要同步连麦状态
                if (mRole == Role.AUDIENCE) {
                    queryMicStatus();
                } else if (mRole == Role.ANCHOR && isJoinRoom) {
                    queryMicStatus();
                }
            }
            // 这些连接状态下都要设置为OFFLINE
            if (newStatus == 5 || newStatus == 4 || newStatus == 1) {
                mUserStatus = UserStatus.USER_STATUS_OFFLINE;
            }
            log("onChatRoomStatusChanged: " + mConnectedStatus + ", " + newStatus);
            // Stored last so reconnected() above compares against the previous status.
            mConnectedStatus = newStatus;
        }
    };
    /**
     * Supplies mix layouts to the engine once useCurrentMixLayoutMode() installs it. The mode
     * flags choose one listener: multi-room first, then single-room, then the general listener. If
     * the chosen listener is null, the method returns null and does not try the others; for
     * example, isMultiRoomMic true with no multi listener gives null even when mMicEventListener
     * is set.
     */
    private final MixStreamInfoProvider mMixLayoutInfoCallback = new MixStreamInfoProvider() {
        @Override
        public MixStreamLayoutInfo[] getMixStreamInfo(StreamInfo localStream,
                List<StreamInfo> remoteStreams) {
            if (isMultiRoomMic) {// 多连麦
                if (mMultiRoomMicEventListener != null) {
                    return mMultiRoomMicEventListener.getMultiRoomMicMixStreamInfo(localStream,
                            remoteStreams);
                }
            } else if (isSingleRoomMic) {// 单房间连麦
                if (mSingleRoomMicEventListener != null) {
                    return mSingleRoomMicEventListener.getSingleRoomMicMixStreamInfo(localStream,
                            remoteStreams);
                }
            } else {
                if (mMicEventListener != null) {
                    return mMicEventListener.getMicMixStreamInfo(localStream, remoteStreams);
                }
            }
            return null;
        }
    };

    /**
     * Engine event sink; it updates room and stream state and relays each event to the stream
     * manager or the matching registered listener.
     */
    private final LiveRoomListener mAVEventListener = new LiveRoomListener() {
        /**
         * 加入房间的时候引擎回调
         *
         */
        @Override
        public void onJoinRoom() {
            // Flag is set before anything else so a reconnect during the join already sees the
            // anchor as in the room.
            isJoinRoom = true;
            // Only resync when signalling is connected (status 2); otherwise the later reconnect
            // transition in mProxyRoomStatusListener issues the query.
            if (mConnectedStatus == 2) {
                // 已连接时同步连麦状态
                queryMicStatus();
            }

            if (mSingleRoomMicEventListener != null) {
                // 0 reports a successful join; onError() reuses this same listener method with the
                // engine error code when the error phase is 3.
                mSingleRoomMicEventListener.onJoinRoom(0);
            }
            if (mAvStreamManager != null) {
                mAvStreamManager.updateMixStreamIfAnchor();
            }
        }

        /**
         * 混流图片出错时重新更新混流信息
         */
        @Override
        public void onErrorMixStreamsImage() {
            // An error in the mix image is handled by recomputing the mix layout through
            // updateMixStreamInfo(), which does nothing until a stream manager exists.
            updateMixStreamInfo();
        }

        /**
         * 离开房间的时候引擎回调
         *
         */
        @Override
        public void onLeaveRoom() {
            // Leaving the room drops the join flag, marks the user offline and clears the stream
            // manager's streams before telling the single-room listener.
            isJoinRoom = false;
            mUserStatus = UserStatus.USER_STATUS_OFFLINE;
            if (mAvStreamManager != null) {
                mAvStreamManager.clearStreams();
            }
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onLeaveRoom(0);
            }
        }

        /**
         * 异常回调，加入房间的异常交给单房间连麦监听。
         */
        @Override
        public void onError(int when, int errorCode, String desc) {
            // Errors from any phase other than 3 go to the general listener; phase 3 errors go to
            // the single-room listener through onJoinRoom(errorCode).
            if (when != 3) {
                if (mMicEventListener != null) {
                    mMicEventListener.onError(when, errorCode, desc);
                }
            } else {
                if (mSingleRoomMicEventListener != null) {
                    mSingleRoomMicEventListener.onJoinRoom(errorCode);
                }
            }
        }

        /**
         * 语音识别音量回调。
         */
        @Override
        public void onCaptureSoundLevel(int value) {
            if (mMicEventListener != null) {
                mMicEventListener.onCaptureSoundLevel(value);
            }
        }

        /**
         * 加入房间的时候，返回现有房间内已推流的所有流信息。
         */
        @Override
        public void onLoginRoomCompletion(List<StreamInfo> listStreamInfo) {
            // Streams already in the room at login go to the stream manager, which decides what to
            // play by role.
            if (mAvStreamManager != null) {
                mAvStreamManager.onLoginRoomCompletion(listStreamInfo);
            }
        }

        /**
         * 新增流通知,每当房间内出现新的流时，通过该通知告知上层。
         */
        @Override
        public void onStreamAdd(List<StreamInfo> listStreamInfo) {
            if (mAvStreamManager != null) {
                mAvStreamManager.onStreamAdd(listStreamInfo);
            }
        }

        /**
         * 流删除通知。当房间的某路流停止时，通过该通知告知上层。
         */
        @Override
        public void onStreamDelete(List<StreamInfo> listStreamInfo) {
            if (mAvStreamManager != null) {
                mAvStreamManager.onStreamDelete(listStreamInfo);
            }
        }

        /**
         * 流额外信息更新通知。
         */
        @Override
        public void onStreamExtraInfoUpdate(StreamInfo streamInfo) {
            if (mAvStreamManager != null) {
                mAvStreamManager.notifyExtraInfo(streamInfo);
            }
        }

        /**
         * 拉流失败回调。
         */
        @Override
        public void onStreamPlayFailed(String streamId) {
            if (mAvStreamManager != null) {
                // A failed play goes to the stream manager's retry logic; the return keeps the
                // line below from running whenever a manager exists.
                mAvStreamManager.retryStream(streamId);
                return;
            }
            mStreamService.setUserId(streamId);
        }

        /**
         * 拉流成功回调。
         */
        @Override
        public void onStreamPlaySuccess(String streamId) {
            if (mMicEventListener != null) {
                mMicEventListener.onStreamPlaySuccess(streamId);
            }
        }

        /**
         * 推流网络质量情况回调。
         */
        @Override
        public void onPushNetworkQuality(int quality, float loss, int rtt) {
            if (mMicEventListener != null) {
                mMicEventListener.onNetworkQuality(quality, loss, rtt);
            }
        }

        /**
         * 接收到媒体次要信息。
         */
        @Override
        public void onRecvMediaSideInfo(String msg) {
            if (mMicEventListener != null) {
                mMicEventListener.onRecvMediaSideInfo(msg);
            }
        }

        /**
         * 播放网络质量情况回调。
         */
        @Override
        public void onPlayNetworkQuality(int iUserID, float fLoss, int iNetStatus) {
        }

        @Override
        public void onCaptureOtherSoundLevel(List<SoundLevelInfo> info) {
        }

        /**
         * 房间断线重连的时候回调
         */
        @Override
        public void onReconnect() {
            if (mMicEventListener != null) {
                mMicEventListener.onReconnect();
            }
        }

        /**
         * 断开连接
         */
        @Override
        public void onDisconnect(int errorCode, String message) {
            if (mMicEventListener != null) {
                mMicEventListener.onDisconnect();
            }
        }

        @Override
        public void onAudioRecordCallback(int playType, byte[] buffer, int bufferLen, int sampleRate,
                int channel) {
        }

        /**
         * 混流白名单无效流回调
         */
        @Override
        public void onMixNotExitStreams(List<String> whiteListStreams) {
            if (mAvStreamManager != null) {
                mAvStreamManager.deleteBadStreams(whiteListStreams);
            }
        }

        /**
         * 混流配置更新回调
         */
        @Override
        public void onMixStreamConfigUpdate(int status) {
            // Status 0 counts as success and is not reported; any other status reaches the
            // listener as a mix failure code.
            if (mMicEventListener != null && status != 0) {
                mMicEventListener.onMixStreamFailed(status);
            }
        }

        /**
         * 被踢出房间
         */
        @Override
        public void onKickOut() {
            if (mMicEventListener != null) {
                mMicEventListener.onKickOut();
            }
        }
    };

    /**
     * Signalling event sink registered in initListener(); it turns server mic messages into local
     * status changes and listener calls.
     */
    private final MicMessageListener mProxyMicMessageListener = new MicMessageListener() {
        @Override
        public void onUserStateChanged(UserStatusSyncResult result) {
            log("onUserStateChanged: " + result);
            // Nothing is updated when the result or its status is missing or no engine exists, so
            // mUserStatus keeps its old value in those cases.
            if (result == null || result.userStatus == null || checkNoAVService()) {
                return;
            }
            // Publish state must be updated before the single-room listener is told, and
            // updatePublishState() itself overwrites mUserStatus only after comparing it.
            updatePublishState(result.userStatus, result.userMicType);
            updateMuteState(result.muteType);
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onUserStatusChanged(result);
            }
        }

        @Override
        public void onRecvOnlineUsers(OnlineUserListSyncResult result) {
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onOnlineUsersInfo(result);
            }
            // 如果收到的在线用户列表大于0，则为连麦状态
            isSingleRoomMic = result != null && result.mOnlineUsers != null
                    && result.mOnlineUsers.size() > 0; // 根据在线用户个数来决定是否为普通连麦中
        }

        @Override
        public void onRecMicStatus(MicStatus micStatus) {
            // An open mic status triggers a full resync of mic status, queue and user status;
            // micStatus is dereferenced without a null check.
            if (micStatus.isOpen) {
                mMessageService.refreshMicStatus();
                mMessageService.clearMicQueue();
                mMessageService.refreshUserStatus();
            } else {
                // 如果广播的消息是连麦状态关闭，则user在连麦中的情况下需要关闭连麦
                final UserStatus newStatus = UserStatus.USER_STATUS_OFFLINE;
                // Only a MICING user leaves publishing here, with the last known mic type; a user
                // already offline just keeps the offline status.
                if (changeToOffline(newStatus)) { // 如果切换是从开启到关闭的过程，则关闭连麦
                    updatePublishState(newStatus, mUserMicType);
                }
                mUserStatus = newStatus;
                isSingleRoomMic = false;
            }

            // A positive group id marks a group mic: it is stored and the group list is requested,
            // whose reply reaches onRecvGroupOnlineUsers().
            if (micStatus.groupMicId > 0) { // 如果是多人连麦状态
                mGroupMicId = micStatus.groupMicId;
                isMultiRoomMic = true;
                mMessageService.queryGroupOnlineUsers(); // 查询多人连麦列表
            } else {
                mGroupMicId = 0;
                isMultiRoomMic = false;
                // 收到不是多人连麦的状态，则模拟一条空列表返回
                GroupOnlineUserListSyncResult r = new GroupOnlineUserListSyncResult();
                r.mOnlineUsers = new ArrayList<>();
                onRecvGroupOnlineUsers(r);
            }
            if (mMicEventListener != null) {
                // Called after the group state is updated, so the listener sees the new flags; the
                // second argument tells whether this status answers a local query.
                mMicEventListener.onMicStatusChanged(micStatus, isQueryMicStatus);
            }
            // Cleared after each status message, so only the first status after queryMicStatus()
            // is flagged as a query result.
            isQueryMicStatus = false;
        }

        @Override
        public void onRecvInviteMicNotify(InviteMicNotify notify) {
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onReceiveInviteMsg(notify);
            }
        }

        @Override
        public void onRecvInviteResultNotify(InviteResultNotify notify) {
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onReceiveInviteResultMsg(notify);
            }
        }

        @Override
        public void onRecvWaitUserUpdate(WaitUserUpdate update) {
            // A null update is ignored; isJoin chooses between a new join request and a cancelled
            // one for the same wait user.
            if (mSingleRoomMicEventListener == null || update == null) {
                return;
            }
            if (update.isJoin) {
                mSingleRoomMicEventListener.onRequestJoinAnchor(update.waitUser);
            } else {
                mSingleRoomMicEventListener.onRequestJoinAnchorCancel(update.waitUser);
            }
        }

        @Override
        public void onRecvWaitUsers(WaitUserList waitList) {
            if (mSingleRoomMicEventListener != null) {
                mSingleRoomMicEventListener.onWaitUsersInfo(waitList);
            }
        }

        @Override
        public void onRecvGroupInviteInfo(GroupInviteInfo info) {
            // A null info takes the cancel branch: the group id is reset to 0 and null is passed
            // to onCancelInviteGroupRoomMic.
            if (info != null && info.isInvition) {
                mGroupMicId = info.groupMicId;
                if (mMultiRoomMicEventListener != null) {
                    // 邀请连麦
                    mMultiRoomMicEventListener.onInviteGroupRoomMic(info);
                }
            } else {
                mGroupMicId = 0;
                if (mMultiRoomMicEventListener != null) {
                    // 取消邀请连麦
                    mMultiRoomMicEventListener.onCancelInviteGroupRoomMic(info);
                }
            }
        }

        @Override
        public void onRecvGroupOnlineUsers(GroupOnlineUserListSyncResult result) {
            // The listener is told before any local state changes, so it cannot rely on
            // isMultiRoomMic being current for this list.
            if (mMultiRoomMicEventListener != null) {
                // 多人连麦用户列表改变时被回调
                mMultiRoomMicEventListener.onGroupOnlineUsersChanged(result);
            }
            if (result != null) {
                mGroupMicId = result.groupMicId;
            } else {
                mGroupMicId = 0;
            }
            // The cached id may be empty when init() had no config; the engine's id then fills it
            // in.
            if (TextUtils.isEmpty(userID)) {
                userID = mAVService.getUserId();
            }
            // 区分是否为多人连麦
            long myUid = 0L;
            // If parsing fails, myUid stays 0, so no user matches self unless the list holds id 0.
            try {
                myUid = Long.parseLong(userID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Group mic is active only when the list has at least two users and this user is among
            // them with NORMAL status; for example, three users with self NORMAL gives true, and a
            // one-user list gives false.
            isMultiRoomMic = false;
            if (result != null && result.mOnlineUsers != null && result.mOnlineUsers.size() > 1) {
                for (GroupOnlineUser user : result.mOnlineUsers) {
                    if (user.userId == myUid) {
                        // 自己不在正常连麦状态，不进行后续操作
                        if (user.groupMicStatus != GroupMicStatus.GROUP_MIC_STATUS_NORMAL) {
                            // Being listed in a non-NORMAL state ends handling here, skipping the
                            // anchor's stream diff and the playing-map reset below.
                            return;
                        }
                        isMultiRoomMic = true;
                        break;
                    }
                }
            }
            // 清理流
            if (mRole == Role.ANCHOR && result != null && result.mOnlineUsers != null) {
                List<JoinMicUserInfo> onlineUser = convertToTargetList(result.mOnlineUsers);

                // Streams in the user list but missing from mPlayingStreams are reported to the
                // stream manager and the multi listener; myUid is passed so self can be told
                // apart.
                List<StreamInfo> streamAdds = StreamManageUtil.getInstance()
                        .getAddStreams(onlineUser, mPlayingStreams, myUid);
                if (streamAdds != null && streamAdds.size() > 0) {
                    if (mAvStreamManager != null) {
                        mAvStreamManager.notifyStreamAdd(streamAdds, false);
                    }
                    if (mMultiRoomMicEventListener != null) {
                        mMultiRoomMicEventListener.onStreamsAdd(streamAdds);
                    }
                }

                // Streams still tracked as playing but no longer backed by an online user are
                // reported as deleted.
                List<StreamInfo> streamDeletes = StreamManageUtil.getInstance()
                        .getDeleteStreams(onlineUser, mPlayingStreams);

                if (streamDeletes != null && streamDeletes.size() > 0) {
                    if (mAvStreamManager != null) {
                        mAvStreamManager.notifyStreamDelete(streamDeletes, false);
                    }
                    if (mMultiRoomMicEventListener != null) {
                        mMultiRoomMicEventListener.onStreamsDelete(streamDeletes);
                    }
                }

                // Each other NORMAL user's stream volume follows the server mute flag: muted users
                // play at 0, others at 100.
                for (GroupOnlineUser user : result.mOnlineUsers) {
                    if (user.groupMicStatus == GroupMicStatus.GROUP_MIC_STATUS_NORMAL
                            && !userID.equals("" + user.userId)) {
                        mAVService.setPlayVolume(user.isMute ? 0 : 100, user.streamId);
                    }
                }
                // The mix layout is refreshed after volumes change so the mixed output matches the
                // new user set.
                updateMixStreamInfo();
            }

            // A null list, or one with at most one user, means no remote partner remains, so the
            // playing map starts over empty.
            if (result == null || result.mOnlineUsers == null || result.mOnlineUsers.size() <= 1) {
                mPlayingStreams = new HashMap<>();
            }
        }

        @Override
        public void onRecvGroupInviteResult(GroupInviteResult result) {
            // A null result keeps the existing group id but is still passed to the listener.
            if (result != null) {
                mGroupMicId = result.groupMicId;
            }

            if (mMultiRoomMicEventListener != null) {
                // 多人连麦邀请消息结果，邀请者会收到此消息回调。
                mMultiRoomMicEventListener.onInviteGroupRoomMicResult(result);
            }
        }
    };

    /**
     * Reports error code -1 with a fixed message when there is no message service; a null callback
     * is ignored.
     */
    private void noticeNoMessageService(ISendCallback callback) {
        if (callback != null) {
            callback.onSendError(-1, "MessageService is NULL!");
        }
    }

    private boolean checkNoMessageService() {
        return mMessageService == null;
    }

    private boolean checkNoAVService() {
        return mAVService == null;
    }

    /**
     * True only when moving out of MICING: MICING to OFFLINE gives true, OFFLINE to OFFLINE or
     * MICING to MICING gives false.
     */
    private boolean changeToOffline(UserStatus newStatus) {
        return UserStatus.USER_STATUS_MICING.equals(mUserStatus)
                && !UserStatus.USER_STATUS_MICING.equals(newStatus);
    }

    /**
     * True only when entering MICING from any other status; for example, OFFLINE to MICING.
     */
    private boolean changeToOnline(UserStatus newStatus) {
        return !UserStatus.USER_STATUS_MICING.equals(mUserStatus)
                && UserStatus.USER_STATUS_MICING.equals(newStatus);
    }

    /**
     * Counts only the move into status 2 from any other value; staying at 2 is not a reconnect.
     */
    private boolean reconnected(int newStatus) {
        return mConnectedStatus != 2 && newStatus == 2;
    }

    /**
     * Keeps the connection service and passes it on to the message service when one exists.
     */
    private void bindConnectionService(IClientService txmService) {
        mConnectionService = txmService;
        if (mMessageService != null) {
            mMessageService.bindConnectionService(txmService);
        }
    }

    /**
     * Builds the stream-diff input from NORMAL users other than self, flagging each as audio-only
     * when its mic type is AUDIO.
     */
    private List<JoinMicUserInfo> convertToTargetList(List<GroupOnlineUser> users) {
        List<JoinMicUserInfo> infoList = new ArrayList<>();
        for (GroupOnlineUser user : users) {
            if (user.groupMicStatus == GroupMicStatus.GROUP_MIC_STATUS_NORMAL
                    && !userID.equals("" + user.userId)) {
                JoinMicUserInfo info = new JoinMicUserInfo(user.userId, user.nickname, user.streamId,
                        user.userMicType == UserMicType.USER_MIC_TYPE_AUDIO);
                infoList.add(info);
            }
        }
        return infoList;
    }

    /**
     * 60000 ms between rounds of the status-sync poll.
     */
    private static final long QUERY_USER_STATUS_DELAY = 60 * 1000; // 轮询获取在线用户状态间隔(毫秒)

    /**
     * 初始化
     */
    protected XmLiveServiceImpl(Context context) {
        mContext = context.getApplicationContext();
        initService();
        initListener();

    }

    /**
     * Without a message service no connection or mic events are received, and nothing drives
     * status sync.
     */
    private void initListener() {
        if (checkNoMessageService()) {
            return;
        }
        mMessageService.registerJoinStatusListener(mProxyRoomStatusListener);
        mMessageService.addCommonMessageListener(mProxyMicMessageListener);
    }

    private XmLiveServiceImpl setCustomMessageServiceFactory(MicMessageServiceFactory factory) {
        this.mMessageServiceFactory = factory;
        // The message service is created from the factory with the stored application context.
        mMessageService = Utils.createMessageServiceProxy(factory, mContext);
        return this;
    }

    private XmLiveServiceImpl setCustomAVServiceFactory(AVServiceFactory factory) {
        this.mAVServiceFactory = factory;
        // The engine listener is attached as soon as an engine exists, so events reach this class
        // even before init().
        mAVService = Utils.createAvServiceProxy(factory);
        if (mAVService != null) {
            mAVService.addAvEventListener(mAVEventListener);
        }
        return this;
    }

    private XmLiveServiceImpl setCustomStreamServiceFactory(StreamServiceFactory factory) {
        this.mStreamServiceFactory = factory;
        // The stream session is bound to mAVService, so the engine factory must run first, as
        // initService() does.
        mStreamService = Utils.createStreamServiceProxy(factory);
        if (mStreamService != null) {
            mStreamService.bindAvService(mAVService);
        }
        return this;
    }

    private void initService() {
        // Order matters: message, then engine, then stream, because the stream setup binds to the
        // engine that already exists.
        setCustomMessageServiceFactory(MicMessageServiceFactory.Default);
        setCustomAVServiceFactory(AVServiceFactory.Default);

        setCustomStreamServiceFactory(StreamServiceFactory.Default);
    }

    private void log(String msg) {
        // All log lines use a fixed prefix rather than the TAG field.
        LogHelper2.output(false, "XmMicServiceImpl, " + msg);
    }

    private void startQueryUserStatus() {
        // Removing first keeps a single polling chain: two quick startMic or requestJoinAnchor
        // calls still produce one run every 60 seconds.
        mHandler.removeCallbacks(mUserStatusQueryRunnable);
        mHandler.post(mUserStatusQueryRunnable);
    }

    private void stopQueryUserStatus() {
        mHandler.removeCallbacks(mUserStatusQueryRunnable);
    }

    private void queryMicStatus() {
        if (checkNoMessageService()) {
            return;
        }
        // Flag set before sending so the matching onRecMicStatus() reports this status as a query
        // result.
        isQueryMicStatus = true;
        mMessageService.queryMicStatus();
    }

    @Override
    public void init(int vendorType, Application app, InitConfig config, LibraryLoader loader,
            ResultCallback<Integer> callback) {
        if (checkNoAVService()) {
            return;
        }
        // A null config leaves userID and the mute strategy unchanged; otherwise both are taken
        // from it before the engine starts.
        if (config != null) {
            userID = config.userId;
            mMuteStrategy = config.muteStrategy;
        }
        mAVService.initAvService(vendorType, app, config, loader, callback);
        // The engine listener is registered again after init.
        mAVService.addAvEventListener(mAVEventListener);
    }

    @Override
    public void initAvService(int vendorType, Application app, InitConfig config, LibraryLoader loader,
            ResultCallback callback) {
        init(vendorType, app, config, loader, callback);
    }

    /**
     * The engine is shut down first; any mic session is then left through signalling while mRole
     * and the flags still hold their old values, and only after that is the state reset.
     */
    @Override
    public void unInit() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.unInit();
        mAVService.removeAvEventListener(mAVEventListener);
        // An anchor in a group mic quits it with the current mGroupMicId before that id is cleared
        // below.
        if (isMultiRoomMic && mRole == Role.ANCHOR) {
            // 如果处于多连麦且是主播的情况我们需要退出连麦
            quitRoomMic(null);
        }
        // An audience member who is MICING leaves the mic; quitJoinAnchor() still sees a non-null
        // engine object here.
        if (mUserStatus == UserStatus.USER_STATUS_MICING && mRole == Role.AUDIENCE) {
            // 如果处于连麦中且是观众的情况你要退出连麦
            quitJoinAnchor(null);
        }
        // mUserStatus, mConnectedStatus and the registered listeners are not reset here.
        mMuteStrategy = 0;
        mMuteType = MuteType.MUTE_TYPE_UNMUTE;
        isJoinRoom = false;
        userID = "";
        mRole = Role.AUDIENCE;
        isSingleRoomMic = false;
        isMultiRoomMic = false;
        mGroupMicId = 0;
        mPlayingStreams = new HashMap<>();
        isQueryMicStatus = false;
        // Dropping the manager means the next joinRoom() creates one that matches the role in
        // force at that time.
        mAvStreamManager = null;
    }

    /**
     * Besides storing the listener, this attaches the engine listener again when an engine exists.
     */
    @Override
    public void setXmMicEventListener(IXmMicEventListener listener) {
        this.mMicEventListener = listener;
        if (mAVService != null) {
            mAVService.addAvEventListener(mAVEventListener);
        }
    }

    @Override
    public void registerSingleRoomMicEventListener(
            IXmSingleRoomMicService.IXmSingleRoomMicEventListener listener) {
        this.mSingleRoomMicEventListener = listener;
    }

    @Override
    public void registerMultiRoomMicEventListener(
            IXmMultiRoomMicService.IXmMultiRoomMicEventListener listener) {
        this.mMultiRoomMicEventListener = listener;
    }

    @Override
    public void addAvEventListener(LiveRoomListener listener) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.addAvEventListener(listener);
    }

    @Override
    public void removeAvEventListener(LiveRoomListener listener) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.removeAvEventListener(listener);
    }

    /**
     * 观众的连麦状态变化时，通知上层加入或退出连麦
     */
    private void updatePublishState(UserStatus newStatus, final UserMicType newMicType) {
        if (Role.AUDIENCE.equals(mRole)) { // 观众
            if (changeToOnline(newStatus)) {
                log("被接通，去加入聊天");
                if (mMicEventListener != null) {
                    mMicEventListener.onInitNeeded(new ResultCallback<Boolean>() {
                        @Override
                        public void onError(int arg0, String arg1) {
                        }

                        @Override
                        public void onSuccess(Boolean arg0) {
                            // Join acceptance is signalled only when preparation reports true;
                            // errors and false are ignored.
                            if (arg0 != null && arg0 && mSingleRoomMicEventListener != null) {
                                mSingleRoomMicEventListener.onRequestJoinAnchorAccept(newMicType);
                            }
                        }
                    });
                }
            } else if (changeToOffline(newStatus)) {
                // 如果切换是从开启到关闭的过程，则关闭连麦
                log("断开连麦，退出聊天");
                if (mMicEventListener != null) {
                    mMicEventListener.onInitNeeded(new ResultCallback<Boolean>() {
                        @Override
                        public void onError(int arg0, String arg1) {
                        }

                        @Override
                        public void onSuccess(Boolean arg0) {
                            if (arg0 != null && arg0) {
                                if (mSingleRoomMicEventListener != null) {
                                    mSingleRoomMicEventListener.onExitMic(newMicType);
                                }
                                // After the exit notice, the room is left without ending the
                                // process, with the second flag true only for audio mic type.
                                leaveRoom(false, newMicType == UserMicType.USER_MIC_TYPE_AUDIO);
                            }
                        }
                    });
                }
            }
        }
        // 无论是观众还是主播，都要更新状态
        mUserStatus = newStatus;
        mUserMicType = newMicType;
    }

    private void updateMuteState(MuteType newMuteType) {
        // Repeated mute types are ignored; a change is stored before the async work starts.
        if (checkNoAVService() || newMuteType == mMuteType) {
            return;
        }
        mMuteType = newMuteType;
        if (mMicEventListener != null) {
            mMicEventListener.onInitNeeded(new ResultCallback<Boolean>() {
                @Override
                public void onError(int arg0, String arg1) {
                }

                @Override
                public void onSuccess(Boolean arg0) {
                    if (arg0 != null && arg0) {
                        // mMuteType is read when the callback runs, so a later change wins. With
                        // MUTED: strategy 1 turns capture off, 2 mutes the audio stream only, and
                        // any other value mutes audio and video.
                        switch (mMuteStrategy) {
                            case 1:
                                enableMic(MuteType.MUTE_TYPE_UNMUTE.equals(mMuteType)); // 关闭采集
                                break;
                            case 2:
                                mutePublishStreamAudioOnly(!MuteType.MUTE_TYPE_UNMUTE.equals(mMuteType)); // 只 mute 音频流
                                break;
                            default:
                                mutePublishStreamAudio(!MuteType.MUTE_TYPE_UNMUTE.equals(mMuteType)); // 音视频都mute
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public UserStatus getUserStatus() {
        return mUserStatus;
    }

    @Override
    public void setJoinMicFlag(boolean canJoinMic, ISendCallback listener) {
        if (checkNoMessageService()) {
            return;
        }
        mMessageService.setJoinMicFlag(canJoinMic, listener);
    }

    @Override
    public void setRejectInviteMicLimit(boolean rejectLimit, ISendCallback listener) {
        if (checkNoMessageService()) {
            noticeNoMessageService(listener);
            return;
        }
        mMessageService.setRejectInviteMicLimit(rejectLimit, listener);
    }

    /**
     * Watermark calls return false when there is no engine, otherwise the engine's result.
     */
    @Override
    public boolean setWaterMarkImagePath(String imagePath) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.setWaterMarkImagePath(imagePath);
    }

    @Override
    public boolean setPreviewWaterMarkRect(Rect rect) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.setPreviewWaterMarkRect(rect);
    }

    @Override
    public boolean setPublishWaterMarkRect(Rect rect) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.setPublishWaterMarkRect(rect);
    }

    @Override
    public boolean isSingleRoomMicing() {
        return isSingleRoomMic;
    }

    @Override
    public boolean isMultiRoomMicing() {
        return isMultiRoomMic;
    }

    @Override
    public void inviteJoinMic(long uid, String extra, ISendCallback listener) {
        if (checkNoMessageService()) {
            noticeNoMessageService(listener);
            return;
        }
        mMessageService.inviteJoinMic(uid, extra, listener);
    }

    @Override
    public void refreshToken(String newToken) {

    }

    /**
     * 发送房间消息
     *
     */
    @Override
    public void sendRoomMessage(String userID, LiveStateCallback callback) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.sendRoomMessage(userID, callback);
    }

    /**
     * 暂停直播模块
     *
     */
    @Override
    public void pauseModule() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.pauseModule();
    }

    /**
     * 唤醒直播模块
     *
     */
    @Override
    public void resumeModule() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.resumeModule();
    }

    /**
     * 暂停直播推流的音视频传输。
     * 
     */
    @Override
    public void pausePublish() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.pausePublish();
    }

    /**
     * 恢复直播推流的音视频传输。
     * 
     */
    @Override
    public void resumePublish() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.resumePublish();
    }

    @Override
    public void setLoopbackVolume(int vol) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setLoopbackVolume(vol);
    }

    @Override
    public void addPublishCdnUrl(String cdnUrl, String liveKey, IntCallback callback) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.addPublishCdnUrl(cdnUrl, liveKey, callback);
    }

    @Override
    public void removePublishCdnUrl(String cdnUrl, String liveKey, IntCallback callback) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.removePublishCdnUrl(cdnUrl, liveKey, callback);
    }

    @Override
    public void useCurrentMixLayoutMode() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setMixLayoutInfoCallback(mMixLayoutInfoCallback);
    }

    @Override
    public void joinAnchor(JoinRoomConfig config, UserMicType type) {
        // Role comes from the config before joining; AUDIO mic type maps to audio-only publishing.
        this.mRole = config.getRole();
        boolean isOnlyPublishAudio = UserMicType.USER_MIC_TYPE_AUDIO == type;
        joinRoom(config, isOnlyPublishAudio);
    }

    @Override
    public void joinRoom(JoinRoomConfig config) {
        // A null config is ignored here, while the two-argument overload reads the role without a
        // null check.
        if (config != null) {
            joinRoom(config, config.isOnlyAudioPublish());
        }
    }

    @Override
    public void joinRoom(JoinRoomConfig config, boolean onlyAudioPublish) {
        if (checkNoAVService()) {
            return;
        }
        mRole = config.getRole();

        // Business mode is reset to Default before every join, overriding any earlier
        // setBusinessMode() call.
        mAVService.setBusinessMode(XmBusinessMode.Default);
        // 加入房间
        mAVService.joinRoom(config, onlyAudioPublish);
        // The manager class is chosen once, by the role at first join; later joins reuse it and
        // only update its role and callbacks.
        if (mAvStreamManager == null) {
            if (mRole == Role.AUDIENCE) {
                mAvStreamManager = new ViewerStreamListener();
            } else {
                mAvStreamManager = new AnchorStreamListener();
            }
        }
        mAvStreamManager.setStreamManager(mStreamService);
        mAvStreamManager.setRole(mRole);
        // Render view lookup always returns null and play failures are not reported upward.
        mAvStreamManager.setRoomCallback(new StreamPlayListener() {
            @Override
            public View getRenderViewByStreamInfo(StreamInfo streamInfo) {
                return null;
            }

            @Override
            public void onStreamPlayFailed(StreamInfo streamInfo) {
            }

            @Override
            public boolean isForbidAutoStreamPlay() {
                // Automatic stream play is allowed unless the general listener forbids it.
                if (mMicEventListener != null) {
                    return mMicEventListener.isForbidAutoStreamPlay();
                }
                return false;
            }

            @Override
            public void onStreamExtraInfoUpdate(StreamInfo streamInfo) {
                if (mMicEventListener != null && streamInfo != null) {
                    mMicEventListener.onStreamExtraInfoUpdate(streamInfo);
                }
            }

            @Override
            public void onStreamStartPlay(StreamInfo streamInfo) {
                // Stream start and stop become single-room user join and leave mic events,
                // carrying user id, stream id and extra info.
                if (mSingleRoomMicEventListener != null) {
                    mSingleRoomMicEventListener.onUserJoinMic(streamInfo.userId, streamInfo.streamId,
                            streamInfo.extraInfo);
                }
            }

            @Override
            public void onStreamStopPlay(StreamInfo streamInfo) {
                if (mSingleRoomMicEventListener != null) {
                    mSingleRoomMicEventListener.onUserLeaveMic(streamInfo.userId, streamInfo.streamId,
                            streamInfo.extraInfo);
                }
            }
        });

    }

    @Override
    public void leaveRoom(boolean exitProcess) {
        if (checkNoAVService()) {
            return;
        }
        // Leaves the engine room; the onLeaveRoom callback then clears local room state.
        mAVService.leaveRoom(exitProcess);
    }

    @Override
    public void leaveRoom(boolean exitProcess, boolean onXmRoomDisconnectCallBack) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.leaveRoom(exitProcess, onXmRoomDisconnectCallBack);
    }

    @Override
    public void sendRoomMessage(int channelId, int msgType, String content,
            LiveStateCallback callback) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.sendRoomMessage(channelId, msgType, content, callback);
    }

    @Override
    public boolean startPlayFlvStreamCdnOnly(String streamUrl) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.startPlayFlvStreamCdnOnly(streamUrl);
    }

    @Override
    public boolean stopPlayingFlvStream() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.stopPlayingFlvStream();
    }

    @Override
    public void startLocalPreview(View view) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.startLocalPreview(view);
    }

    @Override
    public void stopLocalPreview() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.stopLocalPreview();
    }

    @Override
    public void startPlayAudioStream(String streamId) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.startPlayAudioStream(streamId);
    }

    @Override
    public void updatePlayView(String streamId, View view) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.updatePlayView(streamId, view);
    }

    @Override
    public void startPlayVideoStream(String streamId, View view) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.startPlayVideoStream(streamId, view);
    }

    @Override
    public void stopPlayAudioStream(String streamId) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.stopPlayAudioStream(streamId);
    }

    @Override
    public void stopPlayVideoStream(String streamId) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.stopPlayVideoStream(streamId);
    }

    @Override
    public boolean sendCustomCommand(IMUser[] targetUserList, String msgData, LiveBaseCallback listener) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.sendCustomCommand(targetUserList, msgData, listener);
    }

    @Override
    public void sendMediaSideInfo(String msg) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.sendMediaSideInfo(msg);
    }

    @Override
    public void sendSEI(String sei) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.sendSEI(sei);
    }

    @Override
    public void setMixLayoutInfoCallback(MixStreamInfoProvider layoutInfoCallback) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setMixLayoutInfoCallback(layoutInfoCallback);
    }

    @Override
    public void setMessageListener(MessageListener listener) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setMessageListener(listener);
    }

    @Override
    public void stopMixStreams() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.stopMixStreams();
    }

    @Override
    public void pauseStreams() {
        // Stream manager wrappers do nothing before the first joinRoom() or after unInit().
        if (mAvStreamManager == null) {
            return;
        }
        mAvStreamManager.pauseAllStreams();
    }

    @Override
    public void resumeStream() {
        if (mAvStreamManager == null) {
            return;
        }
        mAvStreamManager.resumeAllStreams();
    }

    @Override
    public void pauseMixInputStream() {
        if (mAvStreamManager == null) {
            return;
        }
        mAvStreamManager.pauseMixInputStream();
    }

    @Override
    public void resumeMixInputStream() {
        if (mAvStreamManager == null) {
            return;
        }
        mAvStreamManager.resumeMixInputStream();
    }

    @Override
    public void startPlayOtherStreams(List<StreamInfo> streams) {
        if (mAvStreamManager == null) {
            return;
        }
        // Externally supplied streams go through the same add and delete path as engine stream
        // notifications.
        mAvStreamManager.onStreamAdd(streams);
    }

    @Override
    public void stopPlayOtherStreams(List<StreamInfo> streams) {
        if (mAvStreamManager == null) {
            return;
        }
        mAvStreamManager.onStreamDelete(streams);
    }

    @Override
    public void hostUpdateMixInputStream(List streams) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.hostUpdateMixInputStream(streams);
    }

    @Override
    public void updateMixStreamInfo() {
        if (mAvStreamManager == null) {
            return;
        }
        mAvStreamManager.refreshMixStreamIfAnchor();
    }

    @Override
    public void setTestEnv(boolean isTestEnv) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setTestEnv(isTestEnv);
    }

    @Override
    public BeautyManager getBeautyManager() {
        if (checkNoAVService()) {
            return null;
        }
        return mAVService.getBeautyManager();
    }

    @Override
    public boolean setViewMode(XmVideoViewMode viewMode, String liveKey) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.setViewMode(viewMode, liveKey);
    }

    @Override
    public boolean setVideoMirrorMode(int mode) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.setVideoMirrorMode(mode);
    }

    @Override
    public void setRecvBufferLevelLimit(int l, int ms) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setRecvBufferLevelLimit(l, ms);
    }

    @Override
    public void setSingleStreamPassThrough(boolean isSinglePass) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setSingleStreamPassThrough(isSinglePass);
    }

    @Override
    public void uploadLog() {
        if (checkNoAVService()) {
            return;
        }
        mAVService.uploadLog();
    }

    /**
     * 开启采集麦克风
     *
     */
    @Override
    public void enableMic(boolean enabled) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableMic(enabled);
    }

    /**
     * 获取麦克风启用状态
     * 
     * @return 是否启用
     */
    @Override
    public boolean getMicEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getMicEnabled();
    }

    /**
     * 组麦模式，麦克风的数据是否推流
     *
     */
    @Override
    public boolean enableMicOffPublish(boolean enabled) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.enableMicOffPublish(enabled);
    }

    /**
     * 开启降噪
     *
     * @param enabled true: 打开， false；关闭
     */
    @Override
    public void enableNoiseSuppress(boolean enabled) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableNoiseSuppress(enabled);
    }

    /**
     * 获取降噪启用状态
     *
     * @return 是否启用
     */
    @Override
    public boolean getNoiseSuppressEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getNoiseSuppressEnabled();
    }

    /**
     * 开启和关闭耳返
     *
     */
    @Override
    public void enableLoopback(boolean enabled) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableLoopback(enabled);
    }

    /**
     * 获取耳返启用状态
     * 
     * @return 是否启用
     */
    @Override
    public boolean getLoopbackEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getLoopbackEnabled();
    }

    /**
     * 开启和关闭扬声器
     *
     */
    @Override
    public void enableSpeaker(boolean enabled) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableSpeaker(enabled);
    }

    /**
     * 获取扬声器启用状态
     * 
     * @return 是否启用
     */
    @Override
    public boolean getSpeakerEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getSpeakerEnabled();
    }

    /**
     * 开启和关闭摄像头
     * 
     */
    @Override
    public void enableCamera(boolean enabled) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableCamera(enabled);
    }

    @Override
    public void enableCameraFront(boolean enabled) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableCameraFront(enabled);
    }

    @Override
    public void enableAGC(boolean enabled) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableAGC(enabled);
    }

    @Override
    public void enableAux(boolean enabled) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableAux(enabled);
    }

    @Override
    public void setAuxVolume(int volume) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setAuxVolume(volume);
    }

    /**
     * 开启预览镜像模式
     *
     */
    @Override
    public void enablePreviewMirror(boolean enabled) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enablePreviewMirror(enabled);
    }

    /**
     * 获取摄像头启用状态，true 表示已开启
     * 
     * @return 是否启用
     */
    @Override
    public boolean getCameraEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getCameraEnabled();
    }

    /**
     * 获取前置摄像头启用状态
     * 
     * @return 是否启用
     */
    @Override
    public boolean getCameraFrontEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getCameraFrontEnabled();
    }

    @Override
    public boolean getAGCEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getAGCEnabled();
    }

    /**
     * 获取预览镜像启用状态
     * 
     * @return true 表示已开启
     */
    @Override
    public boolean getPreviewMirrorEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getPreviewMirrorEnabled();
    }

    @Override
    public void setUserDataCallback(FrameSource videoSourceCallback) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setUserDataCallback(videoSourceCallback);
    }

    /**
     * 更新视频配置
     */
    @Override
    public boolean updateVideoAvConfig(VideoAvConfig pAnchorInfo) {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.updateVideoAvConfig(pAnchorInfo);
    }

    /**
     * 开启美颜
     */
    @Override
    public void enableCameraBeautify(VideoBeautifyType type) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableCameraBeautify(type);
    }

    /**
     * 获取美颜功能启用状态
     *
     */
    @Override
    public VideoBeautifyType getCameraBeautifyEnabled() {
        if (checkNoAVService()) {
            return null;
        }
        return mAVService.getCameraBeautifyEnabled();
    }

    /**
     * The mic is left first and then polling stops, so no status refresh follows the leave.
     */
    @Override
    public void stopMic(ISendCallback listener) {
        if (checkNoMessageService()) {
            noticeNoMessageService(listener);
            return;
        }
        mMessageService.leaveMic(listener);
        stopQueryUserStatus();
    }

    @Override
    public void startMic(int GroupMicId, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        // Sets the mic status with the given group id, then starts polling.
        mMessageService.setMicStatus(GroupMicId, callback);
        startQueryUserStatus();
    }

    @Override
    public void inviteRoomMic(long comid, String groupuserId, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        mMessageService.sendMicInvite(comid, groupuserId, callback);
    }

    @Override
    public void responseInviteRoomMic(boolean isAgreed, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        if (isAgreed) {
            mMessageService.kickOutUser(mGroupMicId, callback);
        } else {
            mMessageService.removeMicUser(mGroupMicId, callback);
        }
    }

    @Override
    public void cancelInviteRoomMic(long enterGroupMicUserID, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        mMessageService.transferMicHost(mGroupMicId, enterGroupMicUserID, callback);
    }

    @Override
    public void quitRoomMic(ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        // Uses the last recorded mGroupMicId, which is 0 when no group info has arrived.
        mMessageService.unlockUser(mGroupMicId, callback);
    }

    @Override
    public void muteGroupAnchor(long comId, String groupMicUserId, boolean isMute,
            ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        // Group mute requests carry the current mGroupMicId along with the target anchor and user
        // ids.
        mMessageService.sendMicStreamInfo(mGroupMicId, comId, groupMicUserId, isMute, callback);
    }

    @Override
    public void mute(long userId, boolean isMute, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        mMessageService.mute(userId, isMute, callback);
    }

    @Override
    public void muteSelf(boolean isMute, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        mMessageService.muteSelf(isMute, callback);
    }

    @Override
    public void queryGroupOnlineUsers() {
        if (checkNoMessageService()) {
            return;
        }
        mMessageService.queryGroupOnlineUsers();
    }

    @Override
    public void lockPosition(int position, boolean isLock, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        mMessageService.lockPosition(position, isLock, callback);
    }

    @Override
    public void kickOutJoinAnchor(long userId, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        mMessageService.requestMicUser(userId, callback);
    }

    @Override
    public void requestJoinAnchor(int index, UserMicType micType, ISendCallback callback) {
        // 申请连麦，由用户向服务器申请连麦
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        // The mic type is sent as its numeric value, so micType must not be null; polling then
        // keeps the status in sync while the request is pending.
        mMessageService.changeMicPosition(index, micType.getValue(), callback);
        startQueryUserStatus();
    }

    @Override
    public void responseJoinAnchor(long userId, boolean isAllow, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        if (isAllow) {
            mMessageService.rejectMicInvite(userId, callback);
        }
    }

    @Override
    public void responseInviteJoinAnchor(boolean isAllow, ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        if (isAllow) {
            mMessageService.applyJoinMic(callback);
        } else {
            mMessageService.agreeJoinMic(callback);
        }
    }

    @Override
    public void quitJoinAnchor(final ISendCallback callback) {
        if (checkNoMessageService()) {
            noticeNoMessageService(callback);
            return;
        }
        // Both services must exist; a missing engine is reported with -1 and its own message.
        if (checkNoAVService()) {
            if (callback != null) {
                callback.onSendError(-1, "AVService is NULL!");
            }
            return;
        }
        final ISendCallback interCallback = callback;
        // On success a fresh user status is requested and polling stops before the caller is told;
        // errors pass through unchanged.
        mMessageService.startMicSession(new ISendCallback() {
            @Override
            public void onSendSuccess() {
                mMessageService.refreshUserStatus();
                stopQueryUserStatus();
                if (interCallback != null) {
                    interCallback.onSendSuccess();
                }
            }

            @Override
            public void onSendError(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onSendError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * 获取本地用户ID
     */
    @Override
    public String getUserId() {
        // The engine's id is preferred; the cached userID is used only when there is no engine.
        if (checkNoAVService()) {
            return userID;
        }
        return mAVService.getUserId();
    }

    @Override
    public boolean isAnchor() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.isAnchor();
    }

    @Override
    public boolean isPublish() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.isPublish();
    }

    /**
     * 设置本地是否使用内建AEC
     * 
     * @param enabled
     */
    @Override
    public void enableAEC(boolean enabled) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableAEC(enabled);
    }

    @Override
    public void enableHeadsetAEC(boolean enabled) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableHeadsetAEC(enabled);
    }

    /**
     * 获取本地是否使用内建AEC
     */
    @Override
    public boolean getAECEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getAECEnabled();
    }

    @Override
    public boolean getHeadsetAECEnabled() {
        if (checkNoAVService()) {
            return false;
        }
        return mAVService.getHeadsetAECEnabled();
    }

    /**
     * 推流音视频 mute开关
     * 
     */
    @Override
    public void mutePublishStreamAudio(boolean isMute) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.mutePublishStreamAudio(isMute);
    }

    @Override
    public void mutePublishStreamAudioOnly(boolean isMute) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.mutePublishStreamAudioOnly(isMute);
    }

    @Override
    public void mutePublishStreamVideo(boolean isMute) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.mutePublishStreamVideo(isMute);
    }

    /**
     * 专业模式，设置系统级音频采集参数
     *
     * @param sourceType
     * @param channelCount
     */
    @Override
    public void setAudioSource(int sourceType, int channelCount) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setAudioSource(sourceType, channelCount);
    }

    /**
     * 设置音频设备模式
     */
    @Override
    public void setAudioDeviceMode(int audioDeviceMode) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setAudioDeviceMode(audioDeviceMode);
    }

    /**
     * 获取当前音频设备模式
     */
    @Override
    public int getCurrentAudioDeviceMode() {
        // -1 means no engine is available.
        if (checkNoAVService()) {
            return -1;
        }
        return mAVService.getCurrentAudioDeviceMode();
    }

    /**
     * 设置录音数据回调
     */
    @Override
    public void enableAudioRecordCallback(XmAudioRecordConfig config) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableAudioRecordCallback(config);
    }

    /**
     * 开启和关闭 DTX
     */
    @Override
    public void enableDTX(boolean isPlay) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableDTX(isPlay);
    }

    /**
     * 获取SDK 初始化状态
     *
     * @return SDK 初始化状态，详见{@link SDKInitStatus}
     */
    @Override
    public SDKInitStatus getInitStatus() {
        if (checkNoAVService()) {
            // Null means no engine; otherwise the engine's SDKInitStatus.
            return null;
        }
        return mAVService.getInitStatus();
    }

    @Override
    public void setVideoAvConfig(VideoAvConfig avConfig) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setVideoAvConfig(avConfig);
    }

    @Override
    public CyleNiaService getXmAVService() {
        // Returns the engine itself, which may be null; callers bypass the null checks used
        // elsewhere.
        return mAVService;
    }

    @Override
    public void setAudioFramePreProcessor(AudioFrameProcessor audioPreProcessor) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setAudioFramePreProcessor(audioPreProcessor);
    }

    @Override
    public void setVideoFilterFactory(Object factory, int index) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setVideoFilterFactory(factory, index);
    }

    @Override
    public List<IMUser> getConnectedUsers() {
        // Null when no room has been joined; otherwise the stream manager's list.
        if (mAvStreamManager == null) {
            return null;
        }
        return mAvStreamManager.getConnectedUsers();
    }

    /**
     * 设置采集音量
     *
     * @param vol
     */
    @Override
    public void setCaptureVolume(int vol) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setCaptureVolume(vol);
    }

    /**
     * 设置指定流的播放音量，主播设置成功后更新混流信息
     */
    @Override
    public boolean setPlayVolume(int volume, String streamId) {
        if (checkNoAVService()) {
            return false;
        }
        // An anchor's mix is refreshed only when the engine accepts the new volume; other roles
        // just get the result.
        boolean success = mAVService.setPlayVolume(volume, streamId);
        if (mRole == Role.ANCHOR) {
            if (mAvStreamManager != null && success) {
                mAvStreamManager.refreshMixStreamIfAnchor();
            }
        }
        return success;
    }

    @Override
    public void setBusinessMode(XmBusinessMode mode) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setBusinessMode(mode);
    }

    @Override
    public AudioEffectController getAudioEffectManager() {
        if (checkNoAVService()) {
            return null;
        }
        return mAVService.getAudioEffectManager();
    }

    @Override
    public Destroyable getAgoraMusicPlayer() {
        if (checkNoAVService()) {
            return null;
        }
        return mAVService.getAgoraMusicPlayer();
    }

    @Override
    public Destroyable getZegoKtvPlayer() {
        if (checkNoAVService()) {
            return null;
        }
        return mAVService.getZegoKtvPlayer();
    }

    @Override
    public void enableCaptureSoundLevel(boolean enable) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.enableCaptureSoundLevel(enable);
    }

    @Override
    public int getCaptureSoundLevel() {
        if (checkNoAVService()) {
            return 0;
        }
        return mAVService.getCaptureSoundLevel();
    }

    @Override
    public void setSendTimestampInterval(long interval) {
        if (checkNoAVService()) {
            return;
        }
        mAVService.setSendTimestampInterval(interval);
    }
}
