/*
 * Backs the vertical room feed with roomList, which is also the adapter's data, and
 * currentRoomPos, the selected page. The pager's page callback drives onRoomPageSelected: it
 * updates currentRoomPos, tells every laid-out room item which position is selected, and flags a
 * request for more rooms near the end of the list. When the pager comes to rest, the selected item
 * updates its play state. Show and hide from the base class attach or detach the player callback
 * and tell the items whether they are visible. A single room's record can be fetched and
 * reinserted just after the current page through RecommendInsertCallback and replaceFeedList. The
 * room items query bar heights, page mode and play permission through the getters at the end.
 */
package com.obratec.ting.android.live.home.page.feed

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.home.page.LiveHomePageFragmentNew
import com.obratec.ting.android.live.home.page.feed.adapter.room.HomeFeedRoomItemLayout
import com.obratec.ting.android.live.home.view.CustomLiveHomeSmartRefreshLayout
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.xmutil.Logger
import app.live.callback.LiveVideoCallback
import app.live.feed.FeedRoomAdapter
import app.live.player2.LiveVideoPlayerManager
import app.live.res4.LiveViewIds
import app.scroll.feed.RoomCropAdapter
import app.net.callback2.RequestCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import feed.strategy.FeedStrategy
import live.home.feed.FeedRoomItemProvider
import live.home.feed.HomeFeedView
import live.home.request.LiveHomeRequest

/**
 * The vertical room feed of the live home tab: one room a page in a ViewPager2 whose adapter is
 * FeedRoomAdapter. The parent LiveHomePageFragmentNew holds the refresh layout; the feed strategy (from "live_room_feed_type") gives the bar offsets and the immersive mode.
 * Player events of the feed are passed on to the selected room item through the open hooks.
 */
abstract class LiveHomeRecommendRoomListFragmentBase : BaseHomeFeedFragment(), FeedRoomItemProvider {

    /**
     * Passes success and error to the wrapped callback unchanged.
     */
    private class RecordCallbackForwarder(private val callback: RequestCallback<RecommendLiveRecord>) : RequestCallback<RecommendLiveRecord> {

        override fun onSuccess(record: RecommendLiveRecord?) {
            callback.onSuccess(record);
        }

        override fun onError(status: Int, desc: String?) {
            callback.onError(status, desc)
        }

    }


    /**
     * On success, removes every record of the same room and inserts the fresh record right after
     * the current page. recordIdA is matched against liveId, recordIdB against roomId, and
     * sourceType against bizType.
     */
    private class RecommendInsertCallback(private val adapter : RoomCropAdapter,
                                          private val base :LiveHomeRecommendRoomListFragmentBase,
                                          private val recordIdA : Long,
                                          private val recordIdB : Long,private val sourceType: Int
    ) :RequestCallback<RecommendLiveRecord>{
        override fun onSuccess(record: RecommendLiveRecord?) {
            // A null record leaves the list untouched.
            if(record == null){
                return;
            }
            Logger.e("FS_Feed_Home","从更多进入的，并且最下化，并且没找到了这个房间的详情，请求成功");
            //需要干两件事，首先删除数据，然后插入 到一个新的位置
            var i = 0;
            val active = adapter.currentIndex;
            // Becomes the current index after removal. Each removed record at or before the
            // current page moves it down by one.
            var activeDelta = active;
            //删除数据
            val toDelete = ArrayList<RecommendLiveRecord>();
            for (recordL in adapter.recordList) {
                if(base.shouldRemoveRecord(recordL,recordIdA,recordIdB,sourceType)){
                    if(i <= active){
                        activeDelta--;
                    }
                    // Matches are collected first and removed after the loop, so the list is not
                    // changed while it is being iterated.
                    toDelete.add(recordL);
                }
                i++
            }

            toDelete.forEach {
                adapter.recordList.remove(it);
            }

            //插入数据到当前位置的下一个位置
            adapter.recordList.add(activeDelta + 1, record);
            base.replaceFeedList(adapter.recordList, activeDelta + 1);
        }

        /**
         * Errors leave the feed unchanged.
         */
        override fun onError(status: Int, desc: String?) {
        }
    }

    /**
     * The same list object is given to the adapter, so changes to it show only after the adapter
     * is refreshed, as replaceFeedList does.
     */
    private val roomList: MutableList<RecommendLiveRecord> = ArrayList()

    /**
     * Built on first use, which is initUi's first access. It receives roomList and this fragment
     * as its room item provider.
     */
    val adapter: FeedRoomAdapter by lazy { FeedRoomAdapter(roomList, this) }

    var viewPager: ViewPager2? = null

    var feedStrategy: FeedStrategy? = null

    /** The parent page's refresh layout (the feed pages share it). */
    val refreshLayout: CustomLiveHomeSmartRefreshLayout?
        get() = (parentFragment as? LiveHomePageFragmentNew)?.getRefreshLayout()

