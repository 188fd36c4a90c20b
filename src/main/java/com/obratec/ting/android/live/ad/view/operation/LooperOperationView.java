/*
 * Places an AutoScrollViewPager in a vertical LinearLayout and feeds it operation items. setData
 * copies the items, shows them to subclasses through handleOperationInfos, builds a fresh adapter
 * through createAdapter and restarts the pager; the fragment and listener kept here go to each new
 * adapter. Subclasses change the adapter, pager layout params and offscreen limit through the
 * protected hooks. Auto scroll stops when the view leaves the window and is not restarted here.
 */
package com.obratec.ting.android.live.ad.view.operation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.live.ad.data.OperationInfo;
import com.obratec.ting.android.live.common.view.viewpager.AutoScrollAdapter;
import com.obratec.ting.android.live.common.view.viewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping, auto-scrolling pager of operation items (room and list banners, speaking goods):
 * each item is a page of the adapter createAdapter makes; pages change every loop interval.
 */
public class LooperOperationView extends LinearLayout {

    /**
     * Made in the constructor, so a subclass's getOffscreenPageLimitSetting and createPagerParams
     * run before that subclass's own fields are set.
     */
    private final AutoScrollViewPager pagerView;
    /**
     * Read only when setData builds an adapter, so a fragment set later reaches H5 pages only
     * after the next setData.
     */
    @Nullable
    private BaseFragment fragment;
    /**
     * Kept so every adapter that setData builds receives it.
     */
    @Nullable
    private LooperOperationAdapter.ItemActionListener trackItemViewEventListener;
    /**
     * Null until the first setData.
     */
    @Nullable
    private LooperOperationAdapter<?> adapter;
    /**
     * The list setData fills and passes to the adapter; the default adapter copies it, so later
     * changes reach the pages only through another setData.
     */
    private final List<OperationInfo.OperationItemInfo> operationInfos = new ArrayList<>();

    public LooperOperationView(Context context) {
        this(context, null);
    }

    public LooperOperationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pagerView = new AutoScrollViewPager(context);
        pagerView.setOffscreenPageLimit2(getOffscreenPageLimitSetting());
        addView(pagerView.getView(), createPagerParams());
    }

    public AutoScrollViewPager getScrollViewPager() {
        return pagerView;
    }

    @Nullable
    public BaseFragment getFragment() {
        return fragment;
    }

    /**
     * The page the H5 items load in.
     */
    public void setFragment(@Nullable BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setTrackItemViewEventListener(@Nullable LooperOperationAdapter.ItemActionListener listener) {
        this.trackItemViewEventListener = listener;
        // Also applied to the current adapter at once, so setting it before or after setData both
        // work.
        if (adapter != null) {
            adapter.setItemActionListener(listener);
        }
    }

    /**
     * Told of the items each time new data is set.
     */
    protected void handleOperationInfos(@Nullable List<OperationInfo.OperationItemInfo> operationInfos) {
    }

    /**
     * How many pages beside the shown one the pager keeps.
     */
    protected int getOffscreenPageLimitSetting() {
        return 1;
    }

    protected LooperOperationAdapter<?> createAdapter(Context context, @Nullable List<OperationInfo.OperationItemInfo> dataList,
                                                      @Nullable BaseFragment fragment, boolean isShrink) {
        return new LooperOperationAdapter<>(context, dataList, fragment, isShrink);
    }

    protected LinearLayout.LayoutParams createPagerParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows these items, each for loopSeconds before the next; one item does not scroll.
     */
    @SuppressWarnings("unchecked")
    public <T extends OperationInfo.OperationItemInfo> void setData(int loopSeconds, @Nullable List<T> infoList) {
        // Passing getOperationInfos back into setData ends with an empty list, because the list is
        // cleared before it is copied from itself.
        operationInfos.clear();
        if (infoList != null) {
            operationInfos.addAll(infoList);
        }
        handleOperationInfos(operationInfos);
        // Each call builds a new adapter, always with isShrink false, and drops the previous one.
        adapter = createAdapter(getContext(), operationInfos, fragment, false);
        adapter.setItemActionListener(trackItemViewEventListener);
        // Auto scroll stops before the swap and resumes below only when there are at least two
        // items.
        pagerView.stopAutoScroll();
        // A loopSeconds of 0 or less keeps the pager's previous swap duration; e.g. 5 gives 5000
        // ms.
        if (loopSeconds > 0) {
            pagerView.setSwapDuration(loopSeconds * 1000);
        }
        pagerView.setLoopPagerAdapter((AutoScrollAdapter<Object>) (AutoScrollAdapter<?>) adapter);
        // Hands the new list to the items observer if the pager set one through setItemsObserver;
        // without one this does nothing.
        adapter.notifyDataChanged();
        // With zero or one item auto scroll is disabled and never started, so a single banner
        // stays still.
        pagerView.setEnableAutoScroll(operationInfos.size() > 1);
        if (operationInfos.size() > 1) {
            pagerView.startAutoScroll();
        }
    }

    public List<OperationInfo.OperationItemInfo> getOperationInfos() {
        // The live list, which setData clears and refills.
        return operationInfos;
    }

    public void setCurrentItem(int index) {
        // Jumps without animation.
        pagerView.setCurrentItem(index, false);
    }

    public void startAutoScroll() {
        pagerView.startAutoScroll();
    }

    public void stopAutoScroll() {
        pagerView.stopAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing here restarts the timer on reattach; callers call startAutoScroll or setData
        // again.
        pagerView.stopAutoScroll();
    }
}
