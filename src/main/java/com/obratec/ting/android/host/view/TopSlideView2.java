/*
 * A frame container that the user can drag downward to dismiss, with a shadow strip above its top
 * edge. onInterceptTouchEvent decides, from the inner scrollable view's position, when a downward
 * drag belongs to this container. onTouchEvent then moves scrollY between 0 and minus the status
 * bar height, and on release a Scroller animates either back to 0 or out to that limit.
 * computeScroll drives the animation, fades the shadow by scroll position and calls the finish
 * listener once the view has slid out.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.view.SlideView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostStyleables;

import app.stats2.DensityUtils;

/**
 * 描述: 可下拉关闭的容器控件, 顶部带状态栏阴影
 */
public class TopSlideView2 extends FrameLayout {
	private Context context;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private ViewGroup contentView;

	private SlideView.OnFinishListener onFinishListener;
	private SlideView.OnSlideListener slideListener;
	private View topShadowView;

	/**
	 * 可滑动的内部view, 比如ListView，ScrollView等
	 */
	private ViewGroup innerScrollView;

	/**
	 * 状态栏高度
	 */
	private int statusBarHeight;

	/**
	 * 手指按下时的触摸点
	 */
	private float downX, downY;
	/**
	 * System touch slop in pixels; moves at or below it are not treated as drags.
	 */
	private int touchSlop;
	private final int overlapLimit = 50;
	private boolean dragging = false;
	/**
	 * Set when a drag is intercepted; the next onTouchEvent clears it and calls onSlideEnd once.
	 * It starts true, so the first touch event ever received also triggers that call.
	 */
	private boolean needsSlideEnd = true;
	/**
	 * 当前事件是否被拦截
	 */
	private boolean intercepted = false;

	public TopSlideView2(@NonNull Context context) {
		this(context, null);
	}

	public TopSlideView2(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TopSlideView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(context, attrs, defStyleAttr);
	}

	private void updateShadowAlpha() {
		if (topShadowView == null) {
			return;
		}
		// The shadow is opaque at scrollY 0 and transparent at scrollY equal to minus the status
		// bar height; for a height of 60 and scrollY -30 the alpha is (60 - 30) / 60 = 0.5.
		float alpha = (statusBarHeight * 1.f + getScrollY()) / statusBarHeight;
		topShadowView.setAlpha(alpha);
	}

	private void notifyFinish() {
		if (onFinishListener != null) {
			onFinishListener.onFinish();
		}
	}

	/**
	 * 点击是否在innerScrollView视图内部
	 */
	private boolean isTouchInsideInnerView(float x, float y) {
		if (null != innerScrollView) {
			// Strict comparisons make a point on the inner view's edge count as outside; the
			// bounds are the ones the inner view reports relative to its own parent.
			return x > innerScrollView.getLeft() && x < innerScrollView.getRight() && y > innerScrollView.getTop() && y < innerScrollView.getBottom();
		}
		return false;
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr) {
		this.context = context;
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();


		TypedArray typedArray = context.obtainStyledAttributes(attrs, HostStyleables.TopSlideView, defStyleAttr, 0);
		// Default background is opaque white, or a dark color when the activity is in dark mode.
		int contentBg = typedArray.getColor(HostStyleables.TopSlideView_backgroundColor, BaseFragmentActivity.sIsDarkMode ? 0xff121212 : 0xffffffff);
		int overlapMargin = (int) typedArray.getDimension(HostStyleables.TopSlideView_overlapMargin, 0f);
		typedArray.recycle();

		// 包装类背景使用透明色
		setBackgroundResource(0);

		// 状态栏阴影
		topShadowView = new View(context);
		topShadowView.setBackgroundResource(DrawableIds.host_bg_shadow_top);
		// 获取状态栏高度
		int statusBarHeight = DensityUtils.getStatusBarHeight(context);
		this.statusBarHeight = statusBarHeight;
		// 大小
		LayoutParams topShadowLp = new LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight + overlapMargin);
		// The negative top margin places the shadow above this view's top edge, so it comes into
		// view as scrollY goes negative; overlapMargin extends it that far down into the content.
		topShadowLp.setMargins(0, -this.statusBarHeight, 0, 0);
		// 添加阴影
		addView(topShadowView, topShadowLp);


