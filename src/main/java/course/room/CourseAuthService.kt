/*
 * Counts down a trial-viewing allowance while a video plays, and releases the room when the
 * allowance runs out. startTrySee sets the remaining count, turns try-seeing on and registers this
 * service as a player callback. From then on, each onProgress tick may lower the count, reports
 * the remaining time to the server every third value, and passes the count to the listener. The
 * fields remainTrySeeTime, trySeeing and lastPosition are shared between onProgress and the
 * setters. onExitRoom unregisters the callback and drops the listener.
 */
package course.room

import app.live.player2.LiveVideoPlayerManager
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex
import com.obratec.ting.android.xmutil.Logger
import live.course.auth.CourseLiveAuthFragment
import live.roomcore.RoomCoreService
import callback.ResultCallback
import app.live.callback.LiveVideoCallback

class CourseAuthService(roomCore: CourseRoomCore) : RoomCoreService(roomCore), LiveVideoCallback {
    private var listener: TrySeeProgressListener? = null
    private var remainTrySeeTime: Int = 0
    private var trySeeing: Boolean = false
    private var lastPosition: Long = 0

    override fun onProgress(videoSourceUrl: String?, curPosition: Int, duration: Int) {
        super.onProgress(videoSourceUrl, curPosition, duration)

        if (trySeeing) {
            if (remainTrySeeTime >= 0) {
                // The count drops only when playback moved more than 800 since the last tick. For
                // example, 5000 to 5900 decrements it, but 5000 to 5500 does not.
                if (curPosition - lastPosition > 800) {
                    remainTrySeeTime--
                }
                // Reports at 9, 6, 3 and 0, converted to milliseconds. A tick without a decrement
                // can report the same value again.
                if (remainTrySeeTime % 3 == 0) {
                    reportRemainTime(remainTrySeeTime * 1000L)
                }
            } else {
                // Reached only once the count is below zero, that is, one step after it hit 0.
                trySeeing = false
                reportRemainTime(0)
                LiveVideoPlayerManager.getInstance().releaseRoom(10000, getCurrentRoomId())
            }
            lastPosition = curPosition.toLong()
            if (listener != null) {
                listener!!.onProgress(remainTrySeeTime)
            }
        }
    }

    fun startTrySee(remainTrySeeTime: Int) {
        this.remainTrySeeTime = remainTrySeeTime
        trySeeing = true
        LiveVideoPlayerManager.getInstance().addCallback(this)
    }

    val isTrySeeing: Boolean
        get() = trySeeing

    fun reportRemainTime(millis: Long) {
        if (getCurrentLiveId() <= 0) {
            return
        }

        // Negative input is sent as 0.
        val remainTime = if (millis > 0) millis else 0L
        CommonRequestForIxbeVex.postLiveVideoRemainTime(getCurrentLiveId(), remainTime, object : ResultCallback<Int?> {
            override fun onSuccess(res: Int?) {
                Logger.d(CourseLiveAuthFragment.FRAGMENT_TAG, "postReportTrySeeRemain Done! liveId =" + getCurrentLiveId() + ", remainTime=" + millis)
            }

            override fun onError(code: Int, message: String) {
                Logger.d(CourseLiveAuthFragment.FRAGMENT_TAG, "postReportTrySeeRemain Fail! code =" + code + ", msg=" + message)
            }
        })
    }

    fun setListener(listener: TrySeeProgressListener) {
        this.listener = listener
    }

    fun setTrySeeing(trySeeing: Boolean) {
        this.trySeeing = trySeeing
    }

    fun clearListener(listener: TrySeeProgressListener) {
        // The argument is ignored; whatever listener is set is cleared.
        this.listener = null
    }

    override fun onExitRoom() {
        super.onExitRoom()
        LiveVideoPlayerManager.getInstance().removeCallback(this)
        listener = null
    }
}
