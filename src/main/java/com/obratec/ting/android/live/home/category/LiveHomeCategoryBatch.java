/*
 * One batch of titled channel groups plus the test id that LiveHomeCategoryBatchListAdapter
 * attaches to its exposure traces.
 */
package com.obratec.ting.android.live.home.category;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LiveHomeCategoryBatch {
    public List<LiveHomeCategoryBatchItem> liveChannelViews;
    public String abTestId;
}
