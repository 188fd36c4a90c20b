/*
 * Avatar-style chat item that adds a text bubble: the bubble background, two corner images and a
 * content text view. bindData runs the avatar, tag and status binding first, then text color and
 * long-press handling, then the bubble background, then the message text. Bubble rendering is
 * handed to BubbleRenderer, which calls back into onBubbleStateChanged to recolor the text and
 * notify the chat listener. Subclasses turn the bubble, long press and custom colors on or off
 * through the boolean hooks.
 */
package com.obratec.ting.android.live.common.chatlist.view.item.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import chat.list.BubbleRenderer;
import app.chat.tag.ChatTextSpans;
import app.chat.listener.ChatListener;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.chatlist.view.LiveChatCommonGuideActionTextView;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

/**
 * 文本内容的聊天项目
 */
public abstract class ChatTextItemView<T extends CommonChatMessage> extends ChatAvatarItemView<T> {
	@Nullable
	protected View bubbleView;
	@Nullable
	protected ImageView bubbleTopRightView;
	@Nullable
	protected ImageView bubbleBottomRightView;
	@Nullable
	protected LiveChatCommonGuideActionTextView contentView;

	public ChatTextItemView(ViewGroup parent, @LayoutRes int resLayout) {
		super(parent, resLayout);
		bubbleView = findView(ViewIds.live_chat_msg_bubble);
		bubbleTopRightView = findView(ViewIds.live_chat_msg_bubble_dynamic_right_top);
		bubbleBottomRightView = findView(ViewIds.live_chat_msg_bubble_dynamic_right_bottom);
		contentView = findView(ViewIds.live_chat_msg_content);
	}

	/**
	 * 长按弹窗
	 */
	private boolean dispatchLongClick(CommonChatMessage message, View view) {
		// Returns the listener's answer as the consumed flag; with no listener the press is not
		// consumed.
		ChatListener listener = getChatListener();
		if (listener != null) {
			return listener.onMessageLongClick(message, view, position);
		}
		return false;
	}

	/**
	 * 更新气泡色值
	 */
	private void onBubbleStateChanged(boolean updateColor, @ColorInt int colorRes) {
		// Color updates from the renderer are applied only when custom text colors are allowed;
		// the listener's onLoadMore is notified either way.
		if (updateColor && usesCustomTextColor()) {
			applyTextColor(colorRes);
		}
		if (getChatListener() != null) {
			getChatListener().onLoadMore();
		}
	}

	/**
	 * 聊天气泡消息
	 */
	protected void bindMessageContent(T message) {
		if (message == null) {
			return;
		}
		if (contentView == null) {
			return;
		}
		// Content is trimmed before emoji replacement, and empty content sets "" so a reused view
		// drops its old text.
		if (TextUtils.isEmpty(message.mMsgContent)) {
			contentView.setText("");
		} else {
			contentView.setText(ChatTextSpans.replaceEmoji(getContext(), message.mMsgContent.trim()));
		}
		// The layout is requested again because the new text can change the bubble's size.
		contentView.requestLayout();
	}

	protected void bindBubble(T message) {
		if (message == null) {
			return;
		}
		if (contentView == null) {
			return;
		}
		// Sets the message's own color first; the bubble renderer may override it later through
		// onBubbleStateChanged.
		applyTextColor(message.mColor);
		if (hasLongClickAction()) {
			// The lambda captures this bind's message, so the long press reports the message shown
			// at that time.
			contentView.setOnLongClickListener(view -> dispatchLongClick(message, view));
		}
	}

	/**
	 * 绑定消息气泡背景
	 */
	protected void bindBubbleBackground(T message) {
		if (message == null) {
			return;
		}
		if (bubbleView == null) {
			return;
		}
		int defaultBubble = DrawableIds.livecomm_chat_avatar_default_bubble;
		// Both corner images are hidden before rendering, so only the ones BubbleRenderer shows
		// for this message stay visible.
		if (bubbleTopRightView != null) {
			ViewUtilsKt.gone(bubbleTopRightView);
		}
		if (bubbleBottomRightView != null) {
			ViewUtilsKt.gone(bubbleBottomRightView);
		}
		// The inverse of shouldShowBubble is passed, so a subclass returning false asks the
		// renderer not to draw the bubble.
		BubbleRenderer.setupBubble(getContext(), message, bubbleView, bubbleTopRightView, bubbleBottomRightView, defaultBubble,
				!shouldShowBubble(), this::onBubbleStateChanged);
	}

	protected @ColorInt int getDefaultTextColor() {
		return ResourcesCompat.getColor(getContext().getResources(), ColorResources.livecomm_chat_white_strong, null);
	}

	@Override
	protected String describeItem(T item) {
		if (item == null) {
			return super.describeItem(null);
		}
		String userName = TextUtils.isEmpty(item.getSenderName()) ? "未知用户" : item.getSenderName();
		// Uses the content view's description, not its text, and falls back to "未知内容" when the
		// view is missing.
		CharSequence text = contentView != null ? contentView.getContentDescription() : "未知内容";
		return "聊天消息 " + userName + "说" + text;
	}

	/**
	 * 是否显示气泡
	 */
	protected boolean shouldShowBubble() {
		return true;
	}

	/**
	 * 是否显示长按弹窗
	 */
	protected boolean hasLongClickAction() {
		return true;
	}

	protected void applyTextColor(@ColorInt int color) {
		if (contentView == null) {
			return;
		}
		// A color of 0 or disabled custom colors both fall back to the default white. For example,
		// mColor 0 gives livecomm_chat_white_strong.
		if (!usesCustomTextColor() || color == 0) {
			contentView.setTextColor(getDefaultTextColor());
		} else {
			contentView.setTextColor(color);
		}
	}

	protected boolean usesCustomTextColor() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.livecomm_chat_avatar_txt_item_view;
	}

	@Override
	public void bindData(T message, int position) {
		// super.bindData must run first because it sets the item and binds the avatar and tag that
		// this item's bubble sits beside.
		super.bindData(message, position);
		bindBubble(message);
		bindBubbleBackground(message);
		bindMessageContent(message);
	}
}
