/*
 * Singleton that fronts two RecommendRoomManager sources, a default one and the feed one. Room
 * queries and changes go to whichever source is current. activateFeedScrollData and
 * restoreDefaultData switch between the sources. Data listeners are registered with both sources,
 * so they stay attached across a switch. The play-source, entrance-track and category setters pass
 * the value to the current source and also keep a copy here. instance and obtain return the same
 * object.
 */
package app.scroll.feed

import com.obratec.ting.android.live.host.scrollroom.model.FeedScrollModel
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.xmutil.Logger
import callback.ResultCallback

class ScrollDataManager protected constructor() {
    private val defaultData = RecommendRoomManager()
    /**
     * Starts on the default source; the feed source becomes current only after
     * activateFeedScrollData.
     */
    private var currentData: RecommendRoomManager = defaultData
    val feedData = RecommendRoomsScrollData()
    private var playSource: Int? = 0
    private var entranceRecTrack: String? = null
    private var entranceCategoryType: Int? = 0

    val currentRoom get() = currentData.getCurrentRecord()

    /**
     * True from activateFeedScrollData until restoreDefaultData is called.
     */
    val isFeedActive get() = feedData == currentData

    val adapterSize get() = currentData.getRecordSize()

    val lastIndex get() = currentData.getCurrentDataIndex()

    /**
     * firstRoom maps to getNextRecord and lastRoom to getPreviousRecord, not to the ends of the
     * list.
     */
    val firstRoom get() = currentData.getNextRecord()

    val lastRoom get() = currentData.getPreviousRecord()

    /**
     * headRoom and tailRoom give the actual ends of the current list, and are null when it is
     * empty.
     */
    val headRoom get() = currentData.getRecordList().firstOrNull()

    val tailRoom get() = currentData.getRecordList().lastOrNull()

    val isLastRoom get() = currentData.isLastRecord()

    /**
     * The record is added to the current source only.
     */
    fun refreshRoom(liveRecord: RecommendLiveRecord?) {
        currentData.addRecord(liveRecord)
    }

    fun activateFeedScrollData() {
        logInfo("activeFeedScrollData")
        currentData = feedData
    }

    // Applied to both the default and the feed data source
    fun addDataListener(update: ScrollDataListener?) {
        // A null listener does nothing. Otherwise it is registered with both sources, not just the
        // current one.
        update?.let {
            defaultData.addListener(it)
            feedData.addListener(it)
        }
    }

    fun removeDataListener(update: ScrollDataListener?) {
        // Like addDataListener, this applies to both sources.
        update?.let {
            defaultData.removeListener(it)
            feedData.removeListener(it)
        }
    }

    /**
     * Returns whatever the current source's removeRecord returns.
     */
    fun removeRoom(deleteRoom: RecommendLiveRecord): Int {
        return currentData.removeRecord(deleteRoom)
    }

    fun requestMoreRooms() {
        // Passes no callback, so the fetcher's default of null applies.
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
        currentData.setCurrentDataIndex(index)
    }

    fun setEntranceCategoryType(entranceType: Int?) {
        // The value reaches the current source only. The copy kept here is not pushed to the other
        // source when the sources are switched.
        currentData.setEntranceCategoryType2(entranceType)
        entranceCategoryType = entranceType
        logInfo("setEntranceCategoryType entranceCategoryType $entranceType")
    }

    fun setEntranceRecTrack(entranceRecTrack: String?) {
        currentData.setEntranceRecTrack(entranceRecTrack)
        this.entranceRecTrack = entranceRecTrack
    }

    fun setPlaySource(playSource: Int?) {
        currentData.setPlaySource(playSource)
        this.playSource = playSource
    }

    fun switchRoom() {
        logInfo("switchRoom")
        currentData.switchRoom()
    }

    /**
     * getRecordCount and getRoomCount both return the current source's getRecordCount.
     */
    fun getRecordCount(): Int {
        return currentData.getRecordCount()
    }

    /** The room at the selected index (Kotlin callers: roomAt). */
    val roomAt get() = currentData.getCurrentRecord()

    fun getNextRoom() = currentData.getNextRecord()

    fun getPreviousRoom() = currentData.getPreviousRecord()

    /** Drops the current (finished) room and gives the one that slid into its place. */
    fun findNextRoom() = currentData.deleteCurrentAndGetNext()

    /** Drops the current (finished) room and gives the one before it. */
    fun findPreviousRoom() = currentData.deleteCurrentAndGetPrevious()

    fun getRoomList() = currentData.getRecordList()

    fun getRoomCount(): Int = currentData.getRecordCount()

    /**
     * Inverse of isLastRoom: true while the current record is not the last one.
     */
    fun hasMoreRooms(): Boolean = !currentData.isLastRecord()

    fun clear() {
        currentData.clearRecords()
    }

    companion object {
        /**
         * Created eagerly when the companion object initializes. instance and obtain both return
         * it.
         */
        private val INSTANCE = ScrollDataManager()

        @JvmStatic
        val instance: ScrollDataManager
            get() = INSTANCE

        @JvmStatic
        fun obtain(): ScrollDataManager = INSTANCE

        @JvmStatic
        fun logInfo(log: String?) {
            Logger.i("FS_ScrollManager", log)
        }
    }

    /**
     * Callbacks registered through addDataListener, which attaches them to both sources.
     */
    interface ScrollDataListener {
        fun onPositionSelected(index: Int)
        fun onFeedActivated()
        fun onFeedExhausted()
    }
}
