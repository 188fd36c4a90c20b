/*
 * Shows one category of live rooms in a two-column grid with pull-to-refresh and load-more paging.
 * The parent feed drives loading through loadData and loadItemDataFromParentRefresh, which both
 * lead into requestRoomData. A requesting flag keeps one request in flight, and callbacks drop
 * responses whose category no longer matches categoryId. applyLoadResult then replaces or appends
 * to roomList, the list shared with the grid adapter, and reports page state to the base fragment
 * and load state to the parent HomeFeedView. Tapping a cell opens the room through its scheme URL,
 * first minimizing an ongoing video connection when needed.
 */
package com.obratec.ting.android.live.home.page.roomcard

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import callback.ResultCallback

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment.PageState2
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.home.page.feed.BaseHomeFeedFragment
import com.obratec.ting.android.live.home.view.CustomLiveHomeSmartRefreshLayout
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import com.obratec.ting.android.xmutil.Logger

import live.home.feed.HomeFeedView

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.constant.RefreshState

import app.live.res4.LiveViewIds
import app.liveurl.LiveUrls
import app.navigation.LiveUrlUtils
import app.live.room.RoomCoreJumpHelper
import app.live.room.RoomCoreManager
import live.trace.traceLiveClick
import live.trace.LiveRoomGridAdapter
import live.trace.RoomCardHost
import app.stats2.ToastUtil
import app.stats2.dp as dp2px

open class FeedGridRoomFragment : BaseHomeFeedFragment(), RoomCardHost {
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: CustomLiveHomeSmartRefreshLayout? = null
    /**
     * Set when a request starts and cleared in the callbacks; while it is set, further requests
     * are ignored rather than queued.
     */
    var requesting = false
    /**
     * Handed to the adapter by reference, so every change here has to be followed by a notify
     * call.
     */
    private val roomList: MutableList<LiveRecordItemInfo> = mutableListOf()
    protected val adapter: LiveRoomGridAdapter by lazy {
        LiveRoomGridAdapter(this, roomList)

    }

    /**
     * 上拉加载更多
     */
    private val signLoadMore = 1

    /**
     * 下拉刷新
     */
    private val signRefresh = 2
    /**
     * Sent as the sign request parameter; loadItemDataFromParentRefresh sets it to signRefresh or
     * signLoadMore before each request.
     */
    private var sign = signRefresh
    /**
     * Last page that loaded successfully; starts at 1 and goes back to 1 on refresh.
     */
    var pageId = 1
    /**
     * Overwritten in onCreate from the arguments (0 if absent) and again by each request.
     * Callbacks compare against it to discard responses from another category.
     */
    private var categoryId: Int =  - 1
    private var tabName: String? = ""



    /**
     * Adapter positions count the header view, so one is subtracted when a header exists: with a
     * header, position 3 maps to roomList[2]. If the room matches the active core (same roomId and
     * bizType), it is routed to directly. Otherwise an ongoing video connection is minimized first
     * and the route runs in its first callback.
     */
    private fun onItemClicked(view: View, position: Int) {

        val itemPosition = if (adapter.hasHeaderView()) position - 1 else position
        val room = roomList.getOrNull(itemPosition) ?: return
        if (RoomCoreManager.instance.findActiveCore()?.roomId == room.roomId && RoomCoreManager.instance
                .findActiveCore()?.bizType == room.bizType
        ) {
            LiveUrlUtils.routeScheme(room.itingUrl)
            val cardPosition = getCardPosition()
            traceLiveClick(
                room, cardPosition, position, adapter.getCoverManager()?.isDynamicCoverShowing(room) == true
            )
        } else {
            // On this path no click trace is sent, and routing waits for the minimize callback.
            if (RoomCoreJumpHelper.isVideoConnecting()) {
                RoomCoreJumpHelper.minimizeRoom(
                    {
                        LiveUrlUtils.routeScheme(room.itingUrl)
                    }, {

                    }, false
                )
            } else {
                LiveUrlUtils.routeScheme(room.itingUrl)
                val cardPosition = getCardPosition()
                traceLiveClick(
                    room, cardPosition, position, adapter.getCoverManager()?.isDynamicCoverShowing(room) == true
                )
            }
        }
    }

