/*
 * Configures clear-screen handling for the entertainment room: which view ids get alpha treatment,
 * which view ids are in the scroll-controlled set, and which dialog class names the screen
 * interceptor leaves alone. Each getter builds its collection on the first call and stores it in a
 * field inherited from AbsBaseClearScreenConfig. Later calls return that same instance, so each
 * set is filled once per config object and every caller shares it.
 */
package com.obratec.ting.android.live.hall.constant.clearview;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.common.view.clearScreen.AbsBaseClearScreenConfig;
import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment;
import com.obratec.ting.android.xmutil.Logger;

import com.obratec.ting.android.live.hall.view.gift.HallGiftDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.resources2.ViewIds;

import app.live.exit2.BaseLiveExitRoomComponent;

import app.resources7.LiveViewIds;

@Keep
public class EntClearScreenConfig extends AbsBaseClearScreenConfig {

    private final String TAG = "EntClearScreenConfig";

    public EntClearScreenConfig(ViewGroup rootView) {
        mRootView = rootView;
    }

    @Override
    public Set<Integer> getAlphaViewIds() {
        // The cached set is returned as is, so a caller that edits it changes what every later
        // caller sees.
        if (mAlphaViewIds != null) {
            return mAlphaViewIds;
        }
        mAlphaViewIds = new HashSet<>();
        // 底部菜单
        mAlphaViewIds.add(LiveViewIds.liveent_room_bottom_menu_bg);
        return mAlphaViewIds;
    }

    /**
     * 获取不做屏幕拦截处理的对话框
     */
    @Override
    public List<String> getNoInterceptorDialogs() {
        if (mNoInterceptorDialogs != null) {
            return mNoInterceptorDialogs;
        }
        // The superclass call is needed to create mNoInterceptorDialogs before the three adds; its
        // return value is ignored and the field is read directly, so the base class must leave the
        // field non-null.
        super.getNoInterceptorDialogs();
        mNoInterceptorDialogs.add(MoreLiveDialogFragment.class.getName());// 更多
        mNoInterceptorDialogs.add(HallGiftDialog.class.getName());// 送礼面板
        mNoInterceptorDialogs.add(BaseLiveExitRoomComponent.class.getName());
        Logger.d(TAG, "getNoInterceptorDialogs()  " + mNoInterceptorDialogs.toString());
        return mNoInterceptorDialogs;
    }

    /**
     * scrollView 控制 处理
     */
    @Override
    public Set<Integer> getScrollViewIds() {
        if (mScrollViewIds != null) {
            return mScrollViewIds;
        }
        mScrollViewIds = new HashSet<>();
        // Ids come from two resource holders: most from LiveViewIds, and only the guide container
        // from ViewIds.
        mScrollViewIds.add(LiveViewIds.livecomm_room_layer_3);
        mScrollViewIds.add(LiveViewIds.liveent_room_enter_animate); // 入场动画
        mScrollViewIds.add(LiveViewIds.liveent_room_big_gift_animate); // 大礼物动画
        mScrollViewIds.add(LiveViewIds.liveent_room_float_screen); // 飘屏控制
        mScrollViewIds.add(LiveViewIds.livecomm_room_layer_6);
        mScrollViewIds.add(LiveViewIds.livecomm_room_layer_7);
        mScrollViewIds.add(LiveViewIds.livecomm_room_layer_8);
        mScrollViewIds.add(ViewIds.livecomm_guide_container);// 引导
        return mScrollViewIds;
    }
}
