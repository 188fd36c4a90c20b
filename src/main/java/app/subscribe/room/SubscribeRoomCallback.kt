package app.subscribe.room

import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem
import upload2.ResultCallback

/**
 * 类：统一的订阅回调器
 */
interface SubscribeRoomCallback  {

    // 订阅操作
    fun onSubscribeAction(
        subscribeInfoItem: RoomSubscribeItem?, // 订阅实体
        book: Boolean, // 是否订阅
        callback: ResultCallback<Boolean> // 回调器
    )

    // 订阅信息变更
    fun onSubscribeItemChanged(subscribeInfoItem: RoomSubscribeItem?)
}
