/*
 * Renders a text chat message in a bubble, using one tag-aware TextView for the header and the
 * content. bindData runs the base binding and then three steps in order. bindHeader sets the text
 * color, link touch handling and the long-click menu. applyBubble picks the default bubble
 * drawable and hands drawing to BubbleRenderer, whose callback may recolor the text and calls
 * onLoadMore. bindMessageText builds the spanned text through ChatTagBuilder. Subclasses change
 * the behavior by overriding the protected boolean hooks and buildSpannedContent.
 */
package com.obratec.ting.android.live.common.chatlist.view.item.base;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chat.list.BubbleRenderer;
import app.chat.tag.ChatTagBuilder;
import app.chatlist.model.ChatColors;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.text.ClickableLinkMovementMethod;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.chatlist.view.LiveChatTagTextView;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

/**
 * 使用textview绘制
 *
 * 聊天列表里的文字消息布局类
 */
public abstract class ChatTextItemView2<T extends CommonChatMessage> extends ChatBubbleItemView<T> {
    @Nullable
    protected LiveChatTagTextView contentView;

    public ChatTextItemView2(ViewGroup parent, int viewType) {
        super(parent, viewType);
        // May be null if the layout has no such view, so every method that touches it checks
        // first.
        contentView = findView(ViewIds.live_chat_msg_head_and_content);
    }

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.livecomm_chat_txt_item_view;
    }

    @Override
    protected String describeItem(T model) {
        if (model == null) {
            return super.describeItem(model);
        }
        // Empty sender or content is replaced with a placeholder; for example, sender "" and
        // content "hi" gives "聊天消息 未知用户说hi".
        return "聊天消息 " + (TextUtils.isEmpty(model.getSenderName()) ? "未知用户"
                : model.getSenderName()) + "说" + (TextUtils.isEmpty(model.mMsgContent) ? "未知内容"
                : model.mMsgContent);
    }

    private void refreshBubble(boolean isDefaultColor, @ColorInt int color) {
        // BubbleRenderer calls this back. The text color is applied only when the renderer reports
        // the default-color case and custom colors are enabled. The listener's onLoadMore runs on
        // every callback either way.
        if (isDefaultColor && useCustomColor()) {
            setTextColor(color);
        }
        if (getChatListener() != null) {
            getChatListener().onLoadMore();
        }
    }

    protected boolean isBubbleClipped() {
        return true;
    }

    protected boolean shouldShowHeader() {
        return true;
    }

    protected void setTextColor(@ColorInt int color) {
        if (contentView == null) {
            return;
        }
        // A color of 0 counts as unset, so both 0 and a disabled custom color fall back to
        // getDefaultTextColor().
        if (useCustomColor() && (color != 0)) {
            ViewUtils.setTextColorIfChanged(contentView, color);
        } else {
            ViewUtils.setTextColorIfChanged(contentView, getDefaultTextColor());
        }
    }

    @ColorInt
    protected int getDefaultTextColor() {
        return ChatColors.whiteAlpha90;
    }

    protected boolean useCustomColor() {
        return true;
    }

    protected boolean isPrebuiltContent() {
        // 内容是否在外面创建好的
        return true;
    }

    private void setContentIfVisible(Long chatTime,
                                     SpannableStringBuilder contentBuilder) {
        // ChatTagBuilder calls this back with a time. The update is skipped when
        // isStaleMessage(chatTime) returns true.
        if (isStaleMessage(chatTime)) {
            return;
        }
        if (null != contentView) {
            contentView.setText(contentBuilder);
        }
    }

    /**
     * The default hook returns the builder unchanged and turns a null description into "". It is
     * called only when isPrebuiltContent() is false.
     */
    protected ChatTagBuilder.ChatTagData buildSpannedContent(
            @Nullable CommonChatMessage message,
            @NonNull SpannableStringBuilder builder,
            @Nullable String contentDescription) {
        return new ChatTagBuilder.ChatTagData(builder,
                contentDescription == null ? "" : contentDescription);
    }

    protected void applyBubble(T data) {
        if (data == null || bubbleView == null) {
            return;
        }
        final int defDrawableId = isTightBubble() ?
                DrawableIds.livecomm_chat_default_bubble_tight :
                DrawableIds.livecomm_chat_default_bubble;
        // Both corner decorations are hidden before each render so a rebound view does not keep
        // the previous message's decorations. The renderer receives them and may show them again.
        if (null != bubbleTopRightView) {
            ViewUtilsKt.gone(bubbleTopRightView);
        }
        if (null != bubbleBottomRightView) {
            ViewUtilsKt.gone(bubbleBottomRightView);
        }
        BubbleRenderer.setupBubble(getContext(),
                data,
                bubbleView,
                bubbleTopRightView,
                bubbleBottomRightView,
                defDrawableId,
                !isBubbleClipped(),
                (isDefaultColor, color) -> {
                    refreshBubble(isDefaultColor, color);
                });
    }

    protected void bindMessageText(T data) {
        if (data == null || null == contentView) {
            return;
        }
        // The content is built from the message, itemTime and userId. setContentIfVisible is
        // passed as the callback for later text updates.
        ChatTagBuilder.ChatTagData tagData = ChatTagBuilder.buildChatTag(
                data,
                getContext(),
                itemTime,
                userId,
                this::setContentIfVisible, getBubbleStyle(),
                isPrebuiltContent(),
                isAdminOrHost());
        SpannableStringBuilder text = tagData.getContentBuilder();
        String desc = tagData.getContentDescription();
        // When the content is not prebuilt, the subclass hook may replace both the text and its
        // description.
        if (!isPrebuiltContent()) {
            tagData = buildSpannedContent(data, text, desc);
            text = tagData.getContentBuilder();
            desc = tagData.getContentDescription();
        }
        contentView.setText(text);
        contentView.setContentDescription(desc);
        contentView.requestLayout();
    }

    protected void bindHeader(T data) {
        if (data == null || null == contentView) {
            return;
        }
        // A zero mColor falls back to the default text color, as setTextColor shows.
        setTextColor(data.mColor);
        contentView.setTouchHandler(ClickableLinkMovementMethod.getInstance());
        //长按菜单
        if (shouldShowHeader()) {
            bindLongClick(data);
        }
    }

    @Override
    public void bindData(T data, int position) {
        super.bindData(data, position);

        // Header binding sets the text color first; the bubble callback that runs afterwards may
        // override it.
        bindHeader(data);
        applyBubble(data);

        bindMessageText(data);
    }

}