		contentView = new FrameLayout(context);
		contentView.setBackgroundColor(contentBg);
		LayoutParams contentLp = new LayoutParams(-1, -1);
		// Added after the shadow, so it is drawn above it where the two overlap.
		addView(contentView, contentLp);
	}

	/**
	 * 获取当前Inner View是否处于第一位置
	 */
	private boolean isInnerScrollViewAtTop() {
		// Only this list type is checked; any other inner view is never reported as being at the
		// top.
		if (innerScrollView instanceof RefreshLoadMoreListView) {
			int position = ((RefreshLoadMoreListView) innerScrollView).getRefreshableView().getFirstVisiblePosition();
			if (position != 0) {
				return false;
			}
			View first = ((RefreshLoadMoreListView) innerScrollView).getRefreshableView().getChildAt(0);
			// At the top when the first item is visible and its top has not moved above the list's
			// top padding, or when the list has no children.
			return first == null || first.getTop() >= ((RefreshLoadMoreListView) innerScrollView).getRefreshableView().getPaddingTop();
		}
		return false;
	}

	private void smoothScrollTo(int y) {
		// The y argument is passed as the vertical distance, so it is added to the current scrollY
		// rather than used as a target; callers pass the difference to their target, and the
		// animation lasts 500 ms.
		scroller.startScroll(getScrollX(), getScrollY(), getScrollX(), y, 500);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (!scroller.isFinished()) {
			if (scroller.computeScrollOffset()) {
				int oldX = getScrollX();
				int oldY = getScrollY();
				int x = scroller.getCurrX();
				int y = scroller.getCurrY();


				if (oldX != x || oldY != y) {
					scrollTo(x, y);
					updateShadowAlpha();

					// 滚到屏幕外了
					if (y < -statusBarHeight + 10 && y == scroller.getFinalY()) {
						notifyFinish();
					}

					// 滚到顶了
					if (getScrollY() == 0 && this.slideListener != null) {
						this.slideListener.onScrollToTop();
					}
				}
				// Keeps requesting frames until the scroller finishes.
				postInvalidate();
			}
		} else {
			// Once the animation is over and no drag is running, the view's background is cleared.
			if (!dragging) {
				// 去除背景
				setBackgroundDrawable(null);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				float dy = y - downY;
				float dtX = Math.abs(x - downX);
				float dtY = Math.abs(dy);

				// 向上滑
				if (dy < 0 && dtY > touchSlop) {
					// An upward move past the slop is never intercepted and stays with the child.
					return false;
				}

				// 向下,往下滑时的操作
				if (dy > 0 && dtY > touchSlop && dtY > dtX) {
					// 判断是否滚动到了顶部
					if (innerScrollView != null) {
						// A RecyclerView counts as at the top when its first child's decorated top
						// is within touch slop of zero and that child is adapter position 0, or
						// when it has no children, in which case the empty Rect has top 0.
						if (innerScrollView instanceof RecyclerView) {
							RecyclerView recyclerView = (RecyclerView) innerScrollView;
							View view = recyclerView.getChildAt(0);// 获取当前屏幕显示的第一个子View
							Rect rect = new Rect();
							if (null != view) {
								recyclerView.getDecoratedBoundsWithMargins(view, rect);
							}
							//noinspection ConstantConditions
							if (Math.abs(rect.top) <= touchSlop && (view == null || recyclerView.getChildAdapterPosition(view) == 0)) {
								// Once set, intercepted stays true for the rest of the gesture,
								// until the next ACTION_DOWN resets it, so the later events go to
								// onTouchEvent.
								intercepted = true;
								this.needsSlideEnd = true;
							}
						} else {
							// Other inner views are intercepted when the touch falls outside them
							// or, for the list type that isInnerScrollViewAtTop handles, when that
							// list is at its top.
							if (dy > 0 && dtY > touchSlop && dtY > dtX) {
								// 触摸点不在内部childView区域, 或内部列表已在顶部, 则拦截事件
								if (!isTouchInsideInnerView(event.getX(), event.getY()) || isInnerScrollViewAtTop()) {

									intercepted = true;
									this.needsSlideEnd = true;
								}
							}
						}
					}
				}
				break;
			case MotionEvent.ACTION_DOWN:
				// A new gesture clears the interception and records the start point that later
				// moves are measured from.
				intercepted = false;
				downX = x;
				downY = y;
				break;
			default:
				break;
		}
		if (intercepted) {
			return intercepted;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (null == velocityTracker) {
			// The tracker is created on first use and kept for later gestures.
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float x = event.getX();
		float y = event.getY();

		// 触发onSlideEnd
		if (this.needsSlideEnd) {
			// Cleared before notifying, so onSlideEnd fires only once per interception.
			this.needsSlideEnd = false;
			if (this.slideListener != null) {
				this.slideListener.onSlideEnd();
			}
		}
		//noinspection ConstantConditions
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				dragging = true;
				downX = x;
				downY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				dragging = true;
				// 手指上移为正值
				float dy = downY - y;
				// downY follows the finger, so each move applies only the distance since the
				// previous event.
				downY = y;

				// Clamped to the range from minus the status bar height to 0: with a height of 60,
				// scrollY -20 and the finger moving down 50, dy is -50 and currentY -70, which
				// becomes -60.
				float currentY = dy + getScrollY();
				if (currentY > 0) {
					currentY = 0;
				} else if (currentY < -statusBarHeight) {
					currentY = -statusBarHeight;
				}

				scrollTo(getScrollX(), (int) currentY);

				updateShadowAlpha();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				dragging = false;
				if (this.slideListener != null) {
					this.slideListener.onRelease();
				}

				// Velocity in pixels per 100 ms; a downward fling gives a positive value.
				velocityTracker.computeCurrentVelocity(100);
				// 上滑手势为负值
				float vy = velocityTracker.getYVelocity();

				int y1 = getScrollY();

				int dstY = 0;
				if (y1 <= 0) {
					// With a threshold of 50, a downward fling slides out, an upward fling
					// returns, and otherwise the half-height point decides; with height 60 and
					// scrollY -40 at low speed, -40 is below -30, so dstY is 40 - 60 = -20 and the
					// animation ends at -60.
					if (vy > 50) {
						// 快速下滑, 滑出并关闭
						dstY = -y1 - statusBarHeight;
					} else if (vy < -50) {
						// 快速上滑, 回到原位
						dstY = -y1;
					} else if (y1 < -statusBarHeight / 2) {
						// 超过一半, 滑出并关闭
						dstY = -y1 - statusBarHeight;
					} else if (y1 >= -statusBarHeight / 2) {
						// 回到原位
						dstY = -y1;
					}
				}

				// 超过原地 回到原地
				if (y1 > 0) {
					// A positive scrollY is brought back to 0 instead of using dstY.
					smoothScrollTo(-y1);
				} else {
					smoothScrollTo(dstY);
				}
				break;
		}
		// Every event that reaches this method is consumed.
		return true;
	}

	// //////////////////////////////////// public //////////////////////////////////////////////
	public void setContentBackground(@ColorInt int contentBackground){
		// Colors only the inner content frame; the container itself keeps a transparent
		// background.
		contentView.setBackgroundColor(contentBackground);
	}

	public void setInnerScrollView(ViewGroup innerScrollView) {
		// Needed for interception: while it is null, no downward drag is ever taken from the
		// children.
		this.innerScrollView = innerScrollView;
	}

	public void setOnFinishListener(SlideView.OnFinishListener onFinishListener) {
		this.onFinishListener = onFinishListener;
	}

	public void setTopShadowViewBackground(@DrawableRes int drawableRes) {
		topShadowView.setBackgroundResource(drawableRes);
	}

	public void setSlideListener(SlideView.OnSlideListener listener) {
		this.slideListener = listener;
	}

	public void setSlideMotionEventListener(SlideView.MotionEventListener motionEventListener) {
	}

}
