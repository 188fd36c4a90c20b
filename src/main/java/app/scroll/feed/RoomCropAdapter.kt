/*
 * A plain mutable holder, filled by getCropAdapter and read back by saveAdapterList.
 */
package app.scroll.feed

import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord

// 上下滑切换页面时携带的房间列表和当前位置
class RoomCropAdapter {

    var recordList: MutableList<RecommendLiveRecord> = ArrayList()

    var currentIndex: Int = 0

}
