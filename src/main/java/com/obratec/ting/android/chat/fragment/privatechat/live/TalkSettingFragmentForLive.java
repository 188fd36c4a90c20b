/*
 * Talk settings screen for the live room. It is created with a toUid argument, keeps sliding off,
 * and trims the title bar on MIUI the same way as the live chat fragment. A chat clear is reported
 * as a local broadcast, without calling the base version.
 */
package com.obratec.ting.android.chat.fragment.privatechat.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obratec.ting.android.chat.fragment.imchat.TalkSettingFragment;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;

import broadcast.LocalBroadcastHelper;

import app.stats2.DensityUtils;

public class TalkSettingFragmentForLive extends TalkSettingFragment {
    private IChatFunctionAction.TalkSettingListener listener2;

    /**
     * Only toUid is put in the arguments; no other extras are set.
     */
    public static com.obratec.ting.android.chat.fragment.privatechat.live.TalkSettingFragmentForLive newInstanceForUid(long uid) {
        com.obratec.ting.android.chat.fragment.privatechat.live.TalkSettingFragmentForLive fragment = new com.obratec.ting.android.chat.fragment.privatechat.live.TalkSettingFragmentForLive();
        Bundle args = new Bundle();
        args.putLong("toUid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void notifyClearChat() {
        // The intent carries only its action and no extras. It is sent through
        // LocalBroadcastHelper on the application context.
        Intent intent = new Intent("live_delete_private_chat_msg_action");
        LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(intent);
    }

    public void setListener(IChatFunctionAction.TalkSettingListener listener) {
        this.listener2 = listener;
    }

    @Override
    protected void initUi(Bundle extras) {
        super.initUi(extras);
        setSlideAble(false);
        // On MIUI the title bar height is reduced by the status-bar height and its padding
        // cleared, if the bar is found.
        if (AppFlags.IS_MIUI) {
            View tb = findViewById(getTitleBarResourceId());
            if (tb != null) {
                ViewGroup.LayoutParams lp = tb.getLayoutParams();
                lp.height -= DensityUtils.getStatusBarHeight(mContext);
                tb.setLayoutParams(lp);
                tb.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void setSlideAble(boolean value) {
        if (getSlideView() != null) {
            getSlideView().setSlide(false);
        }
    }
}
