/*
 * Supplies the audience-side room's clear-screen setup to AbsBaseClearScreenConfig: a set of view
 * ids from getAlphaViewIds, a larger set from getScrollViewIds, and a list of dialog class names
 * from getNoInterceptorDialogs. Each getter builds its collection into an inherited field on the
 * first call and returns that same instance afterwards, so any caller that changes it changes what
 * later calls see. The constructor only records the root view that these ids belong to.
 */
package com.obratec.ting.android.calravio.constants.clearview;

import android.view.View;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.common.view.clearScreen.AbsBaseClearScreenConfig;
import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment;
import com.obratec.ting.android.calravio.components.mic.view.MicInviteDialog;
import com.obratec.ting.android.calravio.view.dialog.BattleResultDialog;
import com.obratec.ting.android.calravio.view.dialog.LiveFriendsLoveResultDialog;
import com.obratec.ting.android.calravio.view.dialog.LoveChooseDialog;
import com.obratec.ting.android.xmutil.Logger;

import com.obratec.ting.android.calravio.giftModule.dialog.LiveGiftDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.resources4.LiveViewIds;

@Keep
public class AudienceClearScreenConfig extends AbsBaseClearScreenConfig {
    private final String TAG = "AudienceClearScreenConfig";
    public AudienceClearScreenConfig(View rootView){
        this.mRootView = rootView;
    }

    @Override
    public Set<Integer> getAlphaViewIds() {

        if (mAlphaViewIds != null) return mAlphaViewIds;

        mAlphaViewIds = new HashSet<>();

        mAlphaViewIds.add(LiveViewIds.layer_1_clear_fl);
        // 全屏按钮
        mAlphaViewIds.add(LiveViewIds.live_iv_full_screen);
        return mAlphaViewIds;
    }

    @Override
    public List<String> getNoInterceptorDialogs() {

        // The log line below runs only on this first build, not when the cached list is returned.
        if (mNoInterceptorDialogs != null) return mNoInterceptorDialogs;

        super.getNoInterceptorDialogs();

        // Entries are fully qualified class names from Class.getName, so a dialog is matched by
        // its exact class, not by a superclass.
        mNoInterceptorDialogs.add(MicInviteDialog.class.getName());

        mNoInterceptorDialogs.add(BattleResultDialog.class.getName());
        // 爱心值选择弹框
        mNoInterceptorDialogs.add(LoveChooseDialog.class.getName());

        mNoInterceptorDialogs.add(LiveFriendsLoveResultDialog.class.getName());

        mNoInterceptorDialogs.add(MoreLiveDialogFragment.class.getName());

        mNoInterceptorDialogs.add(LiveGiftDialog.class.getName());
        // Prints the whole list, including the entries the base call added.
        Logger.d(TAG,"getNoInterceptorDialogs()  "+mNoInterceptorDialogs.toString());
        return mNoInterceptorDialogs;
    }

    @Override
    public Set<Integer> getScrollViewIds() {

        if (mScrollViewIds != null) return mScrollViewIds;

        mScrollViewIds = new HashSet<>();

        // Ids go into a HashSet, so their order does not matter and adding an id twice leaves one
        // entry.
        mScrollViewIds.add(LiveViewIds.live_room_header_all);
        // 连击礼物
        mScrollViewIds.add(LiveViewIds.livecomm_click_combo_present_effect_view);
        // 底部栏
        mScrollViewIds.add(LiveViewIds.live_bottom_layout);
        // 橱窗
        mScrollViewIds.add(LiveViewIds.live_sell_goods_container);

        mScrollViewIds.add(LiveViewIds.layer_3_clear_fl_1);
        mScrollViewIds.add(LiveViewIds.layer_3_clear_fl_2);

        mScrollViewIds.add(LiveViewIds.livecomm_room_layer_5);
        mScrollViewIds.add(LiveViewIds.layer_6_clear_fl_1);
        mScrollViewIds.add(LiveViewIds.livecomm_room_layer_7);
        mScrollViewIds.add(LiveViewIds.livecomm_room_layer_8);
        mScrollViewIds.add(LiveViewIds.live_chat_room_bottom_bar_layout);
        // 顶部bannerView
        mScrollViewIds.add(LiveViewIds.live_top_banner_rl);
        // 底部bannerView
        mScrollViewIds.add(LiveViewIds.live_bottom_banner_ll);
        return mScrollViewIds;
    }
}
