/*
 * Stand-in for the outside pull-to-refresh library (com.handmark.pulltorefresh), which no
 * registry serves: written from what this app's callers use, not taken from the library.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The loading-layout proxy that {@link PullToRefreshBase#getLoadingLayoutProxy()} hands out: each
 * call is passed on to every loading layout it holds (the header and the footer).
 */
public class c_2 implements ILoadingLayout {

    private final Set<LoadingLayout> layouts = new LinkedHashSet<>();

    public void addLayout(LoadingLayout layout) {
        if (layout != null) {
            layouts.add(layout);
        }
    }

    @Override
    public void setAllViewColor(int color) {
        for (LoadingLayout layout : layouts) {
            layout.setAllViewColor(color);
        }
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        for (LoadingLayout layout : layouts) {
            layout.setLoadingDrawable(drawable);
        }
    }

    @Override
    public void setForceUseRefreshImg(boolean force) {
        for (LoadingLayout layout : layouts) {
            layout.setForceUseRefreshImg(force);
        }
    }

    @Override
    public void setPullLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setPullLabel(label);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setRefreshingLabel(label);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setReleaseLabel(label);
        }
    }

    @Override
    public void setTextColor(int color) {
        for (LoadingLayout layout : layouts) {
            layout.setTextColor(color);
        }
    }
}
