/*
 * Private-message settings page for the live context. newInstance-style creation goes through
 * newImChatOnlyInstance, which stores the only-IM-chat flag in the arguments Bundle. initUi turns
 * sliding off and, when the status bar is translucent, shortens the title bar by the status-bar
 * height and clears its padding.
 */
package com.obratec.ting.android.chat.fragment.privatechat.live;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obratec.ting.android.chat.fragment.newscenter.PrivateMsgSettingFragment;
import com.obratec.ting.android.framework.manager.AppFlags;
import app.stats2.DensityUtils;

public class PrivateMsgSettingFragmentForLive extends PrivateMsgSettingFragment {
    public static PrivateMsgSettingFragmentForLive newImChatOnlyInstance(boolean isOnlyImChat) {
        Bundle args = new Bundle();
        // The flag travels in the arguments Bundle under this key, so it is available again when
        // the fragment is recreated from its arguments.
        args.putBoolean("key_private_setting_only_imchat", isOnlyImChat);
        PrivateMsgSettingFragmentForLive fragment = new PrivateMsgSettingFragmentForLive();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUi(Bundle bundle) {
        super.initUi(bundle);
        setSlideAble(false);
        if (AppFlags.translucentStatusBar) {
            FrameLayout titleBar = (FrameLayout) findViewById(getTitleBarResourceId());
            if (titleBar != null) {
                ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
                // Shrinks the bar by exactly the status-bar height, e.g. 72px minus 24px gives
                // 48px.
                layoutParams.height = layoutParams.height - DensityUtils.getStatusBarHeight(mContext);
                titleBar.setLayoutParams(layoutParams);
                titleBar.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void setSlideAble(boolean isSlide) {
        if (getSlideView() != null) {
            getSlideView().setSlide(false);
        }
    }
}
