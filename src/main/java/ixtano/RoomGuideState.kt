package ixtano

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail

/**
 * 房间引导状态
 */
class RoomGuideState {
    /** 房间分类ID */
    var roomCategory: String? = null

    /** 房间标签ID */
    var roomTag: String? = null

    /** 是否已显示引导 */
    var guideShown: Boolean = false

    /** 房间引导显示位置 */
    var position: Int = 0

    /** 房间详情 */
    var roomDetail: BaseRoomDetail? = null

    /** 是否已预加载数据 */
    var hasPreloaded: Boolean = false

    /** 上次显示时间 */
    var lastShowTime: Long = 0

    /** 房间名称 */
    var roomName: String? = null

    /** 房间封面 */
    var roomCover: String? = null
}
