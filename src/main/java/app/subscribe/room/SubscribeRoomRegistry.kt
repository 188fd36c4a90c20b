/*
 * Process-wide state for the subscribe room: an on/off flag, a mute flag shared by all cards, a
 * listener list and a countdown boundary read from live settings. dispatchSubscribe and
 * dispatchItemUpdate pass each call to every registered SubscribeRoomCallback in registration
 * order. The list is copy-on-write, so each dispatch iterates a snapshot, and listeners may add or
 * remove themselves during it. clear resets the flag and the room map but leaves the listeners and
 * the mute flag in place.
 */
package app.subscribe.room

import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem
import java.util.concurrent.CopyOnWriteArrayList
import live.setting.LiveSettingManager
import upload2.ResultCallback

/**
 * 类：订阅页面注册器，注册器方法
 */
object SubscribeRoomRegistry {
    // 支持的业务类型
    private const val BizTypeSubscribeEncrypt = 1
    private const val BizTypeSubscribePublic = 4
    private const val BizTypeSubscribeRadio = 10000

    // 控制功能位
    private var enabled: Boolean = false
    // 已订阅房间
    private val subscribedRooms = LinkedHashMap<Long, Set<String>>()
    // 监听者
    private val listeners = CopyOnWriteArrayList<SubscribeRoomCallback>()

    // 获取订阅房间开关
    @JvmStatic
    fun isEnabled(): Boolean = enabled

    // 设置订阅房间开关
    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    // 获取倒计时边界
    @JvmStatic
    fun getCountdownBoundary(): Float = LiveSettingManager.getFloatConfig(
        "live_trailer_countdown_boundary", // 配置键
        24f // 默认倒计时边界
    )

    // 判断是否支持的业务类型
    @JvmStatic
    fun isSupportedBizType(bizType: Int?): Boolean {
        if (bizType == null) return false
        // Only 1, 4 and 10000 are accepted. For example, 4 gives true, 2 gives false and null
        // gives false.
        return when (bizType.toInt()) {
            BizTypeSubscribeEncrypt,
            BizTypeSubscribePublic,
            BizTypeSubscribeRadio -> true
            else -> false
        }
    }

    // 注册订阅回调器到监听器列表
    @JvmStatic
    fun addListener(listener: SubscribeRoomCallback) {
        // The contains check keeps a listener from being registered twice, so it receives each
        // dispatch once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    // 从监听器列表移除订阅回调器
    @JvmStatic
    fun removeListener(listener: SubscribeRoomCallback) {
        listeners.remove(listener)
    }

    // 回调执行订阅房间
    @JvmStatic
    fun dispatchSubscribe(
        subscribeInfoItem: RoomSubscribeItem?, // 订阅实体
        book: Boolean, // 是否订阅
        callback: ResultCallback<Boolean> // 回调器
    ) {
        // Every listener receives the same ResultCallback, so with several listeners it may be
        // invoked several times. With no listeners it is never invoked.
        listeners.forEach { // 遍历订阅列表执行
            it.onSubscribeAction(subscribeInfoItem, book, callback)
        }
    }

    // 通知订阅信息变更
    @JvmStatic
    fun dispatchItemUpdate(subscribeInfoItem: RoomSubscribeItem?) {
        listeners.forEach { // 遍历监听列表通知
            it.onSubscribeItemChanged(subscribeInfoItem)
        }
    }

    private var muted: Boolean = false

    // 预约卡片视频是否静音（所有卡片共用）
    @JvmStatic
    fun isMute(): Boolean = muted

    @JvmStatic
    fun setMute(mute: Boolean) {
        muted = mute
    }

    // 清空已订阅房间并关闭开关
    @JvmStatic
    fun clear() {
        // Listeners and the mute flag survive this reset.
        subscribedRooms.clear()
        enabled = false
    }
}
