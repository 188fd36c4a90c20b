/*
 * Plays a drama's background-music list through one SDK-provided MusicPlayer, keeps the current
 * index, paused flag and drama id, and pushes every change to registered PlayerListener objects.
 * The player exists only while the AV SDK reports INIT_DONE: an SDK event listener creates it on
 * that status and releases it on any other, and most public methods call checkInitStatus first so
 * a missing player is retried lazily. MusicPlayer callbacks flip the paused flag and fan out
 * onPlayStateChanged, and completion advances to the next entry when autoPlay is on. Callers load
 * entries with updateBgmInfo, then drive playback with startPlay, playBgm, play, pause, seek and
 * volume calls; destroy resets state but the singleton object lives on.
 */
package live.pia.bgm

import av.AvSdk
import live.audio.callback.LiveRoomCallbackAdapter
import app.livecall.LiveRoomListener
import app.lifecycle.MusicPlayer
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaBGM
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.sound.effect.pia.PiaEffectPresets
import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus
import com.obratec.ting.android.xmutil.Logger
import app.log2.LamiaLogger
import app.stats2.ToastUtil

/**
 * Pia 背景音乐播放器
 */
class PiaBgmPlayer private constructor() : MusicPlayer.MusicPlayerCallback {
    companion object {
        private const val TAG = "XmPiaBgmPlayerManager"

        /**
         * Built on first access; the init block then tries to create the player and registers the
         * SDK listener.
         */
        private val sharedInstance: PiaBgmPlayer by lazy {
            PiaBgmPlayer()
        }

        /**
         * 获取实例
         */
        @JvmStatic
        fun getInstance(): PiaBgmPlayer {
            // Each call re-registers the SDK listener if destroy removed it and retries player
            // creation if the SDK was not ready earlier, so getInstance also revives the object
            // after destroy.
            return sharedInstance.also {
                if (!it.eventListenerAdded) {
                    AvSdk.getInstance().addAvEventListener(it.avEventListener)
                    it.eventListenerAdded = true
                }
                if (!it.playerReady) {
                    it.initPlayer()
                }
            }
        }
    }

    /**
     * 播放器监听
     */
    interface PlayerListener {

        /**
         * 播放器播放状态变更回调
         */
        fun onPlayStateChanged(pause: Boolean, progress: Long, duration: Long)

        /**
         * bgm 列表变更
         */
        fun onBgmListChanged(list: List<PiaDramaBGM>)

        /**
         * 当前 bgm 变更
         */
        fun onBgmChanged(index: Int, data: PiaDramaBGM?)
    }

    // 当前 bgm 索引位置
    private var currentIndex = 0

    // 当前剧本 id
    private var currentDramaId = 0L

    // 初始化状态
    @Volatile
    private var playerReady = false

    // LiveBgmPlayer
    private var audioPlayer: MusicPlayer? = null

    // 当前播放状态，默认暂停
    private var paused = true

    // bgm 列表
    private val bgmList = mutableListOf<PiaDramaBGM>()

    // 外部对播放器变化的监听
    private val listeners = mutableListOf<PlayerListener>()

    // 自动播放
    private var autoPlay = true

    // SDK 事件监听是否已注册
    private var eventListenerAdded = false

    // SDK 事件监听
    private val avEventListener: LiveRoomListener = object : LiveRoomCallbackAdapter() {
        // sdk 初始化状态变更通知
        override fun onSDKInitStatusChanged(status: SDKInitStatus?) {
            LamiaLogger.log(
                "LivePiaBgmPlayer",
                TAG + "#onSDKInitStatusChanged() -> $status"
            )
            // The playerReady guard stops repeated INIT_DONE notifications from creating a second
            // player; any other status, null included, releases the player.
            if (status == SDKInitStatus.INIT_DONE) {
                if (!playerReady) {
                    initPlayer()
                }
            } else {
                unInitPlayer()
            }
        }
    }

