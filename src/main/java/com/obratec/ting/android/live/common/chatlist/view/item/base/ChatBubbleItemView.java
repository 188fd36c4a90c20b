/*
 * Base list item for bubble-style chat messages without an avatar, holding the bubble, its two
 * corner images and the send-status views. bindData delegates to the parent and then maps the
 * message's send status onto the progress and status views. Subclasses pick a bubble style code,
 * and isTightBubble derives from it.
 */
package com.obratec.ting.android.live.common.chatlist.view.item.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import login.UserInfoManager;
import app.resources2.ViewIds;
import app.stats2.ClickDebouncer;

import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

/**
 * 消息气泡样式的聊天项目
 */
public abstract class ChatBubbleItemView<T extends CommonChatMessage> extends BaseItemView<T> implements View.OnClickListener,
		View.OnLongClickListener{

	@Nullable
	protected View bubbleView;
	@Nullable
	protected ImageView bubbleTopRightView;
	@Nullable
	protected ImageView bubbleBottomRightView;
	@Nullable
	protected ProgressBar progressView;
	@Nullable
	protected ImageView statusView;

	public ChatBubbleItemView(ViewGroup parent, @LayoutRes int resLayout) {
		super(parent, resLayout);
		bubbleView = findView(ViewIds.live_chat_msg_bubble);
		bubbleTopRightView = findView(ViewIds.live_chat_msg_bubble_dynamic_right_top);
		bubbleBottomRightView = findView(ViewIds.live_chat_msg_bubble_dynamic_right_bottom);
		progressView = findView(ViewIds.live_chat_msg_progress);
		statusView = findView(ViewIds.live_chat_msg_status);
	}

	/**
	 * Default style 2 is not a tight style; subclasses return 3 or 4 to get the tight bubble
	 * background.
	 */
	protected int getBubbleStyle() {
		return 2;
	}

	/**
	 * 判断异步回调带回的 token 是否已不属于当前消息
	 */
	protected boolean isStaleMessage(Long token) {
		// Null tokens are never stale. Own messages match either msgId or mUniqueId, while other
		// senders must match msgId exactly.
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

	protected final boolean isTightBubble() {
		int style = getBubbleStyle();
		return style == 3 || style == 4;
	}

	@Override
	public void onClick(View v) {
		// Only the status icon reacts to taps, reporting onMessageNameClick after the debouncer
		// lets the tap through.
		if (!ClickDebouncer.getInstance().onClick(v)) {
			return;
		}
		if (v == statusView) {
			if (getChatListener() != null && item != null) {
				getChatListener().onMessageNameClick(item, v, getItemPosition());
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Long presses are consumed with no action, so they do not reach parent views.
		return true;
	}

	@Override
	public void bindData(T message, int position) {
		super.bindData(message, position);
		bindStatus(message);
	}

	protected void bindStatus(T message) {
		// Status 0 shows the spinner and status 2 the status icon; any other value hides both.
		if (message == null) {
			return;
		}
		if (progressView != null) {
			ViewUtilsKt.showOrGone(progressView, message.mSendStatus == 0);
		}
		if (statusView != null) {
			ViewUtilsKt.showOrGone(statusView, message.mSendStatus == 2);
			statusView.setOnClickListener(this);
		}
	}
}
