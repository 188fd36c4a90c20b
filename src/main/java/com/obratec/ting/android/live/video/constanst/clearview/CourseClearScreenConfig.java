/*
 * Gives the course room's clear-screen settings to the base class: ids of views that fade, ids of
 * views that scroll, and class names of dialogs that are not intercepted. Each getter builds its
 * collection once into an inherited field and then returns that same instance, so changes a caller
 * makes to it persist.
 */
package com.obratec.ting.android.live.video.constanst.clearview;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import app.live.res2.LiveViewIds;
import app.resources2.ViewIds;
import com.obratec.ting.android.live.video.components.gift.CourseVideoGiftDialog;

import com.obratec.ting.android.live.common.view.clearScreen.AbsBaseClearScreenConfig;
import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment;
import com.obratec.ting.android.xmutil.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 课程直播间清屏配置
 */
@Keep
public class CourseClearScreenConfig extends AbsBaseClearScreenConfig {

    private final String TAG = "CourseClearScreenConfig";

    public CourseClearScreenConfig(ViewGroup rootView) {
        mRootView = rootView;
    }

    @Override
    public Set<Integer> getAlphaViewIds() {
        if (mAlphaViewIds != null) {
            return mAlphaViewIds;
        }
        mAlphaViewIds = new HashSet<>();
        mAlphaViewIds.add(LiveViewIds.layer_1_clear_fl);
        mAlphaViewIds.add(LiveViewIds.live_video_bg_top_view);
        mAlphaViewIds.add(LiveViewIds.live_rl_bottom);
        mAlphaViewIds.add(LiveViewIds.live_iv_full_screen);
        return mAlphaViewIds;

    }

    @Override
    public List<String> getNoInterceptorDialogs() {
        if (mNoInterceptorDialogs != null) {
            return mNoInterceptorDialogs;
        }
        // Relies on the super call to create and fill mNoInterceptorDialogs, because the two
        // course dialogs are then added to it without a null check.
        super.getNoInterceptorDialogs();
        //内部是Dialog也是Fragment，这里过滤一下
        mNoInterceptorDialogs.add(MoreLiveDialogFragment.class.getName());
        mNoInterceptorDialogs.add(CourseVideoGiftDialog.class.getName());
        Logger.d(TAG, "getNoInterceptorDialogs() " + " " + mNoInterceptorDialogs.toString());
        return mNoInterceptorDialogs;
    }

    /**
     * Ids come from two resource classes, LiveViewIds and ViewIds, and the set keeps each id once.
     */
    @Override
    public Set<Integer> getScrollViewIds() {
        if (mScrollViewIds != null) {
            return mScrollViewIds;
        }
        mScrollViewIds = new HashSet<>();
        mScrollViewIds.add(LiveViewIds.live_course_layer_3_rl_clear_1);
        mScrollViewIds.add(LiveViewIds.live_video_room_layer_5_fl);
        mScrollViewIds.add(LiveViewIds.live_video_layer_6_rl_clear_1);
        mScrollViewIds.add(ViewIds.livecomm_guide_container);
        return mScrollViewIds;
    }
}
