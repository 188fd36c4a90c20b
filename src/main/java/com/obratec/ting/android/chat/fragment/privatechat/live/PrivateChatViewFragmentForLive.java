/*
 * Private chat screen embedded in a live room. It reuses PrivateChatViewFragmentV2 but keeps
 * sliding off, trims the title bar on MIUI, and forwards keyboard height, talk-setting taps and
 * invite taps to an optional listener set by the host. Arguments supply isOnMic, showInviteToRoom
 * and inviteRoomInfoJson. Keyboard heights come from the listener registered in initUi; repeated
 * values are dropped, each new value is reported, and the list then scrolls to its end after a
 * delay.
 */
package com.obratec.ting.android.chat.fragment.privatechat.live;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import com.obratec.ting.android.chat.view.ChatKeyboard.ChatKeyboardLayout;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;

import app.async.TaskScheduler;

import app.stats2.DensityUtils;

import app.ui.util.TitleBar;

import app.resources6.DrawableIds;

public class PrivateChatViewFragmentForLive extends PrivateChatViewFragmentV2 {
    private IChatFunctionAction.PrivateChatLiveListener chatFunctionListener;
    /**
     * -1 means no height has been reported yet, so the first real height, including 0, always
     * passes the check.
     */
    private int keyboardHeight = -1;

    private void applyKeyboardHeight(int height) {
        // A repeated height returns early, so the listener call and the scroll happen only when
        // the height changes.
        if (keyboardHeight == height) return;
        keyboardHeight = height;
        if (chatFunctionListener != null) {
            chatFunctionListener.onStatusChanged(height);
        }
        // Runs 200 ms later on the main thread. The null checks skip the scroll if the list or
        // adapter is missing by then.
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (chatListView != null && chatAdapter != null) {
                    // Passing the adapter's count as the position moves the list to its end.
                    chatListView.setSelection(chatAdapter.getCount());
                }
            }
        }, 200L);
    }

    private void onInviteRoomClicked(View view) {
        Bundle args = getArguments();
        // With no arguments the JSON is null, and InviteRoomSuccessCallback then sends nothing.
        String inviteJson = args != null ? args.getString("inviteRoomInfoJson") : null;
        if (chatFunctionListener != null) {
            // Without a listener the tap does nothing. The message is sent only after the listener
            // calls back.
            chatFunctionListener.notifySuccess(new PrivateChatViewFragmentForLive$InviteRoomSuccessCallback(this, inviteJson));
        }
    }

    /**
     * The caller's bundle becomes the arguments, which initUi, setTitleBar and the invite tap read
     * later.
     */
    public static com.obratec.ting.android.chat.fragment.privatechat.live.PrivateChatViewFragmentForLive newInstance2(Bundle extras) {
        com.obratec.ting.android.chat.fragment.privatechat.live.PrivateChatViewFragmentForLive fragment = new com.obratec.ting.android.chat.fragment.privatechat.live.PrivateChatViewFragmentForLive();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void openTalkSetting(View view, long talkId) {
        if (chatFunctionListener != null) {
            chatFunctionListener.onTalkIdChanged(talkId);
        }
    }

    public void setChatFunctionListener(IChatFunctionAction.PrivateChatLiveListener listener) {
        this.chatFunctionListener = listener;
    }

    @Override
    protected void initUi(Bundle extras) {
        super.initUi(extras);
        // The override below ignores this value and always disables sliding.
        setSlideAble(false);
        View tb = findViewById(getTitleBarResourceId());
        // On MIUI the title bar loses the status-bar height and its padding is cleared.
        if (tb != null && AppFlags.IS_MIUI) {
            ViewGroup.LayoutParams lp = tb.getLayoutParams();
            lp.height -= DensityUtils.getStatusBarHeight(mContext);
            tb.setLayoutParams(lp);
            tb.setPadding(0, 0, 0, 0);
        }
        if (keyboardLayout != null) {
            Bundle args = getArguments();
            boolean isOnMic = args != null && args.getBoolean("isOnMic", false);
            // Hides the talk view when the arguments mark the user as on mic, if the layout has
            // one.
            if (isOnMic && keyboardLayout.getTalkView() != null) {
                keyboardLayout.getTalkView().setVisibility(View.GONE);
            }
            // The keyboard layout is set not to extend, and its height changes go through
            // applyKeyboardHeight.
            keyboardLayout.setKeyBoardNotExtend(true);
            keyboardLayout.setAutoViewHeightChangeListener(new ChatKeyboardLayout.IAutoViewHeightChangedNotifyListener() {
                @Override
                public void onKeyBoardHeightNotify(int height) {
                    applyKeyboardHeight(height);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setSlideAble(boolean value) {
        // Ignores value and always calls setSlide(false) when a slide view exists.
        if (getSlideView() != null) {
            getSlideView().setSlide(false);
        }
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        // super.setTitleBar still runs for a null bar; only the additions below are skipped.
        if (titleBar == null) return;
        Bundle args = getArguments();
        boolean showInvite = args != null && args.getBoolean("showInviteToRoom", false);
        if (showInvite) {
            TitleBar.TitleAction action = new TitleBar.TitleAction(
                    "invite_room",
                    1,
                    0,
                    DrawableIds.chat_invite_room_icon,
                    0,
                    ImageView.class);
            // The invite button is sized as 84 by 28 dp, converted to pixels for this device.
            action.setSize(
                    DensityUtils.dp2px(getContext(), 84.0f),
                    DensityUtils.dp2px(getContext(), 28.0f));
            action.marginDp = 16;
            titleBar.addAction(action, v -> onInviteRoomClicked(v));
        }
        // relayout runs whether or not the invite action was added.
        titleBar.relayout();
    }
}
