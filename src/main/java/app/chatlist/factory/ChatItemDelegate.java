package app.chatlist.factory;

import android.view.ViewGroup;

import app.chat.listener.ChatListener;

import com.obratec.ting.android.live.common.chatlist.view.item.base.BaseItemView;

/**
 * Makes the item view for each view type of a chat list; the list also hands it the item events,
 * as the adapter's {@link ChatListener}.
 */
public abstract class ChatItemDelegate<T> implements ChatListener {
    public abstract BaseItemView<T> createItemView(ViewGroup parent, int viewType);
}
