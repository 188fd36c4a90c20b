/*
 * Puts a StickyNavLayout inside the pull-to-refresh base and forwards each finished pull to an
 * optional RefreshLoadMoreListener, in the same way as the scroll variant. The most recently
 * created XmLoadingLayout is kept in headerLayout, so a later setRefreshHeaderBackgroundColor call
 * can recolor it. A color set before any header exists is stored in headerBackgroundColor and read
 * when a header is created. A pull from the top is ready only at scroll offset 0, and a pull from
 * the bottom never is.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;

public class PullToRefreshStickyLayout extends
		PullToRefreshBase<StickyNavLayout> implements PullToRefreshBase.OnRefreshListener {
	private RefreshLoadMoreListener loadMoreListener;
	private int headerBackgroundColor;
	private XmLoadingLayout headerLayout;

	private void init() {
		setOnRefreshListener(this);
		setPullToRefreshOverScrollEnabled(false);
	}

	public PullToRefreshStickyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullToRefreshStickyLayout(Context context) {
		super(context);
		init();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (loadMoreListener != null)
			loadMoreListener.onRefresh();
	}

	/**
	 * The color is stored for headers built later and, if a header already exists, applied to it
	 * at once.
	 */
	public void setRefreshHeaderBackgroundColor(int color){
		headerBackgroundColor = color;
		if(headerLayout != null){
			headerLayout.setBackgroundColor(color);
		}
	}
	
	public void setOnRefreshLoadMoreListener(RefreshLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	public StickyNavLayout getStickyNavLayout() {
		return getRefreshableView();
	}

	@Override
	protected StickyNavLayout createRefreshableView(Context context,
			AttributeSet attrs) {
		return new StickyNavLayout(context, attrs);
	}

	public void setOnScrollChangedListener(ScrollListener sl) {
	}

	public void setAllViewColor(int color) {
		// The tint goes through the base's loading-layout proxy; when the proxy is null, nothing
		// changes.
		ILoadingLayout loadingLayout = getLoadingLayoutProxy();
		if (loadingLayout != null) {
			loadingLayout.setAllViewColor(color);
		}
	}

	public interface ScrollListener {
	}

	@Override
	protected LoadingLayout createLoadingLayout(Context context, Mode mode,
			TypedArray attrs) {
		LoadingLayout layout = super.createLoadingLayout(context, mode, attrs);
		if (layout instanceof XmLoadingLayout) {
			XmLoadingLayout xmLoadingLayout = (XmLoadingLayout) layout;
			// Each new header replaces the stored one, so later background changes reach only the
			// latest header.
			this.headerLayout = xmLoadingLayout;
			int allViewColor;
			if (BaseFragmentActivity.sIsDarkMode) {
				allViewColor = 0xFFCFCFCF;
			} else {
				allViewColor = 0xFF000000;
			}
			// Zero counts as not set, so a stored value of 0 skips this step.
			if(headerBackgroundColor != 0){
				xmLoadingLayout.setBackgroundResource(headerBackgroundColor);
			}
			xmLoadingLayout.setAllViewColor(allViewColor);
			xmLoadingLayout.setLoadingDrawable(null);
		}
		return layout;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// Readiness is judged only from the sticky layout's own scroll offset, which must be
		// exactly 0.
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return false;
	}

}
