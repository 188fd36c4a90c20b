/*
 * Callbacks for room join and leave, mic join and leave, user status and online-user sync, the
 * waiting list, requests to join the anchor, and mic invitations with their results. Every method
 * has an empty default body, so implementers override only the events they handle.
 */
package app.livestream;

import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;
import com.obratec.ting.android.liveim.micmessage.entity.InviteMicNotify;
import com.obratec.ting.android.liveim.micmessage.entity.InviteResultNotify;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUser;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUserList;

public interface MicEventListener {

    /**
     * The room events carry number as an int, while the mic join and leave events carry it as a
     * String together with two further string identifiers.
     */
    default void onJoinRoom(int number) {

    }

    default void onLeaveRoom(int number) {

    }

    default void onUserJoinMic(String number, String uniqueNo, String chatUniqueNo) {

    }

    default void onUserLeaveMic(String number, String uniqueNo, String chatUniqueNo) {

    }

    default void onExitMic(UserMicType userMicType) {

    }

    default void onUserStatusChanged(UserStatusSyncResult userStatusSyncResult) {

    }

    default void onOnlineUsersInfo(OnlineUserListSyncResult onlineUserListSyncResult) {

    }

    default void onWaitUsersInfo (WaitUserList waitUserList){

    }

    default void onRequestJoinAnchor(WaitUser waitUser) {

    }

    default void onRequestJoinAnchorCancel(WaitUser waitUser) {

    }

    default void onRequestJoinAnchorAccept(UserMicType userMicType) {

    }

    default void onReceiveInviteMsg(InviteMicNotify inviteMicNotify) {

    }

    default void onReceiveInviteResultMsg(InviteResultNotify inviteMicNotify) {

    }
}
