package app.subscribe.room

import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem

/**
 * 类：订阅页面支持功能
 */
interface SubscribeRoomPresenter {
    // 刷新
    fun onRefresh()

    // 获取到最新的订阅数据
    fun onRoomSubscribed(item: RoomSubscribeItem?)

    // 订阅信息有更新
    fun onSubscribeInfoUpdated(subscribeInfoItem: RoomSubscribeItem?)
}
