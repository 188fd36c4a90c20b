/*
 * Tracks how far a live room can be time-shifted and drives the seekbar clock. When room info has
 * status 9, it requests shift info for the current live id, stores the playback URL and seeds
 * shiftedSeconds from the stream's age. A one-second counter then grows shiftedSeconds up to one
 * hour and reports readiness to canShiftCallback on the main thread at ten minutes. Independently,
 * play start, pause and stop events from LiveVideoPlayerManager start or cancel a progress timer
 * that pushes elapsedMillis to the OffsetListener each second. Entering a room resets state and
 * registers this as a player callback; exiting clears state, unregisters and cancels both timers.
 */
package app.live.timeshift

import app.core2.TimeSynchronizer
import app.support2.MainThreadRunner
import app.live.player2.LiveVideoPlayerManager
import app.live.room.LiveRoomPlayDispatcher
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.video.data.model.LiveTimeShiftInfo
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicLong
import live.course.header.OffsetListener
import live.roomcore.RoomCoreService
import callback.ResultCallback
import app.live.callback.LiveVideoCallback


class TimeShiftPresenter(roomCore : LiveRoomPlayDispatcher) : RoomCoreService(roomCore), TimeShiftControl, LiveVideoCallback {
    private var progressTimer: Timer? = null
    private var listener : OffsetListener?=null
    private var shiftCounterTimer : Timer ? =null
    /**
     * Set from bizType on enter, true on a successful shift-info response, and false on a null
     * response, an error, any other room status or exit.
     */
    private var canLiveShift = false

    //总的已经时移的时间，单位为秒
    private var shiftedSeconds = 0L
    //记录上次seek到的offset
    private var lastOffset = 0L
    //回放视频地址
    private var videoSourceUrl : String?=null

    /**
     * A cancelled Timer cannot be scheduled again, so the field is nulled and startProgressTimer
     * creates a fresh one.
     */
    private fun cancelProgressTimer(){
        progressTimer?.cancel()
        progressTimer =null
    }
    private var progress = -1 //当前游标拖动的位置，-1为未拖动 其他为拖动的位置
    private val getMaxShiftSeconds =  60*60L  //最多回放一个小时
    private val getMinShiftSeconds = 60*10L  //可以时移所需的最短时长
    /**
     * Atomic because the progress timer thread increments it while onPlayStart resets it.
     */
    private var elapsedMillis: AtomicLong =AtomicLong(0) //当前进度时间，单位为毫秒

    //可以时移时的回调
    private var canShiftCallback : ResultCallback<Boolean> ? =null

    private val lazyService : kotlin.Lazy<LiveVideoPlayerManager> = lazy {
        createTimeShiftService()
    }

    //播放暂停时停止进度计时器
    override fun onPlayPause(videoSourceUrl: String?) {
        super<LiveVideoCallback>.onPlayPause(videoSourceUrl)
        cancelProgressTimer()
    }
    override fun setCanShiftCallback(callback : ResultCallback<Boolean>){
        canShiftCallback = callback
    }

    /**
     * Needs both flags, e.g. shiftedSeconds 599 gives false and 600 gives true while canLiveShift
     * holds.
     */
    override fun isShiftReady() = canLiveShift && shiftedSeconds >=getMinShiftSeconds
    override fun onEnterRoom(bizType: Int, roomId: Long,
        liveId: Long, enterType: Int
    ) {
        super.onEnterRoom(bizType, roomId, liveId, enterType)
        canLiveShift =bizType == 10000
        progress = -1
        lastOffset=0
        shiftedSeconds =0L
        //注册回调
        getTimeShiftService().addCallback(this)
    }

    override fun setLastOffset(lastOffset: Long){
        this.lastOffset =lastOffset
    }

    override fun onPlayStop(videoSourceUrl: String?) {
        super<LiveVideoCallback>.onPlayStop(videoSourceUrl)
        cancelProgressTimer()
    }
    private fun cancelShiftTimer(){
        shiftCounterTimer?.cancel();shiftCounterTimer = null
    }


    override fun getProgress() = progress
    override fun getShiftedSeconds() = shiftedSeconds
    override fun getLastOffset() = lastOffset
    override fun getVideoSourceUrl() = videoSourceUrl ?:""
    override fun setProgress(progress : Int){
        this.progress =progress
    }

    private fun getTimeShiftService(): LiveVideoPlayerManager =lazyService.value

    private fun createTimeShiftService() = LiveVideoPlayerManager.getInstance()


