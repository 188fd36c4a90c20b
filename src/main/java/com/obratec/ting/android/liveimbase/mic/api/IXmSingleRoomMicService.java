/*
 * Declares the single-room mic contract: callers register an event listener, then drive the mic
 * through start/stop, joining, inviting, accepting, hanging up, muting and seat locking. Nearly
 * every action reports its outcome asynchronously through an ISendCallback, while the wait-user
 * query answers through a GenericCallback. The nested listener works in the other direction: it
 * receives pushed room state such as online users, status and mute changes, invites and waiting
 * users. The service also asks it for mix-stream layouts.
 */
package com.obratec.ting.android.liveimbase.mic.api;

import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveimbase.micmessage.constants.MicNoType;
import com.obratec.ting.android.liveimbase.micmessage.constants.MicType;
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType;
import com.obratec.ting.android.liveimbase.micmessage.constants.UserMicType;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.liveimbase.micmessage.entity.CustomMessage;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteNotify;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteResultNotify;
import com.obratec.ting.android.liveimbase.micmessage.entity.InvitedUser;
import com.obratec.ting.android.liveimbase.micmessage.entity.MicMode;
import com.obratec.ting.android.liveimbase.micmessage.entity.OnlineUser;
import com.obratec.ting.android.liveimbase.micmessage.entity.WaitUser;
import com.obratec.ting.android.liveimbase.micmessage.entity.WaitUserList;
import com.obratec.ting.android.liveimbase.micmessage.entity.WaitUserUpdate;

import java.util.List;

import im.callback.GenericCallback;

public interface IXmSingleRoomMicService {
    /**
     * The listener is the path for every pushed event below and for the mix-stream layout, so it
     * should be registered before mic actions whose results arrive as events.
     */
    void registerSingleRoomMicEventListener(IXmSingleRoomMicEventListener iXmSingleRoomMicEventListener);

    void stopMic(ISendCallback callBack);

    void startMic(int roomType, MicNoType micNoType, long anchorMid, long contributeTime, ISendCallback callBack);

    void syncMicStatus();

    /**
     * Unlike the other operations, this returns the current status synchronously instead of
     * through a callback.
     */
    UserStatus getUserStatus();

    void fastJoinMic(MicType micType, ISendCallback callback);

    /**
     * The fastJoinMic overloads differ only in whether a mic number and an autoJoin flag are
     * passed; any value the shorter forms omit is chosen by the implementation.
     */
    void fastJoinMic(int micNo, MicType micType, ISendCallback callback);

    void leaveMic(ISendCallback callback);

    void connectInviteMic(long conversationId, ISendCallback callback);

    /**
     * Same as the two-argument form but lets the caller pass autoJoin explicitly.
     */
    void connectInviteMic(long conversationId, boolean autoJoin, ISendCallback callback);

    void fastJoinMic(boolean autoJoin, MicType micType, ISendCallback callback);

    void fastJoinMic(int micNo, boolean autoJoin, MicType micType, ISendCallback callback);

    void acceptUserMic(long conversationId, boolean autoJoin, ISendCallback callback);

    /**
     * Shorter form of acceptUserMic without autoJoin.
     */
    void acceptUserMic(long conversationId, ISendCallback callback);

    void hangUpUserMic(long conversationId, ISendCallback callback);

    void requestJoinMic(UserMicType audioType, String name, ISendCallback callback);
    /**
     * Adds an explicit seat position to the request; the other form leaves the position out.
     */
    void requestJoinMic(int position, UserMicType audioType, String name, ISendCallback callback);
    void rejectInviteMic(long conversationId, ISendCallback callback);

    /**
     * Mutes or unmutes the user identified by conversationId; isExitChannel is passed through with
     * the mute state, and the three-argument form omits it.
     */
    void mute(long conversationId, boolean isMute, boolean isExitChannel, ISendCallback callback);

    void mute(long conversationId, boolean isMute, ISendCallback callback);

    /**
     * Counterpart of mute that applies to the local user, so no conversationId is needed.
     */
    void muteSelf(boolean isMute, boolean isExitChannel, ISendCallback callback);

    void muteSelf(boolean isMute, ISendCallback callback);

    /**
     * Passing lock as false releases the same position.
     */
    void lockPosition(int position, boolean lock, ISendCallback callback);

    void inviteJoinMic(long uidNo, String name, UserMicType audioType, ISendCallback callBack);

    /**
     * Takes the same uidNo given to inviteJoinMic.
     */
    void cancelInviteJoinMic(long uidNo, ISendCallback callBack);

    /**
     * Pull-style counterpart to the pushed onRecvWaitUsersInfo; the result arrives as a
     * WaitUserList through the generic callback.
     */
    void queryWaitUsers(GenericCallback<WaitUserList> callBack);

    interface IXmSingleRoomMicEventListener {
        /**
         * totalNum arrives as a String, not a number.
         */
        void onOnlineUsersInfo(List<OnlineUser> onlineUsers, String totalNum);

        void onOnlineUserChanged(OnlineUser user);

        /**
         * This is the only listener method that returns a value; it is given the local stream plus
         * the other streams and returns the layouts to mix.
         */
        MixStreamLayoutInfo[] getSingleRoomMicMixStreamInfo(final StreamInfo localStream,
                                                            final List<StreamInfo> streamList);

        void onUserJoinMicSuccess();

        void onUserJoinMicError();

        /**
         * Here uId is a String, whereas the service methods identify users with long values.
         */
        void onUserStatusChanged(UserStatus isAudioJoin, String uId);

        void onUserMuteChanged(MuteType audioType, String uId);

        void onLeaveMic();

        void onRoomMicOpen(MicMode mic);

        void onRoomMicClose();

        void onInvitedUsersInfo(List<InvitedUser> infos);

        void onRecvCustomMsg(CustomMessage customMessage);

        void onRecvInviteMicNotify(InviteNotify notify);

        void onRecvInviteResultNotify(InviteResultNotify notify);

        /**
         * Delivers the full waiting list, while onRecvWaitUserUpdate below carries a single
         * change.
         */
        void onRecvWaitUsersInfo(List<WaitUser> waiters);

        void onRecvWaitUserUpdate(WaitUserUpdate update);
    }
}
