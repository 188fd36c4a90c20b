/*
 * Base list item for system messages, fixed to CommonChatMessage and holding a bubble, a content
 * text view and an extra text view. bindData applies the bubble background, lets the subclass fill
 * the content, then hides the extra text. describeItem builds the accessibility text from whatever
 * the content view shows after binding.
 */
package com.obratec.ting.android.live.common.chatlist.view.item.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import login.UserInfoManager;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.chatlist.view.FixTouchEventTextView;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

/**
 * 系统消息聊天项目
 */
public abstract class ChatSystemItemView extends BaseItemView<CommonChatMessage> {

    @Nullable
    protected View bubbleView;
    @Nullable
    protected FixTouchEventTextView contentView;
    @Nullable
    protected TextView contentExtView;

    public ChatSystemItemView(ViewGroup parent, @LayoutRes int resLayout) {
        super(parent, resLayout);
        bubbleView = findView(ViewIds.live_chat_msg_bubble);
        contentView = findView(ViewIds.live_chat_msg_content);
        contentExtView = findView(ViewIds.live_chat_msg_content_ext);
    }

    /**
     * 隐藏附加内容
     */
    protected void hideExtraText(CommonChatMessage item) {
        // The extra text is always hidden on bind, so a reused view never shows text left over
        // from another message.
        if (contentExtView == null) {
            return;
        }
        ViewUtilsKt.gone(contentExtView);
    }

    @Override
    protected String describeItem(CommonChatMessage item) {
        // When the content view exists, its content description is preferred over its text. For
        // example, an empty description and the text "X joined" yield "系统消息 X joined".
        if (item == null) {
            return super.describeItem(null);
        }

        if (contentView != null) {
            if (TextUtils.isEmpty(contentView.getContentDescription())) {
                return "系统消息 " + contentView.getText();
            }
            return "系统消息 " + contentView.getContentDescription();
        } else {
            return "系统消息 未知消息内容";
        }
    }

    /**
     * 判断异步回调带回的 token 是否已不属于当前消息
     */
    protected boolean isStaleMessage(Long token) {
        // Null tokens are never stale. When the current user sent the message, either msgId or
        // mUniqueId matches; otherwise only msgId does.
        if (token == null) {
            return false;
        }

        long senderUid = this.item != null ? this.item.getSenderUid() : -1L;
        boolean isMySelf = senderUid > 0L && senderUid == UserInfoManager.getUid2();

        long messageId = this.item != null ? this.item.getMsgId() : -1L;
        long uniqueId = this.item != null ? this.item.mUniqueId : -1L;

        if (isMySelf) {
            return token != messageId && token != uniqueId;
        }
        return token != messageId;
    }

    protected boolean isTightBubble() {
        // Defaults to the standard bubble; subclasses return true for the tight drawable.
        return false;
    }

    /**
     * Whether the item reacts to a tap on its content; plain system items do not.
     */
    protected boolean isActionable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_chat_system_item_view;
    }

    protected void applyBubbleBackground() {
        if (bubbleView == null) {
            return;
        }
        // Reads isTightBubble at bind time, so an override takes effect on the next bind.
        int bgRes = isTightBubble() ? DrawableIds.livecomm_chat_default_bubble_tight : DrawableIds.livecomm_chat_default_bubble;
        bubbleView.setBackgroundResource(bgRes);
    }

    @Override
    public void bindData(CommonChatMessage item, int position) {
        // Background first, then content, then hiding the extra text, so a subclass cannot re-show
        // the extra text from bindContent.
        super.bindData(item, position);
        applyBubbleBackground();
        bindContent(item);
        hideExtraText(item);
    }

    protected abstract void bindContent(CommonChatMessage item);
}
