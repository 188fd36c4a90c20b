/*
 * Callback that receives the members loaded for one group, together with that group's id.
 */
package app.chat.callback;

import com.obratec.ting.android.host.imchat.database.model.ChatIMGpMemberInfo;

import java.util.List;

public interface ChatGroupMembersCallback {
    void onGroupMembersLoaded(long groupId, List<ChatIMGpMemberInfo> members);
}
