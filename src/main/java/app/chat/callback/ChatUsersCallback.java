/*
 * Callback that receives a loaded list of chat user records.
 */
package app.chat.callback;

import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;

import java.util.List;

public interface ChatUsersCallback {
    void onUsersLoaded(List<ChatIMUserInfo> users);
}
