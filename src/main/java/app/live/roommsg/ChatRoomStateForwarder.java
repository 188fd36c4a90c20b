/*
 * Relays chat-room state events to a LiveRoomMessageListener: room and page resets, love value,
 * skins, fans club, version notices, the current user's info changes and plain text tips. A call
 * is skipped when the listener is null, and for most callbacks also when the incoming message is
 * null. Unlike the guarded event forwarder in this package, it never asks the listener whether its
 * UI can update, so events reach the view whatever its canUpdateUi state.
 */
package app.live.roommsg;

import RM.Base.PatternType;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatVersionUpdateForPatternMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatVersionUpdateTipsMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomLoveValueChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomSkinUpdateMessage;

import app.live.base.ChatRoomStateListener;

import live.room.ui.LiveRoomMessageListener;

import login.UserInfoManager;

public class ChatRoomStateForwarder implements ChatRoomStateListener {

    /**
     * Set once at construction and possibly null; every callback tests it before use, so a
     * forwarder built with null drops every event.
     */
    private final LiveRoomMessageListener view;

    public ChatRoomStateForwarder(LiveRoomMessageListener view) {
        this.view = view;
    }

    /**
     * Maps to onStateReset, while onRefresh below maps to onReset, so the two refresh callbacks
     * reach different view methods.
     */
    @Override
    public void onChatRoomRefresh() {
        if (view != null) {
            view.onStateReset();
        }
    }

    @Override
    public void onLoveValueChange(CommonChatRoomLoveValueChangeMessage message) {
        if (message != null && view != null) {
            view.onLoveValueChanged(message);
        }
    }

    @Override
    public void onPatternVersionUpdate(CommonChatVersionUpdateForPatternMessage message) {
        if (message != null && view != null) {
            // Both this message kind and onVersionTips end in onHostNotice. Here the content is
            // shown only when the pattern type passes the threshold, and lower types are dropped
            // with no other effect.
            int patternType = message.mPatternType;
            // 仅当模式类型不低于 PATTERN_TYPE_MAX 时提示
            if (PatternType.PATTERN_TYPE_MAX.getValue() <= patternType) {
                view.onHostNotice(message.mContent);
            }
        }
    }

    @Override
    public void onSkinUpdate(CommonChatRoomSkinUpdateMessage message) {
        // Skin updates carrying another room's id are ignored, so only the room that the view
        // reports through getRoomId changes its skin.
        if (message != null && view != null && message.roomId == view.getRoomId()) {
            view.onSkinUpdate(message);
        }
    }

    @Override
    public void onRefresh() {
        if (view != null) {
            view.onReset();
        }
    }

    @Override
    public void onUserInfoChanged(CommonChatUserInfoUpdateMessage message) {
        // Refreshes the room only for the logged-in user's own uid. A message uid of 0 is rejected
        // even if getUid2 also returns 0, so an unset id on both sides never counts as a match.
        // The view is checked last, after the login lookups.
        if (UserInfoManager.isLoggedIn() && message != null
                && message.mUid > 0
                && message.mUid == UserInfoManager.getUid2()) {
            if (view != null) {
                view.onRoomRefresh();
            }
        }
    }

    @Override
    public void onVersionTips(CommonChatVersionUpdateTipsMessage message) {
        if (message != null && view != null) {
            view.onHostNotice(message.mContent);
        }
    }

    @Override
    public void onFansClubUpdate(CommonChatRoomFansClubUpdateMessage message) {
        if (message != null && view != null) {
            view.onFansClubUpdate(message);
        }
    }

    @Override
    public void onStringUpdate(String message) {
        if (view != null) {
            // This is the only callback without a message null check, so a null string reaches
            // onRoomTip unchanged.
            view.onRoomTip(message);
        }
    }
}
