package com.obratec.ting.android.live.common.chatlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.chat5.UserRole;
import app.chatlist.ChatMessageLabels;
import app.chatlist.factory.ChatItemDelegate;

/**
 * 直播间消息流容器：包一层 ChatListRecyclerView，按消息的标签把消息分到各个数据类型里，
 * 负责滚到底部、场景高度切换，并把触摸、停止滚动等事件交给 IContainerInteraction（聊天组件）。
 */
public class LiveChatListContainer extends FrameLayout {

    /**
     * 聊天组件一侧的回调
     */
    public interface IContainerInteraction {
        void dispatchTouchEvent(@NonNull MotionEvent e);

        boolean canListScroll(int direction);

        void onStopScrollChanged(boolean stopScroll);

        int getLoadedHistoryCount();

        boolean canShowMessages();

        void onListIdle();

        void onScrollToBottomRequested();
    }

    private final ChatListRecyclerView recyclerView;
    private final SparseIntArray sceneHeightsDp = new SparseIntArray();
    @Nullable
    private IContainerInteraction interaction;
    @Nullable
    private ChatMessageLabels messageLabels;
    private UserRole roleType = UserRole.AUDIENCE;
    private boolean hasMoreHistoryMsg = true;
    private boolean stopScroll;
    private long roomId;

    public LiveChatListContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new ChatListRecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && interaction != null) {
                    interaction.onListIdle();
                }
            }
        });
    }

    public ChatListRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setContainerInteraction(@Nullable IContainerInteraction interaction) {
        this.interaction = interaction;
    }

    public void setItemDelegate(ChatItemDelegate itemDelegate) {
        recyclerView.setItemDelegate(itemDelegate);
    }

    public void setMessageLabels(@Nullable ChatMessageLabels labels) {
        messageLabels = labels;
        if (labels != null) {
            recyclerView.setDataTypeConfig(labels);
        }
    }

    public void setRoomInfo(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoleType(UserRole roleType) {
        this.roleType = roleType;
    }

    public UserRole getRoleType() {
        return roleType;
    }

    public void setHasMoreHistoryMsg(boolean hasMore) {
        hasMoreHistoryMsg = hasMore;
    }

    public boolean hasMoreHistoryMsg() {
        return hasMoreHistoryMsg;
    }

    /**
     * 停止滚动时列表不跟随新消息滚到底部，也不接受手指滚动
     */
    public void setStopScroll(boolean stopScroll) {
        this.stopScroll = stopScroll;
        recyclerView.setScrollingEnabled(!stopScroll);
    }

    public void initView() {
        recyclerView.setItemAnimator(null);
    }

    @Nullable
    public List<CommonChatMessage> getListData() {
        return recyclerView.getData();
    }

    /** Redraws every row, e.g. after the list's width changed. */
    public void refreshList() {
        recyclerView.notifyDataChanged();
    }

    /** The id of the oldest message in the list; 0 when the list is empty. */
    public long getFirstMessageId() {
        List<CommonChatMessage> data = recyclerView.getData();
        if (data == null || data.isEmpty() || data.get(0) == null) {
            return 0;
        }
        return data.get(0).mMsgId;
    }

    public void setLiveRoomBizType(int bizType) {
        recyclerView.setLiveBizType(bizType);
    }

    public void notifyItemChanged(int position) {
        recyclerView.notifyItemChangedAt(position);
    }

    public void removeItem(int position) {
        recyclerView.removeMessageAt(position);
    }

    @Nullable
    public View findViewByPosition(int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager != null ? layoutManager.findViewByPosition(position) : null;
    }

    public void addMessage(CommonChatMessage message) {
        if (message == null) {
            return;
        }
        addMessages(Collections.singletonList(message), true, false);
    }

    /**
     * 按消息标签追加到对应的数据类型；在底部时跟随滚到最后一条
     *
     * @param isAtBottom   列表当前在底部
     * @param keepPosition 保持当前位置（不跟随滚动）
     */
    public void addMessages(List<CommonChatMessage> messages, boolean isAtBottom, boolean keepPosition) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        Map<Integer, List<CommonChatMessage>> byLabel = new LinkedHashMap<>();
        for (CommonChatMessage message : messages) {
            List<Integer> labels = messageLabels != null ? messageLabels.getMessageLabels(message) : Collections.singletonList(0);
            for (Integer label : labels) {
                List<CommonChatMessage> list = byLabel.get(label);
                if (list == null) {
                    list = new ArrayList<>();
                    byLabel.put(label, list);
                }
                list.add(message);
            }
        }
        for (Map.Entry<Integer, List<CommonChatMessage>> entry : byLabel.entrySet()) {
            recyclerView.appendMessages(entry.getKey(), entry.getValue());
        }
        if (isAtBottom && !keepPosition && !stopScroll) {
            recyclerView.scrollToLastItem();
        }
    }

    public void scrollToEnd(boolean animate) {
        if (animate) {
            recyclerView.scrollToLastItemIfAtBottom(true);
        } else {
            recyclerView.scrollToLastItem();
        }
    }

    public void scrollToBottomIfNeeded(boolean smooth) {
        if (stopScroll) {
            return;
        }
        scrollToEnd(smooth);
    }

    /**
     * 内容是否已超出可见高度
     */
    public boolean isContentFull() {
        return recyclerView.canScrollVertically(-1) || recyclerView.canScrollVertically(1);
    }

    public void clearChatList() {
        recyclerView.clearMessages();
    }

    /**
     * 切换房间：清空消息，历史消息重新可加载
     */
    public void reset() {
        clearChatList();
        hasMoreHistoryMsg = true;
        setStopScroll(false);
    }

    public void setSceneTargetHeight(int scene, int targetHeightDp) {
        sceneHeightsDp.put(scene, targetHeightDp);
    }

    /**
     * 切到某个场景的高度；没有设置过高度的场景保持当前高度
     */
    public void switchScene(int scene) {
        int heightDp = sceneHeightsDp.get(scene, -1);
        if (heightDp <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        int heightPx = (int) (heightDp * getResources().getDisplayMetrics().density);
        if (params != null && params.height != heightPx) {
            params.height = heightPx;
            setLayoutParams(params);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return recyclerView.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (interaction != null) {
            interaction.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
