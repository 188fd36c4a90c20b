package app.scroll.feed

import com.obratec.ting.android.live.host.scrollroom.model.FeedScrollModel
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.xmutil.Logger
import callback.ResultCallback

/**
 * Process-wide singleton reached through instance. It switches between a default data source and
 * the feed data source.
 */
class ScrollDataManager protected constructor() {
    private val defaultData = RecommendRoomManager()
    /**
     * All room queries, deletes and loads go to whichever source is current.
     */
    private var currentData: RecommendRoomManager = defaultData
    val feedData = RecommendRoomsScrollData()
    private var playSource: Int? = 0
    private var entranceRecTrack: String? = null
    private var entranceCategoryType: Int? = 0

    val currentRoom get() = currentData.currentRecord

    /**
     * True from activateFeedScrollData until restoreDefaultData.
     */
    val isFeedActive get() = feedData == currentData

    val adapterSize get() = currentData.adapterSize

    val lastIndex get() = currentData.currentDataIndex

    val firstRoom get() = currentData.nextRecord

    val lastRoom get() = currentData.previousRecord

    val headRoom get() = currentData.headRecord

    val tailRoom get() = currentData.tailRecord

    val isLastRoom get() = currentData.isLastRecord

    fun refreshRoom(liveRecord: RecommendLiveRecord?) {
        currentData.refresh(liveRecord)
    }

    fun activateFeedScrollData() {
        logInfo("activeFeedScrollData")
        currentData = feedData
    }

    // Applied to both the default and the feed data source
    fun notifyDataSetChanged(update: ScrollDataListener?) {
        // A null listener does nothing. Otherwise both sources are notified, not just the current
        // one.
        update?.let {
            defaultData.notifyDataSetChanged(it)
            feedData.notifyDataSetChanged(it)
        }
    }

    fun refreshRooms(update: ScrollDataListener?) {
        // Like notifyDataSetChanged, this applies to both sources.
        update?.let {
            defaultData.notifyAdapter(it)
            feedData.notifyAdapter(it)
        }
    }

    fun removeRoom(deleteRoom: RecommendLiveRecord): Int {
        // Only the current source loses the room; its delete result is returned unchanged.
        return currentData.delete(deleteRoom)
    }

    fun requestMoreRooms() {
        // No callback is given, so the result only updates the current source.
        currentData.loadRecommendRooms()
    }

    fun requestRecommendRooms(callback: ResultCallback<FeedScrollModel>?) {
        currentData.loadRecommendRooms(callback)
    }

    fun restoreDefaultData() {
        logInfo("restoreToDefaultScrollData")
        currentData = defaultData
    }

    fun selectIndex(index: Int) {
        // The index is stored without any bounds check.
        currentData.currentDataIndex = index
    }

    /**
     * These setters write to the current source and keep a copy here. Switching sources later does
     * not copy the values to the other source.
     */
    fun setEntranceCategoryType(entranceType: Int?) {
        currentData.entranceCategoryType = entranceType
        entranceCategoryType = entranceType
        logInfo("setEntranceCategoryType entranceCategoryType $entranceType")
    }

    fun setEntranceRecTrack(entranceRecTrack: String?) {
        currentData.entranceRecTrack = entranceRecTrack
        this.entranceRecTrack = entranceRecTrack
    }

    fun setPlaySource(playSource: Int?) {
        currentData.playSource = playSource
        this.playSource = playSource
    }

    fun switchRoom() {
        logInfo("switchRoom")
        currentData.switchRoom()
    }

    fun getRecordCount(): Int {
        return currentData.recordCount
    }

    companion object {
        private val INSTANCE = ScrollDataManager()

        @JvmStatic
        val instance: ScrollDataManager
            get() = INSTANCE

        @JvmStatic
        fun logInfo(log: String?) {
            Logger.i("FS_ScrollManager", log)
        }
    }

    interface ScrollDataListener {
        fun onPositionSelected(index: Int)
        fun onFeedActivated()
        fun onFeedExhausted()
    }
}