    /**
     * If the SDK is not ready yet, playerReady stays false and later checkInitStatus calls retry.
     */
    init {
        initPlayer()
        AvSdk.getInstance().addAvEventListener(avEventListener)
        eventListenerAdded = true
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        // Returns before touching any field when the SDK is not ready, so audioPlayer stays null
        // and every later ?. call on it does nothing.
        val sdkReady = AvSdk.getInstance().initStatus == SDKInitStatus.INIT_DONE
        LamiaLogger.log(
            "LivePiaBgmPlayer",
            "$TAG#initPlayer(): ZegoSDK 初始化状态 -> $sdkReady"
        )

        if (!sdkReady) {
            return
        }
        // 初始化 BGM 播放器
        audioPlayer = AvSdk.getInstance().audioEffectManager.getPlayer()
        audioPlayer?.init()
        // With a 500 ms interval onProgress, and with it notifyProgress, fires about twice a
        // second.
        audioPlayer?.setProcessInterval(500L)
        audioPlayer?.setListener(this)

        // Set only after the callback is attached, so a ready flag always means callbacks reach
        // this object.
        playerReady = true
    }

    /**
     * 释放播放器
     */
    private fun unInitPlayer() {
        LamiaLogger.log("LivePiaBgmPlayer", TAG + "#unInitPlayer()")
        // Playback is stopped before unInit, and nulling the field turns all player calls into
        // no-ops until initPlayer runs again.
        audioPlayer?.stop()
        audioPlayer?.unInit()
        audioPlayer = null
        playerReady = false
    }

    /**
     * 校验播放器初始化状态
     */
    private fun checkInitStatus() {
        val initStatus = AvSdk.getInstance().initStatus
        LamiaLogger.log(
            "LivePiaBgmPlayer",
            "$TAG#checkInitStatus() -> ZegoSDKInitStatus($initStatus) PlayerInitStatus($playerReady)"
        )
        // Only the player flag is checked here; initPlayer re-reads the SDK status, so while the
        // SDK is not ready this does nothing.
        if (!playerReady) {
            initPlayer()
        }
    }

    /**
     * 开始播放
     */
    fun startPlay() {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#startPlay()")
        checkInitStatus()

        // 默认播放第一首 bgm
        bgmList.firstOrNull()?.let {
            audioPlayer?.stop()
            audioPlayer?.play(it.url)
            LamiaLogger.log(
                "LivePiaBgmPlayer",
                "$TAG#startPlay() 存在第一首 bgm，播放 -> ${it.name} ${it.url}"
            )
            currentIndex = 0
            listeners.forEach { listener -> listener.onBgmChanged(currentIndex, it) }
        }
    }

    /**
     * 播放 BGM
     */
    fun playBgm(bgm: PiaDramaBGM?) {
        LamiaLogger.log(
            "LivePiaBgmPlayer",
            "$TAG#playBgm(${bgm?.name}, ${bgm?.url})"
        )

        checkInitStatus()

        bgm ?: return
        // An entry matches only when both id and url agree; an unlisted or null bgm is ignored
        // without notice. With duplicate matches, each one is stopped and played in turn, so the
        // last match becomes currentIndex.
        bgmList.forEachIndexed { index, piaDramaBGM ->
            if (bgm.id == piaDramaBGM.id && bgm.url == piaDramaBGM.url) {
                LamiaLogger.log(
                    "LivePiaBgmPlayer",
                    "$TAG#playBgm() 匹配成功，播放 -> $index, ${bgm.name}, ${bgm.url}"
                )
                audioPlayer?.stop()
                audioPlayer?.play(piaDramaBGM.url)
                currentIndex = index
                listeners.forEach {
                    it.onBgmChanged(index, piaDramaBGM)
                }
            }
        }
    }

    /**
     * 播放下一首
     */
    fun playNext() {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#playNext()")
        checkInitStatus()
        // At the end of the list getOrNull returns null and nothing happens, e.g. 3 entries at
        // index 2 look up index 3. playBgm then sets currentIndex again from the matched position.
        bgmList.getOrNull(currentIndex + 1)?.let { piaDramaBGM ->
            currentIndex++
            playBgm(piaDramaBGM)
        }
    }

    /**
     * 播放完毕
     */
    private fun notifyPlayEnd() {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#notifyPlayEnd()")
        // Listeners get the final position with paused already true before the next track starts.
        notifyProgress()
        if (autoPlay) {
            playNext()
        }
    }

    /**
     * 更新播放进度
     */
    private fun notifyProgress() {
        listeners.forEach {
            it.onPlayStateChanged(paused, getPosition(), getDuration())
        }
    }

