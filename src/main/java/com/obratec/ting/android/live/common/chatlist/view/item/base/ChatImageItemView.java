/*
 * Base for chat rows that show an image message next to an avatar. The constructor looks up a main
 * foreground image view and an extra image view. Each bind stores the item, calls the subclass's
 * bindContent, then runs the onMessageBound hook.
 */
package com.obratec.ting.android.live.common.chatlist.view.item.base;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.chatlist.view.ChatForegroundImageView;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import app.resources2.ViewIds;

/**
 * 展示图片的消息
 */
public abstract class ChatImageItemView<T extends CommonChatMessage> extends ChatAvatarItemView<T> {

    @Nullable
    protected ChatForegroundImageView foregroundImageView;

    @Nullable
    protected ImageView extImageView;

    public ChatImageItemView(ViewGroup viewGroup, int viewType) {
        super(viewGroup, viewType);

        // Either lookup returns null if a subclass layout lacks the id; only the main image has
        // focus turned off.
        foregroundImageView = findView(ViewIds.live_chat_msg_content);
        if (foregroundImageView != null) {
            foregroundImageView.setFocusable(false);
        }
        extImageView = findView(ViewIds.live_chat_msg_content_ext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_chat_avatar_img_item_view;
    }


    @Override
    public void bindData(T item, int position) {
        super.bindData(item, position);
        bindContent(item);
        onMessageBound(item);
    }

    /**
     * Runs after bindContent on every full bind; empty by default.
     */
    protected void onMessageBound(T messages) {

    }


    protected abstract void bindContent(T item);
}
