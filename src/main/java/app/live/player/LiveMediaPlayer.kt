/*
 * Plays live-room streams through one shared PlayerManager instance. setMediaSource builds a
 * TrackM from the room's play info and either plays it at once or waits until the player service
 * connects. The track, play info, media type and room play type are kept in fields, so
 * playTrackIfReady can run later from serviceCallback, and release clears them. reset registers
 * the listeners and prepare removes them. The two inner listener classes forward player and SEI
 * events to the single PlayerListener, and lastEventTime, stamped by several player events,
 * decides which SEI messages are still forwarded.
 */
package app.live.player

import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import app.abtest.ConfigCenterImpl
import app.livelog.LiveLogger
import app.player.manager.PlayerManager
import app.player.media.PlayerEventListener
import app.player.sei.SeiData
import app.player.sei.SeiInfoListener
import app.playback.LivePlayHelper
import app.playback.freelisten.LocalMediaPlaybackListener
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.util.ViewUtil
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.model.track.TrackM
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.live.common.lib.manager.PerformanceStatistic
import com.obratec.ting.android.live.lib.stream.data.IPlaySourceInfo
import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.opensdk.model.album.Announcer
import com.obratec.ting.android.opensdk.model.track.Track
import com.obratec.ting.android.opensdk.player.service.XmPlayerException
import com.obratec.ting.android.player.XMediaplayerImpl
import com.obratec.ting.android.xmutil.Logger
import live.audio.callback.LiveInfo
import login.UserInfoManager
import org.json.JSONArray

/**
 * 统一管理所有直播间的播放器
 */
class LiveMediaPlayer : PlayerController {

    /**
     * Created once per instance from the application context; almost every public member delegates
     * to it.
     */
    private val player = PlayerManager.create(BaseApplication.mAppInstance)
    /**
     * Cached result of shouldDisableVideoCodec, null until applyFlvType first reaches its fallback
     * branch, so the config lookup and device-id read run at most once per instance.
     */
    private var videoCodecDisabled : Boolean? = null
    /**
     * Track built by the latest startPlay. isLiveStream compares it with the player's current
     * playable, and updatePlayInfo matches it by id and kind. release sets it to null.
     */
    private var track: TrackM? = null
    private var playInfo: IPlaySourceInfo? = null
    private var roomPlayType: String? = null
    /**
     * Zero means no source is set: playTrackIfReady plays only when this is greater than zero, and
     * release resets it to zero.
     */
    @XMediaplayerImpl.FlvType
    private var mediaType: Int = 0
    /**
     * URL from the latest startPlay. release does not clear it, and it is handed to the listener
     * by onPlayPause2 and onPlayCompleted.
     */
    private var playUrl_: String? = null
    /**
     * Built the first time a new-home-page request arrives, on its own started HandlerThread.
     * Later requests reuse it, so queued starts run one after another in post order.
     */
    private var backgroundHandler: Handler? = null

    private var listener: PlayerListener? = null
    /**
     * Lazy, so reset and prepare both get the same instance and the removal in prepare matches the
     * earlier registration.
     */
    private val playerListener: PlayerEventListener by lazy {
        createPlayerListener()
    }
    private val seiListener: SeiInfoListener by lazy {
        createSeiListener()
    }
    /**
     * On disconnect, serviceCallback is registered again so that playTrackIfReady runs once the
     * service reconnects.
     */
    private val connectionListener = object : PlayerManager.DisconnectListener {
        override fun onDisconnected() {

            ToastUtil.showToast("播放进程onDisconnected")
            player.waitForConnection(serviceCallback)
        }
    }

    /**
     * Wall-clock milliseconds of the last start-like event, error or track change. SeiListener
     * forwards SEI only when more than the buffer duration has passed since this time.
     */
    private var lastEventTime = 0L

    /**
     * Set only when startPlay had to wait for the service; cleared by pause, release and
     * serviceCallback. In serviceCallback it only selects between a log line and a toast, because
     * both paths call playTrackIfReady.
     */
    private var waitingForConnection = false


    /**
     * Pairs with prepare, which removes the same three listener objects.
     */
    override fun reset() {
        LiveLogger.logInfoTag(LiveMediaPlayer.TAG, "init")
        player.addPlayerListener(playerListener)
        player.addSeiListener(seiListener)
        player.addDisconnectListener(connectionListener)
    }

