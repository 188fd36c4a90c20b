/*
 * Callbacks for group streams being added or removed, online user sync, and group mic invitations
 * with their cancellations and results. Each method has an empty default, so an implementer
 * overrides only the events it handles.
 */
package app.livestream;

import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteInfo;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteResult;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;

import java.util.List;

public interface GroupInviteListener {
    default void onStreamsAdd(List<StreamInfo> streamInfos) {

    }

    default void onStreamsDelete(List<StreamInfo> streamInfos) {

    }

    default void onGroupOnlineUsersChanged(GroupOnlineUserListSyncResult onlineUserListSyncResult) {

    }

    default void onInviteGroupRoomMic(GroupInviteInfo inviteInfo) {

    }

    default void onCancelInviteGroupRoomMic(GroupInviteInfo inviteInfo) {

    }

    default void onInviteGroupRoomMicResult(GroupInviteResult inviteResult) {

    }
}
