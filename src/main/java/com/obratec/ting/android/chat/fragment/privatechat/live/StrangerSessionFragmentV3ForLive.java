/*
 * Stranger session list for the live context, set up like the other live variants: no sliding, and
 * a title bar trimmed by the status-bar height when the status bar is translucent. Opening
 * settings or a chat is not handled here but passed to a StrangerSessionListener installed through
 * setListener; until one is set, both actions are dropped.
 */
package com.obratec.ting.android.chat.fragment.privatechat.live;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obratec.ting.android.chat.fragment.newscenterV3.StrangerSessionFragmentV3;
import com.obratec.ting.android.framework.manager.AppFlags;
import app.stats2.DensityUtils;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;

public class StrangerSessionFragmentV3ForLive extends StrangerSessionFragmentV3 {
    /**
     * Target for settings-open and chat-open events; null until setListener is called.
     */
    private IChatFunctionAction.StrangerSessionListener listener;
    public static StrangerSessionFragmentV3ForLive newInstance() {
        return new StrangerSessionFragmentV3ForLive();
    }

    @Override
    protected void initUi(Bundle bundle) {
        super.initUi(bundle);
        setSlideAble(false);
        if (AppFlags.translucentStatusBar) {
            FrameLayout titleBar = (FrameLayout) findViewById(getTitleBarResourceId());
            if (titleBar != null) {
                ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
                // E.g. a 72px bar under a 24px status bar ends up 48px tall, with padding cleared
                // below.
                layoutParams.height = layoutParams.height - DensityUtils.getStatusBarHeight(mContext);
                titleBar.setLayoutParams(layoutParams);
                titleBar.setPadding(0,0,0,0);
            }
        }
    }

    @Override
    public void setSlideAble(boolean isSlide) {
        if (getSlideView() != null) {
            getSlideView().setSlide(false);
        }
    }

    public void setListener(IChatFunctionAction.StrangerSessionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void openSettings(View view) {
        if (listener != null) {
            listener.onSettingsOpen();
        }
    }

    @Override
    protected void openChat(View view, Bundle bundle) {
        if (listener != null) {
            listener.onChatOpen(bundle);
        }
    }
}
