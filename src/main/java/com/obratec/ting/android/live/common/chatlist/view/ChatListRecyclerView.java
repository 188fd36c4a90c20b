/*
 * RecyclerView for chat messages that owns a ChatListAdapter and a ChatListLayoutManager, and both
 * are rebuilt whenever an item delegate is set. Calls to add, clear, remove or refresh messages
 * are passed on to the adapter and quietly ignored while no adapter exists. A scroll listener
 * records the scroll state and pauses avatar requests in ChatUserAvatarCache while the list moves,
 * resuming them once it is idle.
 */
package com.obratec.ting.android.live.common.chatlist.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.live.common.chatlist.base.ChatListLayoutManager;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import java.util.ArrayList;
import java.util.List;

import app.chatlist.ChatItem;
import app.chatlist.ChatListAdapter;
import app.chatlist.ChatMessageLabels;
import app.chatlist.factory.ChatItemDelegate;

public class ChatListRecyclerView extends DisableScrollRoomRecyclerView {

    /**
     * These fields are static, so a change applies to every instance. scrollToBottom passes the
     * two bounds, 316 and 16, to the adapter's removeOverflow.
     */
    public static int minScrollDelta = 16;
    public static int maxScrollDelta = 16 + 300;

    protected ChatListAdapter chatAdapter;
    protected ChatItemDelegate<ChatItem> itemDelegate;

    protected ChatListLayoutManager chatLayoutManager;
    protected Context appContext;
    /**
     * Last state reported to the scroll listener. clearMessages resets it to idle.
     */
    protected int scrollState = SCROLL_STATE_IDLE;
    @Nullable
    private ChatMessageLabels dataTypeConfig;

    public ChatListRecyclerView(Context context) {
        this(context, null);
        initScrollListener();
    }

