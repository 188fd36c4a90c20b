/*
 * A frame container whose content the user can drag downward from the top, with a shadow strip
 * above that fades as the content moves. onInterceptTouchEvent claims a mostly vertical downward
 * drag only when the inner scrolling view is already at its top; that view comes either from the
 * current ViewPager page fragment or from setInnerScrollView. onTouchEvent then moves scrollY
 * between -statusBarHeight and 0. On release it picks a target from fling velocity or the halfway
 * point and animates there with the Scroller, which computeScroll advances frame by frame.
 * Listeners get onSlideStart on the first handled event after an intercept, onSlideEnd on release,
 * onSlideReset when back at 0, and the finish callback near the fully slid position.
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
import android.widget.ListView;
import android.widget.Scroller;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.view.SlideView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.HostStyleables;
import com.obratec.ting.android.host.hybrid.PullToRefreshHybridView;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;

public class TopSlideView1 extends FrameLayout {
    private final int overlapThreshold = 50;
    private Context context;
    /**
     * True between a handled down or move and the following up or cancel; computeScroll clears the
     * background only while this is false.
     */
    private boolean dragging = false;
    private float downX;
    private float downY;
    private ViewGroup innerScrollView;
    /**
     * Armed at every intercept and consumed by the next onTouchEvent, so onSlideStart fires once
     * per claimed gesture.
     */
    private boolean needsSlideStart = true;
    private SlideView.OnFinishListener onFinishListener;
    private SlideView.OnSlideListener slideListener;
    private Scroller scroller;
    private int smoothScrollDuration = 500;
    private int touchSlop;
    private int statusBarHeight;
    private View topShadowView;
    private ViewGroup contentView;
    private VelocityTracker velocityTracker;
    //VewPager存在时，纪录当前的Position
    private int currentPageIndex = -1;
    private ViewPager viewPager;

    /**
     * Together with overscrollLimit, this allows upward drags while already slid down, and leaves
     * the view where it is when released within 10 px of the limit.
     */
    private boolean checkOverscroll = false;
    private int overscrollLimit = -1;

    /**
     * Switches the plain RecyclerView top check to computeVerticalScrollOffset() == 0 instead of
     * inspecting the first child's bounds.
     */
    private boolean fixRecyclerView = false;
    private boolean containerCanNotScroll = false;
    private boolean intercepted = false;
    private boolean enableScrolling = true;
    private boolean enablePlayPageScrolling = false;

    public TopSlideView1(@NonNull Context context) {
        this(context, null);
    }

    
    public TopSlideView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopSlideView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        this.scroller = new Scroller(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray ta = context.obtainStyledAttributes(attrs, HostStyleables.TopSlideView, defStyleAttr, 0);
        // The default colour depends on the dark-mode flag that is read when the view is built, so
        // a later change of mode does not recolour it.
        int backgroundColor = ta.getColor(HostStyleables.TopSlideView_backgroundColor, BaseFragmentActivity.sIsDarkMode ? -15592942 : -1);
        int overlapMargin = (int) ta.getDimension(HostStyleables.TopSlideView_overlapMargin, 0.0f);
        ta.recycle();
        setBackgroundResource(0);

        //初始化阴影
        topShadowView = new View(context);
        topShadowView.setBackgroundResource(DrawableIds.host_bg_shadow_top);
        // Despite its name, this field holds the screen height, which serves as both the full drag
        // distance and the height of the shadow strip.
        statusBarHeight = DensityUtils.getScreenHeight(context);

        // The strip spans from -statusBarHeight to overlapMargin, so it sits above the top edge at
        // rest and only its bottom overlapMargin pixels reach into the view. Example: with a
        // height of 2000 and a margin of 20, it covers -2000 to 20.
        LayoutParams lp = new LayoutParams(-1, statusBarHeight + overlapMargin);
        //上移动到刚好不露出的位置
        lp.setMargins(0, -statusBarHeight, 0, 0);
        addView(topShadowView, lp);

        // Added after the shadow, so it draws on top of the overlapping part of the strip.
        contentView = new FrameLayout(context);
        contentView.setBackgroundColor(backgroundColor);
        LayoutParams lp2 = new LayoutParams(-1, -1);
        addView(contentView, lp2);
    }

    /**
     * finalY is passed to startScroll as a distance, not an end position, so callers pass the
     * target minus the current scrollY; from -300, a finalY of 300 returns the view to 0.
     */
    private void smoothScrollTo(int finalY) {
        this.scroller.startScroll(getScrollX(), getScrollY(), getScrollX(), finalY, this.smoothScrollDuration);
        invalidate();
    }

    /**
     * Used only while a ViewPager is set. Other adapter types, or a fragment whose view is not
     * created yet, leave innerScrollView unchanged.
     */
    private void getCurInnerScrollView() {
        if (this.viewPager == null) {
            return;
        }
        int position = this.viewPager.getCurrentItem();
        // Skips the lookup when the page is unchanged and a view is already known, because this
        // runs on every intercepted move.
        if (position == this.currentPageIndex && this.innerScrollView != null) {
            return;
        }

        this.currentPageIndex = position;
        PagerAdapter adapter = this.viewPager.getAdapter();
        if (adapter instanceof androidx.fragment.app.FragmentPagerAdapter) {
            Fragment curFragment = (Fragment) ((androidx.fragment.app.FragmentPagerAdapter) adapter).instantiateItem(this.viewPager, position);
            if (curFragment != null && curFragment.getView() != null) {
                // A view with this id inside the page takes priority; the fragment's ViewProvider
                // view is used only when no such view is found.
                this.innerScrollView = (ViewGroup) curFragment.getView().findViewById(HostResourceIds.host_id_stickynavlayout_innerscrollview);
                if (this.innerScrollView == null && (curFragment instanceof IMainFunctionAction.ViewProvider)) {
                    this.innerScrollView = (ViewGroup) ((IMainFunctionAction.ViewProvider) curFragment).getView();
                }
            }
        } else if (adapter instanceof androidx.fragment.app.FragmentStatePagerAdapter) {
            Fragment curFragment = (Fragment) ((androidx.fragment.app.FragmentStatePagerAdapter) adapter).instantiateItem(this.viewPager, position);
            if (curFragment != null && curFragment.getView() != null) {
                this.innerScrollView = (ViewGroup) curFragment.getView().findViewById(HostResourceIds.host_id_stickynavlayout_innerscrollview);
                if (this.innerScrollView == null && (curFragment instanceof IMainFunctionAction.ViewProvider)) {
                    this.innerScrollView = (ViewGroup) ((IMainFunctionAction.ViewProvider) curFragment).getView();
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        if (!this.scroller.isFinished()) {
            if (this.scroller.computeScrollOffset()) {
                int oldX = getScrollX();
                int oldY = getScrollY();
                int x = this.scroller.getCurrX();
                int y = this.scroller.getCurrY();
                if (!(oldX == x && oldY == y)) {
                    scrollTo(x, y);
                    updateShadowAlpha();
                    // With a height of 2000 this fires on every changed frame below -1990, so the
                    // finish callback can run more than once in one animation.
                    if (y < (-this.statusBarHeight) + 10) {
                        notifyOnFinish();
                    }
                    if (getScrollY() == 0 && this.slideListener != null) {
                        this.slideListener.onSlideReset();
                    }
                }
                postInvalidate();
                return;
            }
            return;
        }
        // Once the animation has ended and no drag is active, the view's own background drawable
        // is removed.
        if (!this.dragging) {
            setBackgroundDrawable(null);
        }
    }

    public boolean isScrollingEnabled() {
        return this.enableScrolling;
    }

    private void notifyOnFinish() {
        if (this.onFinishListener != null) {
            this.onFinishListener.onFinish();
        }
    }

    /**
     * The animated path also scrolls by a distance, for example from -500 to an offset of -2000 by
     * -1500. The direct path always sets x to 0.
     */
    public void scrollToOffset(int offset, boolean animate) {
        if (animate) {
            this.scroller.startScroll(getScrollX(), getScrollY(), getScrollX(), offset - getScrollY(), this.smoothScrollDuration);
            invalidate();
            return;
        }
        scrollTo(0, offset);
    }

    public void setContainerCanNotScroll(boolean can) {
        this.containerCanNotScroll = can;
    }

    public void setContentBackground(@ColorInt int color) {
        this.contentView.setBackgroundColor(color);
    }

    /**
     * Also toggles general scrolling, and lets an intercept happen even when no inner scroll view
     * is known.
     */
    public void setEnablePlayPageScrolling(boolean enable) {
        setEnableScrolling(enable);
        this.enablePlayPageScrolling = enable;
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    public void setFixRecyclerView(boolean fix) {
        this.fixRecyclerView = fix;
    }

    /**
     * When a ViewPager is set, a page change overwrites this value during the next intercepted
     * move.
     */
    public void setInnerScrollView(ViewGroup innerScrollView) {
        this.innerScrollView = innerScrollView;
    }

    public void setOnFinishListener(SlideView.OnFinishListener l) {
        this.onFinishListener = l;
    }

    public void setOverscrollCheck(boolean checkOverscroll, int overscrollLimit) {
        this.checkOverscroll = checkOverscroll;
        this.overscrollLimit = overscrollLimit;
    }

    public void setSlideListener(SlideView.OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setSlideMotionEventListener(SlideView.Callback callback) {
    }

    public void setSmoothScrollDuration(int smoothScrollDuration) {
        this.smoothScrollDuration = smoothScrollDuration;
    }

    public void setTopShadowViewBackground(@DrawableRes int resId) {
        this.topShadowView.setBackgroundResource(resId);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private void updateShadowAlpha() {
        if (this.topShadowView == null) {
            return;
        }
        // Alpha is (scrollY + height) / height: 1 at rest, 0 when fully slid, and 0.75 at -500
        // with a height of 2000.
        this.topShadowView.setAlpha(0.0f + ((((float) getScrollY()) * 1.0f) + ((float) this.statusBarHeight)) / ((float) this.statusBarHeight));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isScrollingEnabled()) {
            return false;
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case 0:
                this.intercepted = false;
                this.downX = x;
                this.downY = y;
                Logger.d("topSlideView", "onInterceptTouchEvent down " + this.downY);
                break;
            case 2:
                float dy = y - this.downY;
                float dx = Math.abs(x - this.downX);
                float absDy = Math.abs(dy);
                getCurInnerScrollView();
                Logger.d("topSlideView", (absDy > ((float) this.touchSlop)) + ", " + (absDy > dx) + ", " + (dy > 0.0f) + ", " + absDy);
                // An upward drag is claimed only in overscroll mode while already slid below 0;
                // otherwise the inner content keeps the gesture.
                if (dy < 0.0f && absDy > ((float) this.touchSlop)) {
                    Logger.d("topSlideView", "this 1");
                    if (!this.checkOverscroll || getScrollY() >= 0) {
                        return false;
                    }
                    Logger.d("topSlideView", "this 2");
                    this.intercepted = true;
                    this.needsSlideStart = true;
                    return true;
                } else if (dy > 0.0f && absDy > ((float) this.touchSlop) && absDy > dx) {
                    Logger.d("topSlideView", "this 3");
                    if (this.innerScrollView != null) {
                        if (this.innerScrollView instanceof AppBarLayout) {
                            // Assumes the AppBarLayout sits in a CoordinatorLayout, since the cast
                            // would throw otherwise. An offset of 0 means fully expanded, and -1
                            // allows one pixel of tolerance.
                            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.innerScrollView.getLayoutParams();
                            if (layoutParams != null && layoutParams.getBehavior() != null && (layoutParams.getBehavior() instanceof AppBarLayout.Behavior) && ((AppBarLayout.Behavior) layoutParams.getBehavior()).getTopAndBottomOffset() >= -1) {
                                this.intercepted = true;
                                this.needsSlideStart = true;
                            }
                        } else if (this.innerScrollView instanceof RecyclerView) {
                            RecyclerView recyclerView = (RecyclerView) this.innerScrollView;
                            if (this.fixRecyclerView) {
                                if (recyclerView.computeVerticalScrollOffset() == 0) {
                                    this.intercepted = true;
                                    this.needsSlideStart = true;
                                }
                            } else {
                                // With no children the rect stays all zero and the position test
                                // is skipped, so an empty list is claimed. Example: with a touch
                                // slop of 16, a first item at position 0 with its top at -10 is
                                // claimed.
                                View firstChild = recyclerView.getChildAt(0);
                                Rect rect = new Rect();
                                if (firstChild != null) {
                                    recyclerView.getDecoratedBoundsWithMargins(firstChild, rect);
                                }
                                if (Math.abs(rect.top) <= this.touchSlop && (firstChild == null || recyclerView.getChildAdapterPosition(firstChild) == 0)) {
                                    this.intercepted = true;
                                    this.needsSlideStart = true;
                                }
                            }
                        } else if (this.innerScrollView instanceof PullToRefreshRecyclerView) {
                            RecyclerView refreshableView = ((PullToRefreshRecyclerView) this.innerScrollView).getRefreshableView();
                            RecyclerView.LayoutManager layoutManager = refreshableView.getLayoutManager();
                            View firstChild = refreshableView.getChildAt(0);
                            int firstPosition = 0;
                            // For non-linear layout managers the position stays 0.
                            // findFirstVisibleItemPosition returns -1 for an empty list, so an
                            // empty list is not claimed here, and its top must be exactly 0.
                            if (layoutManager instanceof LinearLayoutManager) {
                                firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            }
                            Rect rect = new Rect();
                            if (firstChild != null) {
                                refreshableView.getDecoratedBoundsWithMargins(firstChild, rect);
                            }
                            if (firstPosition == 0 && rect.top == 0) {
                                this.intercepted = true;
                                this.needsSlideStart = true;
                            }
                        } else if (this.innerScrollView instanceof RefreshLoadMoreListView) {
                            ListView listView = ((RefreshLoadMoreListView) this.innerScrollView).getRefreshableView();
                            // Leaves the switch without claiming when the list is scrolled past
                            // its first item.
                            if (listView.getFirstVisiblePosition() != 0) {
                                break;
                            }
                            View child = listView.getChildAt(0);
                            if (child != null && child.getTop() == 0 && dy > 0.0f) {
                                this.intercepted = true;
                                this.needsSlideStart = true;
                            }
                        } else if (!(this.innerScrollView instanceof PullToRefreshHybridView)) {
                            if (this.innerScrollView.getScrollY() <= this.touchSlop) {
                                this.intercepted = true;
                                this.needsSlideStart = true;
                            }
                        } else if (((PullToRefreshHybridView) this.innerScrollView).getRefreshableView() != null && ((PullToRefreshHybridView) this.innerScrollView).getRefreshableView().getWebView() != null && ((PullToRefreshHybridView) this.innerScrollView).getRefreshableView().getWebView().getScrollY() <= this.touchSlop) {
                            this.intercepted = true;
                            this.needsSlideStart = true;
                        }
                    } else if (this.enablePlayPageScrolling) {
                        this.intercepted = true;
                        this.needsSlideStart = true;
                    }
                }
                break;
        }
        Logger.d("topSlideView", "this 4 " + this.intercepted);
        // Resetting downY makes the first handled move start from the claim point, so the content
        // does not jump by the slop distance.
        if (this.intercepted) {
            this.downY = y;
            return this.intercepted;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isScrollingEnabled()) {
            return false;
        }
        int finalY;
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        float y = event.getY();
        float x = event.getX();
        if (this.needsSlideStart) {
            this.needsSlideStart = false;
            if (this.slideListener != null) {
                this.slideListener.onSlideStart();
            }
        }
        switch (event.getAction()) {
            case 0:
                this.dragging = true;
                this.downX = x;
                this.downY = y;
                Logger.d("topSlideView", "onTouchEvent down " + this.downY);
                break;
            case 2:
                this.dragging = true;
                float dy = this.downY - y;
                Logger.d("topSlideView", "onTouchEvent move " + this.downY + ", distanceY: " + dy);
                this.downY = y;
                float newScrollY = ((float) getScrollY()) + dy;
                // Clamped to the range from -statusBarHeight to 0. Example: at -100, a 30 px
                // downward move gives dy -30 and a new scrollY of -130.
                if (newScrollY > 0.0f) {
                    newScrollY = 0.0f;
                } else if (newScrollY < ((float) (-this.statusBarHeight))) {
                    newScrollY = (float) (-this.statusBarHeight);
                }
                scrollTo(getScrollX(), (int) newScrollY);
                updateShadowAlpha();
                break;
            case 1:
            case 3:
                this.dragging = false;
                if (this.slideListener != null) {
                    this.slideListener.onSlideEnd();
                    // Re-arms onSlideStart for the next gesture, but only when a slide listener is
                    // set.
                    if (this.containerCanNotScroll) {
                        this.needsSlideStart = true;
                    }
                }
                // Example: with a limit of -600, releasing at -595 returns without animating, so
                // the view stays where it is.
                if (this.checkOverscroll && getScrollY() < 0 && Math.abs(getScrollY() - this.overscrollLimit) < 10) {
                    return false;
                }
                // Velocity is in pixels per 100 ms, and a positive value means the finger was
                // moving down.
                this.velocityTracker.computeCurrentVelocity(100);
                float finalYVelocity = this.velocityTracker.getYVelocity();
                int oldY = getScrollY();
                // The velocity test comes before the halfway test, so a fast downward fling at
                // -100 still slides fully off. Example: with a height of 2000, a slow release at
                // -1200 is past -1000, so the distance is -800 and the view ends at -2000, where
                // computeScroll calls the finish listener.
                if (oldY > 0) {
                    finalY = 0;
                } else if (finalYVelocity > 50.0f) {
                    finalY = -oldY - this.statusBarHeight;
                } else if (finalYVelocity < -50.0f) {
                    finalY = -oldY;
                } else if (oldY < (-this.statusBarHeight) / 2) {
                    finalY = -oldY - this.statusBarHeight;
                } else if (oldY >= (-this.statusBarHeight) / 2) {
                    finalY = -oldY;
                } else {
                    finalY = 0;
                }
                // The first branch's 0 would leave a positive scrollY in place, so this override
                // always animates back to 0 from above.
                if (oldY > 0) {
                    finalY = -oldY;
                }
                smoothScrollTo(finalY);
                break;
        }
        return true;
    }
}
