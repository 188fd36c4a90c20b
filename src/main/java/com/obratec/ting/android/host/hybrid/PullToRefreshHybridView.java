/*
 * Pull-to-refresh widget whose refreshable child is a HybridView built in code with the web_view
 * id. Readiness to pull is taken from the HybridView's scroll position: exactly at the top for a
 * pull from the start, and at or past the bottom of the scaled web content for a pull from the
 * end. The inner WebView's state is saved and restored along with the widget's own, and loading
 * layouts of type XmLoadingLayout are tinted and get a null loading drawable.
 */
package com.obratec.ting.android.host.hybrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.hybridview.HybridView;

public class PullToRefreshHybridView extends PullToRefreshBase<HybridView> {

    /**
     * Tint for loading layouts; 0 means unset and is replaced at first use.
     */
    private int loadingViewColor;

    public PullToRefreshHybridView(Context context) {
        super(context);
    }

    public PullToRefreshHybridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        LoadingLayout loadingLayout = super.createLoadingLayout(context, mode, attrs);
        if (loadingLayout instanceof XmLoadingLayout) {
            XmLoadingLayout xmLoadingLayout = (XmLoadingLayout)loadingLayout;
            // Only this method writes the field, so it always becomes 0xff000000, opaque black.
            if (loadingViewColor == 0) {
                loadingViewColor = 0xff000000;
            }
            xmLoadingLayout.setAllViewColor(loadingViewColor);
            xmLoadingLayout.setLoadingDrawable(null);
        }
        return loadingLayout;
    }

    @Override
    protected HybridView createRefreshableView(Context context, AttributeSet attrs) {
        HybridView webView = new HybridView(context,attrs);
        webView.setId(HostResourceIds.web_view);
        return webView;
    }

    @Override
    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
        super.onPtrRestoreInstanceState(savedInstanceState);
        // After the base class restores its state, the inner WebView restores its own from the
        // same bundle.
        if (mRefreshableView != null && mRefreshableView.getWebView() != null)
            mRefreshableView.getWebView().restoreState(savedInstanceState);
    }

    @Override
    protected void onPtrSaveInstanceState(Bundle saveInstanceState) {
        super.onPtrSaveInstanceState(saveInstanceState);
        if (mRefreshableView != null && mRefreshableView.getWebView() != null)
            mRefreshableView.getWebView().saveState(saveInstanceState);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        if (mRefreshableView != null && mRefreshableView.getWebView() != null) {
            // Content height times the scale gives the on-screen height; e.g. 1000 x 2.0 = 2000,
            // so a 1600 px tall view is ready once scrollY reaches 400.
            float exactContentHeight = (float) Math.floor(mRefreshableView.getWebView().getContentHeight() * mRefreshableView.getWebView().getScale());

            return mRefreshableView.getScrollY() >= (exactContentHeight - mRefreshableView.getHeight());
        }

        return false;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Ready only when the view is scrolled exactly to the top.
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected void onRefreshing(boolean doScroll) {
        // The doScroll argument is ignored; false is always passed to the base class.
        super.onRefreshing(false);
    } 

    /**
     * Recolors only a header that exists and is an XmLoadingLayout; other headers are left alone.
     */
    public void setAllHeaderViewColor(int color) {
        if (getHeaderLayout() != null) {
            if (getHeaderLayout() instanceof XmLoadingLayout) {
                ((XmLoadingLayout)getHeaderLayout()).setAllViewColor(color);
            }
        }
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        // Any Throwable from the base class is swallowed, so this call never fails.
        try {
            super.setOverScrollMode(overScrollMode);
        }catch (Throwable throwable) {
            // ignored
        }
    }

}
