/*
 * Collection tab of the Pia script list. It gives the base fragment its own adapter, layout and
 * list view, plus tab id 2, which the base sends to DramaRequest for every page. Item clicks send
 * a click trace with the drama, room, host and record ids and the tab name before the base opens
 * the detail page.
 */
package com.obratec.ting.android.live.biz.pia.drama.fragment.tab

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.obratec.ting.android.live.biz.pia.drama.adapter.PiaCollectionDramaListAdapter
import com.obratec.ting.android.live.biz.pia.drama.adapter.PiaDramaListBaseAdapter
import com.obratec.ting.android.live.biz.pia.drama.adapter.PiaDramaListBaseAdapter.PiaListHolder
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaModel
import com.obratec.ting.android.live.common.biz.R
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.ids.LiveViewIds

/**
 * 收藏列表
 */
class PiaDramaListCollectionFragment : PiaDramaListBaseFragment() {

    override fun createAdapter(): PiaDramaListBaseAdapter<PiaDramaModel, PiaListHolder> {
        return PiaCollectionDramaListAdapter(mContext, null)
    }

    override fun createRefreshView(): PullToRefreshRecyclerView? {
        // Yields null if the layout lacks this id; the base then reaches the list only through
        // null-safe calls.
        return findViewById(LiveViewIds.live_biz_pia_script_collection_list) as PullToRefreshRecyclerView?
    }

    override fun getNoContentHint(): String {
        return "暂无收藏剧本"
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_biz_fra_pia_drama_list_collection
    }

    override fun getTabType(): Int {
        return defaultTabId
    }

    override fun getTabName(): String {
        return defaultTabName
    }

    /**
     * This tab does no extra work on resume or destroy.
     */
    override fun onResumeExtra() {

    }

    override fun onDestroyExtra() {

    }

    override fun onDramaClick(dramaModel: PiaDramaModel) {
        // Runs before the base opens the detail page. roomId, hostUid and recordId come from the
        // fragment arguments and are 0 when absent.
        ZalviDorManager.TraceBuilder().click(34000)
            .put("dramaId", "${dramaModel.id}")
            .put("currPage", "dramaList")
            .put("roomId", "$roomId")
            .put("anchorId", "$hostUid")
            .put("tabName", getTabName())
            .put("liveId", "$recordId")
            .createTrace()
    }

    companion object {
        /**
         * Tab id 2 is the tab type for every list request from this tab; defaultTabId and
         * defaultTabName expose these values read-only.
         */
        private val tabId = 2
        private val tabName = "收藏"
        val defaultTabId: Int
            get() = tabId
        val defaultTabName: String
            get() = tabName
    }


}
