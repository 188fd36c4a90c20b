package com.obratec.ting.android.liveim.mic.api;

import com.obratec.ting.android.cylenia.lib.data.JoinRoomConfig;
import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.liveim.micmessage.entity.InviteMicNotify;
import com.obratec.ting.android.liveim.micmessage.entity.InviteResultNotify;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUser;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUserList;

import java.util.List;

/**
 * 单人连麦的业务服务接口
 */
public interface IXmSingleRoomMicService {

    /**
     * 注册单人连麦事件监听器
     *
     * @param singleRoomMicEventListener
     */
    void registerSingleRoomMicEventListener(IXmSingleRoomMicEventListener singleRoomMicEventListener);

    /**
     * 是否处于单人连麦中
     * @return
     */
    boolean isSingleRoomMicing();

    /**
     * 申请连麦
     * @param index
     * @param userMicType
     * @param callback
     */
    void requestJoinAnchor(int index, UserMicType userMicType, ISendCallback callback);

    /**
     * 同意观众连麦
     * @param connectUid 观众Uid
     * @param accept 是否同意
     * @param callback 发送结果回调
     */
    void responseJoinAnchor(long connectUid, boolean accept, ISendCallback callback);

    /**
     * 邀请观众连麦
     * @param connectUid 观众UId
     * @param extra 描述
     * @param callback 发送结果回调
     */
    void inviteJoinMic(long connectUid, String extra, ISendCallback callback);

    /**
     * 被邀请响应
     * @param accept 是否同意
     * @param callback 发送结果回调
     */
    void responseInviteJoinAnchor(boolean accept, ISendCallback callback);

    /**
     * 退出连麦
     * @param callback 发送结果回调
     */
    void quitJoinAnchor(ISendCallback callback);

    /**
     * 用户开始连麦
     * @param index
     * @param callback 发送结果回调
     */
    void startMic(int index, ISendCallback callback);

    /**
     * 停止连麦
     * @param callback 发送结果回调
     */
    void stopMic(ISendCallback callback);

    /**
     * 禁止/解禁单人主播
     * @param connectUid
     * @param mute
     * @param voidCallback
     */
    void mute(long connectUid, boolean mute, ISendCallback voidCallback);

    /**
     * 设置/取消拒绝连麦
     * @param force
     * @param callback
     */
    void setJoinMicFlag(boolean force, ISendCallback callback);

    /**
     * 获取登陆用户的状态
     * @return
     */
    UserStatus getUserStatus();

    /**
     * 踢用户下麦
     * @param connectUid
     * @param callback
     */
    void kickOutJoinAnchor(long connectUid, ISendCallback callback);

    /**
     * 锁麦/解锁麦
     * @param micPosition
     * @param isLock true:锁麦 false:解锁
     * @param callback
     */
    void lockPosition(int micPosition, boolean isLock, ISendCallback callback);

    /**
     * 禁言/解禁自己
     * @param force
     * @param callback
     */
    void muteSelf(boolean force, ISendCallback callback);

    /**
     * 设置拒绝用户邀请上麦(设置之后，用户将不能再接收到服务端的邀请)
     * @param reject true设置拒绝，false:取消拒绝
     */
    void setRejectInviteMicLimit(boolean reject, ISendCallback callback);


    /**
     * 单人连麦事件监听
     */
    interface IXmSingleRoomMicEventListener {
        /**
         * 申请上麦回调
         * @param waitUser
         */
        void onRequestJoinAnchor(WaitUser waitUser);

        /**
         * 取消申请上麦回调
         * @param waitUser
         */
        void onRequestJoinAnchorCancel(WaitUser waitUser);

        /**
         * 进入麦位
         */
        void onJoinRoom(int roomId);

        /**
         * 退出麦位
         * @param roomId
         */
        void onLeaveRoom(int roomId);

        /**
         * 房间下麦
         * @param userMicType
         */
        void onExitMic(UserMicType userMicType);

        /**
         * 接收邀请的的回调
         * @param inviteMicNotify
         */
        void onReceiveInviteMsg(InviteMicNotify inviteMicNotify);

        /**
         * 作为邀请方收到对方响应
         * @param inviteResultNotify
         */
        void onReceiveInviteResultMsg(InviteResultNotify inviteResultNotify);

        /**
         * 获取单人连麦房间的streams
         * @param selfStreamInfo
         * @param streamInfoList
         * @return
         */
        MixStreamLayoutInfo[] getSingleRoomMicMixStreamInfo(StreamInfo selfStreamInfo, List<StreamInfo> streamInfoList);

        /**
         * Delivers the full waiting list as a snapshot, unlike onRequestJoinAnchor, which reports
         * a single user.
         */
        void onWaitUsersInfo(WaitUserList waitUserList);

        /**
         * Reports changes to user status as a sync result, so it carries the latest state rather
         * than a single event.
         */
        void onUserStatusChanged(UserStatusSyncResult userStatusSyncResult);

        /**
         * Delivers a snapshot of the online user list for the single-room session.
         */
        void onOnlineUsersInfo(OnlineUserListSyncResult onlineUserListSyncResult);

        /**
         * Room and user ids arrive here as strings, while onJoinRoom uses an int room id and the
         * service methods use long uids.
         */
        void onUserJoinMic(String roomId, String userId, String extra);

        /**
         * Mirrors onUserJoinMic; the extra string is passed through as received.
         */
        void onUserLeaveMic(String roomId, String userId, String extra);

        /**
         * Tells the requester that the anchor accepted the request, along with the mic type that
         * was granted.
         */
        void onRequestJoinAnchorAccept(UserMicType userMicType);
    }
}
