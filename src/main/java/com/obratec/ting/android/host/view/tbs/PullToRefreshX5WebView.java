/*
 * Wraps a ScrollWebView in the pull-to-refresh base so that a vertical pull reloads the page. Both
 * constructors register a shared listener that calls reload, plus a chrome client that ends the
 * refresh once load progress reaches 100. The base checks isReadyForPullStart and
 * isReadyForPullEnd to see whether the page is at its top or bottom. The inner web view forwards
 * over-scroll to OverscrollHelper, so dragging past an edge drives the pull, and saved instance
 * state also carries the web view's own state.
 */
package com.obratec.ting.android.host.view.tbs;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.hybridview.ScrollWebView;

public class PullToRefreshX5WebView extends PullToRefreshBase<ScrollWebView> {

    private AttributeSet attributes;

    /**
     * Static and stateless: it acts only on the view passed in, so one instance serves every
     * PullToRefreshX5WebView.
     */
    private static final PullToRefreshBase.OnRefreshListener<ScrollWebView> reloadListener = new PullToRefreshBase.OnRefreshListener<ScrollWebView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ScrollWebView> refreshView) {
            refreshView.getRefreshableView().reload();
        }
    };

    public PullToRefreshX5WebView(Context context) {
        super(context);
        setOnRefreshListener(reloadListener);
        // chromeClient is an instance field, so it has been initialized by the time super returns
        // and is non-null here.
        mRefreshableView.setWebChromeClient(chromeClient);
    }

    public PullToRefreshX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(reloadListener);
        mRefreshableView.setWebChromeClient(chromeClient);
    }

    @Override
    public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    @Override
    protected ScrollWebView createRefreshableView(Context context, AttributeSet attrs) {
        attributes = attrs;
        ScrollWebView webView = new InternalWebViewSDK9(context, attrs);
        webView.setId(com.handmark.pulltorefresh.library.R.id.webview);
        return webView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Example: content height 2000 at scale 1.5 is 3000 on screen, so with a 1000-high view
        // the pull-end check passes once scrollY reaches 2000.
        float exactContentHeight = (float) Math.floor(mRefreshableView.getContentHeight()
                * mRefreshableView.getScale());
        return mRefreshableView.getScrollY() >= (exactContentHeight - mRefreshableView.getHeight());
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the top is allowed only when the page is not scrolled at all.
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
        super.onPtrRestoreInstanceState(savedInstanceState);
        // Restores the web view's own page state after the base restores its state.
        mRefreshableView.restoreState(savedInstanceState);
    }

    @Override
    protected void onPtrSaveInstanceState(Bundle saveState) {
        super.onPtrSaveInstanceState(saveState);
        mRefreshableView.saveState(saveState);
    }
    @Override
    public void setOverScrollMode(int mode) {
        try {
            // Any throwable from the base class here is swallowed.
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
        }
    }

    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            if (progress == 100) {
                // Ends the refresh started by reloadListener once the page finishes loading; this
                // also runs for loads not started by a pull.
                onRefreshComplete();
            }
        }
    };

    @TargetApi(9)
    final class InternalWebViewSDK9 extends ScrollWebView {

        public InternalWebViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                       int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                       int maxOverScrollY, boolean isTouchEvent) {

            // The web view's own scroll result is returned unchanged; the helper call only adds
            // the pull-to-refresh effect.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            com.handmark.pulltorefresh.library.OverscrollHelper.overScrollBy(PullToRefreshX5WebView.this, deltaX, scrollX, deltaY, scrollY,
                    getScrollRange(), 2, 1.5f, isTouchEvent);

            return returnValue;
        }

        private int getScrollRange() {
            // The scrollable distance is the scaled content height minus the view's inner height,
            // floored at 0 when the content fits.
            return (int) Math.max(0, Math.floor(mRefreshableView.getContentHeight()
                    * mRefreshableView.getScale())
                    - (getHeight() - getPaddingBottom() - getPaddingTop()));
        }
    }
}