    /**
     * Finishes the matching refresh or load-more animation, marking no more data when the result
     * is the last page. A null result counts as an empty page that is not the last one.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun applyLoadResult(result: LiveAudioInfoHolderList?, isLoadMore: Boolean) {
        if (isLoadMore) {
            if (result?.isLastPage == true) {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout?.finishLoadMore()
            }
        } else {
            if (result?.isLastPage == true) {
                refreshLayout?.finishRefreshWithNoMoreData()
            } else {
                refreshLayout?.finishRefresh()
            }
        }

        if (isLoadMore) {
            roomList.addAll(result?.roomList ?: arrayListOf())
        } else {
            // A refresh drops cached dynamic covers and replaces the list. Scrolling to the top is
            // posted so that it runs after the new data has been laid out.
            adapter.getCoverManager()?.clearCache()
            roomList.clear()
            roomList.addAll(result?.roomList ?: arrayListOf())
            recyclerView?.post {
                recyclerView?.scrollToPosition(0)
            }
            adapter.refreshCoverDelayed()
        }


        adapter.notifyDataSetChanged()

        // An empty list after the merge shows the no-content state; this covers both an empty
        // first page and a null result.
        if(roomList.isEmpty()) {
            onPageLoadingCompleted(PageState2.NOCONTENT)
        } else {
            onPageLoadingCompleted(PageState2.OK)
        }

        // The third argument says whether more pages remain; it is true unless the result is
        // marked as the last page.
        getFeedView()?.updateLoadState(roomList.isEmpty(), isLoadMore, !(result?.isLastPage?:false))
    }

    /**
     * page is the page to fetch, while pageId is only updated on success.
     */
    private fun requestRoomData(category: Int, tabName:String?, page:Int, isLoadMore: Boolean) {
        Logger.d("dev_test22", "requestHomeRecordData  $category $tabName")
        // A call made while another request is in flight returns at once, and its request is
        // dropped.
        if (requesting) {
            return
        }
        // The full-page loading state is shown only when nothing is on screen yet, so a refresh
        // over existing rooms keeps the grid visible.
        if (roomList.isEmpty()) {
            onPageLoadingCompleted(PageState2.LOADING)
        }
        view?.visibility = View.VISIBLE

        categoryId = category
        this.tabName = tabName
        requesting = true
        // The request asks for 20 rooms per page and also sends the page number, category and
        // sign.
        val params = LiveCommonUtils2.createNoCacheParams()
        params ["pageSize"] = "20"
        params ["pageId"] = "$page"
        params["categoryType"] = category.toString()
        params["sign"] = "$sign"
        CommonRequestForLive.getLiveHomeRecordForGrid(
            category,
            tabName,
            LiveUrls.sharedInstance().homepageUrl(),
            params,
            object : ResultCallback<LiveAudioInfoHolderList> {
                override fun onSuccess(result: LiveAudioInfoHolderList?) {
                    // The fragment may have switched category since this request started; a late
                    // result for the old category is ignored.
                    if(getRequestCategory() != category) {
                        return
                    }
                    Logger.d("dev_test15", "requestHomeRecordData lastPage ${result?.isLastPage}")
                        // pageId is set to the page that was requested, so it only advances
                        // once that page has loaded.
                        pageId = page
                        requesting = false
                        applyLoadResult(result, isLoadMore)
                }

                override fun onError(code: Int, message: String) {
                    if(getRequestCategory() != category) {
                        return
                    }
                    // A failed refresh empties the grid, while a failed load-more keeps the rooms
                    // already shown. The network-error page appears only when the list ends up
                    // empty.
                    if (isLoadMore) {
                        refreshLayout?.finishLoadMore()
                    } else {
                        refreshLayout?.finishRefresh()
                        roomList.clear()
                        adapter.notifyDataSetChanged()
                    }
                    if (roomList.isEmpty()) {
                        onPageLoadingCompleted(PageState2.NETWOEKERROR)
                    }
                    requesting = false

                    getFeedView()?.onLoadError(roomList.isEmpty(), code, message, isLoadMore)
                    ToastUtil.showFailToast(message)
                    Logger.d("dev_test15", "requestHomeRecordData onError $message")
                }
            })
    }


    override fun setExpanded(expand: Boolean) {

    }

