/*
 * Holds the ordered list of recommended live rooms for vertical swiping, with currentDataIndex
 * marking the room on screen, and refills that list through a lazily created RoomsLoader. A
 * refresh builds params from the current room, the previous room and the position, then goes
 * through loadRecommendRooms to the loader. Each reply passes through applyRecords and
 * onRecordsLoaded, which drop stale or empty replies, keep the list up to the current index and
 * append the new rooms before listeners are told. The requesting flag blocks overlapping refreshes
 * and is cleared when a reply arrives. The delete, remove and crop methods trim the list and
 * adjust the index, and they report index changes or an emptied list to the registered listeners.
 */
package app.scroll.feed

import app.config3.SchemeConfig
import app.stats2.ToastUtil
import app.util3.AppForegroundUtil
import callback.ResultCallback
import com.obratec.ting.android.live.host.scrollroom.model.FeedScrollModel
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.live.host.scrollroom.model.ScrollRecords
import com.obratec.ting.android.live.host.scrollroom.request.RecommendRoomsRequestParams
import com.obratec.ting.android.xmutil.Logger

/**
 *  @desc : 该类用于获取推荐直播间的数据列表实现 数据相关的操作
 */
open class RecommendRoomManager :
    RecommendRoomsFetcher {

    /**
     * Set just before a refresh request and cleared by any reply; while it is true, the public
     * loadRecommendRooms returns without sending anything.
     */
    private var requesting = false

    /**
     * Copied into every request through withEntranceRecTrack, and it is null until
     * setEntranceRecTrack is called.
     */
    private var entranceRecTrack: String? = null

    /**
     * Sent as the request position, and compared with the position captured at request time when a
     * reply arrives. Setters do not range-check it, so the getters return null for out-of-range
     * values.
     */
    private var currentDataIndex: Int = 0

    /**
     * The JVM getter is renamed so it does not clash with getRecordList(), which returns this same
     * list object typed as List.
     */
    @get:JvmName("getMutableRecordList")
    protected var recordList: MutableList<RecommendLiveRecord> = ArrayList()

    /**
     * Because this is a set, adding the same listener twice has no effect, and notification order
     * is not defined.
     */
    private val listeners: HashSet<ScrollDataManager.ScrollDataListener> = HashSet<
            ScrollDataManager.ScrollDataListener>(2)

    /**
     * Built once, on the first getLoader call, by the open createDefaultLoader, so subclasses can
     * choose the loader.
     */
    @get:JvmName("getLazyLoader")
    private val loader: RoomsLoader by lazy {
        createDefaultLoader()
    }

    /**
     * When this is null, requestRecords sends 0; switchRoom resets it to 0.
     */
    private var playSource: Int? = 0

    /**
     * Assigned to the request's categoryType as it is, null included.
     */
    private var entranceCategoryType: Int? = 0

    /**
     * Builds a refresh request and loads it with fromFeed false and refresh true. For example,
     * with index 3 the request carries rooms 3 and 2 and position 3, and the reply is used only if
     * the index is still 3 when it arrives.
     */
    private fun requestRecords(callback: ResultCallback<FeedScrollModel>?) {
        logDebug("loadRoomRecords ")
        val params = RecommendRoomsRequestParams()
        params.withCurrentRoom(getCurrentRecord())
            .setPlaySource(playSource ?: 0)
            .withLastRoom(getPreviousRecord())
            .apply { position = currentDataIndex }
            .withEntranceRecTrack(entranceRecTrack)
            .categoryType = entranceCategoryType
        loadRecommendRooms(false, true, currentDataIndex, params, callback)
    }

    private fun notifyCurrentIndexChanged(position: Int) {
        val iterator: Iterator<ScrollDataManager.ScrollDataListener> = listeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            listener.onPositionSelected(position)
        }
    }

    /**
     * Reached only when a delete empties a one-room list; listeners are told through
     * onFeedActivated.
     */
    private fun notifyListEmpty() {
        val iterator: Iterator<ScrollDataManager.ScrollDataListener> = listeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            listener.onFeedActivated()
        }
    }

    private fun getLoader(): RoomsLoader {
        return loader
    }

    /**
     * Clears requesting first. A null model is reported as success with null. A non-null model
     * reaches the callback and the listeners only if onRecordsLoaded accepts it, so a stale or
     * empty reply calls neither onSuccess nor onError.
     */
    private fun applyRecords(
        fromFeed: Boolean, refresh: Boolean, currentPosition: Int,
        data: FeedScrollModel?, callback: ResultCallback<FeedScrollModel>?
    ) {
        requesting = false
        if (data == null) {
            callback?.onSuccess(null)
            return
        }
        if (onRecordsLoaded(fromFeed, refresh, currentPosition, data)) {
            callback?.onSuccess(data)
            notifyDataChanged()
        }
    }

    /**
     * This path is shared by refreshes and swipe-driven loads. currentPosition is captured here
     * and checked against currentDataIndex when the reply returns.
     */
    private fun loadRecommendRooms(
        fromFeed: Boolean, refresh: Boolean, currentPosition: Int,
        requestParams: RecommendRoomsRequestParams,
        callback: ResultCallback<FeedScrollModel>?
    ) {
        if (SchemeConfig.debugMode) {
            logDebug("loadRecommendRoomsCallbackSafe ${AppForegroundUtil.getDebugInfo()}")
        }
        logDebug("loadRecommendRoomsCallbackSafe currentPosition $currentPosition refresh $refresh")
        logDebug("loadRecommendRooms 获取上下滑推荐房间列表 入参 $requestParams")
        // 默认通过此类 的self。getloader获取loader
        getLoader().load(requestParams, object :
            ResultCallback<FeedScrollModel> {
            override fun onSuccess(data: FeedScrollModel?) {
                applyRecords(fromFeed, refresh, currentPosition, data, callback)
            }

            // An error leaves the list untouched and is forwarded only if the caller gave a
            // callback.
            override fun onError(code: Int, message: String) {
                logDebug(" loadRecommendRooms 请求失败 $message")
                setRequesting(false)
                callback?.onError(code, message)
            }
        })
    }

    fun logDebug(s: String) {
        if (SchemeConfig.debugMode) {
            Logger.d("FS_" + getLogTag(), s)
        }
    }

    fun logError(s: String) {
        if (SchemeConfig.debugMode) {
            Logger.e("FS_" + getLogTag(), s)
        }
    }

    /**
     * 请求成功并更新列表后 通知监听者
     */
    fun notifyDataChanged() {
        // Runs after an accepted reply has changed the list; listeners learn of it through
        // onFeedExhausted.
        requesting = false
        val iterator: Iterator<ScrollDataManager.ScrollDataListener> = listeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            listener.onFeedExhausted()
        }
    }

    fun removeListener(update: ScrollDataManager.ScrollDataListener?) {
        if (update == null) {
            return
        }
        listeners.remove(update)
    }

    /**
     * Copies the adapter's list back into this manager. First it drops rooms from the front of the
     * adapter's own list until its index is at most MAX_ADAPTER_LIST_SIZE, and the adapter passed
     * in stays modified. For example, index 9 with 12 rooms becomes index 6 with 9 rooms.
     */
    open fun saveAdapterList(cropAdapter: RoomCropAdapter) {
        logDebug("saveAdapterListAndCurrentItem 1 currentItem " + cropAdapter.currentIndex + " adapterList " +
                cropAdapter.recordList.size)
        recordList.clear()
        while (cropAdapter.currentIndex > MAX_ADAPTER_LIST_SIZE) {
            logError("saveAdapterListAndCurrentItem   currentItem " + cropAdapter.currentIndex +
                    " > " + MAX_ADAPTER_LIST_SIZE + ",删除一个")
            cropAdapter.recordList.removeAt(0)
            cropAdapter.currentIndex = cropAdapter.currentIndex - 1
        }
        logDebug("saveAdapterListAndCurrentItem 2 currentItem " + cropAdapter.currentIndex + " adapterList " +
                cropAdapter.recordList.size)
        recordList.addAll(cropAdapter.recordList)
        setCurrentDataIndex(cropAdapter.currentIndex)
    }

    fun setCurrentDataIndex(value: Int) {
        currentDataIndex = value
    }

    fun setEntranceCategoryType2(category: Int?) {
        entranceCategoryType = category
        logDebug("setEntranceCategoryType entranceCategoryType $category")
    }

    fun setEntranceRecTrack(entranceRecTrack: String?) {
        this.entranceRecTrack = entranceRecTrack
        logDebug("setEntranceRecTrack entranceRecTrack $entranceRecTrack")
    }

    fun setPlaySource(playSource: Int?) {
        this.playSource = playSource
    }

    fun setRequesting(requesting: Boolean) {
        this.requesting = requesting
    }

    /**
     * Empties the list, sets the index to 0 and clears requesting and playSource. The entrance
     * fields and the listeners are kept.
     */
    open fun switchRoom() {
        logDebug("switchRoom")
        setCurrentDataIndex(0)
        this.recordList.clear()
        requesting = false
        playSource = 0
    }

    /**
     * Skips the request when one is already pending or when the next room is marked viewed,
     * meaning the user is revisiting history; in both cases the callback is never called. On error
     * only requesting is cleared, and the callback is not told.
     */
    override fun loadRecommendRooms(callback: ResultCallback<FeedScrollModel>?) {
        // 刷新
        logDebug("refreshRecommendRooms isRequestingRecommendRooms $requesting")
        if (requesting) {
            return
        }
        if (getNextRecord()?.viewed == true) {
            logDebug("refreshRecommendRooms 是历史房间，不请求新数据 ")
            return
        }
        requesting = true
        requestRecords(object : ResultCallback<FeedScrollModel> {
            override fun onSuccess(data: FeedScrollModel?) {
                setRequesting(false)
                logDebug("refreshRecommendRooms callback")
                callback?.onSuccess(data)
            }

            override fun onError(code: Int, message: String) {
                setRequesting(false)
            }
        })
    }

    /**
     * 直播间更新推荐数据，处理逻辑过程中有一次异步，异步完成后，需要检查当前是否发生了变化
     *
     * @return 是否成功从服务器请求回来数据
     */
    protected open fun onRecordsLoaded( // 是否来自于上下滑
        fromFeed: Boolean, // 是否是刷新
        refresh: Boolean,
        currentPosition: Int, data: FeedScrollModel
    ): Boolean {
        val index: Int = this.currentDataIndex
        if (currentPosition != index) {
            logDebug("loadRecommendRooms onSuccess currentPosition $currentPosition mCurrentDataIndex $index")
            logDebug("loadRecommendRooms onSuccess 但是当前当前房间位置发生了变化，忽略这次请求，使用后面的新的请求结果")
            ToastUtil.showToast("loadRecommendRooms onSuccess 但是当前当前房间位置发生了变化，忽略这次请求，使用后面的新的请求结果")
            return false
        }
        val records: ScrollRecords? = data.getRecords()
        // A null or empty room list counts as not loaded and leaves the list unchanged.
        if (records == null || records.recRooms.isNullOrEmpty()) {
            return false
        }
        logDebug("  loadRecommendRooms 请求成功，返回 " + records.recRooms?.size + " 个房间")
        logDebug("  loadRecommendRooms 当前列表数据 个数" + recordList.size)
        logDebug("  loadRecommendRooms 开始替换 第 $currentDataIndex  个数据后面所有的数据")
        // Removes the tail until the current room is the last entry, then appends the reply. For
        // example, 8 rooms at index 2 lose rooms 3 to 7, and the new rooms follow index 2.
        while (currentDataIndex < recordList.size - 1) {
            logDebug("  loadRecommendRooms 删除 第 ${recordList.size - 1} 个")
            recordList.removeAt(recordList.size - 1)
        }
        recordList.addAll(records.recRooms)
        return true
    }

    fun getRecordCount(): Int {
        return recordList.size
    }

    /**
     * A null record is ignored; other records are flagged isInitRecord before being appended.
     */
    fun addRecord(recommendRecord: RecommendLiveRecord?) {
        if (recommendRecord == null) {
            return
        }
        recommendRecord.isInitRecord = true
        recordList.add(recommendRecord)
    }

    fun addListener(update: ScrollDataManager.ScrollDataListener?) {
        if (update == null) {
            return
        }
        listeners.add(update)
    }

    /**
     * Listeners are not notified here, and requesting is left as it was.
     */
    open fun clearRecords() {
        recordList.clear()
        setCurrentDataIndex(0)
    }

    protected open fun createDefaultLoader(): RoomsLoader {
        return RecommendRoomLoader()
    }

    /**
     * Removes the current room and returns the room that moves into its index. A one-room list is
     * cleared and listeners are told. If the current room is the last one, or the index is out of
     * range, nothing is removed and null is returned. For example, with 5 rooms at index 2, the
     * old room 3 is returned.
     */
    fun deleteCurrentAndGetNext(): RecommendLiveRecord? {
        logDebug("deleteCurrentAndReturnNextRoom mAdapterList size " + recordList.size + " mCurrentDataIndex " + currentDataIndex)
        if (recordList.size == 1) {
            this.recordList.clear()
            setCurrentDataIndex(0)
            notifyListEmpty()
            return null
        }
        if (this.currentDataIndex < 0 || this.currentDataIndex > recordList.size - 2) {
            return null
        }
        logDebug("deleteCurrentAndReturnNextRoom 删除第 " + currentDataIndex + " 个房间，房间已结束")
        recordList.removeAt(currentDataIndex)
        notifyCurrentIndexChanged(currentDataIndex)
        return recordList[currentDataIndex]
    }

    /**
     * Removes the current room without moving the index and returns the room before it, or the new
     * first room when the index is 0. Unlike the next-room variant, this also removes the last
     * room. For example, with 5 rooms at index 3, room 3 is removed and index 2 is returned.
     */
    fun deleteCurrentAndGetPrevious(): RecommendLiveRecord? {
        logDebug("deleteCurrentAndReturnPreRoom mAdapterList size " + recordList.size + " mCurrentDataIndex " + currentDataIndex)
        if (recordList.size == 1) {
            recordList.clear()
            setCurrentDataIndex(0)
            notifyListEmpty()
            return null
        }
        if (currentDataIndex < 0 || currentDataIndex > recordList.size - 1) {
            return null
        }
        logDebug("deleteCurrentAndReturnPreRoom 删除第 " + currentDataIndex + " 个房间，房间已结束")
        recordList.removeAt(currentDataIndex)
        notifyCurrentIndexChanged(currentDataIndex)
        return if (currentDataIndex == 0) {
            recordList[0]
        } else recordList[currentDataIndex - 1]
    }


    /**
     * Removes the given room from the list unless it is the current room.
     *
     * @param deleteRoom the room to remove.
     * @return the current index after the room is removed.
     */
    fun removeRecord(deleteRoom: RecommendLiveRecord): Int {
        if (recordList.isEmpty()) {
            return 0
        }
        if (getCurrentRecord() != null) {
            val currentRoom: RecommendLiveRecord? = getCurrentRecord()
            // The current room is matched with isSameRoom, while the loop below matches by
            // reference, so an equal but distinct object is not removed.
            if (currentRoom?.isSameRoom(deleteRoom) == true) {
                return currentDataIndex
            }
        }
        val size = recordList.size
        for (i in 0 until size) {
            val record: RecommendLiveRecord = recordList.get(i)
            if (record === deleteRoom) {
                /**
                 * Removing a room below the index shifts the current room down, so the index
                 * follows it. For example, with index 4, removing room 1 gives index 3.
                 */
                if (i >= currentDataIndex) {
                    recordList.removeAt(i)
                } else {
                    recordList.removeAt(i)
                    setCurrentDataIndex(currentDataIndex - 1)
                }
                /**
                 * Listeners receive the removed position, not the current index.
                 */
                notifyCurrentIndexChanged(i)
                break
            }
        }
        return currentDataIndex
    }

    /**
     * This is the same list object the manager changes, not a copy.
     */
    fun getRecordList(): List<RecommendLiveRecord> {
        return recordList
    }

    open fun getRecordSize(): Int {
        return getRecordCount()
    }

    /**
     * Unlike saveAdapterList, this trims the manager's own list from the front while the index is
     * above MAX_ADAPTER_LIST_SIZE, then gives the adapter a new list holding the same records.
     */
    open fun getCropAdapter(): RoomCropAdapter {
        val cropAdapter = RoomCropAdapter()
        logDebug("getCropAdapter 1 currentDataIndex " + currentDataIndex + " this.adapterList " + recordList.size)
        while (this.currentDataIndex > MAX_ADAPTER_LIST_SIZE) {
            logError("getCropAdapter currentDataIndex " + currentDataIndex + " > " + MAX_ADAPTER_LIST_SIZE + ",删除一个")
            recordList.removeAt(0)
            setCurrentDataIndex(currentDataIndex - 1)
        }
        logDebug("getCropAdapter 2 currentDataIndex " + currentDataIndex + " this.adapterList " + recordList.size)
        recordList.let { copyList ->
            val list: MutableList<RecommendLiveRecord> = ArrayList()
            list.addAll(copyList)
            cropAdapter.recordList = list
            cropAdapter.currentIndex = currentDataIndex
        }
        return cropAdapter
    }

    fun getCurrentDataIndex(): Int {
        return currentDataIndex
    }

    /**
     * Null for an empty list or an index that is out of range.
     */
    fun getCurrentRecord(): RecommendLiveRecord? {
        return if (currentDataIndex < 0 || currentDataIndex >= recordList.size) {
            null
        } else recordList[currentDataIndex]
    }

    protected open fun getLogTag(): String {
        return "上下滑数据管理"
    }

    fun getNextRecord(): RecommendLiveRecord? {
        val index = currentDataIndex + 1
        return if (index < 0 || index >= recordList.size) {
            null
        } else recordList[index]
    }

    fun getPreviousRecord(): RecommendLiveRecord? {
        val index = currentDataIndex - 1
        return if (index < 0 || index >= recordList.size) {
            null
        } else recordList[index]
    }

    /**
     * Also true for an empty list, since 0 >= -1, and when the index is past the end.
     */
    fun isLastRecord(): Boolean {
        return currentDataIndex >= recordList.size - 1
    }

    /**
     * Swipe-driven load with caller-supplied params. It neither checks nor sets requesting,
     * although the reply still clears it.
     */
    open fun requestNextRecords(
        refresh: Boolean, params: RecommendRoomsRequestParams,
        callback: ResultCallback<FeedScrollModel>?
    ) {
        loadRecommendRooms( // 说明是上下滑流程调用
            true, refresh,
            currentDataIndex, params, callback
        )
    }

    companion object {
        /**
         * Maximum number of rooms the crop methods keep before the current index.
         */
        private const val MAX_ADAPTER_LIST_SIZE = 6
    }

}
