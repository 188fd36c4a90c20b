/*
 * Base for per-room services. It stores the business type, room id and live id received on
 * entering a room, and it runs initSelf once per instance. It also exposes these values and the
 * RoomCore it was built with. updateRoomInfo reconciles the stored ids with a room detail and
 * accepts only a detail that matches the expected id. The other lifecycle callbacks are empty or
 * only log.
 */
package live.roomcore

import app.live.room.LiveRoomUtils
import app.live.room.RoomCore
import app.live.room.RoomCoreLogger
import app.stats2.ToastUtil
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail

open class RoomCoreService(@JvmField protected val roomCore: RoomCore) : RoomLifecycle {

    fun getCurrentLiveId(): Long {
        return this.liveId
    }

    fun getCurrentRoomId(): Long {
        return this.roomId
    }

    override fun onResume() {
    }

    fun setCurrentLiveId(liveId: Long) {
        this.liveId = liveId
    }

    fun setCurrentRoomId(roomId: Long) {
        this.roomId = roomId
    }

    override fun onPause() {
    }

    override fun getLogTag(): String {
        return "RoomCoreService"
    }

    open fun logError(msg: String) {
        RoomCoreLogger.logDebugNullable("${getLogTag()}: $msg")
    }

    open fun logInfo(msg: String) {
        RoomCoreLogger.logWithDefaults("${getLogTag()}: $msg")
    }

    open fun onLogin(model: LoginInfoModelNew?) {
        logInfo("onLogin")
    }

    open fun onLogout(olderUser: LoginInfoModelNew?) {
        logInfo("onLogout")
    }

    /**
     * Only logs; the stored ids are not updated on re-entry.
     */
    override fun onReenterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        logInfo(" 再次进入这个 ${LiveRoomUtils.getBizTypeName(bizType)} 的服务 roomId = $roomId enterType = $enterType")
    }

    /**
     * Overwrites the ids on every call, but the initialized flag means initSelf runs only on the
     * first call, after the first room's ids are stored.
     */
    override fun onEnterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        logInfo(" 首次进入这个 ${LiveRoomUtils.getBizTypeName(bizType)} 的服务 roomId = $roomId enterType = $enterType")
        this.bizType = bizType
        this.liveId = liveId
        this.roomId = roomId
        if (initialized.not()) {
            initSelf()
            initialized = true
        }
    }

    /**
     * Read from roomCore on every call, never cached.
     */
    open fun getRoomCoreState(): Int = roomCore.getRoomMode()

    fun getCurrentBizType(): Int {
        return bizType
    }

    fun getRoomCore(): RoomCore {
        return roomCore
    }

    override fun onExitRoom() {
        logInfo(" exitRoom")
    }

    override fun onDetach() {
    }

    override fun onStart() {

    }

    /**
     * bizType is replaced only when it is currently 1. For roomBizType 10000, liveId must match
     * and roomId is taken from the detail; otherwise roomId must match and liveId is taken. On a
     * mismatch a toast is shown and the ids stay the same, though bizType may already have
     * changed.
     */
    open fun updateRoomInfo(detail: BaseRoomDetail) {
        logInfo(" updateRoomInfo old liveId $liveId new liveId ${detail.liveId} oldRoomId ${roomId} newRoomId ${detail.roomId}")
        if (bizType == 1 && bizType != detail.roomBizType) {
            bizType = detail.roomBizType
        }
        // 课程直播
        if (detail.roomBizType == 10000) {
            if (liveId != detail.liveId) {
                ToastUtil.showToast("updateRoomInfo 课程直播id出错")
                return
            }
            roomId = detail.roomId
        } else {
            if (roomId != detail.roomId) {
                ToastUtil.showToast("updateRoomInfo ${LiveRoomUtils.getBizTypeName(bizType)} roomId出错")
                return
            }
            liveId = detail.liveId
        }
    }

    /**
     * 只在首次进入房间并赋值后调用一次
     */
    open fun initSelf() {
        logInfo(" initSelf")
    }

    private var bizType: Int = 0
    private var roomId: Long = 0
    private var liveId: Long = 0
    /**
     * Set after the first initSelf and never reset.
     */
    private var initialized = false
}
