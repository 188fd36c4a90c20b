/*
 * Callback pair that the wrappers below hand to their inner list views.
 */
package com.obratec.ting.android.framework.view.refreshload;

public interface RefreshLoadMoreListener {
    /**
     * Called to ask for the next page of data.
     */
    void onLoadMore();
    /**
     * Called to ask for the data to be reloaded from the start.
     */
    void onRefresh();
}
