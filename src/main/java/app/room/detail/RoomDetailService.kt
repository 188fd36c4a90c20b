/*
 * Loads the detail of the current room for the room core, caches it, and passes the result to
 * registered callbacks. Entering a room clears the cached detail and error and then calls
 * loadData; re-entering calls loadData but keeps them. loadData sends one request through the
 * action chosen by biz type, and its callback ignores answers whose id no longer matches the
 * current liveId (biz 10000) or roomId (other biz types). An accepted answer updates roomDetail or
 * roomError and is delivered to every bound callback. bindRoomCallback replays the stored detail,
 * or if there is none the stored error, to each callback added later.
 */
package app.room.detail

import android.os.Bundle
import app.live.room.LiveRoomUtils
import app.live.room.RoomCore
import app.live.room.RoomCoreLogger
import app.live.util2.LiveEnterRecorder
import app.room.trace.RoomLoadPerformanceStatistic
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.live.host.liverouter.LiveRouter
import live.request.RequestCallback
import live.roomcore.RoomCoreService
import text.span.Pair2
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 房间内详情相关能力
 */
open class RoomDetailService(roomCore: RoomCore) : RoomCoreService(roomCore), RoomDetailApi {

    companion object

    /**
     * Receives either a loaded detail or an error code and message. A callback may be called at
     * once from bindRoomCallback with a stored result, as well as later from loadData.
     */
    interface RoomDetailCallback {
        fun onRoomDetailLoaded(detail: BaseRoomDetail?)
        fun onRoomDetailError(code: Int, msg: String?)
    }

    /**
     * Last accepted detail. It is cleared only by onEnterRoom or setRoomDetail, so an error after
     * a success leaves it in place and replays still deliver it ahead of the error.
     */
    private var roomDetail: BaseRoomDetail? = null
    /**
     * Code and message of the last accepted failure. Code -1 marks a response with null data. It
     * is cleared on success and on entering a room.
     */
    private var roomError: Pair2<Int, String?>? = null
    /**
     * Sent as init_live_id. It holds the entered liveId only when enterType is 0 and is otherwise
     * 0. For example, entering with liveId 42 and enterType 0 sends 42, and after a successful
     * load it drops to 0, so later reloads send 0.
     */
    private var initLiveId: Long = 0L
    /**
     * A copy-on-write set ignores duplicate callbacks. Each forEach walks a snapshot, so a
     * callback may unbind itself, or bind another, while being notified.
     */
    private val callbacks = CopyOnWriteArraySet<RoomDetailCallback>()


    override fun getRoomDetail(): BaseRoomDetail? {
        return roomDetail
    }

    override fun unbindRoomCallback(roomCoreCallback: RoomDetailCallback?) {
        RoomCoreLogger.logDebugNullable("RoomCore unBindRoomCallback $roomCoreCallback")
        // A null callback, or one that was never bound, changes nothing.
        roomCoreCallback?.let { callbacks.remove(it) }
    }

