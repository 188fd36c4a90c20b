/*
 * A FrameLayout that shows a user's voice label and plays it through a MediaPlayerController taken
 * from the chat action routers. playVoice either stops the current playback or turns the voice URL
 * into a local file path, downloading it first if no cached copy exists, and passes that path to
 * the player. One shared player listener drives the UI: onStart switches to the playing look and
 * starts a countdown that ticks once per second, and completion, stop and error all go through
 * resetPlayState to restore the idle look. If the player reports that AMR-WB is unsupported, it is
 * released and replaced by the AMR player, and that choice is saved for later players. While the
 * view is attached, a phone-state monitor stops playback when a call starts during playback.
 */
package com.obratec.ting.android.live.app.user.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.support.rastermill.FrameSequenceDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.async.TaskScheduler
import app.chat.util.ChatUtils
import app.format.DurationFormatter
import app.live.res3.LiveDrawableIds
import app.live.res3.LiveViewIds
import app.player3.MediaPlayerController
import app.router.BundleRouter
import app.stats2.ClickDebouncer
import app.stats2.ToastUtil
import app.storage2.MmkvUtil
import app.util3.TingDataHelper
import app.playback.NetworkUtils2
import login.UserInfoManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.AnimatedImageLoader
import com.obratec.ting.android.host.live.net.model.VoiceInfoVo
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatSupportActionRouter
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.live.common.lib.utils.monitor.PhoneCallNetworkAndHeadSetStateMonitor
import com.obratec.ting.android.xmliveappmyspace.R
import com.obratec.ting.android.xmutil.Logger
import state.PhoneStateListener2

/**
 * 可播放用户语音标签的视图，播放时显示波形动画和倒计时。
 */
open class UserVoicePlayableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {

    /**
     * Receives the bound voice on a debounced click. onClick only calls this listener, so the
     * listener must call playVoice if a click should start playback.
     */
    interface VoiceClickListener {
        fun onVoiceClick(voice: VoiceInfoVo?)
    }

    companion object {}

    /**
     * Of the three callbacks, only the phone-call callback does anything. It stops playback only
     * if a call starts while the player is playing, and it runs stopPlayback through
     * TaskScheduler.runOnMain so the view is updated on the main thread.
     */
    private val phoneStateMonitor = PhoneCallNetworkAndHeadSetStateMonitor(object : PhoneStateListener2 {
        override fun onNetworkChanged(hasNetwork: Boolean, isWifi: Boolean) {}
        override fun onHeadsetStateChanged(isPluggedIn: Boolean) {}
        override fun onPhoneCallStateChanged(isOnCall: Boolean) {
            val player = mVoicePlayer
            if (isOnCall && player != null && player.isPlaying) {
                TaskScheduler.runOnMain { stopPlayback() }
            }
        }
    })

    /**
     * Created on first play and reused for later plays. onUnSupport may swap it for the AMR
     * player.
     */
    var mVoicePlayer: MediaPlayerController? = null
    /**
     * Created once and then reused, so the addListener and removeListener calls always refer to
     * the same object.
     */
    private var playerListener: MediaPlayerController.MediaPlayerListener? = null

    var voice: VoiceInfoVo? = null
    var isUserSelf = false
    /**
     * bind sets this back to 1 when it is given a null gender.
     */
    var gender = 1
    /**
     * Flipped on every playVoiceByUrl call. Example: a first tap sets it to true and starts a
     * download, and a second tap during that download flips it to false and returns, so onLoaded
     * does not play the downloaded file.
     */
    var isClickPlayByUser = false
    /**
     * Set to true while a download is running, so that repeated taps cannot start a second
     * download.
     */
    var voiceDownloading = false

    private var countDownRunnable: Runnable? = null
    /**
     * Seconds left to show in durationTv. startCountDown sets it to the voice duration and counts
     * it down.
     */
    var countDownSecond = 0
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Being lazy, this attaches the click listener only the first time the property is read, for
     * example in onWaveLoaded.
     */
    val voicePlayRoot: ViewGroup by lazy {
        findViewById<ViewGroup>(LiveViewIds.live_voice_play_root).apply { setOnClickListener(this@UserVoicePlayableView) }
    }
    val playIv: ImageView by lazy { findViewById(LiveViewIds.live_user_space_voice_play) }
    val bgIv: ImageView by lazy { findViewById(LiveViewIds.live_voice_play_view_bg) }
    val durationTv: TextView by lazy { findViewById<TextView>(LiveViewIds.live_user_space_voice_duration) }
    val waveIv: ImageView by lazy { findViewById(LiveViewIds.live_user_space_voice_wave) }
    val leftPointIv: ImageView by lazy { findViewById(LiveViewIds.live_live_ic_left_point) }