    fun setListener(listener: PlayerListener) {
        this.listener = listener
    }

    /**
     * Uses equality with the held track: when track is null and anything is loaded, or after
     * another playable replaced it, this reads true.
     */
    override val isLiveStream: Boolean
        get() = player.currentPlayable != track

    override val isPrepared: Boolean
        get() = player.isPrepared


    override fun setPreviewSurface(surface: Surface?) {
        player.setPreviewSurface(surface)
    }

    override fun setSurface(surface: Surface?) {
        player.setSurface(surface)
    }

    override fun setMediaSource(playUrl: String?, @XMediaplayerImpl.FlvType mediaType: Int, playInfo: IPlaySourceInfo?, roomPlayType: String?, isLive: Boolean) {
        // Logs the caller's stack trace with the URL, so the log shows which code path requested
        // the source.
        Logger.i("duruochen--preload","LiveMediaPlayer--setMediaSource:playUrl=$playUrl  "+Log.getStackTraceString(Throwable()))
        //来自新首页时，放到后台线程执行
        if(playInfo?.isFromNewHomePage == true){
            if (backgroundHandler == null) {
                val backgroundThread = HandlerThread("live-background-handler-thread")
                backgroundThread.start()
                backgroundHandler = Handler(backgroundThread.looper)
            }
            backgroundHandler?.post { startPlay(playUrl, mediaType, playInfo, roomPlayType, isLive) }
        }else{
            this.startPlay(playUrl, mediaType, playInfo, roomPlayType, isLive)
        }
    }


    private fun startPlay(playUrl: String?, flvType: Int, playInfo: IPlaySourceInfo?, roomPlayType: String?, isLivePlayHistory: Boolean) {
        // A missing play info is reported as room 0 with live type -1.
        PerformanceStatistic.sharedInstance.onEnterRoom(if (playInfo != null) playInfo.roomId else 0L,if (playInfo != null) playInfo.liveType else -1,  9, playUrl)
        //如果播放器内已经在播放该直播，则不需要再播放
        val playableModel = player.currentPlayable
        val roomId = LivePlayHelper.getLiveRoomIdIfLive(playableModel)
        // Skips everything, including the stored fields, when the same positive room id is already
        // playing and the caller passed isLive true. For example, room 123 playing and a request
        // for room 123 returns here; with isLive false it rebuilds the track and plays again.
        if (roomId > 0 && playInfo != null && roomId == playInfo.roomId && player.isPlaying && isLivePlayHistory) {
            return
        }
        // Stored before the connection check so that a deferred serviceCallback finds the same
        // values in playTrackIfReady.
        mediaType = flvType
        this.playInfo = playInfo
        this.roomPlayType= roomPlayType
        track = buildPlayTrack(playUrl,flvType, playInfo,roomPlayType)
        playUrl_ = playUrl
        LiveLogger.logInfoTag(LiveMediaPlayer.TAG, "开始播放:$playUrl")
        if (player.isConnected) {
            playTrackIfReady()
        } else {
            LiveLogger.logInfoTag(LiveMediaPlayer.TAG, "isWaitConnecting")
            waitingForConnection = true
            player.waitForConnection(serviceCallback)
        }
    }

