/*
 * Declares the room-level operations that components call on the room's host component: messaging,
 * gift and chat state, layout heights, and room actions such as finish and refresh.
 * FragmentRoomComponent implements it by forwarding most calls to the room fragment.
 */
package com.obratec.ting.android.live.host.components;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.obratec.ting.android.live.biz.mode.data.PrivateChatViewModel;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.lifecycle.HostAwareComponent;

import live.mic.BaseVirtualRoom;

/**
 * 房间RoomFragment管理接口。
 */
public interface RoomComponentContract extends HostAwareComponent {

    int getRoomLayoutHeight();

    void onShowInput();

    void setAnchorUid(long anchorUid);

    @Nullable
    PrivateChatViewModel getChatViewModel();

    void onRoomTabChanged(int type);

    void onChatListScroll(int state);

    void sendMessage(String text);

    void setPlayMode(int type);

    boolean isRoomOnTop();

    int getPlaySource();

    /**
     * May be null; FragmentRoomComponent returns null when no room fragment is attached.
     */
    @Nullable
    BaseVirtualRoom getRoomCore();

    boolean isRoomInteractive();

    void onChatListRangeChanged(int visibleItemTop, int visibleItemBottom);

    void sendEmoji(IEmojiItem item);

    void onGiftSent(long action, int giftEntryType, @Nullable Runnable callback);

    boolean isGiftPanelShown();

    boolean isMessageEnabled();


    /**
     * Null when no gift panel data source is available.
     */
    @Nullable
    LiveData<GiftInfoCombine> getGiftInfoLiveData();

    boolean isPlayerReady();

    int getHeightOffset();

    boolean isInputPanelShown();

    void finishRoom();

    boolean isRoomFinished();

    void onRoomNotice(String notice);

    void refreshRoom();
}