    /**
     * 播放器播放错误回调
     */
    override fun onError(code: Int) {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#onPlayError($code)")
        paused = true
        notifyProgress()
        // Codes outside this table produce an empty message, so no toast is shown, but the error
        // is still reported and logged.
        val errorMsg = when (code) {
            -1 -> "播放错误: 音频文件错误"
            -2 -> "播放错误: 音频路径错误"
            -3 -> "播放错误: 音频解码错误"
            -4 -> "播放错误: 音频格式不支持"
            -5 -> "播放错误: 音频分流错误"
            -7 -> "播放错误: 音频加载超时"
            else -> ""
        }
        if (errorMsg.isNotEmpty()) {
            ToastUtil.showToast(errorMsg)
        }
        // The name is null when the list is empty or currentIndex is out of range.
        LiveXdcsReporter.postXdcsLog(
            TAG,
            "播放剧本($currentDramaId)背景音乐(${bgmList.getOrNull(currentIndex)?.name})错误: $code $errorMsg"
        )
        LamiaLogger.log(
            "LivePiaBgmPlayer",
            "$TAG#onPlayError($code) -> 播放剧本($currentDramaId)背景音乐(${bgmList.getOrNull(currentIndex)?.name})错误: $errorMsg"
        )
    }

    /**
     * 音频开始
     */
    override fun onPrepared() {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#onAudioBegin()")
    }

    /**
     * 播放开始
     */
    override fun onStart() {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#onPlayStart()")
        // onStart and onResume are the only callbacks that clear paused; pause, stop, completion
        // and error set it.
        paused = false
        notifyProgress()
    }

    /**
     * 恢复播放
     */
    override fun onResume() {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#onPlayResume()")
        paused = false
        notifyProgress()
    }

    /**
     * 暂停播放
     */
    override fun onPause() {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#onPlayPause()")
        paused = true
        notifyProgress()
    }

    /**
     * 停止播放
     */
    override fun onStop() {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#onPlayStop()")
        paused = true
        notifyProgress()
    }

    /**
     * 播放结束
     */
    override fun onCompletion() {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#onPlayEnd()")
        paused = true
        notifyPlayEnd()
    }

    /**
     * 播放进度回调
     */
    override fun onProgress(timestamp: Long) {
        // The timestamp is only logged; the reported position is read from the player.
        notifyProgress()
        Logger.d(TAG, "onProcessInterval($timestamp)")
    }

    /**
     * 缓冲开始
     */
    override fun onBufferUpdate(percent: Int, duration: Long) {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#onBufferUpdate($percent, $duration)")
    }

    /**
     * 跳转完成
     */
    override fun onSeekComplete() {
        LamiaLogger.log(
            "LivePiaBgmPlayer",
            "$TAG#onSeekComplete()"
        )
        notifyProgress()
    }

    /**
     * 释放资源
     */
    fun destroy() {
        LamiaLogger.log(
            "LivePiaBgmPlayer",
            "$TAG#destroy() -> liveBgmPlayer.unInit()"
        )

        // Listeners are cleared below without a final callback, so views keep whatever state they
        // last received.
        unInitPlayer()
        AvSdk.getInstance().removeAvEventListener(avEventListener)
        eventListenerAdded = false
        // Destroy removes the SDK listener, but the lazy singleton survives. A later getInstance
        // registers the SDK listener again and re-creates the player.
        currentIndex = 0

        paused = true
        bgmList.clear()
        listeners.clear()
    }

    /**
     * 添加播放监听
     */
    fun addListener(listener: PlayerListener) {
        // A new listener immediately gets a snapshot: the list, the current entry (null if the
        // index is out of range) and the play state. The list passed is the internal instance,
        // which later clear and addAll calls change in place.
        checkInitStatus()
        listeners.add(listener)
        listener.onBgmListChanged(bgmList)
        listener.onBgmChanged(currentIndex, bgmList.getOrNull(currentIndex))
        listener.onPlayStateChanged(paused, getPosition(), getDuration())
    }