    /**
     * Picks the value for setFlvType. With a positive liveType: 4 or 10000 pass flvType through, 5
     * gives 1, and any other value gives 3, or 1 when the video codec is disabled. Otherwise
     * roomPlayType decides: "ent_live_flv" gives 1, "live_course" or "live_flv" with flvType 2
     * pass flvType, and anything else gives 3. For example, liveType 0, "live_flv" and flvType 1
     * gives 3.
     */
    private fun applyFlvType(@XMediaplayerImpl.FlvType flvType: Int, playInfo: IPlaySourceInfo?, roomPlayType: String?) {
        player
                .let {
                    if (playInfo != null && playInfo.liveType > 0){
                        when (playInfo.liveType){
                            4, 10000 -> {
                                Logger.i("duruochen--preload","LiveMediaPlayer--setFlvType()  $flvType")

                                (it)?.setFlvType(flvType)
                            }
                            5 -> {
                                Logger.i("duruochen--preload","LiveMediaPlayer--setFlvType(XMediaplayerImpl.TYPE_AUDIO)")

                                (it)?.setFlvType(1)
                            }
                            else -> {
                                Logger.i("duruochen--preload","LiveMediaPlayer--setFlvType(XMediaplayerImpl.TYPE_UNSPECIFIED)")
                                if (videoCodecDisabled == null){
                                    videoCodecDisabled = shouldDisableVideoCodec()
                                }
                                val disbale = videoCodecDisabled ?: false
                                (it)?.setFlvType(if (disbale) 1 else 3)
                            }
                        }
                    }else{
                        if (roomPlayType == "ent_live_flv"){
                            Logger.i("duruochen--preload","LiveMediaPlayer--setFlvType(XMediaplayerImpl.TYPE_AUDIO)2")

                            (it)?.setFlvType(1)
                        }else if(roomPlayType == "live_course" || (roomPlayType == "live_flv" && flvType == 2)){
                            Logger.i("duruochen--preload","LiveMediaPlayer--setFlvType()2  $flvType")

                            (it)?.setFlvType(flvType)
                        }else{
                            Logger.i("duruochen--preload","LiveMediaPlayer--setFlvType(XMediaplayerImpl.TYPE_UNSPECIFIED)2")

                            (it)?.setFlvType(3)
                        }
                    }

                }

    }

