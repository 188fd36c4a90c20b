package com.obratec.ting.android.liveim.micmessage;

import com.obratec.ting.android.liveim.base.IBaseChatService;
import com.obratec.ting.android.liveim.base.IBindConnectionService;
import com.obratec.ting.android.liveim.base.IClientService;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;

import app.mic.MicMessageListener;

/**
 * Every method reports its result through an ISendCallback, except the query, clear, refresh and
 * release calls, which return nothing.
 */
public interface IXmMicMessageService extends IClientService, IBindConnectionService, IBaseChatService<MicMessageListener> {

    /**
     * 调用创建房间接口
     */
    void startMicSession(ISendCallback callback);

    /**
     * 进行抢麦
     *
     * @param callback 抢麦结果回调
     */
    void applyJoinMic(ISendCallback callback);

    /**
     * 离开麦位
     */
    void leaveMic(ISendCallback callback);

    /**
     * 加入/移除候选队列， 只能由主播调用，删除候选队列中的用户
     *
     * @param uid      被操作对象id
     * @param callback 结果回调
     */
    void removeMicUser(long uid, ISendCallback callback);

    /**
     * 变更麦位
     *
     * @param fromPosition 变动麦位的原始麦位
     * @param toPosition   变动麦位的当前麦位
     * @param callback     结果回调
     */
    void changeMicPosition(int fromPosition, int toPosition, ISendCallback callback);

    /**
     * 修改上麦人员的麦位上下文
     *
     * @param uid        用户id
     * @param micContext 麦位上下文
     * @param callback   结果回调
     */
    void sendMicStreamInfo(long uid, long streamId, String micContext, boolean audio, ISendCallback callback);

    /**
     * 查询在线用户
     */
    void queryGroupOnlineUsers();

    /**
     * 获取当前麦位上的身份信息
     */
    void queryMicStatus();

    /**
     * 变更麦位上的身份
     *
     * @param status
     */
    void setMicStatus(int status, ISendCallback callback);

    /**
     * 清空麦位队列
     */
    void clearMicQueue();

    /**
     * 刷新所有麦位的状态
     */
    void refreshMicStatus();

    /**
     * 拒绝邀请
     *
     * @param uid
     */
    void rejectMicInvite(long uid, ISendCallback callback);

    /**
     * 锁定麦位
     *
     * @param position
     */
    void lockPosition(int position, boolean lock, ISendCallback callback);

    /**
     * 是否设置拒绝被拉上麦
     */
    void setRejectInviteMicLimit(boolean joinEnabled, ISendCallback callback);

    /**
     * 将给定用户踢出房间
     *
     * @param uid
     */
    void kickOutUser(long uid, ISendCallback callback);

    /**
     * mute指定用户
     *
     * @param uid
     */
    void mute(long uid, boolean isMute, ISendCallback callback);

    /**
     * 开麦闭麦
     *
     * @param mute2
     */
    void muteSelf(boolean mute2, ISendCallback callback);

    /**
     * 同步用户连麦状态: the answer reaches the listeners as onUserStateChanged.
     */
    void refreshUserStatus();

    /**
     * 邀请将用户加到麦位
     *
     * @param uid
     */
    void inviteJoinMic(long uid, String reason, ISendCallback callback);

    /**
     * 发给主播的邀请状态
     *
     * @param uid
     * @param status
     */
    void sendMicInvite(long uid, String status, ISendCallback callback);

    /**
     * 同意邀请
     */
    void agreeJoinMic(ISendCallback callback);

    /**
     * 从队列中将用户移动到麦位
     *
     * @param uid
     */
    void unlockUser(long uid, ISendCallback callback);

    /**
     * 从队列中将用户移动到麦位
     *
     * @param uid
     */
    void requestMicUser(long uid, ISendCallback callback);

    /**
     * 是否允许用户发起上麦
     *
     * @param joinEnable
     */
    void setJoinMicFlag(boolean joinEnable, ISendCallback callback);

    /**
     * 主播转让
     */
    void transferMicHost(long uid, long currentHost, ISendCallback callback);
}
