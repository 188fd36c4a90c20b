package app.scroll.feed

import com.obratec.ting.android.live.host.scrollroom.model.FeedScrollModel
import toast.ToastHelper
import callback.ResultCallback

class RecommendRoomsScrollData : RecommendRoomManager() {

    override fun switchRoom() {
        logDebug("switchRoom")
        switchRoomInternal(false)
    }

    override fun loadRecommendRooms(callback: ResultCallback<FeedScrollModel>?) {
        // Rooms left after the current one are adapterSize - (currentDataIndex + 1). For example,
        // size 10 and index 5 leave 4, which is more than 3, so no request is made.
        if (adapterSize - (currentDataIndex + 1) > 3) {
            logError("loadRecommendRooms currentDataIndex ${currentDataIndex + 1} adapterSize $adapterSize, 剩余数据超过 ${adapterSize - (currentDataIndex + 1)}个，不请求接口")
            ToastHelper.showToast("loadRecommendRooms currentDataIndex $currentDataIndex adapterSize $adapterSize, 剩余数据超过 ${adapterSize - (currentDataIndex + 1)}个 ，不请求接口")
            return
        }
        logError("loadRecommendRooms currentDataIndex $currentDataIndex adapterSize $adapterSize, 剩余数据只剩 ${adapterSize - (currentDataIndex + 1)}个，请求接口")
        super.loadRecommendRooms(callback)
    }

    override fun getLogTag(): String = "信息流数据管理"
    /**
     * Returns true only when rooms were added. A null or empty room list leaves adapterList
     * untouched.
     */
    override fun adapterDataFromRsp(fromFeed: Boolean, refresh: Boolean, currentPosition: Int, data: FeedScrollModel): Boolean {
        logDebug("adapterDataFromRsp fromFeed $fromFeed refresh $refresh currentPosition $currentPosition ")
        logDebug("adapterList old size ${adapterList.size} ")
        if (refresh) {
            if (data?.feed?.roomDetails != null && data.feed.roomDetails.isNotEmpty()) {
                // On refresh, the list is cleared only for feed data. Otherwise the new rooms are
                // appended to the existing list.
                if (fromFeed) {
                    adapterList.clear()
                }
                adapterList.addAll(data.feed.roomDetails)
                logDebug("adapterList 1 new size ${adapterList.size} ")
                return true
            }
        } else {
            if (data?.feed?.roomDetails != null && data.feed.roomDetails.isNotEmpty()) {
                adapterList.addAll(data.feed.roomDetails)
                logDebug("adapterList 2 new size " + adapterList.size + " ")
                return true
            }
        }
        return false
    }

    /**
     * Feed data always loads through the live home page endpoint.
     */
    override fun createRoomLoader(): RoomsLoader = LiveHomePageLoader()

    companion object {
    }
}