    /**
     * Together with isRequestingMore, this stops onRoomPageSelected from asking for more rooms
     * twice. resetState clears both.
     */
    var isLoadingData = false

    var isRequestingMore = false

    var isImmersiveShow = false

    /** The feed told us not to auto-join rooms in this block: the auto room view stays hidden. */
    private var autoJoinInBlock = false

    private var currentRoomPos = 0

    /**
     * Page changes that keep currentRoomPos are dropped. replaceFeedList sets currentRoomPos
     * before setCurrentItem, so its own jump does not re-run onRoomPageSelected.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val old = currentRoomPos
            if (old != position) {
                onRoomPageSelected(old, position)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            this@LiveHomeRecommendRoomListFragmentBase.onPageScrollStateChanged(state)
        }
    }

    /** The feed player's events, passed on while the feed is shown. */
    private val videoCallback = object : LiveVideoCallback {
        override fun onPlayStart(url: String?) {
            onVideoUrlChanged(url)
        }

        override fun onRelease(url: String?) {
            onVideoUrlRelease(url)
        }

        override fun onPlayFinished(url: String?, position: Int) {
            onLoadError(url)
        }

        override fun onPkLayoutChanged(usePkLayout: Boolean, useMicPkLayout: Boolean, layoutSize: String?) {
            onMicPkModeChanged(usePkLayout, useMicPkLayout, layoutSize)
        }

        override fun onSeiData(seiJson: String?, timestamp: Int) {
            receiveMediaSideInfoJson(seiJson, timestamp)
        }
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.livehome_fra_recommend_room_list
    }