    /**
     * 移除播放监听
     */
    fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    /**
     * 更新 bgm 信息
     */
    fun updateBgmInfo(dramaId: Long?, newBgmList: List<PiaDramaBGM>?) {
        LamiaLogger.log(
            "LivePiaBgmPlayer",
            "$TAG#updateBgmInfo($dramaId, ${newBgmList?.size})"
        )
        checkInitStatus()
        // A null id clears only the list; currentDramaId, currentIndex and any running playback
        // are left as they were, and only onBgmListChanged is sent.
        if (dramaId == null) {
            // 剧本 id 为 null 时清空列表
            bgmList.clear()
            listeners.forEach {
                it.onBgmListChanged(bgmList)
            }
            return
        }

        // For the same drama the index is kept, so refreshing a list keeps the selection; e.g.
        // index 2 with a new 2-entry list reports a null entry.
        val dramaIdChanged = dramaId != currentDramaId
        if (dramaIdChanged) {
            // 剧本变动，停止播放
            audioPlayer?.stop()
            currentIndex = 0
        }

        currentDramaId = dramaId

        // A null list resets the index to 0, while a non-null list keeps it.
        if (newBgmList == null) {
            bgmList.clear()
            currentIndex = 0
            listeners.forEach {
                it.onBgmListChanged(bgmList)
                it.onBgmChanged(currentIndex, bgmList.getOrNull(currentIndex))
            }
        } else {
            bgmList.clear()
            bgmList.addAll(newBgmList)
            listeners.forEach {
                it.onBgmListChanged(bgmList)
                it.onBgmChanged(currentIndex, bgmList.getOrNull(currentIndex))
            }
        }
    }

    /**
     * 设置自动播放
     */
    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /**
     * 停止播放
     */
    fun stop() {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#stop()")
        // Unlike stopPlayback, this does not call checkInitStatus, so with no player it does
        // nothing.
        audioPlayer?.stop()
    }

    /**
     * 暂停播放
     */
    fun pause() {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#pause()")
        checkInitStatus()
        audioPlayer?.pause()
    }

    /**
     * 播放
     */
    fun play() {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#play()")
        checkInitStatus()
        // A duration of 0, or no player, means nothing is loaded, so the entry at currentIndex
        // starts from the beginning through playBgm; otherwise the paused track resumes.
        if ((audioPlayer?.duration ?: 0L) <= 0L) {
            // 重头播放
            LamiaLogger.log("LivePiaBgmPlayer", "$TAG#play() 重头播放")
            playBgm(bgmList.getOrNull(currentIndex))
        } else {
            // 继续播放
            LamiaLogger.log("LivePiaBgmPlayer", "$TAG#play() 恢复播放")
            audioPlayer?.resume()
        }
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        LamiaLogger.log("LivePiaBgmPlayer", "$TAG#stop() 停止播放")
        checkInitStatus()
        audioPlayer?.stop()
    }

    /**
     * 快退
     */
    fun rewind(stepSecond: Int = 3) {
        checkInitStatus()
        audioPlayer?.let {
            // Seconds become milliseconds, e.g. the default 3 moves back 3000 ms; seekTo clamps
            // the result.
            seekTo(it.getPosition() - stepSecond * 1000)
        }
    }

    /**
     * 快进
     */
    fun fastForward(stepSecond: Int = 3) {
        checkInitStatus()
        audioPlayer?.let {
            seekTo(it.getPosition() + stepSecond * 1000)
        }
    }

    /**
     * 获取播放进度
     */
    fun getPosition(): Long {
        return audioPlayer?.getPosition() ?: 0
    }

    /**
     * 获取时长
     */
    fun getDuration(): Long {
        val duration = audioPlayer?.getDuration() ?: 0
        // A duration of 0 means the player has nothing loaded yet.
        if (duration > 0) {
            return duration
        }
        // 播放器未加载完，读取 bgm 自带的长度
        return (bgmList.getOrNull(currentIndex)?.duration ?: 0) * 1000L
    }

    /**
     * 跳到指定位置播放
     */
    fun seekTo(position: Long) {
        checkInitStatus()
        audioPlayer?.let {
            // Clamped to [0, duration], e.g. a rewind from 2000 ms by 3000 ms seeks to 0; with
            // duration 0 every seek goes to 0.
            val position = position.coerceIn(0, it.duration)
            audioPlayer?.seekTo(position)
        }
    }

    /**
     * 获取最大音量
     */
    fun getMaxVolume(): Int {
        // Fixed ceiling used to clamp and scale setVolume.
        return 200
    }

    /**
     * 设置音量
     */
    fun setVolume(volume: Int) {
        val volume = volume.coerceIn(0, getMaxVolume())
        // The clamped volume goes raw to the player and as a fraction to the preset, e.g. 150
        // gives 0.75 and 250 is clamped to 200, giving 1.0. No init check runs, so the preset is
        // updated even when no player exists.
        val roomBgmVolume = volume / getMaxVolume().toFloat()
        PiaEffectPresets.bgmVolume = roomBgmVolume
        audioPlayer?.setVolume(volume)
    }

    /**
     * 获取当前音量
     */
    fun getVolume(): Int {
        // Returns 0 when no player exists.
        return audioPlayer?.getVolume() ?: 0
    }
}
