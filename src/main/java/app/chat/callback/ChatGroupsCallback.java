/*
 * Callback that receives a loaded list of chat group records.
 */
package app.chat.callback;

import com.obratec.ting.android.host.imchat.database.model.ChatIMGroupInfo;

import java.util.List;

public interface ChatGroupsCallback {
    void onGroupsLoaded(List<ChatIMGroupInfo> groups);
}
