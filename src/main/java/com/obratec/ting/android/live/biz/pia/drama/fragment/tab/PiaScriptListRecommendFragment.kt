/*
 * Shows a paged, filterable list of dramas for one tab, inside a filter menu layout that also
 * hosts the pull-to-refresh list. A first load, a refresh or a filter change fetches page 1 and
 * replaces the adapter items; load-more fetches page+1 and appends, with the page and hasMore
 * counters deciding what is asked for next. Opening or closing a filter panel sends a local
 * broadcast, and an incoming menu-expanded broadcast collapses every panel. Page-view, page-exit
 * and drama-click events are sent through a trace builder carrying room and anchor ids.
 */
package com.obratec.ting.android.live.biz.pia.drama.fragment.tab

import android.content.Context
import android.content.Intent
import broadcast.LocalBroadcastHelper
import callback.ResultCallback
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.obratec.ting.android.framework.fragment.BaseFragment.PageState2
import com.obratec.ting.android.live.biz.pia.drama.adapter.PiaDramaListBaseAdapter
import com.obratec.ting.android.live.biz.pia.drama.adapter.PiaNormalDramaListAdapter
import com.obratec.ting.android.live.biz.pia.drama.view.PiaFilterMenuLayout
import com.obratec.ting.android.live.biz.pia.drama.view.PiaFilterMenuLayout.FilterSetting
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaList
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaModel
import com.obratec.ting.android.live.common.biz.R
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.util.ListUtils
import app.chatroom.request.DramaRequest
import app.ids.LiveViewIds

