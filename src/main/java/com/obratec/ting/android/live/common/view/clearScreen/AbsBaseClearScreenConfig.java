/*
 * Base ClearScreenConfig that also acts as its own ViewFinder, looking up ids under mRootView,
 * which is assigned outside this class. Both id-set getters return null by default. The list of
 * dialogs exempt from interception holds one entry, the class name of
 * ProvideForH5CustomerDialogFragment. release drops the root view and clears, then nulls, each
 * stored collection; overrides must call super.
 */
package com.obratec.ting.android.live.common.view.clearScreen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Keep
public abstract class AbsBaseClearScreenConfig implements ClearScreenConfig, ViewFinder {
    protected Set<Integer> mScrollViewIds;
    protected Set<Integer> mAlphaViewIds;
    protected List<String> mNoInterceptorDialogs;
    protected View mRootView;

    /**
     * Returns null when no root view is set or the id is not found under it.
     */
    @Override
    @Nullable
    public View findView(@IdRes int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }

    @Override
    public Set<Integer> getAlphaViewIds() {
        return null;
    }

    /**
     * Each call builds a new list and replaces the field, so release clears only the most recently
     * returned list.
     */
    @Override
    public List<String> getNoInterceptorDialogs() {
        mNoInterceptorDialogs = new ArrayList<>();
        mNoInterceptorDialogs.add(ProvideForH5CustomerDialogFragment.class.getName());
        return mNoInterceptorDialogs;
    }

    @Override
    public Set<Integer> getScrollViewIds() {
        return null;

    }

    @Override
    public ViewFinder getViewFinder() {
        return this;
    }

    @Override
    @CallSuper
     public void release() {
        mRootView = null;

        if (mScrollViewIds != null) {
            mScrollViewIds.clear();
            mScrollViewIds = null;
        }

        if (mAlphaViewIds != null) {
            mAlphaViewIds.clear();
            mAlphaViewIds = null;
        }

        if (mNoInterceptorDialogs != null) {
            mNoInterceptorDialogs.clear();
            mNoInterceptorDialogs = null;
        }
    }
}
