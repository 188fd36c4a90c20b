/*
 * Fills the frame with a ViewPager2 and drives it with one Runnable on a main-thread Handler.
 * While mIsTurning is set, the runnable moves one page forward and posts itself again after
 * getAutoLoopTime. mCanAutoTurning only gates starting. Touch, attach and detach only reschedule
 * the pending run and leave mIsTurning unchanged, so turning resumes after a press or a re-attach.
 * The forwarding methods fall back to defaults when mViewPager2 is null.
 */
package com.obratec.ting.android.live.common.view.cycleviewpager2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 包一层 ViewPager2 的轮播容器：可按间隔自动翻到下一页，手指按住时暂停，松开后继续。
 * 循环由适配器提供（如 EvriZoAdapter 把真实数据重复多份），这里只负责向后翻页。
 */
public class CycleViewPager2 extends FrameLayout {

    /**
     * The default interval is 3000 ms.
     */
    private static final int DEFAULT_AUTO_TURNING_TIME = 3000;

    @Nullable
    protected ViewPager2 mViewPager2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCanAutoTurning = true;
    private boolean mIsTurning;
    private long mAutoTurningTime = DEFAULT_AUTO_TURNING_TIME;

    private final Runnable mAutoTurningRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the chain, without posting again, once turning is off.
            if (!mIsTurning || mViewPager2 == null) {
                return;
            }
            RecyclerView.Adapter<?> adapter = mViewPager2.getAdapter();
            // With zero or one item, no page moves but the run still posts itself again, so
            // turning starts by itself once more items arrive.
            if (adapter != null && adapter.getItemCount() > 1) {
                int next = mViewPager2.getCurrentItem() + 1;
                // For example, with 5 items at index 4, next becomes 5, so the pager jumps to 0
                // without animation; all other moves are animated.
                if (next >= adapter.getItemCount()) {
                    next = 0;
                    mViewPager2.setCurrentItem(next, false);
                } else {
                    mViewPager2.setCurrentItem(next, true);
                }
            }
            mHandler.postDelayed(this, getAutoLoopTime());
        }
    };

    public CycleViewPager2(Context context) {
        this(context, null);
    }

    public CycleViewPager2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mViewPager2 = new ViewPager2(context);
        addView(mViewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        if (mViewPager2 != null) {
            mViewPager2.setAdapter(adapter);
        }
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mViewPager2 != null ? mViewPager2.getAdapter() : null;
    }

    public void setOrientation(int orientation) {
        if (mViewPager2 != null) {
            mViewPager2.setOrientation(orientation);
        }
    }

    public int getOrientation() {
        return mViewPager2 != null ? mViewPager2.getOrientation() : ViewPager2.ORIENTATION_HORIZONTAL;
    }

    public void setOffscreenPageLimit(int limit) {
        if (mViewPager2 != null) {
            mViewPager2.setOffscreenPageLimit(limit);
        }
    }

    public int getOffscreenPageLimit() {
        return mViewPager2 != null ? mViewPager2.getOffscreenPageLimit() : ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mViewPager2 != null) {
            mViewPager2.setCurrentItem(item, smoothScroll);
        }
    }

    public int getCurrentItem() {
        return mViewPager2 != null ? mViewPager2.getCurrentItem() : 0;
    }

    public void moveToPosition(int position, boolean smoothScroll) {
        setCurrentItem(position, smoothScroll);
    }

    /**
     * 翻页监听，ViewPager 的回调形式
     */
    public void addOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        // Each call wraps the listener in a new callback, so adding the same listener twice
        // delivers every event twice.
        if (mViewPager2 == null || listener == null) {
            return;
        }
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 设置自动翻页间隔(ms)并开始自动翻页
     */
    public void setAutoTurning(int autoTurningTime) {
        // The int interval is stored as a long. Restarting drops any pending run, so the next turn
        // comes a full new interval later.
        mAutoTurningTime = autoTurningTime;
        startAutoTurning();
    }

    public void setCanAutoTurning(boolean canAutoTurning) {
        mCanAutoTurning = canAutoTurning;
        // Disabling also stops turning; enabling does not start it, so startAutoTurning must be
        // called afterwards.
        if (!canAutoTurning) {
            stopAutoTurning();
        }
    }

    public void startAutoScroll() {
        startAutoTurning();
    }

    public void startAutoTurning() {
        if (!mCanAutoTurning) {
            return;
        }
        // Stopping first removes any pending run, so repeated starts never queue two runnables.
        stopAutoTurning();
        mIsTurning = true;
        mHandler.postDelayed(mAutoTurningRunnable, getAutoLoopTime());
    }

    public void stopAutoTurning() {
        mIsTurning = false;
        mHandler.removeCallbacks(mAutoTurningRunnable);
    }

    /**
     * 离开窗口时停止自动翻页
     */
    public void setRecyclerTurning() {
        stopAutoTurning();
    }

    /**
     * 当前页停留时间(ms)
     */
    public long getAutoLoopTime() {
        return mAutoTurningTime;
    }

    public void release() {
        stopAutoTurning();
        // Removing the adapter after stopping releases the pages. A later setAdapter brings them
        // back, and startAutoTurning must be called again.
        setAdapter(null);
    }

    public String getLocalName() {
        // For example, "CycleViewPager2@1a2b3c".
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A press removes the pending turn but keeps mIsTurning set. Release or cancel posts a
        // fresh full interval, so no page turns under a finger and the next turn comes one
        // interval after the finger lifts.
        if (mIsTurning && action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mAutoTurningRunnable);
        } else if (mIsTurning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mHandler.removeCallbacks(mAutoTurningRunnable);
            mHandler.postDelayed(mAutoTurningRunnable, getAutoLoopTime());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending run is dropped; mIsTurning stays set, so onAttachedToWindow can resume
        // turning.
        mHandler.removeCallbacks(mAutoTurningRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if turning was on; a view that was stopped stays stopped after it is
        // attached again.
        if (mIsTurning) {
            mHandler.removeCallbacks(mAutoTurningRunnable);
            mHandler.postDelayed(mAutoTurningRunnable, getAutoLoopTime());
        }
    }
}
