package app.subscribe.room

import com.obratec.ting.android.live.common.lib.entity.LiveRoomPreviewInfoUpdateNotifyMsg
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem

/**
 * 类：订阅详情页，外部对象监听函数
 */
interface SubscribeRoomListener {
    // 刷新
    fun onPreviewRefresh()

    /**
     * 更新预告数据
     */
    fun onPreviewInfoUpdated(msg: LiveRoomPreviewInfoUpdateNotifyMsg)

    /**
     * 获取当前的预约数据
     */
    fun getSubscribeItem() : RoomSubscribeItem?
}