    override fun onReenterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onReenterRoom(bizType, roomId, liveId, enterType)
        // Unlike onEnterRoom, the previous detail and error stay cached, so callbacks bound before
        // the new answer arrives get the old result replayed.
        initLiveId = if (enterType != 0) 0 else liveId
        loadData()
    }

    override fun onDetach() {
        super.onDetach()
        // Only the shared LiveRoomInfoManager copy is cleared; this service's roomDetail and
        // roomError are kept.
        LiveRoomInfoManager.getInstance().clearRoomDetail()
    }

    override fun bindRoomCallback(roomCoreCallback: RoomDetailCallback?) {
        roomCoreCallback?.let {
            RoomCoreLogger.logDebugNullable("RoomCore bindRoomCallBack $roomCoreCallback")
            // The callback is added before the replay, so it also receives every later result. The
            // stored detail takes precedence, and the error is replayed only when no detail is
            // cached.
            callbacks.add(it)
            val detail = roomDetail
            if (detail != null) {
                it.onRoomDetailLoaded(detail)
            } else {
                val error = roomError
                if (error != null) {
                    it.onRoomDetailError(error.first!!, error.second)
                }
            }
        }
    }

    override fun onEnterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onEnterRoom(bizType, roomId, liveId, enterType)
        // State is reset before loadData, so a callback bound while the new request is pending
        // gets no detail or error from the previous room.
        roomDetail = null
        roomError = null
        initLiveId = if (enterType != 0) 0 else liveId
        LiveRoomInfoManager.getInstance().clearRoomDetail()
        loadData()
    }


    override fun getLogTag(): String {
        return "RoomDetailService"
    }

    /**
     * Only when the current biz type is 1 and the incoming detail reports a different biz type is
     * the change logged, both remotely and locally. super.updateRoomInfo runs in every case.
     */
    override fun updateRoomInfo(detail: BaseRoomDetail) {
        if (getCurrentBizType() == 1) {
            if (getCurrentBizType() != detail.getRoomBizType()) {
                LiveXdcsReporter.postXdcsLog(
                    this@RoomDetailService.javaClass.simpleName,
                    "updateRoomInfo roomBiz change old ${getCurrentBizType()} new ${detail.getRoomBizType()} playSource ${getRoomCore().getPlaySource()}"
                )

                logInfo("updateRoomInfo roomBiz change old ${getCurrentBizType()} new ${detail.getRoomBizType()} playSource ${getRoomCore().getPlaySource()}")
            }
        }
        super.updateRoomInfo(detail)
    }

    override fun loadData() {
        // No request is in flight tracking, so each call sends a new request and stale answers are
        // filtered by id in the callback. Biz types other than 1, 4, 5 and 10000 send nothing, and
        // no callback fires.
        LiveEnterRecorder.onLoadDetailStart(getCurrentRoomId(), getCurrentBizType())
        val bundle = Bundle()
        bundle.putLong("room_id", getCurrentRoomId())
        bundle.putLong("live_id", getCurrentLiveId())
        bundle.putLong("init_live_id", initLiveId)
        // bizType and startTime are captured now, so the callback picks the id to compare by the
        // biz type at request time, and the recorded duration covers the whole request.
        val bizType = getCurrentBizType()
        val startTime = System.currentTimeMillis()
        val bizName = LiveRoomUtils.getBizTypeName(getCurrentBizType())
        RoomCoreLogger.logError("${javaClass.simpleName} 开始加载 $bizName 的详情 " +
                "roomId = ${getCurrentRoomId()} liveId = ${getCurrentLiveId()} " +
                "biz ${getCurrentBizType()}")

        RoomCoreLogger.logWithDefaults("loadRoomDetail roomId = ${getCurrentRoomId()} liveId = ${getCurrentLiveId()} " +
                "biz ${getCurrentBizType()}", logTag = "room_core_detail")

        val callback: RequestCallback<BaseRoomDetail> = object: RequestCallback<BaseRoomDetail>() {
            override fun onError(id: Long, code: Int, message: String?) {
                // 业务类型 10000 的回调 id 为 liveId，其余为 roomId
                if (bizType == 10000) {
                    // For biz 10000 an answer counts only if its id equals the current liveId. For
                    // example, after switching from liveId 7 to 8, a late error for 7 is dropped.
                    if (id != getCurrentLiveId()) {
                        RoomCoreLogger.logDebugNullable("detailError ,but callback liveId not equal current liveId")
                        return
                    }
                } else {
                    if (id != getCurrentRoomId()) {
                        RoomCoreLogger.logDebugNullable("detailError ,but callback roomId not equal current roomId")
                        return
                    }
                }
                RoomCoreLogger.logWithDefaults(
                    "loadRoomDetail error roomId = ${getCurrentRoomId()} liveId = ${getCurrentLiveId()} " +
                            "biz ${getCurrentBizType()}", logTag = "room_core_detail"
                )
                RoomCoreLogger.logDebug("loadData error code = $code message $message")
                // roomError is stored only after this loop, so a callback bound from inside
                // onRoomDetailError does not get this error replayed.
                callbacks.forEach {
                    it.onRoomDetailError(code, message)
                }
                roomError = Pair2(code, message)
                LiveXdcsReporter.postXdcsLog("RoomDetailService", "room detail load fail $code $message")
                LiveEnterRecorder.onLoadDetailDone(getCurrentRoomId(), getCurrentBizType(), false, false, code)
            }

            override fun onSuccess(id: Long, data: BaseRoomDetail?) {
                // getCachedDetail still returns the previous detail here, because roomDetail is
                // assigned further down.
                RoomCoreLogger.logWithDefaults(
                    "loadRoomDetail success roomId${data?.getRoomId()} anchorName${getCachedDetail()?.getAnchorName()} roomName${getCachedDetail()?.getRoomName()}"
                )
                //入参id判断回调的id有效性
                if (data == null) {
                    // Null data is turned into error -1 with a fixed message, but only after the
                    // same id check as a real error.
                    if (bizType == 10000) {
                        if (id != getCurrentLiveId()) {
                            RoomCoreLogger.logBanner("detailCallback ,but detail liveId not equal current liveId")
                            return
                        }
                    } else {
                        if (id != getCurrentRoomId()) {
                            RoomCoreLogger.logBanner("detailCallback ,but detail roomId not equal current roomId")
                            return
                        }
                    }
                    callbacks.forEach {
                        it.onRoomDetailError(-1, "数据加载异常")
                    }
                    roomError = Pair2(-1, "数据加载异常")
                    LiveEnterRecorder.onLoadDetailDone(getCurrentRoomId(), getCurrentBizType(), false, false, -1)
                    return
                }
                if (bizType == 10000) {
                    if (id != getCurrentLiveId()) {
                        RoomCoreLogger.logBanner("detailCallback ,but detail liveId not equal current liveId")
                        return
                    }

                    // The biz 10000 request is keyed by liveId, so the roomId taken from the
                    // response is written back to the room core.
                    setCurrentRoomId(data.getRoomId())
                    RoomLoadPerformanceStatistic.getInstance().recordDetailLoad(getCurrentBizType(), getCurrentLiveId(), (System.currentTimeMillis() - startTime))
                } else {
                    if (id != getCurrentRoomId()) {
                        RoomCoreLogger.logBanner("detailCallback ,but detail roomId not equal current roomId")
                        return
                    }

                    RoomLoadPerformanceStatistic.getInstance().recordDetailLoad(getCurrentBizType(), getCurrentRoomId(), (System.currentTimeMillis() - startTime))
                }
                RoomCoreLogger.logWithDefaults("loadRoomDetail success ,当前房间未变化，分发出去")
                // initLiveId is used only until the first successful load.
                initLiveId = 0
                roomDetail = data
                // getCachedDetail now returns data, so the current request id is stamped onto the
                // new detail before callbacks see it.
                getCachedDetail()?.setXmRequestId(TraceProps.getRequestId2())
                roomError = null
                callbacks.forEach {
                    it.onRoomDetailLoaded(data)
                }
                // The media-type test (value 2) is passed as a flag, with success true and code 0.
                LiveEnterRecorder.onLoadDetailDone(getCurrentRoomId(), bizType, data.getMediaType() == 2, true, 0)
            }
        }

        // 按业务类型请求详情
        when (getCurrentBizType()) {
            // Biz types 1 and 4 share one action; 10000 and 5 each have their own. All of them
            // reuse the same bundle and callback.
            1, 4 -> {
                LiveRouter.getLamiaAction().queryRoomDetail(bundle, callback)
            }
            10000 -> {
                LiveRouter.getCourseAction().getCourseDetail(bundle, callback)
            }
            5 -> {
                LiveRouter.getHallAction().getHallDetail(bundle, callback)
            }
        }
    }

    /**
     * Returns the live set, not a copy, so changes made through it affect later dispatches.
     */
    fun getCallbacks(): CopyOnWriteArraySet<RoomDetailCallback> {
        return callbacks
    }

    fun getCachedDetail(): BaseRoomDetail? {
        return roomDetail
    }

    fun getRoomError(): Pair2<Int, String?>? {
        return roomError
    }

    /**
     * Overwrites the init_live_id value used by the next loadData.
     */
    fun setInitLiveId(initLiveId: Long) {
        this.initLiveId = initLiveId
    }

    /**
     * Sets the cache directly without notifying callbacks; only later binds see the value.
     */
    fun setRoomDetail(roomDetail: BaseRoomDetail?) {
        this.roomDetail = roomDetail
    }

    /**
     * Sets the stored error without notifying callbacks. It is replayed on bind only while no
     * detail is cached.
     */
    fun setRoomError(roomError: Pair2<Int, String?>?) {
        this.roomError = roomError
    }
}