    public ChatListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initScrollListener();
    }

    public ChatListRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();

        this.appContext = context.getApplicationContext();

        // onInitialized runs before setItemDelegate, so a subclass can assign itemDelegate there
        // and have it used for the first adapter.
        this.onInitialized();

        setItemDelegate(itemDelegate);
    }

    private void initScrollListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // avatar loading is paused while the list is moving
                if (newState != SCROLL_STATE_IDLE) {
                    ChatUserAvatarCache.self().pauseRequest();
                } else {
                    ChatUserAvatarCache.self().resumeRequest();
                }
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Called from the runnable that scrollToBottom posts. It calls the adapter's removeOverflow
     * with maxScrollDelta and minScrollDelta and calls no scroll method itself.
     */
    private void scrollToBottomDelayed() {
        if (chatAdapter != null) {
            chatAdapter.removeOverflow(maxScrollDelta, minScrollDelta);
        }
    }

    public void prependMessages(int scrollPos, @Nullable List<CommonChatMessage> newMessages) {
        if (chatAdapter == null) {
            return;
        }

        // A null or empty batch leaves the adapter untouched. scrollPos is passed through
        // unchanged.
        if (newMessages == null || newMessages.isEmpty()) {
            return;
        }

        chatAdapter.prependData(scrollPos, newMessages);
    }

    public void appendMessages(int scrollPos, @Nullable List<CommonChatMessage> newMessages) {
        if (chatAdapter == null) {
            return;
        }

        if (newMessages == null || newMessages.isEmpty()) {
            return;
        }

        chatAdapter.appendData(scrollPos, newMessages);
    }

    public void clearMessages() {
        if (chatAdapter != null) {
            chatAdapter.clearAllData();
        }
        scrollState = SCROLL_STATE_IDLE;
    }


    protected ChatListAdapter createChatListAdapter() {
        return new ChatListAdapter<>(itemDelegate);
    }

    protected void onInitialized() {

    }

    public void notifyDataChanged() {
        if (null != chatAdapter) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChangedAt(int position) {
        if (null != chatAdapter) {
            chatAdapter.notifyItemChanged(position);
        }
    }


    public void removeMessageAt(int origIndex) {
        if (null != chatAdapter) {
            chatAdapter.removeItem(origIndex);
        }
    }

    /**
     * scroll to bottom (post)
     */
    public void scrollToBottom() {
        // post delays the call until a later turn of the UI thread's message loop.
        post(this::scrollToBottomDelayed);
    }

    public void scrollToLastItem() {
        if (chatAdapter == null || chatAdapter.getItems() == null || chatAdapter.getItems().isEmpty()) {
            return;
        }

        scrollToPosition(chatAdapter.getItems().size() - 1);
    }

    /**
     * Always smooth-scrolls to the last item. With startScrollCheck, if the first visible row is
     * more than three rows from the end, it first jumps to size - 3 so the animation covers only
     * the last few rows. Example: with 50 items and row 10 first visible, it jumps to 47 and then
     * smooth-scrolls to 49. With row 48 first visible, there is no jump.
     */
    public void scrollToLastItemIfAtBottom(boolean startScrollCheck) {
        if (chatAdapter == null || chatAdapter.getItems() == null || chatAdapter.getItems().isEmpty()) {
            return;
        }

        if (startScrollCheck) {
            // findFirstVisibleItemPosition returns -1 when no child is laid out, and that case
            // skips the jump.
            int firstVisibleItemPosition = chatLayoutManager.findFirstVisibleItemPosition();
            int prepareMoveTo = chatAdapter.getItems().size() - 3;
            if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition < prepareMoveTo) {
                scrollToPosition(prepareMoveTo);
            }
        }

        smoothScrollToPosition(chatAdapter.getItems().size() - 1);
    }

    public boolean hasItemAt(int pos) {
        if (null != chatAdapter) {
            // Returns the result of switchDataType(pos, false), or false when there is no adapter.
            return chatAdapter.switchDataType(pos, false);
        }

        return false;
    }

    @Nullable
    public ChatListAdapter getChatListAdapter() {
        return chatAdapter;
    }

    public int getCurrentDataType() {
        if (chatAdapter != null) {
            return chatAdapter.getCurrentType();
        } else {
            return 0;
        }
    }

    public List<CommonChatMessage> getData() {
        if (chatAdapter != null) {
            return chatAdapter.getItems();
        } else {
            // Without an adapter a new empty list is returned, so changes made to it are not kept.
            return new ArrayList<>();
        }
    }

    public RecyclerView getRecyclerView() {
        return this;
    }

    public int getSize() {
        return getData().size();
    }

    public void setDataTypeConfig(ChatMessageLabels dataTypeConfig) {
        this.dataTypeConfig = dataTypeConfig;
        if (dataTypeConfig != null) {
            List<Integer> defaultLabels = dataTypeConfig.getDefaultLabels();
            // The first default label becomes the current one, or 0 when the list is empty. A null
            // config leaves the adapter's types as they were.
            int currentLabel = defaultLabels.isEmpty() ? 0 : defaultLabels.get(0);
            if (chatAdapter != null) {
                chatAdapter.setDataTypes(dataTypeConfig.getDefaultLabels(), currentLabel);
            }
        }

    }

    /**
     * Each call replaces the adapter and the layout manager with new ones, reapplies the stored
     * data type config and registers the delegate as the adapter's listener.
     */
    public void setItemDelegate(ChatItemDelegate itemDelegate) {
        this.itemDelegate = itemDelegate;
        this.chatAdapter = createChatListAdapter();
        // Must come after the new adapter is created so that the label setup reaches it.
        setDataTypeConfig(dataTypeConfig);
        this.chatAdapter.setAdapterListener(itemDelegate);
        setAdapter(chatAdapter);

        this.chatLayoutManager = new ChatListLayoutManager(this.appContext);
        setLayoutManager(chatLayoutManager);

        RecycledViewPool rvp = getRecycledViewPool();
        // Keeps at most 10 recycled holders of view type 0 in the pool.
        rvp.setMaxRecycledViews(0, 10);
    }

    public void setLiveBizType(int bizType) {
        if (chatAdapter != null) {
            chatAdapter.setViewMode(bizType);
        }
    }

    public void setScrollingEnabled(boolean enabled) {
        if (chatLayoutManager != null) {
            // Before setItemDelegate has built a layout manager, this call has no effect.
            chatLayoutManager.setScrollEnabled(enabled);
        }
    }
}
