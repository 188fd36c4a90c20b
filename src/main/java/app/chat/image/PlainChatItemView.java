/*
 * Chat text row drawn in the weak white color with no bubble: applyBubble calls the base version
 * only when shouldShowBubble allows it.
 */
package app.chat.image;

import android.view.ViewGroup;

import app.resources2.ColorResources;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

public class PlainChatItemView extends ChatMessageItemView {
    public PlainChatItemView(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }

    @Override
    protected int getDefaultTextColor() {
        return getContext().getResources().getColor(ColorResources.livecomm_chat_white_weak);
    }

    /**
     * Returns false here; a subclass can override it to true to bring back the base bubble.
     */
    protected boolean shouldShowBubble() {
        return false;
    }

    @Override
    protected void applyBubble(CommonChatMessage data) {
        if (shouldShowBubble()) {
            super.applyBubble(data);
        }
    }
}
