/*
 * Base for chat list rows that own a BaseChatListViewHolder instead of being views themselves. The
 * holder is built from the subclass layout and forwards bind, payload bind and release back to
 * this object. Each bind stores the item and position, then refreshes the row's content
 * description from describeItem. The class also follows list scrolling, keeping a flag and the
 * range from the last idle event. Subclasses get helpers for the user role, the adapter's chat
 * listener, cached view lookup and a long-click broadcast.
 */
package com.obratec.ting.android.live.common.chatlist.view.item.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.chatlist.base.BaseChatListViewHolder;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import java.util.List;

import app.chatlist.ScrollListener;

import app.chat.listener.ChatListener;

import app.chat5.UserRole;

import broadcast.LocalBroadcastHelper;

public abstract class BaseItemView<T> implements ScrollListener, View.OnAttachStateChangeListener {

    /**
     * Stays null when getLayoutId returns zero or less.
     */
    public BaseChatListViewHolder<T> viewHolder;

    @Nullable
    protected T item;
    protected int position;
    protected int fromPosition;
    protected int toPosition;
    protected boolean attached;

    private RoleProvider roleProvider;

    public final int viewType;

    protected long userId;

    protected long itemTime;

    /**
     * getLayoutId runs during this constructor, before subclass fields are initialised, so
     * overrides must not depend on them. It must return a positive id, because viewHolder is used
     * on the next line.
     */
    public BaseItemView(ViewGroup viewGroup, int viewType) {
        this.viewType = viewType;
        initViewHolder(getLayoutId(), viewGroup);
        viewHolder.setItemView(this);
    }

    private void initViewHolder(int layoutRes, ViewGroup parent) {
        if (layoutRes <= 0) return;
        (viewHolder = new BaseChatListViewHolder<T>(inflateItemView(layoutRes, parent)) {
            @Override
            public void bind(T item, int position) {
                bindData(item, position);
                updateContentDescription(item);
            }

            @Override
            public void bindWithPayloads(T item, int position, List<Object> payloads) {
                bindDataWithPayload(item, position, payloads);
                updateContentDescription(item);
            }

            // On release, the row resets its state and unregisters itself from the adapter's
            // scroll listeners.
            @Override
            public void release() {
                resetItemState();
                getAdapter().removeScrollListener(BaseItemView.this);
            }
        }).setItemView(this);
    }

    protected abstract int getLayoutId();

    @Override
    public void onScrolled(int dx, int dy) {
        // NOOP
    }

    /**
     * The attached flag is false while the list is idle and true from the moment a scroll starts;
     * fromPosition and toPosition keep the range of the last idle event.
     */
    @Override
    public void onIdle(int fromPosition, int toPosition) {
        this.attached = false;

        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public void onScrollStarted() {
        this.attached = true;
    }

    /**
     * Overrides must call super so that item and position are set before they read them.
     */
    @CallSuper
    public void bindData(T item, int position) {
        this.item = item;
        this.position = position;
    }

    @CallSuper
    public void bindDataWithPayload(T item, int position, List<Object> payloads) {
        this.item = item;
        this.position = position;
    }

    /**
     * Converts the layout position to a data position by subtracting header rows. For example,
     * with 2 headers, layout position 5 gives 3, and any position inside the header area gives 0.
     */
    public int getItemPosition() {
        if (viewHolder.getLayoutPosition() >= viewHolder.getAdapter().getHeaderCount()) {
            int itemPosition = viewHolder.getLayoutPosition() - viewHolder.getAdapter().getHeaderCount();
            return itemPosition;
        }
        return 0;
    }

    @Nullable
    protected ChatListener getChatListener() {
        if (viewHolder != null && viewHolder.getAdapter() != null) {
            return viewHolder.getAdapter().getAdapterListener();
        }
        return null;
    }

    public Context getContext() {
        return viewHolder.itemView.getContext();
    }

    /**
     * Default spoken description for every row; subclasses override it to describe their item.
     */
    protected String describeItem(T item) {
        return "聊天消息";
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // NOOP.
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    protected View inflateItemView(@LayoutRes int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    protected void resetItemState() {
        setActionListener(null);
    }

    public void setItemTime(long itemTime) {
        this.itemTime = itemTime;
    }

    protected UserRole getRole() {
        if (roleProvider != null) {
            return roleProvider.getRoleType();
        }
        return UserRole.UNKNOWN;
    }

    /**
     * Checks the holder's cache first, then searches the item view and caches any hit so later
     * lookups skip the search; returns null when the id is absent.
     */
    @Nullable
    public <V extends View> V findView(@IdRes int id) {
        try {
            View targetView = viewHolder.getView(id);
            if (targetView != null) {
                return (V) targetView;
            }
            targetView = viewHolder.findView(id);
            if (targetView == null) {
                return null;
            }
            viewHolder.putView(id, targetView);
            return (V) targetView;
        } catch (ClassCastException e) {
            // ignore. return null
        }
        return null;
    }

    public BaseChatListViewHolder<T> getViewHolder() {
        return viewHolder;
    }

    /**
     * Without a RoleProvider the role is UNKNOWN, so this returns false.
     */
    protected boolean isAdminOrHost() {
        return getRole() == UserRole.ADMIN || getRole() == UserRole.HOST;
    }

    /**
     * A long click broadcasts the message locally under "key_content" and returns true, so the
     * click counts as handled; nothing is bound if the holder or message is null.
     */
    protected void bindLongClick(CommonChatMessage chatMessage) {
        if (getViewHolder() == null || chatMessage == null) {
            return;
        }
        getViewHolder().itemView.setOnLongClickListener(view -> {
            Intent intent = new Intent("com.ximalaya.ting.android.live.view.longclick.content");
            intent.putExtra("key_content", chatMessage);
            LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(intent);
            return true;
        });
    }

    /**
     * Empty in the base class; resetItemState calls it with null when the holder is released.
     */
    public void setActionListener(ItemActionListener actionListener) {
    }

    public void setRoleProvider(RoleProvider provider) {
        this.roleProvider = provider;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public interface ItemActionListener {
    }

    public interface RoleProvider {

        UserRole getRoleType();

    }

    protected void updateContentDescription(T item) {
        if (viewHolder != null) {
            viewHolder.itemView.setContentDescription(describeItem(item));
        }
    }
}