    /**
     * The most recently decoded wave animation. It is kept so the stop state can show its first
     * frame and so setSomeViewToPlayingState can tell whether it is still running.
     */
    private var waveDrawable: FrameSequenceDrawable? = null

    var voiceViewClickListener: VoiceClickListener? = null

    /**
     * Decoder callback. With a drawable, it either starts the animation or shows a static bitmap
     * of the first frame. With null, it shows a gray wave image instead.
     */
    private fun onWaveLoaded(isPlaying: Boolean, gifDrawable: FrameSequenceDrawable?) {
        if (gifDrawable != null) {
            waveDrawable = gifDrawable
            // Stops the animation before setting loop behavior, so it does not restart while being
            // reconfigured.
            gifDrawable.stop()
            gifDrawable.setLoopBehavior(2)
            if (isPlaying) {
                waveIv.setImageDrawable(gifDrawable)
                gifDrawable.start()
            } else {
                val bitmap = gifDrawable.firstFrame
                waveIv.setImageDrawable(BitmapDrawable(resources, bitmap))
                gifDrawable.stop()
            }
        } else {
            waveIv.setImageResource(LiveDrawableIds.host_ic_gray_wave)
        }
        ViewVisibility.refresh(voicePlayRoot)
    }

    @SuppressLint("SetTextI18n")
    open fun onBindVoice() {}

    /**
     * setSomeViewToPlayingState(false) leaves the play icon alone and only redraws the wave as a
     * static frame. The new user data is then stored before subclasses redraw it in onBindVoice.
     */
    open fun bind(voice: VoiceInfoVo?, gender: Int?, userSelf: Boolean) {
        this.voice = voice
        setSomeViewToPlayingState(false)
        this.isUserSelf = userSelf
        this.gender = gender ?: 1
        this.onBindVoice()
    }

    /**
     * The shared end path for complete, stop, error, unsupported and stopPlayback. It also clears
     * the key_is_playing_user_voice flag that playVoiceByPath set.
     */
    fun resetPlayState() {
        this.setSomeViewToStopState(false)
        cancelCountDown()
        this.onBindVoice()
        isClickPlayByUser = false
        MmkvUtil.getDefaultStore().putBoolean("key_is_playing_user_voice", false)
    }

    /**
     * Removes any pending countdown tick, so no callback changes durationTv after a reset or
     * detach.
     */
    private fun cancelCountDown() {
        countDownRunnable?.let { mainHandler.removeCallbacks(it) }
        countDownRunnable = null
    }

    /**
     * orEmpty turns a null result, including a missing chat router, into an empty string, which
     * playVoiceByUrl treats as "not cached".
     */
    private fun getChatSoundLocalPath(url: String): String {
        return (BundleRouter.getActionRouter("chat") as ChatActionRouter?)
            ?.functionAction
            ?.getChatSoundLocalPath(url)
            .orEmpty()
    }

    /**
     * A null path is ignored. An existing player is reused. Otherwise a new player is created, and
     * the amrwb_support setting (true by default) chooses the chat record player or the AMR
     * player.
     */
    private fun playVoiceByPath(path: String?) {
        Logger.d("UserVoiceLabelView", "playVoiceByPath path $path")
        if (path == null) return
        MmkvUtil.getDefaultStore().putBoolean("key_is_playing_user_voice", true)
        val currentPlayer = mVoicePlayer
        if (currentPlayer != null) {
            // Adds the listener again because onDetachedFromWindow removes it from the player.
            attachPlayerListener()
            mVoicePlayer?.setDataSource(path)
        } else {
            initVoicePlayer(TingDataHelper.getInstance(context).getBooleanWithDefault("amrwb_support", true))
            mVoicePlayer?.setDataSource(path)
        }
    }

