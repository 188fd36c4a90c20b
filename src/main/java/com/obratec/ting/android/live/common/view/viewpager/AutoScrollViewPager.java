/*
 * Turns a real item list into an endless carousel. Once there are two or more items,
 * InnerPagerAdapter reports 300 virtual pages, maps each virtual position to a real index by
 * modulo of the data size, and has AutoScrollAdapter create and bind the page views. Auto-advance
 * is a single swapRunnable on the main handler: recycle schedules it, resetToFirstPage cancels it,
 * and each run moves one page and schedules the next. Touches cancel the swap and resume it on
 * release. When scrolling settles on the first or last virtual page, the pager jumps without
 * animation to a middle page showing the same real item.
 */
package com.obratec.ting.android.live.common.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.framework.view.ViewPagerInScroll;
import com.obratec.ting.android.framework.view.ViewPagerScroller;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.view.LoopPagerView;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;
import app.view.layout.AncestorTouchKt;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

import java.lang.reflect.Field;
import java.util.List;

public class AutoScrollViewPager extends ViewPagerInScroll
    implements AutoScrollAdapter.ItemsObserver<AutoScrollViewPager.PagerItem>, LoopPagerView {

    private final String tag = "AutoScrollViewPager";

    /**
     * 依次为x，y
     */
    private final int[] location = new int[2];
    /**
     * A virtual page index, not a real item index; onPageSelected overwrites it, swapRunnable
     * advances it, and its modulo by the data size gives the real item.
     */
    private int currentIndex;
    private boolean enableAutoScroll;
    /**
     * Set through setWillOnDetach; when true, onAttachedToWindow restores currentIndex.
     */
    private boolean restoreOnAttach;
    private AutoScrollAdapter loopAdapter;
    private InnerPagerAdapter pagerAdapter;
    private OnPageChangeListener pageChangeListener;
    private OnItemClickListener itemClickListener;
    private float widthFactor = 1;
    /**
     * The default delay between auto swaps in milliseconds, used unless single-frame scroll finds
     * a positive hold duration.
     */
    private int swapDuration = 3000;
    /**
     * True from a down or move event until the next up, cancel or outside event; swapRunnable does
     * not advance while it is set.
     */
    private boolean userTouching;

    /**
     * 轮播是否已停止，默认已停止
     */
    protected boolean swapStopped = true;

    /**
     * 是否按每一项的驻留时长轮播
     */
    private boolean singleFrameScroll;

    /**
     * Runs once per swap. It first cancels itself and sets swapStopped. Then, if the pager is
     * still attached with more than one item and no finger down, it advances one page and calls
     * recycle to schedule the next run. If any condition fails, the loop ends until recycle is
     * called again, e.g. from onAttachedToWindow or a touch release.
     */
    private final Runnable swapRunnable = () -> {
        resetToFirstPage();

        if (ViewCompat.isAttachedToWindow(this) && pagerAdapter != null && getDataSize() > 1 && !userTouching) {
            currentIndex++;
            // 切换到下一页，超出页数时回到第0页
            if (currentIndex >= pagerAdapter.getCount()) {
                // Past the last virtual page it goes back to page 0; once that scroll settles,
                // onPageScrollStateChanged moves it to the middle.
                setCurrentItem(0, true);
            } else {
                setCurrentItem(currentIndex, true);
            }
            recycle();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setupViewPager();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewPager();
    }

    /**
     * 为了无限轮播，数据多于一条时返回一个较大的正数
     */
    private int getRealSize() {
        // A single item gets a single page, so it neither loops nor swaps; 300 pages allow about
        // 150 swipes each way from the middle before the edge jump is needed.
        if (loopAdapter != null) {
            if (getDataSize() == 0) {
                return 0;
            } else if (getDataSize() == 1) {
                return 1;
            } else {
                return 300;
            }
        } else {
            return 0;
        }
    }

    /**
     * 让某一个轮播停留更久实现或者快或者慢
     */
    private int getSingleFrameScrollTimeMs() {
        // Returns how long the page now shown should stay, using the item at currentIndex modulo
        // the data size. A hold duration of 5 seconds gives 5000 ms, while zero, negative or
        // non-PagerItem entries fall back to swapDuration. recycle calls it only when there is
        // more than one item, so the modulo never divides by zero.
        if (loopAdapter == null) {
            return swapDuration;
        }
        int currentRealItem = currentIndex % getDataSize();
        if (loopAdapter.getItem(currentRealItem) instanceof PagerItem) {
            PagerItem item = (PagerItem)loopAdapter.getItem(currentRealItem);
            if (item.getHoldDuration() > 0) {
                Logger.d(tag, "getSingleFrameScrollTimeMs, holdDurationSecond = " + item.getHoldDuration());
                return item.getHoldDuration() * 1000;
            } else {
                return swapDuration;
            }
        } else {
            return swapDuration;
        }
    }

    private void setupViewPager() {
        // 设置预加载item的数量
        setOffscreenPageLimit(2);

        // 自定义适配器
        pagerAdapter = new InnerPagerAdapter();
        // widthFactor is initialized before the constructor body runs, so the adapter starts with
        // the default factor of 1.
        pagerAdapter.setPageWidth(widthFactor);
        setAdapter(pagerAdapter);

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(final int position) {
                // Keeps currentIndex in step with manual swipes and programmatic jumps, so the
                // next auto swap continues from the page actually shown.
                currentIndex = position;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Edge jumps happen only once the pager is idle, so an ongoing fling is not cut
                // short; both jumps keep the same real item.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // From page 0 it jumps to the middle, rounded down to a multiple of the data
                    // size: with 4 items, 300 / 2 = 150 and 150 - 150 % 4 = 148, and 148 % 4 = 0,
                    // the same real item as page 0.
                    if (currentIndex == 0) {
                        int realCount = getRealSize();
                        int middle = realCount / 2;
                        middle = middle - (middle % getDataSize());
                        setCurrentItem(middle, false);
                    } else if (currentIndex >= getRealSize() - 1) {
                        int twoSize = getDataSize();
                        if (twoSize != 0) {
                            int page = (getRealSize() / twoSize) / 2;
                            page = page * twoSize + getRealSize() % twoSize;
                            int position = page - 1;
                            setCurrentItem(position, false);
                        }
                    }
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });

        setDisallowInterceptTouchEventView((ViewGroup)getParent());

        // Replaces the pager's scroller through a helper so that smooth page changes decelerate.
        ViewUtil.setViewPagerScroller(this, new ViewPagerScroller(getContext(), new DecelerateInterpolator()));
    }

    @Override
    public void startAutoScroll() {
        // 通知数据源刷新
        if (loopAdapter != null) {
            // Does not post swapRunnable itself; restarting is left to onItemsChanged, which calls
            // recycle after data changes.
            loopAdapter.notifyDataChanged();
        }
    }

    @Override
    public void stopAutoScroll() {
        Logger.i(tag, "stopSwapAndSetToCurrentItem");
        // Cancels the pending swap, then re-selects the current page without animation so the
        // pager rests on it.
        resetToFirstPage();
        setCurrentItem(getCurrentItem(), false);
    }

    @Override
    public void resetToFirstPage() {
        Logger.i(tag, "stopSwapViewPager, mEnableAutoScroll = " + enableAutoScroll);
        // Cancels the scheduled swap and marks the loop stopped without changing the page; it does
        // nothing when auto scroll is disabled or the loop is already stopped.
        if (!enableAutoScroll || swapStopped) {
            return;
        }
        swapStopped = true;
        TaskScheduler.mainHandler().removeCallbacks(swapRunnable);
    }

    /**
     * 开始轮播的前提条件: 1.开启了自动轮播 2.数据量大于1
     */
    @Override
    public void recycle() {
        Logger.i(tag, "startSwapViewPager, mEnableAutoScroll = " + enableAutoScroll);
        if (!enableAutoScroll) {
            return;
        }

        // 先把已经存在的任务移除，避免重复
        TaskScheduler.mainHandler().removeCallbacks(swapRunnable);

        // With zero or one item, nothing is rescheduled.
        if (getDataSize() > 1) {
            // 前提条件都满足，开始轮播
            swapStopped = false;

            // Per-item hold durations are used only after setEnableSingleFrameScroll(true).
            int singleFrameMillis = singleFrameScroll ? getSingleFrameScrollTimeMs() : swapDuration;

            TaskScheduler.mainHandler().postDelayed(swapRunnable, singleFrameMillis);
        }
    }

    public void setWidthFactor(float widthFactor) {
        if (this.pagerAdapter != null) {
            // The adapter's getPageWidth returns this factor for every page, e.g. 0.8 makes each
            // page 80% of the pager's width.
            this.pagerAdapter.setPageWidth(widthFactor);
        }
        this.widthFactor = widthFactor;
    }

    @Override
    public void setEnableAutoScroll(boolean enable) {
        enableAutoScroll = enable;
    }

    public void setWillOnDetach(boolean isWillOnDetach) {
        this.restoreOnAttach = isWillOnDetach;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN also pauses ancestor views through AncestorTouchKt before the event is
        // handled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            AncestorTouchKt.pauseAncestors(this);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                userTouching = true;
                // 自己接收触摸事件来控制轮播.
                resetToFirstPage();
                // 当触摸在这个viewPager的尺寸内才执行事件.
                this.getLocationOnScreen(location);
                // The accepted horizontal band runs from one pager width left of the pager's left
                // edge to its left edge plus one width: at screen x 100 with width 300, it is -200
                // to 400. Events outside the band return false without reaching the pager.
                int left = location[0] - getMeasuredWidth();
                int right = left + getMeasuredWidth() * 2;
                float x = ev.getRawX();
                if (x >= left && x <= right) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    return false;
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Release clears the touch flag and posts recycle, so the auto swap restarts after
                // this event has been dispatched.
                userTouching = false;
                // 自己接收触摸事件来控制轮播.
                post(this::recycle);
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemsChanged(List<PagerItem> items) {
        /* 刷新数据 */
        if (pagerAdapter != null) {
            // getItemPosition returns POSITION_NONE, so this rebuilds every page even when
            // positions are unchanged.
            pagerAdapter.notifyDataSetChanged();
        }

        // An empty list returns before recycle, so no swap is scheduled.
        if (CommonUtils.isCollectionEmpty(items)) {
            return;
        }

        // Uses the same middle alignment as the idle handler: with 3 items, 150 - 150 % 3 = 150,
        // which shows real item 0.
        if (getDataSize() > 1) {
            int realCount = getRealSize();
            int middle = realCount / 2;
            middle = middle - (middle % getDataSize());
            setCurrentItem(middle, false);
        } else if (getDataSize() == 1) {
            setCurrentItem(0, false);
        }

        // 重新开始轮播
        recycle();
    }

    @Override
    public void scrollToItem(int index, boolean smooth) {
        setCurrentItem(index, smooth);
    }

    @Override
    public int getCurrentItem() {
        return super.getCurrentItem();
    }

    /**
     * Maps the virtual page to a real index, e.g. page 150 with 4 items gives 2.
     */
    @Override
    public int getCurrentRealItem() {
        // Returns 0 when there is no data, because the data size is 0.
        return getDataSize() == 0 ? 0 : getCurrentItem() % getDataSize();
    }

    public int getDataSize() {
        return loopAdapter != null ? loopAdapter.getCount() : 0;
    }

    @Nullable
    @Override
    public ViewGroup.LayoutParams getLayoutParams2() {
        return getLayoutParams();
    }

    public AutoScrollAdapter getLoopPagerAdapter() {
        return loopAdapter;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public View getViewPager() {
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only after setWillOnDetach(true): clears ViewPager's private mFirstLayout field by
        // reflection, then re-selects currentIndex through this class's single-argument
        // setCurrentItem, which scrolls smoothly; a failure is only printed.
        if (restoreOnAttach) {
            try {
                Field field = ViewPager.class.getDeclaredField("mFirstLayout");
                field.setAccessible(true);
                field.set(this, false);
                setCurrentItem(currentIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Restarts the swap loop on every attach, because onDetachedFromWindow cancels it.
        recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Settles the current page through ViewPagerScrollHelper before the swap is cancelled and
        // the view is detached.
        ViewPagerScrollHelper.scrollToCurrentItem(this);
        resetToFirstPage();
        super.onDetachedFromWindow();
    }

    public void setAdapter2(@NonNull RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {}

    /**
     * Ignores the call while the adapter has no pages, always scrolls smoothly, and catches any
     * exception from ViewPager, printing it and showing its message as a toast.
     */
    @Override
    public void setCurrentItem(int index) {
        // 保证adapter存在数据
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            try {
                super.setCurrentItem(index, true);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(e.getMessage());
            }
        }
    }

    /**
     * Applies the same empty-adapter guard and exception handling as the one-argument form, but
     * keeps the caller's animation choice.
     */
    @Override
    public void setCurrentItem(int index, boolean smoothScroll) {
        // 保证adapter存在数据
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            try {
                super.setCurrentItem(index, smoothScroll);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(e.getMessage());
            }
        }
    }

    @Override
    public void setEnableSingleFrameScroll(boolean enable) {
        this.singleFrameScroll = enable;
    }

    @Override
    public void setLayoutParams2(@Nullable ViewGroup.LayoutParams params) {
        setLayoutParams(params);
    }

    @Override
    public void setLoopPagerAdapter(AutoScrollAdapter<Object> adapter) {
        // Detaches this pager from the previous adapter so that its later item changes no longer
        // reach onItemsChanged.
        if (loopAdapter != null) {
            loopAdapter.setItemsObserver(null);
        }
        loopAdapter = adapter;
        if (loopAdapter != null) {
            loopAdapter.setItemsObserver(this);
        }

        // 设置数据源的同时，重新刷新下适配器
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setOffscreenPageLimit2(int limit) {
        setOffscreenPageLimit(limit);
    }

    public void setPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setPagerItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void setSwapDuration(int swapDurationMillis) {
        swapDuration = swapDurationMillis;
    }

    public interface PagerItem<D> {
        int getViewType();

        D getData();

        /**
         * 获取卡片的驻留时长，单位秒
         *
         * @return 未设置时返回-1
         */
        default int getHoldDuration() {
            return -1;
        }
    }

    public interface OnItemClickListener<T extends PagerItem> {
        void onItemClick(int position, T data, View view);
    }

    private class InnerPagerAdapter extends PagerAdapter {

        float pageWidth = 1;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Hands the page object and its real index to loopAdapter.bindItem; with no data, it
            // does nothing.
            if (getDataSize() != 0) {
                position %= getDataSize();
                if (loopAdapter != null) {
                    loopAdapter.bindItem(position, object);
                }
            }
        }

        @Override
        public int getCount() {
            return getRealSize();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop and re-instantiate each page on every
            // notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            return pageWidth;
        }

        @Nullable
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // position越界时重置为0
            if (position < 0 || position >= getRealSize()) {
                // Out-of-range virtual positions are treated as page 0 and then reduced to a real
                // index, e.g. 7 with 3 items becomes 1.
                position = 0;
            }

            if (getDataSize() > 0 && loopAdapter != null) {
                position %= getDataSize();

                View itemView = loopAdapter.createItemView(position, container);
                // Clicks pass through ClickDebouncer and report the real index and its item, not
                // the virtual page.
                if (itemView != null) {
                    final PagerItem task = (PagerItem)loopAdapter.getItem(position);
                    final int index = position;
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickDebouncer.getInstance().onClick(v)) {
                                return;
                            }
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(index, task, v);
                            }
                        }
                    });
                } else {
                    // A null view from createItemView is replaced by an empty View, so the pager
                    // still gets a page object.
                    itemView = new View(AutoScrollViewPager.this.getContext());
                }
                loopAdapter.destroyItem(itemView, position);
                container.addView(itemView);
                // The returned view is the page key that isViewFromObject compares by identity;
                // with no data, null is returned.
                return itemView;
            }
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // Does nothing if the data size is 0 when ViewPager sets the primary item.
            if (getDataSize() == 0) {
                return;
            }
            // Gives loopAdapter.recycleItem the primary page view with its real index, e.g.
            // virtual page 149 with 4 items is index 1.
            position %= getDataSize();
            if (loopAdapter != null) {
                loopAdapter.recycleItem((View)object, position);
            }
        }

        /**
         * 设置page宽度
         */
        public void setPageWidth(float factor) {
            pageWidth = factor;
        }
    }
}