class PiaScriptListRecommendFragment : PiaDramaListBaseFragment() ,
    PiaFilterMenuLayout.FilterMenuListener {

    companion object{
        /**
         * Sent as the tabId request parameter on every list request and returned by getTabType.
         */
        val tabId = 1
        val tabName = "推荐"
    }

    /**
     * Assigned only in createRefreshView; before that every safe call on it is skipped and
     * loadDramas falls back to a default FilterSetting.
     */
    private var filterMenuLayout: PiaFilterMenuLayout?=null

    private var selectedDrama: PiaDramaModel? = null

    override fun createAdapter(): PiaDramaListBaseAdapter<PiaDramaModel, PiaDramaListBaseAdapter.PiaListHolder> {
        return PiaNormalDramaListAdapter(mContext,null);
    }

    override fun getTabType(): Int {
        return tabId
    }

    override fun getTabName(): String {
        return tabName
    }


    override fun loadList(needClearData: Boolean) {
        // A null config makes loadDramas read the settings currently held by the filter menu.
        loadDramas(needClearData,null)
    }

    override fun createRefreshView(): PullToRefreshRecyclerView? {
        // The list view belongs to the filter menu layout, and the fragment registers itself as
        // its listener so filter changes and panel toggles come back here.
        filterMenuLayout =
            (findViewById(LiveViewIds.live_pia_filter_menu_layout) as PiaFilterMenuLayout?)
                ?.apply {
                    setFilterMenuListener(this@PiaScriptListRecommendFragment)
                }
        return filterMenuLayout?.listView
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_biz_fra_pia_drama_list_recommend
    }

    override fun loadData() {
        // loadDramas sets LOADING again when clearing, so this call only makes the state explicit
        // before the request.
        filterMenuLayout?.setPageStatus(PageState2.LOADING)
        loadList(true)
    }

    /**
     * Without this registration onOtherBroadcast would never receive the menu-expanded action.
     */
    override fun getExtraActions(): List<String> {
        return listOf("com.obratec.ting.android.live.PIA_MENU_EXPANDED");
    }

    override fun onOtherBroadcast(context: Context, intent: Intent) {
        when (intent.action) {
            "com.obratec.ting.android.live.PIA_MENU_EXPANDED" -> {
                // This fragment sends a different action (the one ending in _STATE), so its own
                // panel toggles do not collapse its panels.
                filterMenuLayout?.hideAllPanels();
            }
        }
    }

    override fun onPanelVisibilityChanged(isExpanded: Boolean) {
        LocalBroadcastHelper.getInstance(mContext)
            .sendBroadcast(Intent("com.obratec.ting.android.live.PIA_MENU_EXPANDED_STATE").apply {
                putExtra("menu_expanded", isExpanded)
            })
    }

    override fun onFilterChanged(config: FilterSetting) {
        // A filter change always restarts from page 1 with the new config, replacing the current
        // rows.
        loadDramas(true,config)
    }


    override fun onDestroyExtra() {
        ZalviDorManager.TraceBuilder()
            .pageExit2(33999)
            .put("roomId", "$roomId")
            .put("anchorId", "$hostUid")
            .createTrace()
    }

    override fun onDramaClick(drama: PiaDramaModel) {
        selectedDrama=drama
        ZalviDorManager.TraceBuilder()
            .click(34000)
            .put("dramaId", "${drama.id}")
            .put("currPage","dramaList")
            .put("roomId", "$roomId")
            .put("anchorId", "$hostUid")
            .put("tabName","${getTabName()}")
            .put("liveId","$recordId")
            .createTrace()
    }

    override fun onResumeExtra() {
        ZalviDorManager.TraceBuilder()
            .pageView(33998,"dramaList")
            .put("currPage","dramaList")
            .put("roomId", "$roomId")
            .put("anchorId", "$hostUid")
            .createTrace()
    }

    override fun onBackPressed(): Boolean {
        // Returns false when the layout is null; otherwise the back press is consumed according to
        // what closeOpenPanel reports.
        return filterMenuLayout?.closeOpenPanel() ?: false
    }


    /**
     * This function fetches a list of dramas from the server.
     * @param isClearData refreshing or loading more
     * @param config filter settings
     */
    private fun loadDramas(isClearData:Boolean, config:FilterSetting?){
        // Precedence: an explicit config from a filter change wins, then the menu's current
        // setting, then a fresh FilterSetting.
        val params=
            config ?: filterMenuLayout?.filterSetting ?: FilterSetting()
        if (isClearData) {
            // Reset before the request so a later load-more asks for page 2 even if the fetch
            // fails.
            page=1
            hasMore=true
            filterMenuLayout?.setPageStatus(PageState2.LOADING)
            DramaRequest.requestDramaList(
                1, tabId = tabId,
                hasBgm = params.hasBgm, categoryId = params.categoryId,
                tagId = params.tagId, sortMode = params.sortMode,
                manCount = params.manCount, womanCount = params.womanCount,
                minWordCount = params.minWordCount, maxWordCount = params.maxWordCount,
                callback = object : ResultCallback<PiaDramaList> {
                    override fun onSuccess(t: PiaDramaList?) {
                        // The callback can arrive after the fragment can no longer update its UI;
                        // in that case the response is dropped.
                        if (canUpdateUi()) {
                            val rows = t?.rows
                            // A null response, null rows and empty rows all take the empty branch:
                            // the list is cleared and NOCONTENT is shown.
                            if (t!=null && rows != null && rows.isNotEmpty()) {
                                hasMore=t.hasMore
                                refreshView?.s(t.hasMore)
                                filterMenuLayout?.setPageStatus(PageState2.OK)
                                adapter?.setItems(rows)
                            }else{
                                refreshView?.s(false)
                                filterMenuLayout?.setPageStatus(PageState2.NOCONTENT)
                                adapter?.setItems(ListUtils.emptyList<PiaDramaModel>())
                            }
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        if(canUpdateUi()){
                            // The previous rows are not cleared on error, so a failed refresh
                            // keeps the old list under the error state.
                            refreshView?.s(true)
                            filterMenuLayout?.setPageStatus(PageState2.NETWOEKERROR)
                        }
                    }

                }
            )
        } else {
            // Load-more asks for page+1. Page only advances on a non-empty success, so a failed
            // request asks for the same page next time; an empty page ends paging.
            if (hasMore) {
                DramaRequest.requestDramaList(
                    page+1, tabId = tabId,
                    hasBgm = params.hasBgm, categoryId = params.categoryId,
                    tagId = params.tagId, sortMode = params.sortMode,
                    manCount = params.manCount, womanCount = params.womanCount,
                    minWordCount = params.minWordCount, maxWordCount = params.maxWordCount,
                    callback = object : ResultCallback<PiaDramaList> {
                        override fun onSuccess(t: PiaDramaList?) {
                            if (canUpdateUi()) {
                                val rows = t?.rows
                                // With page=2 the request was for page 3; a non-empty reply sets
                                // page to 3 and appends its rows.
                                if (t!=null && rows != null && rows.isNotEmpty()) {
                                    hasMore=t.hasMore
                                    refreshView?.setHasMore(hasMore)
                                    refreshView?.o()
                                    page++
                                    filterMenuLayout?.setPageStatus(PageState2.OK)
                                    adapter?.addItems(rows)
                                }else{
                                    // An empty page stops paging: later load-more calls take the
                                    // else branch below and send no request.
                                    hasMore=false
                                    refreshView?.setHasMore(false)
                                    refreshView?.o()
                                    filterMenuLayout?.setPageStatus(PageState2.OK)
                                }
                            }
                        }

                        override fun onError(code: Int, message: String?) {
                            if(canUpdateUi()){
                                refreshView?.o()
                                // Status goes back to OK rather than an error state so the rows
                                // already loaded stay visible.
                                filterMenuLayout?.setPageStatus(PageState2.OK)
                            }
                        }

                    }
                )
            } else {
                // No more pages, so nothing is requested.
                refreshView?.o()
            }
        }
    }
}
