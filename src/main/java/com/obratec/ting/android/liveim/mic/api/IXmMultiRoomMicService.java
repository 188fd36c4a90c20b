package com.obratec.ting.android.liveim.mic.api;

import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteInfo;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteResult;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;

import java.util.List;

/**
 * 跨房连麦的业务服务
 */
public interface IXmMultiRoomMicService {
    /**
     * 注册跨房连麦事件监听器
     * @param listener
     */
    void registerMultiRoomMicEventListener(IXmMultiRoomMicEventListener listener);

    /**
     * 查询跨房群组在线用户
     */
    void queryGroupOnlineUsers();

    /**
     * 是否正在跨房连麦
     * @return
     */
    boolean isMultiRoomMicing();

    /**
     * 邀请跨房连麦
     *
     * @param userId
     * @param extra
     * @param callback
     */
    void inviteRoomMic(long userId, String extra, ISendCallback callback);

    /**
     * 取消邀请上麦
     *
     * @param userId
     * @param callback
     */
    void cancelInviteRoomMic(long userId, ISendCallback callback);


    /**
     * 响应跨房连麦
     * @param accept
     * @param callback
     */
    void responseInviteRoomMic(boolean accept,ISendCallback callback);

    /**
     * 退出跨房连麦
     * @param callback
     */
    void quitRoomMic(ISendCallback callback);

    /**
     * 禁止/解禁群组成员
     * @param anchorUid
     * @param streamId
     * @param mute
     * @param voidCallback
     */
    void muteGroupAnchor(long anchorUid, String streamId, boolean mute, ISendCallback voidCallback);

    /**
     * 跨房连麦事件监听
     */
    interface IXmMultiRoomMicEventListener {

        /**
         * 群内在线观众同步
         *
         * @param onlineUserListSyncResult
         */
        void onGroupOnlineUsersChanged(GroupOnlineUserListSyncResult onlineUserListSyncResult);

        /**
         * 跨房连麦邀请
         *
         * @param groupInviteInfo
         */
        void onInviteGroupRoomMic(GroupInviteInfo groupInviteInfo);

        /**
         * 取消邀请
         *
         * @param groupInviteInfo
         */
        void onCancelInviteGroupRoomMic(GroupInviteInfo groupInviteInfo);

        /**
         * 邀请进行结果结果通知
         *
         * @param groupInviteResult
         */
        void onInviteGroupRoomMicResult(GroupInviteResult groupInviteResult);

        /**
         * 新增的streams
         * @param streamInfos
         */
        void onStreamsAdd(List<StreamInfo> streamInfos);

        /**
         * 减少的streams
         * @param streamInfos
         */
        void onStreamsDelete(List<StreamInfo> streamInfos);

        /**
         * Called by the service to get the mix layout for a multi-room session: given the local
         * stream and the other streams, the listener returns one layout entry per stream it wants
         * mixed.
         */
        MixStreamLayoutInfo[] getMultiRoomMicMixStreamInfo(StreamInfo selfStreamInfo, List<StreamInfo> streamInfos);
    }
}
