/*
 * Notice row with no behavior of its own: it fixes ChatTextItemView2's message type to
 * CommonChatMessage and forwards the constructor.
 */
package app.chat.image;

import android.view.ViewGroup;

import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatTextItemView2;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

public class ChatNoticeItemView extends ChatTextItemView2<CommonChatMessage>{
    public ChatNoticeItemView(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }
}
