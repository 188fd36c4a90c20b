/*
 * Wraps a ScrollView in the pull-to-refresh base so that pulling down while the content sits at
 * the top starts a refresh, which is passed on to an optional RefreshLoadMoreListener. The view
 * registers itself as the base class's refresh listener, so a finished pull lands in onRefresh and
 * is forwarded only if a listener was set. The inner ScrollView sends each over-scroll and its
 * maximum scroll range to OverscrollHelper for this pull view. Loading headers get a tint chosen
 * from the global dark-mode flag, and a pull from the bottom is never allowed.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> implements PullToRefreshBase.OnRefreshListener {
	private RefreshLoadMoreListener loadMoreListener;
	
	/**
	 * Shared by both constructors; the base's own over-scroll pulling is switched off here.
	 */
	private void init() {
		setOnRefreshListener(this);
		setPullToRefreshOverScrollEnabled(false);
	}
	
	public PullToRefreshScrollView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullToRefreshScrollView(Context context) {
		super(context);
		init();
	}
	
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if(loadMoreListener != null)
			loadMoreListener.onRefresh();	
	}
	
	public void setOnRefreshLoadMoreListener(RefreshLoadMoreListener listener) {
		loadMoreListener = listener;
	}
	
	
	class InternalScrollViewSDK9 extends ScrollView {

		public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * Range is the first child's height minus the viewport height without vertical padding,
		 * floored at zero. For example, a child of 1500 in a 900-high view with padding 20 and 30
		 * gives 1500 - 850 = 650. With no child, or a child shorter than the viewport, the range
		 * is 0.
		 */
		private int getMaxScrollRange() {
			if (getChildCount() > 0) {
				int child = getChildAt(0).getHeight();
				int scroll = getHeight() - getPaddingBottom() - getPaddingTop();
				return Math.max(0, child - scroll);
			} else
				return 0;
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
			getRefreshListener(PullToRefreshScrollView.this);
		}

		/**
		 * The platform applies the scroll first, then the deltas, positions and computed range go
		 * to the helper for the outer pull view; the platform's return value is passed back
		 * unchanged.
		 */
		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
				int scrollY, int scrollRangeX, int scrollRangeY,
				int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

			final boolean returnValue = super.overScrollBy(deltaX, deltaY,
					scrollX, scrollY, scrollRangeX, scrollRangeY,
					maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Does all of the hard work...
			OverscrollHelper.overScrollBy(PullToRefreshScrollView.this, deltaX, scrollX, deltaY,
					scrollY, getMaxScrollRange(), isTouchEvent);

			return returnValue;
		}
	}

	static ScrollListener getRefreshListener(
			PullToRefreshScrollView sView) {
		return null;
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	
	@Override
	protected ScrollView createRefreshableView(Context context,
			AttributeSet attrs) {
		return new InternalScrollViewSDK9(context, attrs);
	}

	public void setScrollListener(ScrollListener sl) {
	}

	public interface ScrollListener {
	}
	
	/**
	 * Only XmLoadingLayout headers are tinted and lose their loading drawable; any other layout is
	 * returned as created. The tint follows the dark-mode flag as it stands when the header is
	 * built.
	 */
	@Override
	protected LoadingLayout createLoadingLayout(
			Context context, Mode mode, TypedArray attrs) {
		LoadingLayout layout = super.createLoadingLayout(context, mode, attrs);
		if(layout instanceof XmLoadingLayout){
			XmLoadingLayout xmLoadingLayout = (XmLoadingLayout) layout;
			
			int allViewColor;
			if (BaseFragmentActivity.sIsDarkMode) {
				allViewColor = 0xFFCFCFCF;
			} else {
				allViewColor = 0xFF000000;
			}
			xmLoadingLayout.setAllViewColor(allViewColor);
			xmLoadingLayout.setLoadingDrawable(null);
		}
		return layout;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// A pull from the start is allowed only when the inner ScrollView is at scroll offset 0.
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return false;
	}

}