    override fun getPageLogicName(): String {
        return "LiveHomeRecommendRoomListFragment"
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // A missing argument or null arguments gives feed type 0.
        feedStrategy = FeedStrategy.create(arguments?.getInt("live_room_feed_type", 0) ?: 0, this)
        viewPager = findViewById(LiveViewIds.live_home_recyclerView) as ViewPager2?
        viewPager?.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps one page built on each side of the current one, so neighbors have item layouts
        // ready.
        viewPager?.offscreenPageLimit = 1
        adapter.pager = viewPager
        adapter.listener = feedStrategy
        adapter.impressionListener = getFeedView()
        adapter.exposureListener = this
        viewPager?.adapter = adapter
        viewPager?.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onDestroyView() {
        // Unregistered before super, while the view and pager still exist. The player callback
        // also goes, since its targets are the view's items.
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        LiveVideoPlayerManager.getInstance().removeCallback(videoCallback)
        super.onDestroyView()
    }

    override fun onFeedHideChanged(hidden: Boolean, hideFrom: Int) {
        // super runs first so a hide is time-stamped. onFeedShown runs last, after the items have
        // been told, to decide on a refresh.
        super.onFeedHideChanged(hidden, hideFrom)
        if (hidden) {
            LiveVideoPlayerManager.getInstance().removeCallback(videoCallback)
        } else {
            LiveVideoPlayerManager.getInstance().addCallback(videoCallback)
        }
        forEachItemLayout { it.onFragmentVisibleChanged(!hidden) }
        onFeedShown(hidden, hideFrom)
    }

    override fun getFeedView(): HomeFeedView? {
        return parentFragment as? HomeFeedView
    }

    override fun getRecyclerView2(): RecyclerView? {
        // Relies on the pager's inner RecyclerView being its child at index 0; otherwise this
        // returns null.
        return viewPager?.getChildAt(0) as? RecyclerView
    }

    override fun loadFromPosition(from: Int) {
        viewPager?.setCurrentItem(from, false)
    }

    override fun onRefreshStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    override fun resetState() {
        isLoadingData = false
        isRefreshPending = false
        isRequestingMore = false
    }

    override fun setExpanded(expand: Boolean) {
    }

    override fun updateExpand(expand: Boolean?) {
    }

    fun setAutoJoinInBlock(autoJoinInBlock: Boolean) {
        this.autoJoinInBlock = autoJoinInBlock
    }

    fun getRoomList(): MutableList<RecommendLiveRecord> = roomList

    fun getRoomCount(): Int = roomList.size

    fun getRoomAt(position: Int): RecommendLiveRecord? = roomList.getOrNull(position)

    fun getCurrentRoomPos(): Int = currentRoomPos

    fun setCurrentRoomPos(position: Int) {
        currentRoomPos = position
    }

    /** The item layout of the selected room, if it is laid out. */
    override fun getRoomItemLayout(): HomeFeedRoomItemLayout? {
        val recyclerView = getRecyclerView2() ?: return null
        // Null when the selected position has no view holder, for example before layout.
        return recyclerView.findViewHolderForAdapterPosition(currentRoomPos)?.itemView as? HomeFeedRoomItemLayout
    }

    /** Tells every laid-out room item which position is selected now. */
    fun refreshCurrentRoom() {
        val position = currentRoomPos
        // The position is taken before posting, so items get the selection at the time of the call
        // even if currentRoomPos changes before the post runs.
        viewPager?.post {
            forEachItemLayout { it.onSelectChanged(position) }
        }
    }

    open fun onRoomPageSelected(oldPosition: Int, newPosition: Int) {
        Logger.i("LiveRecyclerHomePage", "onRoomPageSelected $oldPosition -> $newPosition ${describePage()}")
        currentRoomPos = newPosition
        forEachItemLayout { it.onSelectChanged(newPosition) }
        // Near the end of the list the next page is requested.
        if (newPosition >= 0 && newPosition >= roomList.size - 2 && !isLoadingData && !isRequestingMore) {
            startRequestingMore()
        }
    }

    open fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            onPageIdle()
        }
    }

    /** The pager came to rest: the selected item plays if the feed may play. */
    fun onPageIdle() {
        getRoomItemLayout()?.updatePlayState()
    }

    open fun startRequestingMore() {
        // Only raises the flag here; an override does the loading.
        isRequestingMore = true
    }

    fun logHostRooms(rooms: List<RecommendLiveRecord>) {
        Logger.i("LiveRecyclerHomePage", "rooms ${rooms.joinToString { "${it.roomId}/${it.bizType}" }} ${describePage()}")
    }

    fun describePage(): String {
        return "page ${hashCode()} pos $currentRoomPos count ${roomList.size} immersive $isImmersiveShow"
    }

    /** The record of one room (the minimized one), requested on its own. */
    fun requestMiniRoomRecord(liveId: Long, roomId: Long, bizType: Int, callback: RequestCallback<RecommendLiveRecord>) {
        LiveHomeRequest.requestRecommendLiveRecord(liveId, roomId, bizType, RecordCallbackForwarder(callback))
    }

    /** A record of the same room (by live id or room id, of the same biz type) goes before the fresh one is inserted. */
    fun shouldRemoveRecord(record: RecommendLiveRecord, recordIdA: Long, recordIdB: Long, sourceType: Int): Boolean {
        // Example: sourceType 1, recordIdA 100, recordIdB 200. A record with bizType 1 and liveId
        // 100 matches; one with bizType 2 and the same liveId does not.
        return record.bizType == sourceType && (record.liveId == recordIdA || record.roomId == recordIdB)
    }

    fun replaceFeedList(list: MutableList<RecommendLiveRecord>, position: Int) {
        // When roomList itself is passed, it is not cleared, because clearing would empty the
        // source before the copy.
        if (list !== roomList) {
            roomList.clear()
            roomList.addAll(list)
        }
        adapter.refreshAll()
        currentRoomPos = position
        viewPager?.setCurrentItem(position, false)
        refreshCurrentRoom()
    }

    /** The user pulled to refresh this feed. */
    override fun onRefresh() {
    }

    open fun onVideoUrlChanged(videoSourceUrl: String?) {
    }

    open fun onVideoUrlRelease(videoSourceUrl: String?) {
    }

    open fun onLoadError(videoSourceUrl: String?) {
    }

    open fun onMicPkModeChanged(usePkLayout: Boolean, useMicPkLayout: Boolean, ratioSize: String?) {
    }

    open fun receiveMediaSideInfoJson(mediaSideInfo: String?, timestamp: Int) {
    }

    /** A hidden-hint change: the feed shows or hides with it when it is the parent's current page. */
    fun checkUserVisibleHintSwitch(fromHiddenChange: Boolean) {
        if (getFeedView()?.isCurrentFragment(this) == true) {
            // -1 marks a change from a hidden change and 1 a hint change, the same source the
            // delayed visible-hint show uses.
            setFeedHidden(!isRealVisable(), if (fromHiddenChange) -1 else 1)
        }
    }

    // What the room items ask the feed through FeedRoomAdapter.
    fun getTopBarHeight(): Int = feedStrategy?.getTopOffset() ?: 0

    fun getBottomBarHeight(): Int = feedStrategy?.getBottomInset() ?: 0

    /**
     * A null strategy also counts as a channel page, because `!= true` accepts null.
     */
    fun isInChannelPage(): Boolean = feedStrategy?.isFullScreen() != true

    fun isAutoRoomHidden(): Boolean = autoJoinInBlock

    /**
     * True only while the feed is flagged shown and isRealVisable holds.
     */
    fun isFeedPlayEnabled(): Boolean = isRefreshing() && isRealVisable()

    fun handleItemLayout(position: Int, layout: HomeFeedRoomItemLayout) {
        // Gives one layout the selection notice, but only when its position is the selected one.
        if (position == currentRoomPos) {
            layout.onSelectChanged(position)
        }
    }

    /**
     * Reaches only the item views attached to the pager right now; recycled ones are not visited.
     */
    private fun forEachItemLayout(action: (HomeFeedRoomItemLayout) -> Unit) {
        val recyclerView = getRecyclerView2() ?: return
        for (i in 0 until recyclerView.childCount) {
            (recyclerView.getChildAt(i) as? HomeFeedRoomItemLayout)?.let(action)
        }
    }
}
