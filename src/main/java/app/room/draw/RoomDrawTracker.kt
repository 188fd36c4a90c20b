/*
 * Measures when a room fragment first draws after its detail is bound, and reports it to the room
 * load statistics. listenRoomLoad installs a draw listener on the fragment view's tree. On the
 * first draw, the listener waits for the next Choreographer frame, removes itself, records the
 * draw and logs a timing event. If the UI can't update, the room detail or view is missing, or
 * clear runs, the current record is dropped through ignoreCurrentRecord instead.
 */
package app.room.draw

import android.view.Choreographer
import android.view.ViewTreeObserver
import app.async.TaskScheduler
import app.room.trace.RoomLoadPerformanceStatistic
import app.stats2.ToastUtil
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment
import com.obratec.ting.android.live.host.manager.room.LiveRoomLifecycleWatcher

/**
 * 记录进入房间 收 draw 的情况
 */
class RoomDrawTracker(private val fragment: BaseRoomFragment<*>) {

    /**
     * Each attach removes the previous listener before it creates a new one.
     */
    private var drawListener: ViewTreeObserver.OnDrawListener? = null
    private var viewTreeObserver: ViewTreeObserver? = null

    private val bizType: Int
        get() = fragment.roomBizType

    /**
     * Biz type 10000 keys the record by bizRoomId, and every other type uses roomId.
     */
    private val roomKey: Long
        get() = if (fragment.roomBizType == 10000) {
            fragment.bizRoomId
        } else {
            fragment.roomId
        }

    /**
     * The observer is looked up on each call so that the listener goes to the current view's
     * observer. If add or remove throws, for example during a draw pass or on an observer that is
     * no longer alive, only a debug toast is shown.
     */
    private fun addDrawListener(listener: ViewTreeObserver.OnDrawListener?) {
        viewTreeObserver = fragment.view?.viewTreeObserver
        if (viewTreeObserver != null && listener != null) {
            try {
                RoomLoadPerformanceStatistic.logInfo("mCurrentViewTreeObserver  addOnDrawListener")
                viewTreeObserver!!.addOnDrawListener(listener)
            } catch (e: Exception) {
                ToastUtil.showDebug("addDrawListener $e")
            }
        }
    }

    private fun removeDrawListener(listener: ViewTreeObserver.OnDrawListener?) {
        viewTreeObserver = fragment.view?.viewTreeObserver
        if (viewTreeObserver != null && listener != null) {
            try {
                viewTreeObserver!!.removeOnDrawListener(listener)
            } catch (e: Exception) {
                ToastUtil.showDebug(e.message)
            }
        }
    }

    /**
     * The steps run in order: drop any earlier listener, then return with the record ignored if
     * the UI can't update or there is no room detail or view. Only after that is a new listener
     * created and added.
     */
    private fun attachDrawListener(biz: Int, roomId: Long) {
        if (!fragment.canUpdateUi()) {
            removeDrawListener(drawListener)
            val instance = RoomLoadPerformanceStatistic.getInstance()
            instance.ignoreCurrentRecord(biz, roomId)
            RoomLoadPerformanceStatistic.logError("listenerViewDrawListener but canUpdateUi = false ")
            return
        }
        removeDrawListener(drawListener)
        viewTreeObserver = fragment.view?.viewTreeObserver
        if (fragment.roomDetail == null || viewTreeObserver == null) {

            RoomLoadPerformanceStatistic.logInfo("ignoreCurrentRecord  ")
            RoomLoadPerformanceStatistic.getInstance().ignoreCurrentRecord(biz, roomId)
            return
        }
        drawListener = object : ViewTreeObserver.OnDrawListener {
            override fun onDraw() {

                if (!fragment.canUpdateUi()) {
                    RoomLoadPerformanceStatistic.logError("listenerViewDrawListener onDraw called , but canUpdateUi = false ")
                    // Removal is posted because a ViewTreeObserver throws when a draw listener is
                    // removed while draws are being dispatched.
                    TaskScheduler.postMain(Runnable {
                        removeDrawListener(
                            this
                        )
                    })
                    RoomLoadPerformanceStatistic.getInstance().ignoreCurrentRecord(
                        biz,
                        roomId
                    )
                    return
                }

                RoomLoadPerformanceStatistic.logInfo("listenerViewDrawListener onDraw ")
                val choreographer = Choreographer.getInstance()
                // The frame callback runs at the next frame, outside the draw dispatch, so the
                // listener can be removed directly there. The UI check is repeated because the
                // fragment may have been torn down in between.
                choreographer.postFrameCallback {

                    removeDrawListener(this)

                    if (!fragment.canUpdateUi()) {
                        RoomLoadPerformanceStatistic.logError("listenerViewDrawListener doFrame called , but canUpdateUi = false ")
                        RoomLoadPerformanceStatistic.getInstance().ignoreCurrentRecord(
                            biz,
                            roomId
                        )
                        return@postFrameCallback
                    }

                    RoomLoadPerformanceStatistic.logInfo("listenerViewDrawListener doFrame ")

                    RoomLoadPerformanceStatistic.getInstance().recordRoomDraw(
                        biz,
                        roomId
                    )

                    val timing = LiveRoomLifecycleWatcher.getTiming(fragment.hostFragment)
                    val laneId = timing.recordEvent("draw first frame after bindDetail")
                        .recordTime(System.currentTimeMillis())
                        .buildSummary()
                    laneId?.setLength(0)
                }
            }
        }
        RoomLoadPerformanceStatistic.logInfo("addDrawListener  ")
        addDrawListener(drawListener)
    }

    /**
     * The caller's id keys the record, not roomKey. The biz type is read once, so all later
     * callbacks use the same pair.
     */
    fun listenRoomLoad(id: Long) {
        val bizType = this.bizType
        RoomLoadPerformanceStatistic.logInfo("listenerRoomLoad biz = $bizType id = $id")
        attachDrawListener(bizType, id)
    }

    /**
     * Drops the record for this biz type and id, but leaves any installed listener in place.
     */
    fun reportRoom(id: Long) {
        val bizType = this.bizType
        RoomLoadPerformanceStatistic.getInstance().ignoreCurrentRecord(bizType, id)
    }

    /**
     * Nulling drawListener after removing it leaves nothing for a later attach to remove.
     */
    fun clear() {
        RoomLoadPerformanceStatistic.logInfo("clearCurrentDrawListener")
        RoomLoadPerformanceStatistic.getInstance()
            .ignoreCurrentRecord(fragment.roomBizType, roomKey)
        removeDrawListener(drawListener)
        drawListener = null
    }
}