    override fun onRefreshStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {

    }

    /**
     * Returns the parent fragment only if it implements HomeFeedView. Otherwise load-state updates
     * are skipped and the card position falls back.
     */
    override fun getFeedView(): HomeFeedView? {
        return if(parentFragment is HomeFeedView) { parentFragment  as HomeFeedView} else null
    }

    override fun loadFromPosition(from: Int) {
    }

    /**
     * Hide and show events are forwarded to onFeedShown with the same arguments.
     */
    override fun onFeedHideChanged(hidden: Boolean, from: Int) {
        super.onFeedHideChanged(hidden, from)
        Logger.d("FeedGridRoomFragment", "FeedGridRoomFragment hidden $hidden ")
        onFeedShown(hidden, from)
    }

    override fun updateExpand(expand: Boolean?) {

    }

    fun getRequestCategory(): Int {
       return categoryId
    }

    override fun resetState() {

    }


    /**
     * Requests pageId itself, which is 1 right after a refresh reset.
     */
    fun loadRooms(category: Int, tabName:String?, isLoadMore: Boolean) {
        Logger.d("dev_test22", "loadRoom id $category name $tabName loadMore $isLoadMore")
        requestRoomData(category, tabName, pageId, isLoadMore)
    }

    /**
     * Two-column grid. A tap on the whole item and a tap on its livehome_grid_item child both lead
     * to onItemClicked.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        recyclerView = findViewById(LiveViewIds.live_home_recyclerView_grid) as RecyclerView?
        recyclerView?.layoutManager = GridLayoutManager(context, 2)
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(GridSpacingDecoration())

        adapter.addChildClickViewIds(LiveViewIds.livehome_grid_item)
        adapter.setOnItemClickListener { adapter, view, pos ->
            onItemClicked(view, pos)
        }
        adapter.setOnItemChildClickListener { adapter, view, pos ->
            onItemClicked(view, pos)
        }
    }

    override fun getRecyclerView2(): RecyclerView? {
        return recyclerView
    }

    /**
     * A refresh resets to page 1; load-more requests the next page, and pageId is raised
     * only when that page loads.
     */
    override fun loadItemDataFromParentRefresh(refresh: Boolean, keepMiniRoom: Boolean) {
        if (refresh) {
            pageId = 1
            sign = signRefresh
            loadRooms(categoryId, tabName, false)
        } else {
            // Example: after page 3 has loaded, this asks for page 4, and pageId becomes 4 only in
            // onSuccess. A failure leaves it at 3, so the next load-more asks for page 4 again.
            sign = signLoadMore
            requestRoomData(categoryId, tabName, pageId + 1, true)
        }
    }

    /**
     * Initial load with the current pageId and category; sign keeps its current value.
     */
    override fun loadData() {
        Logger.d("dev_test22", "loadData mRequestLiveType $categoryId isRealVisable ${isRealVisable}")
        loadRooms(categoryId, tabName, false)
    }

    /**
     * Reads category_id and category_name from the fragment arguments, defaulting to 0 and an
     * empty name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryId = arguments?.getInt("category_id")?:0
        tabName = arguments?.getString("category_name")?:""
        Logger.i(
            "dev_test22",
            "FeedGridRoomFragment onCreate: mRequestLiveType $categoryId mTabName $tabName"
        )

    }

    /**
     * Uses the parent's current position, or the constant 4005 when there is no HomeFeedView
     * parent.
     */
    override fun getCardPosition(): Int {
        return getFeedView()?.getCurrentPosition() ?: 4005
    }

    override fun getPageLogicName(): String {
        return "FeedGridRoomFragment"
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.livehome_layout_component_grid_feed2
    }


    /**
     * Insets every cell by 3dp on all sides, so neighbouring cells end up 6dp apart and edge cells
     * sit 3dp from the list border.
     */
    class GridSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView
        ) {
            super.getItemOffsets(outRect, itemPosition, parent)

            outRect.set(
                BaseApplication.mAppInstance.dp2px(3f),
                BaseApplication.mAppInstance.dp2px(3f),
                BaseApplication.mAppInstance.dp2px(3f),
                BaseApplication.mAppInstance.dp2px(3f)
            )
        }
    }

    companion object
}
