/*
 * Contract for multi-room mic sessions. Callers register a listener for stream changes,
 * invitations, invitation results and online-user updates. Sessions are then driven through
 * methods that invite, answer, cancel or quit, each reporting back through an ISendCallback.
 */
package com.obratec.ting.android.liveimbase.mic.api;

import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteInfo;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteResult;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;

import java.util.List;

/**
 * Answers to an invitation go through responseInviteRoomMic with a confirm flag, while
 * inviteRoomMic and cancelInviteRoomMic name their target by user id; quitRoomMic leaves the
 * session.
 */
public interface IXmMultiRoomMicService {

  /**
   * Callbacks raised during a multi-room mic session; getMultiRoomMicMixStreamInfo is the only one
   * that returns a value, supplying the mix layout for the pushed stream and the played streams.
   */
  interface IXmMultiRoomMicEventListener {

    /**
     * 联麦中的流有新增时的回调
     * @param streams 新添加的流信息
     */
    void onStreamsAdd(List<StreamInfo> streams);

    /**
     * 联麦中的流有删除时的回调
     * @param streams 被删除的流信息
     */
    void onStreamsDelete(List<StreamInfo> streams);

    /**
     * 获取当前连麦通话中的混流信息
     * @param pushStreamInfo 要推流的流信息
     * @param playStreamInfos 拉流信息
     */
    MixStreamLayoutInfo[] getMultiRoomMicMixStreamInfo(StreamInfo pushStreamInfo,
        List<StreamInfo> playStreamInfos);

    /**
     * 收到上麦邀请结果回调
     */
    void onInviteGroupRoomMicResult(GroupInviteResult groupInviteResult);

    /**
     * 联麦中在线观众列表变化通知
     */
    void onGroupOnlineUsersChanged(GroupOnlineUserListSyncResult groupOnlineUserListSyncResult);

    /**
     * 收到邀请上麦信息
     */
    void onInviteGroupRoomMic(GroupInviteInfo groupInviteInfo);

    /**
     * 取消邀请结果
     */
    void onCancelInviteGroupRoomMic(GroupInviteInfo groupInviteInfo);
  }

  /**
   * 注册多人连麦监听事件
   */
  void registerMultiRoomMicEventListener(IXmMultiRoomMicEventListener listener);

  /**
   * 是否正在连麦中
   */
  boolean isMultiRoomMicing();

  /**
   * 邀请主播上麦回复
   */
  void responseInviteRoomMic(boolean confirm, ISendCallback confirmListener);

  /**
   * 邀请主播上麦
   */
  void inviteRoomMic(long userId, String tip, ISendCallback listener);

  /**
   * 取消邀请
   */
  void cancelInviteRoomMic(long userId, ISendCallback iSendCallback);

  /**
   * 退出多人连麦
   */
  void quitRoomMic(ISendCallback iSendCallback);
}
