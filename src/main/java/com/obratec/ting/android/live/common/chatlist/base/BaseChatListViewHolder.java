/*
 * Adds a holder field for the item view object that renders the row, and makes every row clickable
 * and focusable as soon as the holder is built.
 */
package com.obratec.ting.android.live.common.chatlist.base;

import android.view.View;

import com.obratec.ting.android.live.common.chatlist.view.item.base.BaseItemView;

public abstract class BaseChatListViewHolder<T> extends BaseViewHolder<T> {
    public BaseItemView<T> boundItemView;

    public BaseChatListViewHolder(View itemView) {
        super(itemView);
        itemView.setClickable(true);
        itemView.setFocusable(true);
    }

    public void setItemView(BaseItemView<T> itemView) {
        this.boundItemView = itemView;
    }
}
