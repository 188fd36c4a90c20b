package com.obratec.ting.android.liveimbase.micmessage;

import com.obratec.ting.android.liveim.base.IBaseChatService;
import com.obratec.ting.android.liveim.base.IBindConnectionService;
import com.obratec.ting.android.liveim.base.IClientService;
import com.obratec.ting.android.liveim.base.ILoginService;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveimbase.micmessage.entity.MicStatus;
import com.obratec.ting.android.liveimbase.micmessage.entity.WaitUserList;

import im.callback.GenericCallback;

/** 语音通话消息服务功能. */
public interface IXmMicMessageService
    extends ILoginService, IClientService, IBindConnectionService,
        IBaseChatService<IMicMessageListener> {

    /** IM 命令消息通道 */

    /**
     * 查询在线用户列表
     */
    void queryOnlineUsers(int modeType, long roomId);

    /**
     * 查询等待连麦用户列表
     */
    void queryWaitUsers(int modeType, long roomId);

    /**
     * Same query as the two-argument form, but the WaitUserList result also comes back through
     * callback. modeType is a plain int throughout this interface. Mode.getValue gives 1, 2 or 3
     * for the known room modes, so pass those numbers rather than the enum ordinal (0, 1, 2).
     * GenericCallback is the typed result callback here, as in queryMicStatus and
     * refreshAgoraToken.
     */
    void queryWaitUsers(int modeType, long roomId, GenericCallback<WaitUserList> callback);

    /**
     * 查询房间麦序列表
     */
    void queryMicStatus(int modeType, long roomId, GenericCallback<MicStatus> callback);

    /**
     * 查询用户连麦状态
     */
    void queryUserStatus(int modeType, long roomId);

    /**
     * 查询邀请连麦用户列表
     */
    void queryInviteUsers(int modeType, long roomId, long uid);

    /**
     * 主播邀请连麦用户列表
     */
    void inviteJoinMic(int modeType, long roomId, long targetId, String nickname,
                       long coHostId, String coHostImei, Integer type,
                       ISendCallback listener);

    /**
     * 取消连麦邀请
     */
    void cancelInviteJoinMic(int modeType, long roomId, long coHostId, ISendCallback listener);

    /**
     * 拒绝邀请加入连麦
     */
    void rejectInviteMic(int modeType, long roomId, long coHostId, ISendCallback listener);

    /**
     * 接受邀请进入连麦
     */
    void acceptInviteMic(int modeType, long roomId, long coHostId, Boolean coHostMute, ISendCallback listener);

    /** 离开连麦房间 */
    void leave(int modeType, long roomId, ISendCallback listener);

    /**
     * 关闭麦序
     */
    void lockPosition(final int modeType, final long roomId, final long uid, final int micOrder,
                      final boolean lock, final ISendCallback listener);

    /**
     * 清空所有上麦用户
     */
    void clearMicUsers(final int modeType, final long roomId, final long uid, final ISendCallback listener);

    /**
     * 断开连麦
     */
    void stop(final int modeType, final long roomId, final long uid, final ISendCallback listener);

    /** 开始连麦 */
    void fastConnectMic(
            final int modeType,
            final long roomId,
            final long uid,
            final String nickname,
            final Integer agoraUid,
            final Boolean checkNewPosition,
            final Integer position,
            final ISendCallback listener);

    /** 快速同意用户上麦。 */
    void join(
            final int modeType, final long roomId, final long uid, final String nickName,
            final Integer muteType, final Integer hasMuteSelf, final String token, ISendCallback listener);

    /** 开麦/关麦 */
    void muteSelf(
            final int modeType, final long roomId, final boolean isMuteSelf,
            final Boolean isSendMuteImCmd, ISendCallback listener);

    /** 禁麦/开麦 */
    void mute(
            final int modeType, final long roomId, final long uid, final boolean isMute,
            final Boolean isSendMuteImCmd, ISendCallback listener);

    /** 刷新 agora token */
    void refreshAgoraToken(final int modeType, final long roomId, GenericCallback<String> listener);

    /** 开始通话 */
    void start(final int modeType, final long roomId, final long mUid,
               final int mMicType, final Long invitationId,
               final long mAgoraUid, final Integer muteType,
               final ISendCallback listener);

    /**
     * 挂断通话
     */
    void hangUp(final int modeType, final long roomId, final long mTargetUid,
                final ISendCallback listener);

    /** 连接连麦 */
    void connect(final int modeType, final long roomId, final long coHostId,
                 final Boolean checkCoHost, final ISendCallback listener);
}
