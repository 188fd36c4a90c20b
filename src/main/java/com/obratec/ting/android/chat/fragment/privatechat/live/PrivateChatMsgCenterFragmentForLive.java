/*
 * Adapts the private session list for a live-room context. Sliding is always off, and with a
 * translucent status bar the title bar is shortened by the status-bar height. The back item is
 * replaced by a bold text title. Opening a chat or the stranger list does not navigate here; each
 * is forwarded to a ChatFunctionListener given through setListener, and with no listener set those
 * actions do nothing.
 */
package com.obratec.ting.android.chat.fragment.privatechat.live;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obratec.live.R;
import com.obratec.ting.android.chat.fragment.newscenterV3.PrivateSessionListFragmentV4;
import com.obratec.ting.android.framework.manager.AppFlags;
import app.stats2.DensityUtils;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;
import app.ui.util.TitleBar;

public class PrivateChatMsgCenterFragmentForLive extends PrivateSessionListFragmentV4 {
    /**
     * Receives chat-open and stranger-list-open events; stays null until setListener is called.
     */
    private IChatFunctionAction.ChatFunctionListener listener;
    public static PrivateChatMsgCenterFragmentForLive newInstance() {
        return new PrivateChatMsgCenterFragmentForLive();
    }

    @Override
    protected void initUi(Bundle bundle) {
        super.initUi(bundle);
        // The argument does not matter, since the override below always turns sliding off.
        setSlideAble(false);
        if (AppFlags.translucentStatusBar) {
            FrameLayout titleBar = (FrameLayout) findViewById(getTitleBarResourceId());
            if (titleBar != null) {
                ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
                // Subtracts the status-bar height from the bar's height, e.g. a 72px bar with a
                // 24px status bar becomes 48px; the next lines apply it and clear all padding.
                layoutParams.height = layoutParams.height - DensityUtils.getStatusBarHeight(mContext);
                titleBar.setLayoutParams(layoutParams);
                titleBar.setPadding(0,0,0,0);
            }
        }
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        // Drops the back item, then adds a text item holding the message-center string in bold at
        // size 18, with no click listener; relayout applies both changes.
        titleBar.removeItem("back");
        TitleBar.TitleAction titleBarItem = new TitleBar.TitleAction("clear", -1,
                R.string.chat_private_chat_msg_center, 0, R.color.chat_color_333333_cfcfcf,
                TextView.class, 0, 16).setTextSize(18).setTypeface(Typeface.DEFAULT_BOLD);
        titleBar.addAction(titleBarItem, null);
        titleBar.relayout();
    }

    @Override
    protected void updateTitleByState(int whichCard) {
        super.updateTitleByState(whichCard);
        // For card 0 the title set by the base update is blanked afterwards.
        if (whichCard == 0) {
            setTitle("");
        }
    }

    @Override
    public void setSlideAble(boolean isSlide) {
        if (getSlideView() != null) {
            getSlideView().setSlide(false);
        }
    }

    public void setListener(IChatFunctionAction.ChatFunctionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void openChatView(View view, Bundle bundle) {
        // Replaces the base navigation: the bundle is handed to the listener unchanged and the
        // View is unused.
        if (listener != null) {
            listener.onChatOpen(bundle);
        }
    }

    @Override
    protected void openStrangerList() {
        if (listener != null) {
            listener.onStrangerListOpen();
        }
    }
}