    /**
     * The global switch wins first. Otherwise the config string is parsed as a JSON array of
     * strings, and each non-empty entry is compared with the device id and the user id. Empty,
     * unparsable or non-matching config returns false, because parse errors are caught and only
     * printed.
     */
    private fun shouldDisableVideoCodec() : Boolean{
        //全量禁用
        if (ConfigCenterImpl.getInstance().getBoolOrDefault("live","all_user_disable_video_codec",false)){
            return true
        }
        val json = ConfigCenterImpl.getInstance().getStringOrDefault("live","player_disable_video_codec","")
        if (!TextUtils.isEmpty(json)){
            //黑名单
            try {
                val jsonArray = JSONArray(json)
                if (jsonArray.length() > 0){
                    val deviceId = DeviceUtil.getDeviceId2(BaseApplication.getMyApplicationContext())
                    // The uid is turned into a string so it compares equal to array entries; for
                    // example, entries ["abc","1001"] with uid 1001 return true.
                    val uid = "${UserInfoManager.getUid2()}"
                    for (i in 0 until jsonArray.length()){
                        val imei = jsonArray.getString(i)
                        if (!TextUtils.isEmpty(imei)){
                            if(imei == deviceId ||
                                    imei == uid){

                                //匹配则禁用视频解码
                                Logger.d(LiveMediaPlayer.TAG,"match checkDisableVideoCodec: $imei")
                                return true
                            }
                        }

                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Resumes the player rather than starting a new source; a source must come from
     * setMediaSource.
     */
    override fun start() {
        player.resume()
    }

    override val isPlaying: Boolean
        get() = player.isPlaying


    /**
     * Undoes reset by removing the three listeners added there.
     */
    override fun prepare() {
        player.removePlayerListener(playerListener)
        player.removeSeiListener(seiListener)
        player.removeDisconnectListener(connectionListener)
    }


    override fun isPlayingLive(liveId: Long): Boolean {
        val playable = player.currentPlayable
        // With nothing loaded the id is -2, so only a liveId of -2 matches in that case.
        val playingLiveId: Long = playable?.dataId ?: -2L
        return playingLiveId == liveId
    }

    override val isBuffering: Boolean
        get() {
        // Derived only from the kind of the current playable: true whenever any of the three
        // helper checks accepts it.
        val playable = player.currentPlayable
        return LivePlayHelper.hasLiveId(playable) ||
                LivePlayHelper.isEntLive(playable) ||
                LivePlayHelper.isIxbeVex(playable)

    }

    override fun pause() {
        //如果在等待连接状态，则清除
        waitingForConnection = false
        // Sends the same command code that release sends first.
        player.sendCommand(60209)
    }

    override fun seekTo(position: Int) {
        player.seekTo(position)
    }


    /**
     * Removes serviceCallback so a pending connection no longer calls back. The fields are nulled
     * too, so if connectionListener registers the callback again, playTrackIfReady finds no track
     * and does nothing.
     */
    override fun release() {
        LiveLogger.logInfoTag(LiveMediaPlayer.TAG, "livemediaplayer---release")

        waitingForConnection = false
        player.removeConnectListener(serviceCallback)

        //解绑
        track = null
        playInfo = null
        mediaType = 0
        roomPlayType = null

        player.sendCommand(60209)
        player.resetState()
        player.clearSurface()
        player.releaseCache()
        player.releaseLoader()
    }


    /**
     * playUrl32 and kind are always set; every other field is filled only when playInfo is
     * non-null.
     */
    private fun buildPlayTrack(playUrl: String?, @XMediaplayerImpl.FlvType flvType: Int, playInfo: IPlaySourceInfo?, roomPlayType: String? ): TrackM {
        val track = TrackM()
        track.playUrl32 = playUrl

        playInfo?.let {
            Logger.i(LiveMediaPlayer.TAG, "buildPlayTrack playUrl:" + playUrl)
            track.coverUrlLarge = playInfo.largeCoverUrl()
            track.coverUrlMiddle = playInfo.middleCoverUrl()
            track.coverUrlSmall = playInfo.smallCoverUrl()
            track.trackTitle = playInfo.title()
            track.trackIntro = playInfo.trackInfo()

            track.liveRoomId = playInfo.roomId
            track.anchorUid = playInfo.streamUid
            track.liveType = playInfo.liveType
            track.roomModelType = playInfo.roomModelType
            if (ViewUtil.isTopVisible()) {
                // Sets bit 0x10 while ViewUtil.isTopVisible is true; for example, roomModelType 2
                // becomes 18.
                track.roomModelType = track.roomModelType or 0x10
                Logger.i("XmLivePerformanceStatistic", "当前展示了广告:" + track.roomModelType)
            }

            // dataId is the liveId for a LiveInfo with a positive liveId, otherwise the roomId.
            // For example, a LiveInfo with liveId 0 and roomId 55 gets dataId 55.
            if (playInfo is LiveInfo && playInfo.liveId > 0) {

                track.dataId = playInfo.liveId
                track.setLiveId(playInfo.liveId)
            } else {
                Logger.i("duruochen--preload","LiveMediaPlayer--setMediaSource: liveId=${playInfo.roomId} ")

                track.dataId = playInfo.roomId
            }
            track.liveFlvType = flvType
            track.livePageEnterTime = PerformanceStatistic.sharedInstance.consumeEnterTime()
            track.setLiveScroll(if (PerformanceStatistic.sharedInstance.isScrolling()) 1 else 0)
            // Requests from the new home page are tagged -1000 instead of the statistic's play
            // source.
            track.livePlaySource = if (playInfo.isFromNewHomePage) -1000 else PerformanceStatistic.sharedInstance.getPlaySource()
            PerformanceStatistic.sharedInstance.setPlayUrl(playUrl)
            //主播信息
            val announcer = Announcer()
            announcer.announcerId = playInfo.streamUid
            announcer.nickname = playInfo.hostNickname
            announcer.avatarUrl = playInfo.hostAvatar
            track.announcer = announcer
        }

        track.kind = roomPlayType
        return track
    }

    override fun setSpeed(speed: Float) {
        player?.setPlaybackSpeed(speed)
    }


    override fun getSpeed(): Float {
        return player.speed
    }

    /**
     * A room id is read only when the playable is a Track accepted by one of the live helpers;
     * otherwise it is -1. For example, with room 7 playing, a query for 7 returns true and a query
     * for 8 returns false, and a non-live playable always returns false.
     */
    override fun isPlayingRoom(roomId: Long): Boolean {
        val model = player.currentPlayable
        val currentRoomId = when {
            LivePlayHelper.isEntLive(model) && model is Track -> {
                model.liveRoomId
            }
            LivePlayHelper.hasLiveId(model) && model is Track-> {
                model.liveRoomId
            }
            LivePlayHelper.isIxbeVex(model) && model is Track -> {
                model.liveRoomId
            }
            else -> {
                -1L
            }
        }
        if (currentRoomId != -1L && currentRoomId != roomId){
            //不处理
            Logger.i("duruochen--preload","播放器里播放的不是当前房间的流:roomId=$roomId  playingRoomId=$currentRoomId")
            return false
        }
        return  currentRoomId > 0
    }

    override fun updatePlayInfo(playInfo: IPlaySourceInfo?, roomPlayType: String?) {

        // Proceeds when the room ids match or a LiveInfo's liveId equals the track's dataId. When
        // track and playInfo are both null, the first test compares null with null and passes.
        if (track?.liveRoomId == playInfo?.roomId ||
                (playInfo is LiveInfo && playInfo.liveId == track?.dataId) ){
            //只处理属于同个id的接口

            //只处理对应的type的kind
            if (track?.kind == roomPlayType){

            playInfo?.let {
                track?.coverUrlLarge = it.largeCoverUrl()
                track?.coverUrlMiddle = it.middleCoverUrl()
                track?.coverUrlSmall = it.smallCoverUrl()
                track?.trackTitle = it.title()
                track?.trackIntro = it.trackInfo()

                track?.anchorUid = it.streamUid
                track?.liveRoomId = it.roomId
                //主播信息
                val announcer = Announcer()
                announcer.announcerId = it.streamUid
                announcer.nickname = it.hostNickname
                announcer.avatarUrl = it.hostAvatar
                track?.announcer = announcer
            }
            // Pushes the updated track to the player, refreshes the playback listener's copy, and
            // refreshes the play bar only when the main activity is a MainActivity.
            player?.setCurrentTrack(track)
            LocalMediaPlaybackListener.refreshCurrentTrack(track)
            if (BaseApplication.getMainActivity() != null && BaseApplication.getMainActivity() is MainActivity) {
                val mainActivity: MainActivity? = BaseApplication.getMainActivity() as? MainActivity
                mainActivity?.refreshPlayBar()
            }
        }
        }
    }

    /**
     * Plays only with a track, a positive mediaType, a non-null playInfo and a non-null
     * roomPlayType. A startPlay with null playInfo or roomPlayType stores a track but never plays
     * it from here.
     */
    private fun playTrackIfReady() {
        val track = this.track
        if (track != null && mediaType > 0 && playInfo!= null && roomPlayType != null) {
            applyFlvType(mediaType, playInfo!!, roomPlayType!!)
            // Sets the playing flag before handing the track to playTrackHistory.
            LivePlayHelper.setPlayingFlag(BaseApplication.getMyApplicationContext(), true)
            LivePlayHelper.playTrackHistory(BaseApplication.getMyApplicationContext(),track,false,null)

        }
    }

    /**
     * Forwards player callbacks under different listener names: onPlayerReleased to onPlayStart,
     * onPlayPause2 to onSourceChanged, onPlayStart2 to onCompletion, onPlayCompleted to
     * onPlayUrlChanged and onPlayStop2 to onSeekComplete. Most are forwarded only while the
     * current playable is a live model.
     */
    private inner class PlayerEventListenerImpl : PlayerEventListener {

        override fun onPlayerReleased() {
            if (LivePlayHelper.isLiveModel(player.currentPlayable)) {
                lastEventTime = System.currentTimeMillis()
                listener?.onPlayStart()
            }
        }

        override fun onProgressChanged(percent: Int, position: Int) {
            if (LivePlayHelper.isLiveModel(player.currentPlayable)){
                listener?.onProgress(percent,position)
            }
        }
        /**
         * Stamps lastEventTime for every error but forwards it only for a live model; returns true
         * in both cases.
         */
        override fun onPlayError(exception: XmPlayerException?): Boolean {
            lastEventTime = System.currentTimeMillis()
            LiveLogger.logInfoTag(TAG, "onError:$exception")
            if (!LivePlayHelper.isLiveModel(player.currentPlayable)) {
                return true
            }
            listener?.onPlayError(exception)
            return true


        }


        override fun onPlayStateChanged(state: Int) {
        }

        override fun onBufferingUpdate(percent: Int, duration: Int) {

        }

        /**
         * Has no override modifier, so the player interface never reaches it through this method.
         * Sizes also arrive through SeiListener.onMetaDataInfo.
         */
        fun onVideoSizeChanged(width: Int, height: Int) {
            LiveLogger.logInfoTag(LiveMediaPlayer.TAG, "onVideoSizeChanged:width=" + width + "  height=" + height)
            listener?.onVideoSizeChanged(width, height)
        }

        override fun onBufferingStart() {
            if (LivePlayHelper.isLiveModel(player.currentPlayable)) {
                listener?.onBufferingStart()
            }
        }

        override fun onBufferingStop() {
            // Unlike onBufferingStart, this also requires the player to be playing.
            if (LivePlayHelper.isLiveModel(player.currentPlayable) && isPlaying) {
                listener?.onBufferingStop()
            }
        }

        override fun onPlayPause2() {
            if (LivePlayHelper.isLiveModel(player.currentPlayable)) {
                listener?.onSourceChanged(playUrl_)
            }
        }

        override fun onPlayStart2() {
            if (LivePlayHelper.isLiveModel(player.currentPlayable)) {
                lastEventTime = System.currentTimeMillis()
                listener?.onCompletion()
            }
        }

        /**
         * Not gated on a live model, so every track change is stamped and forwarded.
         */
        override fun onTrackChanged(oldModel: PlayableModel?, currentModel: PlayableModel?) {
            lastEventTime = System.currentTimeMillis()
            listener?.onTrackChanged(oldModel, currentModel)
        }

        override fun onSoundPrepared() {
            if (LivePlayHelper.isLiveModel(player.currentPlayable)) {
                listener?.onPrepared()
            }
        }

        override fun onPlayCompleted() {
            if (LivePlayHelper.isLiveModel(player.currentPlayable)) {
                listener?.onPlayUrlChanged(playUrl_)
            }
        }

        override fun onPlayStop2() {
            if (LivePlayHelper.isLiveModel(player.currentPlayable)) {
                listener?.onSeekComplete()
            }
        }
    }

    /**
     * Filters SEI callbacks by size and age and forwards each message string to the listener.
     */
    private inner class SeiListener : SeiInfoListener {

        override fun onSeiInfo(size: Int, seiInfo: SeiData.SeiInfo?, duration: Long) {
            // Only callbacks with size 9 and a non-null info are handled; all others are ignored
            // silently.
            if (size == 9 && seiInfo != null) {
                //超出缓冲时长的sei才分发，否则视为过期
                if (System.currentTimeMillis() - lastEventTime > duration) {
                    val itr = seiInfo.messages
                    itr?.let {
                        for (json in itr) {

                            if (!TextUtils.isEmpty(json)) {
                                // Only entries containing "type":4 are logged, but every non-empty
                                // message is forwarded.
                                if (json.contains("\"type\":4")) {
                                    LiveLogger.logInfoTag("SEI", "sei---" + json + "    bufferDuration=" + duration)
                                }


                                // The timestamp is narrowed to Int with toInt before forwarding.
                                listener?.onSeiData(json, seiInfo.timestamp.toInt(), duration)
                            }
                        }
                    }
                } else {
                    // Dropped messages leave only a log line, and only when the info's text
                    // contains "type":4.
                    if (!TextUtils.isEmpty(seiInfo.toString()) && seiInfo.toString().contains("\"type\":4")) {
                        LiveLogger.logInfoTag("SEI", "sei---过期:" + seiInfo.toString() + "   " + (System.currentTimeMillis() - lastEventTime) + "    " + duration)
                    }
                }

            }
        }

        /**
         * Only width and height are forwarded, through the same listener call as
         * onVideoSizeChanged; the bitrates are ignored.
         */
        override fun onMetaDataInfo(width: Int, height: Int, audioBitrate: Double, videoBitrate: Double) {

            LiveLogger.logInfoTag(LiveMediaPlayer.TAG, "metaDataInfoOutput:width=" + width + "  height=" + height)
            listener?.onVideoSizeChanged(width, height)
        }


    }

    private fun createPlayerListener(): PlayerEventListenerImpl {
        return PlayerEventListenerImpl()
    }

    private fun createSeiListener(): SeiInfoListener {
        return SeiListener()
    }

    /**
     * Both branches call playTrackIfReady, so a connection plays the stored track even when
     * startPlay was not waiting; the flag only selects a log line or a toast.
     */
    private val serviceCallback: PlayerManager.PlayerConnectListener = PlayerManager.PlayerConnectListener {
            if (waitingForConnection) {
                waitingForConnection = false
               LiveLogger.logInfoTag(LiveMediaPlayer.TAG, "XmLivePerformanceStatistic Service is connected,start playTrack")
                playTrackIfReady()
            }else{
                ToastUtil.showToast("播放进程service connected")
                playTrackIfReady()
            }
    }



    companion object {
        private const val TAG = "LiveMediaPlayer"
    }
}