    override fun onPlayStart(videoSourceUrl: String?) {
        super<LiveVideoCallback>.onPlayStart(videoSourceUrl)
        //确保时间已同步，再开始计算活动进度
        if (!TimeSynchronizer.getInstance().isTimeReady){
            TimeSynchronizer.getInstance().syncTime()
        }
        // Cancelling first keeps a restart from adding a second one-second task to the same timer,
        // which would advance progress twice per second.
        cancelProgressTimer()
        // Starts progress at the synchronized time minus the last seek, e.g. time 1,000,000,000 ms
        // with lastOffset 30 s gives 999,970,000 ms.
        elapsedMillis.set(TimeSynchronizer.getInstance().currentTimeMillis - lastOffset * 1000)
        startProgressTimer()
    }

    override fun updateRoomInfo(detail: BaseRoomDetail) {
        super.updateRoomInfo(detail)
        //该状态下获取时移信息
        if (detail.getStatus()==9 ){
            val requestLiveId = getCurrentLiveId()
            CommonRequestForIxbeVex.getLiveTimeShiftInfo(requestLiveId, object :
                ResultCallback<LiveTimeShiftInfo> {
                override fun onSuccess(shiftInfo: LiveTimeShiftInfo?) {
                    // Drops responses for a room that has since changed; exit sets the id to 0, so
                    // late replies are ignored.
                    if (requestLiveId != getCurrentLiveId()) return
                    //回放可以seek的情况 记录 回放地址 记录已经seek的时间后启动计时器
                    if (null != shiftInfo) {
                        videoSourceUrl = shiftInfo.url
                        // Millisecond gap converted to seconds, e.g. a gap of 1,800,000 ms becomes
                        // 1800 s already shifted.
                        val streamStartTime = (shiftInfo.currentTime - shiftInfo.streamStartTime)/1000
                        updateTimeShiftState(true , streamStartTime)

                    } else {//回放不可以seek的情况
                        canLiveShift = false}
                }

                override fun onError(code: Int, message: String?) {
                    canLiveShift = false
                }

            })
        }else canLiveShift =false


    }

    /**
     * Clamps the duration to one hour, e.g. 4000 s becomes 3600 with no counter, while 300 s
     * starts the counter, which reports readiness at 600.
     */
    fun updateTimeShiftState(canLiveShift : Boolean , currentShiftDuration :Long){
        this.canLiveShift=canLiveShift
        if (this.canLiveShift){
            if (currentShiftDuration >= getMaxShiftSeconds) shiftedSeconds = getMaxShiftSeconds
            else {
                shiftedSeconds = currentShiftDuration
                startShiftCounter()
            }
            // The callback fires at most once per update and only when ready, so a room that
            // starts below ten minutes gets its success from the shift counter instead.
            if (isShiftReady()){
                canShiftCallback?.onSuccess(true)
            }
        }
    }


    override fun onExitRoom() {
        // Resetting the live id makes any pending shift-info response fail its id check.
        setCurrentLiveId(0)
        canLiveShift = false
        shiftedSeconds =0L
        progress = -1
        lastOffset = 0L
        canShiftCallback =null
        getTimeShiftService().removeCallback(this)
        cancelShiftTimer()
        cancelProgressTimer()
    }

    override fun setListener(listener: OffsetListener?) {
        this.listener=listener
    }

/**
 * 1秒计时 seekbar进度的计时
 */
    private fun startProgressTimer(){
        if (progressTimer ==null){
            progressTimer = Timer()
        }
        // First tick after one second, then every second, on the Timer's own thread, so the
        // listener is called off the main thread.
        progressTimer?.schedule(object  : TimerTask(){
            override fun run() {
                val now= elapsedMillis.addAndGet(1000)
                listener?.onOffsetChanged(now)
            }
        },1000,1000)
    }
/**
 * 时移时长计时，达到上限后停止
 */
    private fun startShiftCounter() {
        // Cancelling first leaves the field null, so a new Timer is always created and repeated
        // updates never stack counters.
        cancelShiftTimer()
        if (null == shiftCounterTimer)
            shiftCounterTimer = Timer()
        shiftCounterTimer?.schedule(object  :TimerTask(){
            override fun run() {
                shiftedSeconds++
                if (shiftedSeconds == getMinShiftSeconds && isShiftReady()){
                    MainThreadRunner.runOnMainThread(Unit) { canShiftCallback?.onSuccess(true) }
                }
                // The counter stops once one hour is reached, so shiftedSeconds never grows past
                // the cap here.
                if (shiftedSeconds >=getMaxShiftSeconds){
                    cancelShiftTimer()
                }
            }
        },1000,1000)
    }
}
