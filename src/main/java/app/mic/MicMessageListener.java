/*
 * Receives each kind of mic message from the live IM. These are user status and online-user syncs,
 * mic status, invite and invite-result notifications, the waiting list and its updates, and group
 * invites and group online users. There is one method per message type. An implementer must
 * provide all of them but the group invite result.
 */
package app.mic;

import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteInfo;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteResult;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.InviteMicNotify;
import com.obratec.ting.android.liveim.micmessage.entity.InviteResultNotify;
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUserList;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUserUpdate;

/**
 * The mic messages of the live IM (MicMessageServiceImpl hands each one to its registered
 * listeners by type).
 */
public interface MicMessageListener {
    void onUserStateChanged(UserStatusSyncResult result);

    void onRecvOnlineUsers(OnlineUserListSyncResult result);

    void onRecMicStatus(MicStatus micStatus);

    void onRecvInviteMicNotify(InviteMicNotify notify);

    void onRecvInviteResultNotify(InviteResultNotify notify);

    void onRecvWaitUserUpdate(WaitUserUpdate update);

    void onRecvWaitUsers(WaitUserList waitList);

    void onRecvGroupInviteInfo(GroupInviteInfo info);

    void onRecvGroupOnlineUsers(GroupOnlineUserListSyncResult result);

    /**
     * Empty by default, so a listener that does not care about group invite results compiles
     * without overriding it.
     */
    default void onRecvGroupInviteResult(GroupInviteResult result) {
    }
}
