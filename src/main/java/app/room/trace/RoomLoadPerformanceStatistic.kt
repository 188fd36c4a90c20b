/*
 * Times how long a live room takes from joining to its first draw, keeping one pending model per
 * business type and room id in an ArrayMap. recordRoomJoin creates or reuses the model and stamps
 * the start time. recordDetailLoad may run before or after the join and fills in the detail time
 * once. recordRoomDraw completes the record: a total from 1 to 10000 ms is uploaded and removed,
 * while any other total is dropped and reported. Business type 4 is stored under the key for type
 * 1. A single shared instance is reached through getInstance.
 */
package app.room.trace

import app.config3.SchemeConfig
import app.util3.BackgroundExecutor
import com.obratec.ting.android.live.common.lib.manager.PerformanceStatistic
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.host.scrollroom.util.RoomLoadPerformanceModel
import com.obratec.ting.android.xmutil.Logger
import android.util.ArrayMap

/**
 *    直播间加载性能统计
 */
class RoomLoadPerformanceStatistic {
    /**
     * Map key comparing business id and room id. The hash for biz 1 and room 100 is 1*31+100 =
     * 131.
     */
    inner class StatisticKey(private var biz: Int, private var roomId: Long) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (StatisticKey::class.java != other?.javaClass) return false
            other as StatisticKey
            if (biz != other.biz) return false
            return roomId == other.roomId
        }

        override fun hashCode(): Int {
            return biz * 31 + roomId.hashCode()
        }
    }

    companion object {
        private const val TAG = "RoomLoadPerformanceStatistic"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
         * instance.
         */
        private val INSTANCE: Lazy<RoomLoadPerformanceStatistic> =
            lazy { RoomLoadPerformanceStatistic() }

        @JvmStatic
        fun getInstance() = INSTANCE.value


        @JvmStatic
        fun logInfo(s: String) {
            Logger.i(TAG, s)
        }

        @JvmStatic
        fun logError(s: String) {
            Logger.e(TAG, s)
        }
    }

    //未处理的进入直播间请求
    /**
     * <StatisticKey,RoomLoadPerformanceModel>
     * 已经join,没有draw
     * key组成
     * [biz，roomId]
     */
    private val events = ArrayMap<StatisticKey, RoomLoadPerformanceModel>()

    /**
     * 是否已经统计过首次进入
     */
    private var hotStartDone = false


    /**
     * Joins with biz 4 and draws with biz 1 for the same room therefore resolve to one record.
     */
    private fun getId(biz: Int): Int {
        return if (biz == 4)
            1 // 业务类型4按1统计
        else
            biz
    }


    /**
     *
     * key组成
     * [biz，roomId]
     */
    private fun getOrCreateTimestampModel(
        biz: Int,
        roomId: Long
    ): RoomLoadPerformanceModel {
        // Looks up an existing record and creates one only when none is stored.
        val key = StatisticKey(getId(biz), roomId)

        val roomLoadPerformanceModel = events.get(key)

        if (roomLoadPerformanceModel == null) {
            val value = RoomLoadPerformanceModel()

            this.events.put(key, value)

            return value
        } else {


            return roomLoadPerformanceModel

        }
    }

    /**
     * 移除记录
     *
     */
    public fun ignoreCurrentRecord(biz: Int, roomId: Long) {
        // getId is applied here as well, so callers may pass either raw or mapped ids.
        if (this.events.remove(StatisticKey(getId(biz), roomId)) != null) {
            logError("ignoreCurrentRecord remove success biz = $biz,id $roomId , map size = ${events.size}")
        }
    }


    /**
     * 详情加载，耗时
     */
    public open fun recordDetailLoad(biz: Int, roomId: Long, detailLoadTime: Long) {
        val lrsRoomLoadPerformanceModel = getOrCreateTimestampModel(biz, roomId)

        // Only a positive time counts as already recorded, so a stored 0 can still be overwritten
        // by a later call.
        if (lrsRoomLoadPerformanceModel.detailLoadTime > 0) {
            return //重复
        }
        // If this runs before the join, the model it creates is reused by recordRoomJoin and keeps
        // this value.
        lrsRoomLoadPerformanceModel.detailLoadTime = detailLoadTime

        logInfo("detailLoad cost time = ${lrsRoomLoadPerformanceModel.detailLoadTime}")
    }

    public open fun recordRoomJoin(biz: Int, sid: Long) {
        /**
         * 如果TimeStampModel,中没有，需要加入
         */
        val timeStampModel = getOrCreateTimestampModel(biz, sid)

        // Only the first join since the instance was created gets false; every later join gets
        // true.
        timeStampModel.isHotStart = hotStartDone

        hotStartDone = true

        timeStampModel.statTime = System.currentTimeMillis()

        // Stores the raw biz, so type 4 is kept here even though the key uses 1.
        timeStampModel.businessId = biz

        logInfo("roomJoin biz = $biz  id = $sid map size = ${events.size}")
    }


    /**
     * 正常的顺序是，join draw 这样就好了
     */
    public open fun recordRoomDraw(biz: Int, roomId: Long) {
        val longRequestInfo = StatisticKey(getId(biz), roomId)

        // A draw with no pending record does nothing; draws never create records.
        val timeStampModel = events.get(longRequestInfo)

        logInfo("roomDraw 1 $timeStampModel")
        if (timeStampModel != null) {

            logInfo("roomDraw 2")
            // Join at 1,000,000 ms and draw at 1,002,500 ms gives 2500, which falls in range and
            // is uploaded.
            timeStampModel.totalTime = System.currentTimeMillis() - timeStampModel.statTime


            if (timeStampModel.totalTime > 0 && timeStampModel.totalTime <= 10000) {

                timeStampModel.isLiveScroll =
                    PerformanceStatistic.sharedInstance.isScrolling()//是否是翻页开播
                timeStampModel.livePlaySource =
                    PerformanceStatistic.sharedInstance.getPlaySource()//播放源
                uploadModel(timeStampModel)
                // Removed after upload, so a second draw for the same room finds nothing.
                events.remove(longRequestInfo)

            } else {
                logError("roomDraw 3 $timeStampModel")
                // Passing getId(biz) maps it again, which yields the same key, for example 4 to 1
                // to 1.
                ignoreCurrentRecord(getId(biz), roomId)

                LiveXdcsReporter.postXdcsLog(
                    TAG,
                    "roomDraw time error model $timeStampModel"
                )

            }
        }

    }


    /**
     * 上传性能统计数据
     *
     */
    public open fun uploadModel(model: RoomLoadPerformanceModel?) {
        logInfo("upload 1")
        // A null model is ignored.
        model?.apply {
            logInfo("upload 2")
            if (SchemeConfig.debugMode) {
                // A detail time of 500 ms with a total of 2500 ms logs 20.
                logInfo("upload 详情加载耗时占比 ${model.detailLoadTime * 1.0f / model.totalTime * 100} %")
            }
            // JSON serialization and logging run on the background executor, not on the caller's
            // thread.
            BackgroundExecutor.execute {
                logInfo("upload 3 $model")

                val reportInfo = model.toJsonString()

                Logger.i(TAG, "$reportInfo\n")
            }
        }
    }
}
