/*
 * Specializes the chat adapter for ChatItem lists and builds every holder through a
 * ChatItemDelegate. Each created item view is also registered as one of the adapter's scroll
 * listeners, and its holder gets a reference back to this adapter.
 */
package app.chatlist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.chatlist.factory.ChatItemDelegate;

import com.obratec.ting.android.live.common.chatlist.base.BaseViewHolder;
import com.obratec.ting.android.live.common.chatlist.view.item.base.BaseItemView;

import java.util.List;

public abstract class BaseItemAdapter<T extends ChatItem> extends BaseChatAdapter<T, BaseViewHolder<T>> {

    protected ChatItemDelegate<T> itemViewFactory;

    public BaseItemAdapter(List<T> items, ChatItemDelegate<T> itemViewFactory) {
        super(items);
        this.itemViewFactory = itemViewFactory;
    }

    @Override
    protected BaseViewHolder<T> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseItemView<T> itemView = itemViewFactory.createItemView(parent, viewType);
        // Registration immediately calls onIdle or onScrollStarted on the new view, depending on
        // the current scroll state.
        addScrollListener(itemView);
        BaseViewHolder<T> viewHolder = itemView.getViewHolder();
        viewHolder.setAdapter(this);
        return viewHolder;
    }

}
