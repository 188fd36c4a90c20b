/*
 * Row holder that reuses AiHelperItemView, always passing 1 as its third argument.
 */
package app.live.chat;

import android.view.ViewGroup;

import app.chat.image.AiHelperItemView;

public class ChatNotifyItemHolder extends AiHelperItemView {

    public ChatNotifyItemHolder(ViewGroup itemView, int src) {
        super(itemView, src, 1);

    }
}
