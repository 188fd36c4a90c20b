/*
 * Supplies the content view of live-room fragments through an optional subclass hook and stretches
 * the top bar views under the status bar. When createContainerView returns a view, it becomes
 * mContainerView, resources and screen adaptation are set up, and adjustViewsForStatusBar then
 * pads or hides one or two bar views according to AppFlags. When the hook returns null, the
 * parent's own creation path runs instead.
 */
package com.obratec.ting.android.live.host.fragment.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.lifecycle2.AdaptHelper;
import app.stats2.DensityUtils;
import app.stats2.ResourcesUtil;

import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.host.fragment.BaseFragment2;

public abstract class BaseLiveFragment extends BaseFragment2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = createContainerView(parent);
        if (view != null) {
            mContainerView = view;
            ResourcesUtil.initResources(getResources());
            AdaptHelper.apply(getActivity(), this);
            // Runs last because it works on mContainerView, which must already be assigned.
            adjustViewsForStatusBar();
            return mContainerView;
        }
        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    /**
     * 适配状态栏高度，以沉浸在状态栏显示
     */
    private void adjustViewsForStatusBar() {
        // One slot, or two when a second status bar view is enabled; the inset call receives this
        // array, and any slot still null afterwards is skipped below.
        View[] views;
        if (!AppFlags.hasSecondStatusBar) {
            views = new View[1];
        } else {
            views = new View[2];
        }
        DensityUtils.applyStatusBarInset((ViewGroup) this.mContainerView, this.mContext, views);
        // Without immersive mode the bar views are hidden rather than padded.
        if (!AppFlags.isImmersive) {
            if (views[0] != null) {
                views[0].setVisibility(View.GONE);
            }
            if (AppFlags.hasSecondStatusBar && views[1] != null) {
                views[1].setVisibility(View.GONE);
            }
        } else {
            if (views[0] != null) {
                ViewGroup.LayoutParams layoutParams = views[0].getLayoutParams();
                if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    // Height and top padding grow by the same amount, so the bar's content stays
                    // below the status bar; e.g. a 48px bar with a 24px status bar becomes 72px
                    // tall with 24px more top padding.
                    layoutParams.height += DensityUtils.getStatusBarHeight(this.mContext);
                    views[0].setLayoutParams(layoutParams);
                    views[0].setPadding(views[0].getPaddingLeft(), views[0].getPaddingTop() + DensityUtils.getStatusBarHeight(this.mContext), views[0].getPaddingRight(), views[0].getPaddingBottom());
                }
            }
            if (AppFlags.hasSecondStatusBar) {
                // Skips the second slot when it holds the same view as the first, which would
                // otherwise get the status bar height added twice.
                if (views[1] != null && views[1] != views[0]) {
                    ViewGroup.LayoutParams layoutParams2 = views[1].getLayoutParams();
                    if (layoutParams2 != null && layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                        layoutParams2.height += DensityUtils.getStatusBarHeight(this.mContext);
                        views[1].setLayoutParams(layoutParams2);
                        views[1].setPadding(views[1].getPaddingLeft(), views[1].getPaddingTop() + DensityUtils.getStatusBarHeight(this.mContext), views[1].getPaddingRight(), views[1].getPaddingBottom());
                    }
                }
            }
        }
    }

    @Override
    public int getContainerLayoutId() {
        return 0;
    }

    /**
     * Returning null makes onCreateView fall back to the parent's creation path.
     */
    protected View createContainerView(ViewGroup container) {
        return null;
    }
}
