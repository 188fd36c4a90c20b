/*
 * Feed-specific room manager built on RecommendRoomManager, with LiveHomePageLoader as its default
 * loader. It throttles loading: a request reaches the base class only when three or fewer records
 * remain past the current index. onRecordsLoaded merges a response into recordList. A refresh from
 * the feed replaces the list, and any other non-empty response is appended. It returns whether any
 * rooms were added.
 */
package app.scroll.feed

import com.obratec.ting.android.live.host.scrollroom.model.FeedScrollModel
import app.stats2.ToastUtil
import callback.ResultCallback

class RecommendRoomsScrollData : RecommendRoomManager() {

    override fun switchRoom() {
        logDebug("switchRoom")
        super.switchRoom()
    }

    override fun loadRecommendRooms(callback: ResultCallback<FeedScrollModel>?) {
        // remaining = size - (index + 1). For size 10 and index 5, 4 remain, which is more than 3,
        // so no request is made. At index 6 only 3 remain, and the load goes ahead.
        if (getRecordSize() - (getCurrentDataIndex() + 1) > 3) {
            logError("loadRecommendRooms currentDataIndex ${getCurrentDataIndex() + 1} adapterSize ${getRecordSize()}, 剩余数据超过 ${getRecordSize() - (getCurrentDataIndex() + 1)}个，不请求接口")
            ToastUtil.showToast("loadRecommendRooms currentDataIndex ${getCurrentDataIndex()} adapterSize ${getRecordSize()}, 剩余数据超过 ${getRecordSize() - (getCurrentDataIndex() + 1)}个 ，不请求接口")
            return
        }
        logError("loadRecommendRooms currentDataIndex ${getCurrentDataIndex()} adapterSize ${getRecordSize()}, 剩余数据只剩 ${getRecordSize() - (getCurrentDataIndex() + 1)}个，请求接口")
        super.loadRecommendRooms(callback)
    }

    override fun getLogTag(): String = "信息流数据管理"
    override fun onRecordsLoaded(fromFeed: Boolean, refresh: Boolean, currentPosition: Int, data: FeedScrollModel): Boolean {
        logDebug("adapterDataFromRsp fromFeed $fromFeed refresh $refresh currentPosition $currentPosition ")
        logDebug("adapterList old size ${recordList.size} ")
        // On refresh, the list is cleared only when the data comes from the feed and actually
        // holds rooms. A refresh that is not from the feed appends like a normal load.
        if (refresh) {
            if (data?.getFeed()?.roomDetails != null && data.getFeed()!!.roomDetails.isNotEmpty()) {
                if (fromFeed) {
                    recordList.clear()
                }
                recordList.addAll(data.getFeed()!!.roomDetails)
                logDebug("adapterList 1 new size ${recordList.size} ")
                return true
            }
        } else {
            if (data?.getFeed()?.roomDetails != null && data.getFeed()!!.roomDetails.isNotEmpty()) {
                recordList.addAll(data.getFeed()!!.roomDetails)
                logDebug("adapterList 2 new size " + recordList.size + " ")
                return true
            }
        }
        // A null feed or an empty room list leaves recordList untouched and reports false.
        return false
    }

    override fun createDefaultLoader(): RoomsLoader = LiveHomePageLoader()

    companion object {
    }
}
