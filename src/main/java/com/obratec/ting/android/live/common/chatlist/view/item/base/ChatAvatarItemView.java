/*
 * Base list item for chat messages that carry a sender avatar, an avatar decoration, a tag line
 * and a send-status indicator. The subclass's bindData must run first: it registers the item with
 * ChatUserAvatarCache for the sender uid, binds the avatar and tag text, then the send status. The
 * avatar comes from the message URL or, failing that, from the cache. When neither has one, the
 * uid is queued in the cache and onListAvatarRequestSuccess re-runs the same display path later.
 * Attach and detach add and remove the cache listener. Tag text can also arrive asynchronously,
 * and isStaleMessage drops it once the view has been rebound to another message.
 */
package com.obratec.ting.android.live.common.chatlist.view.item.base;

import android.support.rastermill.FrameSequenceDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chat.list.AvatarLoader;
import chat.list.ChatListBiz;
import app.chat.tag.ChatTagBuilder;
import app.chat.listener.ChatListener;
import login.UserInfoManager;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import scroll.ListScrollState;
import app.stats2.ClickDebouncer;
import app.text.ClickableLinkMovementMethod;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.common.chatlist.view.LiveChatTagTextView;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.common.view.widget.AvatarDecorateImageView;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

/**
 * 带头像的聊天项View
 */