    /**
     * The !! casts throw if a router is missing. On the AMR path, exceptions are caught, and a
     * null AMR player leaves mVoicePlayer unchanged.
     */
    private fun initVoicePlayer(isSupportWb: Boolean) {
        if (isSupportWb) {
            mVoicePlayer = (BundleRouter.getActionRouter("chat")!! as ChatActionRouter)
                .functionAction
                .getRecordPlayer(context)
        } else {
            try {
                val amrPlayer = (BundleRouter.getActionRouter("supportchat")!! as ChatSupportActionRouter)
                    .functionAction
                    .getAmrPlayerInstance(context)
                if (amrPlayer != null) {
                    mVoicePlayer = amrPlayer
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        attachPlayerListener()
    }

    private fun loadChatSound(url: String, listener: IChatFunctionAction.ChatSoundLoadListener) {
        (BundleRouter.getActionRouter("chat") as ChatActionRouter?)
            ?.functionAction
            ?.loadChatSoundFromServer(url, DelegatingChatSoundListener(listener))
    }

    /**
     * A cached file plays at once. Otherwise one download starts, and its result plays only if
     * isClickPlayByUser is still true when it arrives.
     */
    private fun playVoiceByUrl(url: String) {
        Logger.d("UserVoiceLabelView", "playVoiceByUrl url $url")
        isClickPlayByUser = !isClickPlayByUser
        val localPath = getChatSoundLocalPath(url)
        Logger.d("UserVoiceLabelView", "playVoiceByUrl getSoundLocalPath path $localPath")
        if (localPath.isNotEmpty()) {
            playVoiceByPath(localPath)
            return
        }
        if (voiceDownloading) return
        voiceDownloading = true
        // Both callbacks clear the two flags, so the next tap starts fresh whether or not the
        // download produced a path.
        loadChatSound(url, object : IChatFunctionAction.ChatSoundLoadListener {
            override fun onLoaded(path: String) {
                Logger.d("UserVoiceLabelView", "playVoiceByUrl onDownloadSuccess path $path")
                if (isClickPlayByUser) {
                    playVoiceByPath(path)
                }
                voiceDownloading = false
                isClickPlayByUser = false
            }

            override fun onLoadFinished() {
                voiceDownloading = false
                isClickPlayByUser = false
            }
        })
    }

    /**
     * Returns early when there is no player. Otherwise it builds the listener once, then adds it
     * to the current player.
     */
    fun attachPlayerListener() {
        if (mVoicePlayer == null) return
        val listener = playerListener ?: object : MediaPlayerController.MediaPlayerListener {
            override fun onStart() {
                Logger.d("UserVoiceLabelView", "onStart ${this@UserVoicePlayableView.javaClass.simpleName}")
                this@UserVoicePlayableView.setSomeViewToPlayingState(true)
                this@UserVoicePlayableView.startCountDown()
            }

            // Releases the failing player and tries the AMR player in its place. Saving
            // amrwb_support as false makes later calls to initVoicePlayer go straight to the AMR
            // player.
            override fun onUnSupport() {
                Logger.d("UserVoiceLabelView", "onUnSupport ${this@UserVoicePlayableView.javaClass.simpleName}")
                if (mVoicePlayer != null) {
                    mVoicePlayer?.setAutoPlay(false)
                    mVoicePlayer?.release()
                    mVoicePlayer = null
                    // Returns the UI to idle before the player is swapped.
                    resetPlayState()
                    try {
                        val amrPlayer = (BundleRouter.getActionRouter("supportchat") as ChatSupportActionRouter?)
                            ?.functionAction
                            ?.getAmrPlayerInstance(context)
                        if (amrPlayer != null) {
                            mVoicePlayer = amrPlayer
                            // playerListener is already set at this point, so this call only adds
                            // the same listener object to the new player.
                            attachPlayerListener()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ChatUtils.logError(
                            "NotSupportAmrWbPlayer",
                            UserInfoManager.getCurrentInstance().awaitLoginInfo(),
                            0,
                            "UserVoiceLabelView:getChatSupportActionRouter exception :${ChatUtils.getDeviceBrand()}:" +
                                    "${ChatUtils.getDeviceModel()}${e.message}"
                        )
                    }
                }
                // Saved whether or not a replacement player was found.
                TingDataHelper.getInstance(context).putBoolean2("amrwb_support", false)
                ChatUtils.logError(
                    "NotSupportAmrWbPlayer",
                    UserInfoManager.getCurrentInstance().awaitLoginInfo(),
                    0,
                    "UserVoiceLabelView:UnSupport AMR－WB:" +
                            "${ChatUtils.getDeviceBrand()}:${ChatUtils.getDeviceModel()}"
                )
            }

            override fun onError(what: Int, extra: Int) {
                Logger.d("UserVoiceLabelView", "onError ${this@UserVoicePlayableView.javaClass.simpleName}")
                resetPlayState()
                ChatUtils.logError(
                    "NotSupportAmrWbPlayer",
                    UserInfoManager.getCurrentInstance().awaitLoginInfo(),
                    0,
                    "UserVoiceLabelView:onError what = $what" +
                            "extra = $extra:${ChatUtils.getDeviceBrand()}:${ChatUtils.getDeviceModel()}"
                )
            }

            override fun onComplete() {
                Logger.d("UserVoiceLabelView", "onComplete ${this@UserVoicePlayableView.javaClass.simpleName}")
                resetPlayState()
            }

            override fun onStop(isComplete: Boolean) {
                Logger.d("UserVoiceLabelView", "onStop ${this@UserVoicePlayableView.javaClass.simpleName}")
                resetPlayState()
            }
        }
        playerListener = listener
        mVoicePlayer?.addListener(listener)
    }

    /**
     * Example: with duration 3, the ticks one second apart show 2, then 1. The third tick reaches
     * 0, shows the full 3 again and stops posting.
     */
    fun startCountDown() {
        val voiceInfo = voice ?: return
        countDownSecond = voiceInfo.duration
        // Removes any earlier runnable, so only one countdown runs at a time.
        cancelCountDown()
        val runnable = object : Runnable {
            @SuppressLint("SetTextI18n")
            override fun run() {
                countDownSecond--
                if (countDownSecond <= 0) {
                    countDownRunnable = null
                    // Shows the total duration again once the count reaches zero. voice!! expects
                    // a voice to still be bound.
                    durationTv.text = DurationFormatter.formatSeconds(voice!!.duration)
                    return
                }
                durationTv.text = DurationFormatter.formatSeconds(countDownSecond)
                mainHandler.postDelayed(this, 1000L)
            }
        }
        countDownRunnable = runnable
        mainHandler.postDelayed(runnable, 1000L)
    }

    /**
     * Turns off the player's auto play and returns the view to idle through resetPlayState.
     */
    fun stopPlayback() {
        mVoicePlayer?.setAutoPlay(false)
        resetPlayState()
    }

    /**
     * Paired with unregisterReceiver in onDetachedFromWindow, so the monitor reports only while
     * the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        phoneStateMonitor.registerReceiver()
    }

    override fun onClick(v: View?) {
        if (ClickDebouncer.getInstance().isRepeatClick(v)) return
        voiceViewClickListener?.onVoiceClick(voice)
    }

    /**
     * Passing true keeps the current wave image. The listener removed here is added back by
     * playVoiceByPath or restorePlayerListener.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDown()
        this.setSomeViewToStopState(true)
        phoneStateMonitor.unregisterReceiver()
        MmkvUtil.getDefaultStore().putBoolean("key_is_playing_user_voice", false)
        mVoicePlayer?.setAutoPlay(false)
        playerListener?.let { mVoicePlayer?.removeListener(it) }
    }

    /** Stops playback and detaches the player listener. */
    fun releasePlayer() {
        stopPlayback()
        playerListener?.let { mVoicePlayer?.removeListener(it) }
    }

    /**
     * Returns early if the animation is still running. Decoding is asynchronous, and onWaveLoaded
     * applies the result. With start false, the play icon stays unchanged and only a static first
     * frame is shown.
     */
    open fun setSomeViewToPlayingState(start: Boolean = true) {
        if (waveDrawable != null && waveDrawable!!.isRunning) return
        if (start) {
            playIv.setImageResource(LiveDrawableIds.live_ic_user_voice_label_pause)
        }
        waveDrawable?.stop()
        AnimatedImageLoader.decodeResource(
            resources,
            LiveDrawableIds.live_user_voice_label_wave
        ) { gifDrawable -> onWaveLoaded(start, gifDrawable) }
    }

    /**
     * When detached is true, waveIv keeps its image and only the animation and the play icon
     * change.
     */
    open fun setSomeViewToStopState(detachedFromWindow: Boolean = false) {
        waveDrawable?.stop()
        if (!detachedFromWindow) {
            val drawable = waveDrawable?.firstFrame?.let { BitmapDrawable(resources, it) }
            waveIv.setImageDrawable(drawable)
        }
        playIv.setImageResource(LiveDrawableIds.live_ic_user_voice_label_play)
    }

    /**
     * Order of checks: a blank URL is ignored, a player that is playing is stopped instead
     * (tapping again stops), and no network blocks playback with a toast.
     */
    fun playVoice() {
        val url = voice?.voiceUrl
        if (url == null || url.isBlank()) return
        val player = mVoicePlayer
        if (player != null && player.isPlaying) {
            stopPlayback()
            return
        }
        if (!NetworkUtils2.isNetworkConnected(BaseApplication.getMyApplicationContext())) {
            ToastUtil.showToast("当前网络异常")
            return
        }
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // A volume of zero only shows a warning; playback still goes ahead.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            ToastUtil.showToast("请调大音量后播放")
        }
        playVoiceByUrl(voice?.voiceUrl!!)
    }

    /** Registers the existing player listener on the current player again. */
    fun restorePlayerListener() {
        playerListener?.let { mVoicePlayer?.addListener(it) }
    }

    /**
     * Inflates the layout that all the lazy view properties look up. Those properties must not be
     * read before this runs.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.live_layout_user_voice_label_play, this, true)
    }
}
