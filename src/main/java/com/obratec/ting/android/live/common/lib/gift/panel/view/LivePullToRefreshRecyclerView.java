package com.obratec.ting.android.live.common.lib.gift.panel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

/**
 * The pull-to-refresh recycler view the live package-use page's layout names
 * (live_fra_package_use_detail.xml); it adds nothing to PullToRefreshRecyclerView.
 */
public class LivePullToRefreshRecyclerView extends PullToRefreshRecyclerView {

    public LivePullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public LivePullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
