/*
 * Bubble-style chat item that shows a tag line above an image content view. bindData runs the
 * parent's status binding, then sets the bubble background, the tag text, the abstract bindContent
 * and the empty bindExtra hook in that order. Tag text that arrives asynchronously is applied only
 * if isStaleMessage says the view still shows the same message.
 */
package com.obratec.ting.android.live.common.chatlist.view.item.base;

import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import app.chat.tag.ChatTagBuilder;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.text.ClickableLinkMovementMethod;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.chatlist.view.ChatForegroundImageView;
import com.obratec.ting.android.live.common.chatlist.view.LiveChatTagTextView;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

public abstract class ChatImageItemView2<T extends CommonChatMessage> extends ChatBubbleItemView<T> {

	protected LiveChatTagTextView tagView;
	protected ChatForegroundImageView contentView;
	protected ImageView contentExtView;

	public ChatImageItemView2(ViewGroup parent, @LayoutRes int resLayout) {
		super(parent, resLayout);
		tagView = findView(ViewIds.live_chat_msg_head);
		contentView = findView(ViewIds.live_chat_msg_content);
		if (contentView != null) {
			contentView.setFocusable(false);
		}
		contentExtView = findView(ViewIds.live_chat_msg_content_ext);
	}

	private void applyTagText(Long token, SpannableStringBuilder spannableStringBuilder) {
		// Callbacks from the tag builder that belong to an earlier bound message are dropped.
		if (isStaleMessage(token)) {
			return;
		}
		if (tagView != null) {
			tagView.setText(spannableStringBuilder);
		}
	}

	protected void bindBubbleBackground(T message) {
		if (bubbleView == null) {
			return;
		}
		// Styles 3 and 4 choose the tight bubble drawable; every other style uses the standard
		// one.
		int defaultBg = isTightBubble() ? DrawableIds.livecomm_chat_default_bubble_tight : DrawableIds.livecomm_chat_default_bubble;
		bubbleView.setBackgroundResource(defaultBg);
	}

	protected void bindTagText(T message) {
		if (message == null) {
			return;
		}
		if (tagView == null) {
			return;
		}
		// The tag uses the bubble style code, where the avatar item uses its tag style.
		ChatTagBuilder.ChatUserTagData tagData = ChatTagBuilder.buildChatTag(message, getContext(), itemTime, userId, this::applyTagText, getBubbleStyle(), false, isAdminOrHost());
		tagView.setText(tagData.getContentBuilder());
		tagView.setContentDescription(tagData.getContentDescription());
		tagView.setTouchHandler(ClickableLinkMovementMethod.getInstance());
	}

	/**
	 * 底部或者内容的补充
	 */
	protected void bindExtra(T message) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.livecomm_chat_img_item_view;
	}

	@Override
	public void bindData(T message, int position) {
		super.bindData(message, position);
		bindBubbleBackground(message);
		bindTagText(message);
		bindContent(message);
		bindExtra(message);
	}

	protected abstract void bindContent(T message);
}
