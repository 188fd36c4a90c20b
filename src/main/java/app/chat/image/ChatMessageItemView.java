/*
 * Chat text row that adds nothing to ChatTextItemView2 beyond fixing its message type to
 * CommonChatMessage; PlainChatItemView builds on it.
 */
package app.chat.image;

import android.view.ViewGroup;

import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatTextItemView2;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

public class ChatMessageItemView extends ChatTextItemView2<CommonChatMessage> {
    public ChatMessageItemView(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }
}
