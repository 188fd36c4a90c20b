/*
 * Receives the record-list response that loadRecordList asks for and routes it back into the
 * owning LiveHomePageFragment, reading and writing that fragment's package-visible fields and
 * static accessors. On success it adds debug info to the result in debug mode and sends a one-time
 * load trace. For the current category it then wraps the result in an AnimationReadyCallback and
 * hands it to doAfterAnimation, which does the rendering. On error it ends the refresh, shows a
 * network-error toast and picks the page state from whether records are already shown.
 */
package com.obratec.ting.android.calravio.fragment.homepage;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList;
import com.obratec.ting.android.xmutil.Logger;

import text.span.LiveTraceLogger;

import app.stats2.ToastUtil;

import app.config3.SchemeConfig;

import callback.ResultCallback;

/**
 * Handles one record-list response. It always clears mIsRefreshing, reports the first load or error
 * once per fragment, and renders only results for the current category.
 */
class HomeRecordCallback implements ResultCallback<LiveAudioInfoHolderList> {
    /**
     * Category id this request was made for; a response whose id no longer equals
     * owner.mCurrentLiveType is only logged.
     */
    final int requestType;
    /**
     * True for load-more requests from onLoadMore and false for first-page loads; onError uses it
     * to decide how the footer and page state are restored.
     */
    final boolean isRefresh;
    final LiveHomePageFragment owner;

    HomeRecordCallback(LiveHomePageFragment owner, int requestType, boolean isRefresh) {
        this.owner = owner;
        this.requestType = requestType;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(LiveAudioInfoHolderList result) {
        Logger.d("LiveHomePageFragment", "liveHomePage loadStartTime " + (System.currentTimeMillis() - LiveHomePageFragment.getLoadStartTime(owner)));
        // Cleared before the canUpdateUi and null checks. Otherwise a detached page or an empty
        // response would leave mIsRefreshing set, and loadRecordList would refuse every later
        // request.
        owner.mIsRefreshing = false;
        if (SchemeConfig.debugMode && result != null) {
            result.addDebugInfo();
        }
        // hasReportedLoad is shared with onError, so whichever response comes first is the only
        // one traced; the stream name depends on whether the parent is a
        // LiveCategoryViewPagerFragment.
        if (!LiveHomePageFragment.isLoadReported(owner)) {
            String streamName;
            if (owner.getParentFragment() instanceof LiveCategoryViewPagerFragment) {
                streamName = "直播分类页-Tab页";
            } else {
                streamName = "直播首页";
            }

            LiveTraceLogger.trace(streamName, result);
            LiveHomePageFragment.setLoadReported(owner, true);
        }
        Logger.d("LiveHomePageFragment", "liveHomePage object " + result + "  canupdate ui " + owner.canUpdateUi());
        if (!owner.canUpdateUi() || result == null) {
            return;
        }
        //只有当前分类的请求结果才刷新列表
        if (requestType != owner.mCurrentLiveType) {
            Logger.i("LiveHomePageFragment", "requestHomeRecordData, requestLiveType = "
                    + requestType + ", ");
        } else {
            // Rendering waits for doAfterAnimation, and AnimationReadyCallback checks canUpdateUi
            // and the list view again because the page may have gone away in between.
            owner.doAfterAnimation(new AnimationReadyCallback(this, result));
        }
    }

    @Override
    public void onError(int code, String message) {
        owner.mIsRefreshing = false;
        if (!owner.canUpdateUi() || owner.getListView() == null) {
            return;
        }

        if (!LiveHomePageFragment.isLoadReported(owner)) {
            String streamName;
            if (owner.getParentFragment() instanceof LiveCategoryViewPagerFragment) {
                streamName = "直播分类页-Tab页";
            } else {
                streamName = "直播首页";
            }
            LiveTraceLogger.traceError(streamName, code, message);
            LiveHomePageFragment.setLoadReported(owner, true);
        }
        owner.getListView().onRefreshComplete();
        ToastUtil.showToast(R.string.live_net_error);
        // A failed load-more keeps paging on so it can be retried; a failed first-page load ends
        // in NETWOEKERROR with the adapter cleared when there are no records, and in OK otherwise.
        if (isRefresh) {
            owner.getListView().setHasMore(true);
        } else {
            if (owner.adapter != null) {
                if (CommonUtils.isCollectionEmpty(owner.recordList)) {
                    owner.emptyRoomContent = true;
                    owner.adapter.setRecordHolders(null);
                    owner.getListView().setHasMore(false);
                    owner.onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                    return;
                } else {
                    owner.getListView().setHasMore(true);
                }
            }
            owner.onPageLoadingCompleted(BaseFragment.PageState2.OK);
        }
    }
}