public abstract class ChatAvatarItemView<T extends CommonChatMessage> extends BaseItemView<T> implements View.OnClickListener,
		View.OnLongClickListener, ChatUserAvatarCache.ListAvatarRequestListener {

	/**
	 * Each view reference may be null because findView runs against whatever layout the subclass
	 * supplies; every use below checks for null first.
	 */
	@Nullable
	protected LiveChatTagTextView tagView;
	@Nullable
	protected RoundImageView avatarView;
	@Nullable
	protected AvatarDecorateImageView avatarDecorateView;
	@Nullable
	protected ProgressBar progressView;
	@Nullable
	protected ImageView statusView;

	/**
	 * All optional views are looked up once here, after super has inflated resLayout, so later
	 * binds never search the hierarchy again.
	 */
	public ChatAvatarItemView(ViewGroup parent, @LayoutRes int resLayout) {
		super(parent, resLayout);
		tagView = findView(ViewIds.live_chat_msg_head);
		avatarView = findView(ViewIds.live_chat_msg_avatar);
		avatarDecorateView = findView(ViewIds.live_chat_msg_avatar_decorate);
		progressView = findView(ViewIds.live_chat_msg_progress);
		statusView = findView(ViewIds.live_chat_msg_status);
	}

	/**
	 * 头像
	 */
	private void displayAvatar(T message) {
		// A null message only clears the image back to the transparent placeholder; the -1 uid is
		// passed through but no cache request is made.
		if (message == null) {
			resetAvatarPlaceholder(-1);
			return;
		}

		if (avatarView == null) {
			return;
		}
		String userName = TextUtils.isEmpty(message.getSenderName()) ? "未知用户" : message.getSenderName();
		avatarView.setContentDescription(userName + "的头像");
		ChatListBiz.INSTANCE.logWithModule("ItemView(" + position + "): displayAvatar1(" + message.getAvatarUrl() + ") -> "
				+ describeMessage(), "ChatList_Avatar_Load");
		// A zero placeholder is replaced once and stored on the message, so later binds and the
		// image loaders all use the same transparent default.
		if (message.getAvatarPlaceHolder() == 0) {
			message.setAvatarPlaceHolder(DrawableIds.host_common_default_transparent_avatar);
		}
		// While the list scrolls only the placeholder is shown and no URL lookup or network load
		// starts; the item is rebound or re-attached after scrolling ends.
		if (ListScrollState.isScrolling()) {
			resetAvatarPlaceholder(message.getSenderUid());
			return;
		}

		String avatarUrl = message.getAvatarUrl();
		// An empty URL on the message falls back to one the cache already loaded for this sender
		// uid.
		if (TextUtils.isEmpty(avatarUrl)) {
			avatarUrl = ChatUserAvatarCache.self().getLoadedAvatarUrl(message.getSenderUid());
		}

		ChatListBiz.INSTANCE.logWithModule("ItemView(" + position + "): displayAvatar2(" + avatarUrl + ") 头像 url 如果没有被加载过，添加到请求队列等待回调，当前滑动中("
				+ attached + ") -> " + describeMessage(), "ChatList_Avatar_Load");
		// With no URL anywhere, the uid is queued in the cache. Attached items hide the decoration
		// and use the not-idle queue. Others show and load the decoration and use the idle queue.
		// The answer comes back through onListAvatarRequestSuccess.
		if (TextUtils.isEmpty(avatarUrl)) {
			resetAvatarPlaceholder(message.getSenderUid());
			if (attached) {
				if (avatarDecorateView != null) {
					ViewUtilsKt.invisible(avatarDecorateView);
				}
				ChatUserAvatarCache.self().appendUiWhenListNotIdle(message.getSenderUid());
			} else {
				if (avatarDecorateView != null) {
					ViewUtilsKt.showView(avatarDecorateView);
				}
				AvatarLoader.loadAvatarDecorate(getContext(), message, avatarDecorateView);
				ChatUserAvatarCache.self().appendUidWhenListIdle(message.getSenderUid());
			}
		} else {
			loadAvatarDirectly(message, avatarUrl);
		}
	}

	private void bindTagText(T message) {
		if (message == null) {
			return;
		}
		if (tagView == null) {
			return;
		}
		// The builder gets this::applyTagText as a callback, so parts of the tag that finish later
		// can replace the text set on the next line.
		ChatTagBuilder.ChatUserTagData tagData = ChatTagBuilder.buildChatTag(message, getContext(), itemTime, userId, this::applyTagText, getTagStyle(), true, isAdminOrHost());
		tagView.setText(tagData.getContentBuilder());
		tagView.setTouchHandler(ClickableLinkMovementMethod.getInstance());
		tagView.setContentDescription(tagData.getContentDescription());
	}

	private void applyTagText(Long token, SpannableStringBuilder spannableStringBuilder) {
		// Async callbacks carry the id of the message they were built for. If the view has since
		// been rebound, the result is dropped so another sender's tags never appear.
		if (isStaleMessage(token)) {
			return;
		}
		if (tagView != null) {
			tagView.setText(spannableStringBuilder);
		}
	}

	private void loadAvatarDirectly(T message, String url) {
		// The resolved URL is written back onto the message so the next bind finds it directly and
		// skips the cache lookup.
		message.setAvatarUrl(url);

		if (avatarDecorateView != null) {
			ViewUtilsKt.showView(avatarDecorateView);
		}
		AvatarLoader.loadAvatarDecorate(getContext(), message, avatarDecorateView);
		if (avatarView == null) {
			return;
		}
		// The avatar view's tag holds the uid whose image it last loaded. For example, tag 42L
		// with sender 42 means the same person is shown again: an animated drawable is just
		// restarted, and anything else gets the lighter displayImageSimple call.
		boolean needStart = (avatarView.getTag() instanceof Long) && ((Long) avatarView.getTag() == message.getSenderUid());
		if (needStart) {
			if (avatarView.getDrawable() instanceof FrameSequenceDrawable) {
				((FrameSequenceDrawable) avatarView.getDrawable()).start();
			} else {
				ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageSimple(avatarView, url, message.getAvatarPlaceHolder(), false);
			}
		} else {
			ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageDefault(avatarView, url, message.getAvatarPlaceHolder());
			//记录已加载头像的用户 uid，供复用判断
			avatarView.setTag(message.getSenderUid());
		}

		ChatListBiz.INSTANCE.logWithModule("ItemView(" + position + "): loadAvatarDirectly(" + url + ") -> reuse(" + needStart
				+ ") -> " + describeMessage(), "ChatList_Avatar_Load");
	}

	private String describeMessage() {
		// Reads the bound item rather than a parameter, so it reflects whatever message is current
		// when the log line is built.
		return item != null ? "[" + item.getSenderName() + ": " + item.mMsgContent + "]" : "[msg is null]";
	}

	private void resetAvatarPlaceholder(long senderUid) {
		if (avatarView != null) {
			avatarView.setImageResource(DrawableIds.host_common_default_transparent_avatar);
		}
	}

	/**
	 * 更新发送中状态
	 */
	protected void updateSendStatus(T message) {
		// mSendStatus 2 shows the retry/status icon and 0 shows the progress spinner; any other
		// value hides both.
		if (message == null) {
			return;
		}
		if (statusView == null || progressView == null) {
			return;
		}
		ViewUtilsKt.showOrGone(statusView, message.mSendStatus == 2);
		// Called after showOrGone so the margin is set against the visibility just applied.
		ViewUtilsKt.setMarginByVisibility(statusView, 6, 0);
		ViewUtilsKt.showOrGone(progressView, message.mSendStatus == 0);
		ViewUtilsKt.setMarginByVisibility(progressView, 6, 0);
		// The status icon routes to onClick, which reports it as a name click.
		statusView.setOnClickListener(this);
	}

	/**
	 * Style code passed to ChatTagBuilder; subclasses override it to change how the tag line is
	 * built.
	 */
	protected int getTagStyle() {
		return 1;
	}

	/**
	 * 判断异步回调带回的 token 是否已不属于当前消息
	 */
	protected boolean isStaleMessage(Long token) {
		// A null token means the callback is not tied to a message and is always applied.
		if (token == null) {
			return false;
		}

		long senderUid = this.item != null ? this.item.getSenderUid() : -1L;
		boolean isMySelf = senderUid > 0L && senderUid == UserInfoManager.getUid2();

		long messageId = this.item != null ? this.item.getMsgId() : -1L;
		long uniqueId = this.item != null ? this.item.mUniqueId : -1L;

		// For the current user's own messages either the server msgId or the local mUniqueId
		// matches. For example, with msgId 100 and uniqueId 7, token 7 is not stale but token 5
		// is. For other senders only msgId counts.
		if (isMySelf) {
			return token != messageId && token != uniqueId;
		}
		return token != messageId;
	}

	/**
	 * 头像和用户标签部分
	 */
	protected void bindUserInfo(T message) {
		ChatListBiz.INSTANCE.logWithModule("ItemView(" + position + "): bindUserInfo() -> displayAvatar() -> "
				+ describeMessage(), "ChatList_Avatar_Load");
		// The avatar is shown before the listeners are attached and the tag is built, so one bind
		// sets both the image and its click handling.
		displayAvatar(message);
		if (avatarView != null) {
			avatarView.setOnClickListener(this);
			avatarView.setOnLongClickListener(this);
		}
		bindTagText(message);
	}

	@Override
	public void onClick(View v) {
		// The debouncer returns false for repeated taps, which are ignored.
		if (!ClickDebouncer.getInstance().onClick(v)) {
			return;
		}
		ChatListener listener = getChatListener();
		if (listener == null) {
			return;
		}
		if (v == avatarView) {
			if (item != null) {
				// Avatar taps go to onMessageAvatarClick; status icon taps go to
				// onMessageNameClick.
				listener.onMessageAvatarClick(item, v, getItemPosition());
			}
		} else if (v == statusView) {
			if (item != null) {
				listener.onMessageNameClick(item, v, getItemPosition());
			}
		}
	}

	@Override
	public void onListAvatarRequestSuccess() {
		ChatListBiz.INSTANCE.logWithModule("ItemView(" + position + "): onListAvatarRequestSuccess() -> displayAvatar() -> "
				+ describeMessage(), "ChatList_Avatar_Load");
		// Fired by the cache once a queued avatar request finishes; it re-enters displayAvatar,
		// which now finds the loaded URL in the cache.
		displayAvatar(item);
	}

	@Override
	public boolean onLongClick(View v) {
		if (!ClickDebouncer.getInstance().onClick(v)) {
			// Long clicks are always consumed, even when debounced or when no listener is set. On
			// the avatar they fire the same callback as a tap.
			return true;
		}
		ChatListener listener = getChatListener();
		if (listener == null) {
			return true;
		}
		if (v == avatarView) {
			if (item != null) {
				listener.onMessageAvatarClick(item, v, getItemPosition());
			}
		}
		return true;
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		super.onViewAttachedToWindow(v);
		if (this.item != null) {
			ChatListBiz.INSTANCE.logWithModule("ItemView(" + position + "): onViewAttachedToWindow(" + item.getSenderUid() + ", " + hashCode() + ") -> "
					+ describeMessage(), "ChatList_Avatar_Load");

		}
		// Runs even with a null item, in which case only the placeholder is restored. The cache
		// listener is added only for a positive uid.
		displayAvatar(item);
		if (item != null && item.getSenderUid() > 0) {
			ChatUserAvatarCache.self().addListAvatarListener(item.getSenderUid(), this);
		}
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		super.onViewDetachedFromWindow(v);
		if (this.item != null) {
			ChatListBiz.INSTANCE.logWithModule("ItemView(" + position + "): onViewDetachedFromWindow(" + item.getSenderUid() + ", " + hashCode() + ") -> "
					+ describeMessage(), "ChatList_Avatar_Load");
		}
		// Removing the listener on detach stops cache callbacks from reaching views that are off
		// screen.
		if (item != null && item.getSenderUid() > 0) {
			ChatUserAvatarCache.self().removeListAvatarListener(item.getSenderUid(), this);
		}
	}

	@Override
	protected void resetItemState() {
		super.resetItemState();
		if (avatarDecorateView != null) {
			// Releases the decoration drawable when the item is reset so a reused view does not
			// keep the previous sender's decoration.
			avatarDecorateView.releaseDrawable();
		}
	}

	@Override
	public @NonNull String toString() {
		// Returns the same hash code the log lines print, so log entries can be matched to a view
		// instance.
		return hashCode() + "";
	}

	@CallSuper
	@Override
	public void bindData(T message, int position) {
		// super.bindData must run first because it stores the item and position that the log and
		// describeMessage read. message must not be null here since its uid is read directly.
		super.bindData(message, position);
		ChatListBiz.INSTANCE.logWithModule("ItemView(" + this.position + "): bindData(" + message.getSenderUid() + ", " + hashCode() + ") -> "
				+ describeMessage(), "ChatList_Avatar_Load");
		ChatUserAvatarCache.self().addListAvatarListener(message.getSenderUid(), this);
		bindUserInfo(message);
		updateSendStatus(message);
	}
}
