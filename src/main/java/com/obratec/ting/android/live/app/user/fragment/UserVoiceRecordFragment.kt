/*
 * Records a short voice signature, lets the user play it back, and uploads it as the user's voice.
 * AudioRecorder listener callbacks move UserVoiceLabelRecordView and the surrounding labels
 * between IDLE, RECORDING, PLAYABLE and PLAYING through updateViewForState. A one-second handler
 * measures the take and stops the recorder at the configured maximum. Playback uses a
 * MediaPlayerController obtained from a chat router, with a 100 ms poll driving progress and a
 * switch to an AMR player on error. Saving uploads the file through UploadManager with
 * VoiceUploadCallback, which passes the URL back to saveVoiceRecord for createVoice. Lifecycle
 * methods pause playback, add or remove the player listener, and release the recorder, player,
 * handlers and phone-state receiver.
 */
package com.obratec.ting.android.live.app.user.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.rastermill.FrameSequenceDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.async.TaskScheduler
import app.live.confirm.ConfirmEventAdapter
import app.live.confirm.SimpleConfirmDialog
import app.live.confirm.SimpleConfirmParams
import app.live.res3.LiveViewIds
import app.live.room.RoomCoreManager
import app.permissions.PermissionRequestHelper
import app.playback.NetworkUtils2
import app.router.BundleRouter
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.support2.DebugInfoCollector
import prefs.SharedPrefsHelper
import app.chat.util.ChatUtils
import app.format.AudioRecorder
import app.format.DurationFormatter
import app.abtest.ConfigCenterImpl
import login.UserInfoManager
import storage.StoragePaths
import upload.config.BusinessType

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.AnimatedImageLoader
import com.obratec.ting.android.host.R as HostR
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.hybrid.provider.file.UploadManager
import com.obratec.ting.android.host.live.net.model.VoiceInfoVo
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatSupportActionRouter
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.host.view.other.EmotionSelector
import com.obratec.ting.android.live.app.user.view.UserVoiceLabelRecordView
import com.obratec.ting.android.live.common.lib.utils.monitor.PhoneCallNetworkAndHeadSetStateMonitor
import com.obratec.ting.android.xmliveappmyspace.R
import com.obratec.ting.android.xmutil.Logger

import phonestate.PhoneStateListener2

import request.ResultCallback

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Random
import java.util.UUID

/**
 * 语音签名录制页
 */
class UserVoiceRecordFragment : BaseFragment2() {

    /**
     * The record view keeps its own state, read through isRecording, isPlaying, isPlayable and
     * getCurrentStateValue by onBackPressed and onStopPlayClick. The labels and buttons of this
     * fragment are kept in step with it through updateViewForState.
     */
    private lateinit var recordActionView: UserVoiceLabelRecordView
    /** 录音 DES  */
    private lateinit var recordDesTv: TextView
    private lateinit var recordTipTv: TextView

    private lateinit var leftWaveIv: ImageView
    private lateinit var rightWaveIv: ImageView

    private lateinit var saveIv: ImageView
    private lateinit var reRecordIv: ImageView
    private lateinit var saveTv: TextView
    private lateinit var reRecordTv: TextView
    private lateinit var recordDurationTv: TextView

    /**
     * Stays null if setupRecorder threw in initUi. Every use goes through ?., so a tap on record
     * then starts nothing.
     */
    private var recorder: AudioRecorder? = null

    /**
     * Set from the recorder's onStopped. A null or empty value means there is nothing to play or
     * save. resetRecord and the back-press confirm clear it.
     */
    private var recordFilePath: String? = null
    /**
     * Becomes true only in the recorder's onStart. It returns to false on stop, error, discard or
     * reaching the maximum time. stopRecordingIfNeeded and onDestroyView read it to decide whether
     * to stop or cancel the recorder.
     */
    private var recordInProgress = false
    /**
     * When true, the recorder's onStart cancels the recording it has just started instead of
     * showing the recording UI.
     */
    private var discardRequested = false
    /**
     * Cached RECORD_AUDIO grant, refreshed in initUi, onMyResume and the permission callbacks.
     * onRecordClick decides from this cache alone.
     */
    private var hasRecordPermission = false
    /**
     * recordedDurationMs is the length of the finished take, copied from recordElapsedMs in
     * onStopped. recordElapsedMs grows in whole 1000 ms ticks while recording. Playback, the poll
     * and saving all use recordedDurationMs.
     */
    private var recordedDurationMs = 0L
    private var recordElapsedMs = 0L
    /**
     * Once true, onBackPressed goes straight to the default back handling without the discard
     * confirm. It is set after a successful save or after the user confirms leaving.
     */
    private var leaving = false

    /**
     * Created on first playback by playRecordFile. onErrorOccurred may release it and replace it
     * with an AMR player.
     */
    private var player: MediaPlayerController? = null
    /**
     * Built once by bindPlayerListener. The same instance is removed in onPause and added again in
     * onMyResume.
     */
    private var playerListener: MediaPlayerController.MediaPlayerListener? = null
    /**
     * Supplied through setVoiceInfo. A non-empty voiceUrl means a signature already exists, so
     * onSaveClick asks before replacing it.
     */
    private var voiceInfo: VoiceInfoVo? = null

    /**
     * 录音时长限制
     */
    private var maxDurationMs = 20000L
    /**
     * loadVoiceConfig overwrites these limits in initUi. onStopped resets a take shorter than
     * minDurationMs to idle, and onSaveClick refuses it.
     */
    private var minDurationMs = 5000L
    /**
     * Length of the final stretch before maxDurationMs in which the description turns red and
     * shows the seconds left.
     */
    private var countdownMs = 5000L
    private var countdownRunnable: Runnable? = null
    /**
     * Both handlers use the main looper, so the countdown and poll runnables can update views
     * directly.
     */
    private val countdownHandler = Handler(Looper.getMainLooper())

    /**
     * Guards against posting pollRunnable twice, which would run two 100 ms chains at once.
     * stopPolling clears it, and the runnable exits when it is false.
     */
    private var pollingStarted = false

    private val colorGray = Color.parseColor("#8D8D91")
    private val colorRed = Color.parseColor("#F54A45")
    private val colorDark = Color.parseColor("#393942")

    /**
     * Tips from the server, or the mock list in local debug. It is empty until loadVoiceTips
     * succeeds with data.
     */
    private val tipList = ArrayList<String>()

    private val pollHandler = Handler(Looper.getMainLooper())
    /**
     * While playback runs, updates the progress ring and the remaining-seconds label every 100 ms,
     * then reposts itself.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            if (!pollingStarted) return
            val p = this@UserVoiceRecordFragment.player
            if (p != null) {
                try {
                    p.getCurrentPosition().let { pos ->
                        recordActionView.updatePlayProgress(pos, recordedDurationMs)
                        // Example: recordedDurationMs 12000 and position 4500 give 7500 ms left,
                        // shown as 7. The value is clamped at 0 in case the position passes the
                        // recorded length.
                        val remainMs = recordedDurationMs - pos
                        val remainS = (remainMs / 1000).coerceAtLeast(0L)
                        recordDurationTv.setText(remainS.toString())
                    }
                } catch (e: Exception) {
                }
            } else {
                // Stops the chain when no player exists instead of reposting.
                stopPolling()
                return
            }
            pollHandler.postDelayed(this, 100)
        }
    }

    /**
     * Stops playback when a phone call begins. Headset and network changes are ignored.
     */
    private val phoneMonitor = PhoneCallNetworkAndHeadSetStateMonitor(object : PhoneStateListener2 {
        override fun onPhoneCallStateChanged(isCalling: Boolean) {
            if (!isCalling) return
            val p = this@UserVoiceRecordFragment.player ?: return
            if (!p.isPlaying()) return
            // The UI reset is posted through TaskScheduler.runOnMain. It leaves the view playable,
            // with the full duration shown and the wave animation frozen.
            TaskScheduler.runOnMain {
                getCurrentPlayer()?.setAutoPlay(false)
                stopPolling()
                recordActionView.setPlayableState()
                recordDurationTv.setText((recordedDurationMs / 1000).toString())
                updateViewForState(UserVoiceLabelRecordView.State.PLAYABLE)
                refreshWaveFrames()
            }
        }

        override fun onHeadSetChanged(isHeadSetOn: Boolean) {}
        override fun onNetworkChanged(hasNet: Boolean, isWifi: Boolean) {}
    })

    override fun getContainerLayoutId(): Int = R.layout.live_fra_user_space_voice_record

    @SuppressLint("SetTextI18n")
    override fun initUi(savedInstanceState: Bundle?) {
        // Routes the record view's four gestures to onRecordClick, stopRecordingIfNeeded,
        // playRecord and onStopPlayClick.
        recordActionView = findViewById(LiveViewIds.live_user_voice_record_iv)
        recordActionView.setOnRecordListener(object :
            UserVoiceLabelRecordView.OnRecordListener {
            override fun onRecordStart() {
                this@UserVoiceRecordFragment.onRecordClick()
            }
        })
        recordActionView.setOnStopRecordListener(object :
            UserVoiceLabelRecordView.OnStopRecordListener {
            override fun onStopRecord() {
                this@UserVoiceRecordFragment.stopRecordingIfNeeded()
            }
        })

        recordActionView.setOnPlayClickListener(object : UserVoiceLabelRecordView.OnPlayClickListener {
            override fun onPlayClick() {
                this@UserVoiceRecordFragment.playRecord()
            }
        })
        recordActionView.setOnStopPlayListener(object :
            UserVoiceLabelRecordView.OnStopPlayListener {
            override fun onStopPlay() {
                this@UserVoiceRecordFragment.onStopPlayClick()
            }
        })

        saveIv = findViewById(LiveViewIds.live_voice_record_save_iv)
        saveTv = findViewById(LiveViewIds.live_voice_record_save_tv)
        reRecordIv = findViewById(LiveViewIds.live_voice_re_record_iv)
        reRecordTv = findViewById(LiveViewIds.live_voice_re_record_tv)
        recordDesTv = findViewById(LiveViewIds.live_user_voice_record_des)
        recordTipTv = findViewById(LiveViewIds.live_ic_record_tip_tool_tv)
        leftWaveIv = findViewById(LiveViewIds.live_record_left_wave)
        rightWaveIv = findViewById(LiveViewIds.live_record_right_wave)

        // If no tips are cached, this starts a reload. It also picks a tip at once from whatever
        // the list holds now, which falls back to the default text when the list is empty.
        findViewById<TextView>(LiveViewIds.live_change_record_change_tip_tv).setOnClickListener {
            if (tipList.isEmpty()) loadVoiceTips()
            recordTipTv.setText(pickRandomTip(recordTipTv.text.toString()))
        }

        // ClickDebouncer drops repeated taps, so one save does not start two uploads.
        saveIv.setOnClickListener { view ->
            if (ClickDebouncer.getInstance().isRepeatClick(view)) return@setOnClickListener
            onSaveClick()
        }

        reRecordIv.setOnClickListener {
            resetRecord()
        }

        recordDurationTv = findViewById(LiveViewIds.live_record_page_duration)
        recordDurationTv.setText("0")

        // Must run before the description text below, which shows minDurationMs. With the default
        // of 5000 ms it formats 5 seconds.
        loadVoiceConfig()
        recordDesTv.setText("点击录音 （最少" + DurationFormatter.format(minDurationMs / 1000) + "）")

        // A failure is only printed, leaving recorder null.
        try {
            setupRecorder()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Initial permission snapshot. onMyResume refreshes it, for example after the user returns
        // from system settings.
        hasRecordPermission = ContextCompat.checkSelfPermission(
            BaseApplication.getMyApplicationContext(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        // Paired with unregisterReceiver in onDestroyView.
        phoneMonitor.registerReceiver()

    }

    /**
     * Picks the player by the stored "amrwb_support" flag. When true, it takes the chat router's
     * record player. When false, it takes the support-chat AMR player, and a failure only prints
     * and leaves player as it was. bindPlayerListener then attaches the listener only if a player
     * was obtained.
     */
    private fun setupPlayer(isSupportWB: Boolean) {
        if (isSupportWB) {
            player = (BundleRouter.getActionRouter("chat")!! as ChatActionRouter).functionAction.getRecordPlayer(context)
        } else {
            try {
                val chatSupportActionRouter = BundleRouter.getActionRouter("supportchat")!! as ChatSupportActionRouter
                val player = chatSupportActionRouter.functionAction.getAmrPlayerInstance(context)
                if (player != null) {
                    this@UserVoiceRecordFragment.player = player
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        bindPlayerListener()
    }

    /**
     * After the enter animation, decodes the wave animation once and puts its current frame into
     * both wave views as a static bitmap, so they show a still wave before any recording.
     */
    override fun loadData() {
        this@UserVoiceRecordFragment.doAfterAnimation {
            AnimatedImageLoader.decodeResource(
                this@UserVoiceRecordFragment.resources,
                HostR.drawable.host_ic_gray_wave
            ) { gifDrawable ->
                if (gifDrawable != null) {
                    leftWaveIv.setImageDrawable(
                        BitmapDrawable(
                            this@UserVoiceRecordFragment.resourcesSafe,
                            gifDrawable.getCurrentBitmap()
                        )
                    )
                    rightWaveIv.setImageDrawable(
                        BitmapDrawable(
                            this@UserVoiceRecordFragment.resourcesSafe,
                            gifDrawable.getCurrentBitmap()
                        )
                    )
                }
            }
        }
        // Fetches the tips that fill recordTipTv.
        loadVoiceTips()
    }

    /**
     * Rechecks the permission on each resume. When it is granted,
     * PermissionRequestHelper.clearRequestRecord is called for RECORD_AUDIO.
     */
    override fun onMyResume() {
        super.onMyResume()
        hasRecordPermission = ContextCompat.checkSelfPermission(BaseApplication.getMyApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (hasRecordPermission) {
            PermissionRequestHelper.clearRequestRecord(context, Manifest.permission.RECORD_AUDIO)
        }
        // Re-adds the listener that onPause removed, so callbacks resume for the existing player.
        if (playerListener != null && player != null) {
            player?.addListener(playerListener)
        }
    }

    /**
     * Stops any running playback, returns the view to playable with the full duration shown,
     * freezes the waves and stops polling. The listener is then removed, so player callbacks are
     * not handled while paused.
     */
    override fun onPause() {
        super.onPause()
        val p = player
        if (p != null && p.isPlaying()) {
            p.setAutoPlay(false)
            recordActionView.setPlayableState()
            recordDurationTv.setText((recordedDurationMs / 1000).toString())
            refreshWaveFrames()
            stopPolling()
        }
        player?.removeListener(playerListener)
    }

    /**
     * Stops both handler chains first, so no runnable touches views after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopPolling()
        stopCountdown()
        if (recorder != null) {
            try {
                // An in-progress recording is cancelled before release. Errors are printed, and
                // recorder is cleared either way.
                if (recordInProgress && recorder != null) recorder?.cancel()
                if (recorder != null) recorder?.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        recorder = null
        val p = player
        p?.release()
        phoneMonitor.unregisterReceiver()
    }

    override fun getPageLogicName(): String = "UserVoiceRecordFragment"

    /**
     * The discard confirm appears only while recording, while playing, or when a playable take
     * with a non-empty path exists. Otherwise, or once leaving is set, default back handling runs.
     * Returning true consumes the back press while the dialog decides.
     */
    override fun onBackPressed(): Boolean {
        if (leaving || !(recordActionView.isRecording() || recordActionView.isPlaying()
                || (recordFilePath != null && recordFilePath!!.length > 0 && recordActionView.isPlayable()))) {
            return super.onBackPressed()
        }
        // Falls back to the application context when the fragment is detached.
        SimpleConfirmDialog.createAndShow(
            (if (context != null) context else BaseApplication.getMyApplicationContext())!!,
            childFragmentManager,
            object : ConfirmEventAdapter() {
                // Stops playback and clears the take and the UI before finishing. Setting leaving
                // makes any later back press skip this dialog.
                override fun onPositiveClicked() {
                    this@UserVoiceRecordFragment.getCurrentPlayer()?.setAutoPlay(false)
                    stopPolling()
                    leaving = true
                    recordFilePath = null
                    recordedDurationMs = 0L
                    recordActionView.resetToIdle()
                    updateViewForState(UserVoiceLabelRecordView.State.IDLE)
                    finishFragment()
                }
                override fun onNegativeClicked() {}
                override fun onDismissed() {}
                override fun onConfigure(params: SimpleConfirmParams) {
                    params.setTitle("")
                    params.setContent("现在离开，已经录制的语音签名将不会保存")
                    params.setWidthPercent(0.75f)
                    params.setContentGravity(Gravity.CENTER)
                    params.setContentColor(Color.parseColor("#393942"))
                    params.setContentHorizonMargin(DensityUtils.dp2px(BaseApplication.mAppInstance, 24))
                    params.setNegativeBtnContent("取消")
                    params.setPositiveBtnContent("离开")
                    params.setWithCloseButton(false)
                    params.setCanceledOnTouchOutside(false)
                }
            }
        )
        return true

    }

    /**
     * Refuses to record while a live room is active. With permission, recording starts. When
     * PermissionRequestHelper.shouldRequestPermission is false, a settings guide dialog is shown.
     * Otherwise the runtime request runs, and a grant only updates the cache, so the user has to
     * tap again to record.
     */
    private fun onRecordClick() {
        if (RoomCoreManager.getInstance().getCurrentRoom() != null) {
            ToastUtil.showToast("请退出直播间后再进行录音")
        } else {
            if (hasRecordPermission) {
                // Each take gets a fresh UUID file name under the voice directory, so earlier
                // files are never overwritten.
                recorder?.startRecord(StoragePaths.voiceDir + File.separator + UUID.randomUUID() + ".m4a")
                PermissionRequestHelper.clearRequestRecord(context, Manifest.permission.RECORD_AUDIO)
            } else if (!PermissionRequestHelper.shouldRequestPermission(context, Manifest.permission.RECORD_AUDIO)) {
                val rejectTips = LinkedHashSet<Int>()
                rejectTips.add(R.string.live_record_permission_reject)
                PermissionRequestHelper.showSettingsGuideDialog(activity, rejectTips, object : PermissionRequestHelper.PermissionCallback {
                    override fun onDenied() {}
                    override fun onCancel() {}
                    override fun onGranted() {}
                }, true)
            } else {
                checkRecordPermission(object : EmotionSelector.PermissionCallback {
                    override fun hasPermission() {
                        hasRecordPermission = true
                    }
                    override fun reject() {
                        hasRecordPermission = false
                    }
                })
            }
        }
    }

    /**
     * Requests RECORD_AUDIO through checkPermission, with the refusal text from
     * PermissionResultMap, and keeps hasRecordPermission in step with the result before notifying
     * callback.
     */
    private fun checkRecordPermission(callback: EmotionSelector.PermissionCallback) {
        checkPermission(PermissionResultMap(), object : IMainFunctionAction.PermissionCallback {
            override fun onDenied(noRejectPermiss: Map<String, Int>) {
                hasRecordPermission = false
                callback.reject()
            }

            override fun onGranted() {
                hasRecordPermission = true
                // On brands matched by DeviceUtil.isSpecificBrand, a grant is followed by
                // recorder.reset(). An exception there clears the permission flag and shows the
                // refusal toast.
                if (DeviceUtil.isSpecificBrand() && recorder != null) {
                    try {
                        recorder!!.reset()
                    } catch (e: Exception) {
                        hasRecordPermission = false
                        ToastUtil.showToast(R.string.live_record_permission_reject)
                        callback.reject()
                    }
                }
                callback.hasPermission()
            }
        })
    }

    /**
     * After setPlayableState, the UI is updated from the view's own state value rather than a
     * hard-coded one.
     */
    private fun onStopPlayClick() {
        player?.setAutoPlay(false)
        stopPolling()
        recordActionView.setPlayableState()
        updateViewForState(recordActionView.getCurrentStateValue())
    }

    /**
     * Saves only a take with a non-empty path that is at least minDurationMs long. When no
     * existing voiceUrl is set, it uploads after a network check. Otherwise it first asks the user
     * to confirm replacing the current signature.
     */
    private fun onSaveClick() {
            val b = recordFilePath
            if (b != null && b.length != 0) {
                // Example: with minDurationMs 5000, a 4000 ms take returns here silently.
                if (recordedDurationMs < minDurationMs) return
                val voiceInfoVo = voiceInfo
                val str = voiceInfoVo?.voiceUrl
                if (str.isNullOrEmpty()) {
                    if (!NetworkUtils2.isNetworkAvailable(BaseApplication.getMyApplicationContext())) {
                        ToastUtil.showToast("网络连接失败，请检查网络后重试")
                    } else {
                        // The file path and duration captured here go to the upload; the confirm
                        // branch's later upload reads recordedDurationMs when the user confirms.
                        uploadLocalVoice(b, recordedDurationMs)
                    }
                } else {
                    val context = if (getContext() != null) getContext() else BaseApplication.getMyApplicationContext()
                    SimpleConfirmDialog.createAndShow(context!!, childFragmentManager,
                        object : ConfirmEventAdapter() {
                            override fun onConfigure(param: SimpleConfirmParams) {
                                param.setTitle("")
                                param.setContent("保存后将会替换原有的语音签名")
                                param.setWidthPercent(0.75f)
                                param.setContentGravity(Gravity.CENTER)
                                param.setContentColor(Color.parseColor("#393942"))
                                param.setContentHorizonMargin(DensityUtils.dp2px(BaseApplication.mAppInstance, 24))
                                param.setNegativeBtnContent("取消")
                                param.setPositiveBtnContent("保存")
                                param.setWithCloseButton(false)
                                param.setCanceledOnTouchOutside(false)
                            }
                            override fun onPositiveClicked() {
                                if (!NetworkUtils2.isNetworkAvailable(BaseApplication.getMyApplicationContext())) {
                                    ToastUtil.showToast("网络连接失败，请检查网络后重试")
                                } else {
                                    uploadLocalVoice(b, recordedDurationMs)
                                }
                            }
                            override fun onNegativeClicked() {}
                            override fun onDismissed() {}
                        })
                }
            }
        }

    /**
     * Drops the take without deleting its file, stops playback and polling, and returns the view
     * and labels to idle.
     */
    private fun resetRecord() {
        this@UserVoiceRecordFragment.player?.setAutoPlay(false)
        stopPolling()
        recordFilePath = null
        recordedDurationMs = 0L
        recordDurationTv.setText("0")
        recordActionView.resetToIdle()
        updateViewForState(UserVoiceLabelRecordView.State.IDLE)
    }

    /**
     * Warns when the music stream (stream 3 is AudioManager.STREAM_MUSIC) is muted, but still
     * plays the file.
     */
    private fun playRecord() {
        val recordFilePath = this@UserVoiceRecordFragment.recordFilePath
        if (recordFilePath != null && recordFilePath.isNotEmpty()) {
            val audioManager = this@UserVoiceRecordFragment.context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            if (audioManager != null) {
                if (audioManager.getStreamVolume(3) == 0) {
                    ToastUtil.showToast("请调大音量后播放")
                }
            }
            playRecordFile(recordFilePath)
        }
    }

    /**
     * Reads the limits in seconds from the config center and converts them to milliseconds. For
     * example, the default of 20 gives maxDurationMs 20000. The countdown window is fixed at 5000
     * ms.
     */
    private fun loadVoiceConfig() {
        maxDurationMs = ConfigCenterImpl.getInstance()
            .getIntOrDefault("live", "user_voice_record_max_sec", 20)
            .toLong() * 1000L
        countdownMs = 5 * 1000L
        minDurationMs = ConfigCenterImpl.getInstance()
            .getIntOrDefault("live", "user_voice_record_countdown_sec", 5)
            .toLong() * 1000L
    }

    /**
     * Counts the recording length in one-second ticks, shows it, warns near the limit and stops
     * the recorder at maxDurationMs. It is started by the recorder's onStart.
     */
    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        // Elapsed time is reset and any earlier chain removed, so a new take starts at 0 with a
        // single runnable.
        recordElapsedMs = 0L
        stopCountdown()
        val r = object : Runnable {
            override fun run() {
                // Because time advances only on ticks, a take stopped 4.9 s in records 4000 ms.
                recordElapsedMs += 1000L
                recordDurationTv.setText((recordElapsedMs / 1000).toString())
                // At the limit the recorder is stopped and the chain ends without reposting.
                // onStopped then completes the take.
                if (recordElapsedMs >= maxDurationMs) {
                    recorder?.stop()
                    recordInProgress = false
                    setSlideAble(true)
                    return
                }
                // Example: with max 20000 and countdown 5000, ticks at 15000 through 19000 show 5
                // down to 1 second left in red. This check follows the limit check, so it never
                // shows 0.
                if (recordElapsedMs >= maxDurationMs - countdownMs) {
                    val sec = (maxDurationMs - recordElapsedMs) / 1000
                    recordDesTv.setText((sec.toString()) + "\"后自动停止录音")
                    recordDesTv.setTextColor(colorRed)
                }
                countdownHandler.postDelayed(this, 1000)
            }
        }
        countdownRunnable = r
        // The first tick comes after one second, not immediately.
        countdownHandler.postDelayed(r, 1000)
    }

    /**
     * Removes the pending tick. It is called on stop, error, discard and destroy so the label
     * stops counting.
     */
    private fun stopCountdown() {
        countdownRunnable?.let { countdownHandler.removeCallbacks(it) }
        countdownRunnable = null
    }

    /**
     * Creates the recorder and wires its callbacks, which drive the recording UI and the
     * countdown.
     */
    private fun setupRecorder() {
        recorder = AudioRecorder.create(this@UserVoiceRecordFragment.mContext, 0, 0)
        recorder?.setListener(object : AudioRecorder.RecorderListener {
            override fun onStart() {
                // Marked in progress before the discard check, so a discarded start still passes
                // through the in-progress state before being cancelled.
                this@UserVoiceRecordFragment.recordInProgress = true
                if (this@UserVoiceRecordFragment.discardRequested) {
                    this@UserVoiceRecordFragment.recorder?.cancel()
                    this@UserVoiceRecordFragment.recordInProgress = false
                    return
                }
                // Begins the animated waves, the view's recording state, the labels and the
                // countdown together.
                this@UserVoiceRecordFragment.startWaveAnimation()
                this@UserVoiceRecordFragment.recordActionView.startRecording()
                this@UserVoiceRecordFragment.updateViewForState(
                    UserVoiceLabelRecordView.State.RECORDING
                )
                this@UserVoiceRecordFragment.startCountdown()
            }

            @SuppressLint("SetTextI18n")
            override fun onProgress(volLevel: Int, time: Long) {
                if (this@UserVoiceRecordFragment.recorder == null) return
                this@UserVoiceRecordFragment.recordActionView.updateVolumeLevel(volLevel, time)
            }

            // Stores the take and decides between idle and playable from the counted length, then
            // freezes the waves.
            override fun onStopped(time: Long, filePath: String) {
                Logger.i("userVoiceLabel", "onFinish filePath $filePath")
                this@UserVoiceRecordFragment.stopCountdown()
                this@UserVoiceRecordFragment.recordFilePath = filePath
                // The path is stored even when the take is too short. The view goes back to idle,
                // so onBackPressed and playback still treat it as absent.
                this@UserVoiceRecordFragment.recordedDurationMs =
                    this@UserVoiceRecordFragment.recordElapsedMs
                // Example: with minDurationMs 5000, a take counted as 4000 ms is rejected with a
                // toast naming 5 seconds. A take of 5000 ms or more becomes playable.
                if (this@UserVoiceRecordFragment.recordElapsedMs <
                    this@UserVoiceRecordFragment.minDurationMs
                ) {
                    this@UserVoiceRecordFragment.recordActionView.resetToIdle()
                    this@UserVoiceRecordFragment.updateViewForState(
                        UserVoiceLabelRecordView.State.IDLE
                    )
                    ToastUtil.showToast(
                        "录音不能低于" +
                            (this@UserVoiceRecordFragment.minDurationMs / 1000) + "\""
                    )
                } else {
                    this@UserVoiceRecordFragment.recordActionView.resetToPlayable()
                    this@UserVoiceRecordFragment.updateViewForState(
                        UserVoiceLabelRecordView.State.PLAYABLE
                    )
                }
                this@UserVoiceRecordFragment.refreshWaveFrames()
            }

            // Deletes the file at the given path if it exists and returns everything to idle,
            // discarding the take.
            override fun onSaved(filePath: String) {
                Logger.i("userVoiceLabel", "onCancel")
                this@UserVoiceRecordFragment.stopCountdown()
                val file = File(filePath)
                if (file.exists()) file.delete()
                this@UserVoiceRecordFragment.recordInProgress = false
                this@UserVoiceRecordFragment.recordActionView.resetToIdle()
                this@UserVoiceRecordFragment.updateViewForState(
                    UserVoiceLabelRecordView.State.IDLE
                )
                this@UserVoiceRecordFragment.refreshWaveFrames()
            }

            // Any recorder error resets to idle with the waves frozen and no message to the user.
            override fun onError(msg: String) {
                Logger.i("userVoiceLabel", "onError")
                this@UserVoiceRecordFragment.stopCountdown()
                this@UserVoiceRecordFragment.recordInProgress = false
                this@UserVoiceRecordFragment.recordActionView.resetToIdle()
                this@UserVoiceRecordFragment.updateViewForState(
                    UserVoiceLabelRecordView.State.IDLE
                )
                this@UserVoiceRecordFragment.refreshWaveFrames()
            }
        })
    }

    /**
     * Maps a view state to the description text and colour and to the visibility of the save and
     * re-record controls. Save and re-record are visible only in the PLAYABLE and PLAYING states.
     */
    private fun updateViewForState(state: UserVoiceLabelRecordView.State) {
        when (state) {
            // IDLE also zeroes the duration label, since no take exists.
            UserVoiceLabelRecordView.State.IDLE -> {
                recordDesTv.setText(
                    "点击录音 （最少" +
                        DurationFormatter.format(minDurationMs / 1000) + "）"
                )
                recordDesTv.setTextColor(colorDark)
                ViewVisibility.hide(reRecordIv)
                ViewVisibility.hide(reRecordTv)
                recordDurationTv.setText("0")
                ViewVisibility.hide(saveIv)
                ViewVisibility.hide(saveTv)
            }

            // RECORDING leaves the duration label alone because the countdown tick writes it.
            UserVoiceLabelRecordView.State.RECORDING -> {
                recordDesTv.setText("录音中")
                recordDesTv.setTextColor(colorGray)
                ViewVisibility.hide(reRecordIv)
                ViewVisibility.hide(reRecordTv)
                ViewVisibility.hide(saveIv)
                ViewVisibility.hide(saveTv)
            }

            UserVoiceLabelRecordView.State.PLAYABLE -> {
                recordDesTv.setText("点击试听")
                recordDesTv.setTextColor(colorGray)
                ViewVisibility.show(reRecordIv)
                ViewVisibility.show(reRecordTv)
                ViewVisibility.show(saveIv)
                ViewVisibility.show(saveTv)
            }

            UserVoiceLabelRecordView.State.PLAYING -> {
                recordDesTv.setText("点击停止")
                recordDesTv.setTextColor(colorGray)
                ViewVisibility.show(reRecordIv)
                ViewVisibility.show(reRecordTv)
                ViewVisibility.show(saveIv)
                ViewVisibility.show(saveTv)
            }
        }
    }

    /**
     * Only acts once the recorder has reported onStart. onStopped then finishes the UI update.
     */
    private fun stopRecordingIfNeeded() {
        if (recordInProgress) {
            recorder?.stop()
            recordInProgress = false
        }
    }

    fun setVoiceInfo(voice: VoiceInfoVo?) {
        voiceInfo = voice
    }

    fun setCurrentPlayer(p: MediaPlayerController?) {
        player = p
    }

    fun getCurrentPlayer(): MediaPlayerController? = player

    /**
     * Creates the playback listener once and attaches it to the current player. It does nothing
     * when no player exists.
     */
    fun bindPlayerListener() {
        if (player != null) {
            if (playerListener == null) {
                playerListener = object : MediaPlayerController.MediaPlayerListener {
                    // Playback start switches the view to PLAYING, starts the progress poll and
                    // animates the waves.
                    override fun onStart() {
                        this@UserVoiceRecordFragment.recordActionView.startPlaying(
                            this@UserVoiceRecordFragment.recordedDurationMs
                        )
                        this@UserVoiceRecordFragment.updateViewForState(
                            UserVoiceLabelRecordView.State.PLAYING
                        )
                        this@UserVoiceRecordFragment.startPolling()
                        this@UserVoiceRecordFragment.startWaveAnimation()
                    }

                    // Completion, buffering changes and the size-change callback all return the UI
                    // to PLAYABLE with the full duration shown and the poll stopped.
                    override fun onCompletion() {
                        this@UserVoiceRecordFragment.stopPolling()
                        this@UserVoiceRecordFragment.recordActionView.setPlayableState()
                        this@UserVoiceRecordFragment.recordDurationTv.setText(
                            (this@UserVoiceRecordFragment.recordedDurationMs / 1000).toString()
                        )
                        this@UserVoiceRecordFragment.updateViewForState(
                            UserVoiceLabelRecordView.State.PLAYABLE
                        )
                        this@UserVoiceRecordFragment.refreshWaveFrames()
                    }

                    override fun onBufferingChanged(isComplete: Boolean) {
                        this@UserVoiceRecordFragment.stopPolling()
                        this@UserVoiceRecordFragment.recordActionView.setPlayableState()
                        this@UserVoiceRecordFragment.recordDurationTv.setText(
                            (this@UserVoiceRecordFragment.recordedDurationMs / 1000).toString()
                        )
                        this@UserVoiceRecordFragment.updateViewForState(
                            UserVoiceLabelRecordView.State.PLAYABLE
                        )
                        this@UserVoiceRecordFragment.refreshWaveFrames()
                    }

                    // Drops the failing player and tries the support-chat AMR player instead,
                    // binding the listener to it if obtained. The flag saved below makes later
                    // setupPlayer calls choose the AMR branch directly.
                    override fun onErrorOccurred() {
                        this@UserVoiceRecordFragment.stopPolling()
                        this@UserVoiceRecordFragment.refreshWaveFrames()
                        if (this@UserVoiceRecordFragment.getCurrentPlayer() != null) {
                            this@UserVoiceRecordFragment.getCurrentPlayer()?.setAutoPlay(false)
                            this@UserVoiceRecordFragment.getCurrentPlayer()?.release()
                            this@UserVoiceRecordFragment.setCurrentPlayer(null)
                            try {
                                val router =
                                    BundleRouter.getActionRouter("supportchat")!! as ChatSupportActionRouter
                                val player = router.functionAction.getAmrPlayerInstance(
                                    this@UserVoiceRecordFragment.context
                                )
                                if (player != null) {
                                    this@UserVoiceRecordFragment.setCurrentPlayer(player)
                                    this@UserVoiceRecordFragment.bindPlayerListener()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ChatUtils.logError(
                                    "NotSupportAmrWbPlayer",
                                    UserInfoManager.getCurrentInstance().awaitLoginInfo(),
                                    0,
                                    "UserVoiceLabelView:getChatSupportActionRouter exception :" +
                                        ChatUtils.getDeviceBrand() + ":" +
                                        ChatUtils.getDeviceModel() + e.message
                                )
                            }
                        }
                        // Persisted as false, so playRecordFile passes false to setupPlayer from
                        // now on.
                        SharedPrefsHelper.getInstance(this@UserVoiceRecordFragment.context)
                            .putBoolean2("amrwb_support", false)
                        ChatUtils.logError(
                            "NotSupportAmrWbPlayer",
                            UserInfoManager.getCurrentInstance().awaitLoginInfo(),
                            0,
                            "UserVoiceLabelView:UnSupport AMR－WB:" +
                                ChatUtils.getDeviceBrand() + ":" +
                                ChatUtils.getDeviceModel()
                        )
                    }

                    override fun onVideoSizeChanged(what: Int, extra: Int) {
                        this@UserVoiceRecordFragment.refreshWaveFrames()
                        this@UserVoiceRecordFragment.stopPolling()
                        this@UserVoiceRecordFragment.recordActionView.setPlayableState()
                        this@UserVoiceRecordFragment.recordDurationTv.setText(
                            (this@UserVoiceRecordFragment.recordedDurationMs / 1000).toString()
                        )
                        this@UserVoiceRecordFragment.updateViewForState(
                            UserVoiceLabelRecordView.State.PLAYABLE
                        )
                        ChatUtils.logError(
                            "NotSupportAmrWbPlayer",
                            UserInfoManager.getCurrentInstance().awaitLoginInfo(),
                            0,
                            "UserVoiceLabelView:onError what = " + what +
                                "extra = " + extra + ":" +
                                ChatUtils.getDeviceBrand() + ":" +
                                ChatUtils.getDeviceModel()
                        )
                    }
                }
            }
            player?.addListener(playerListener)
        }
    }

    /**
     * Replaces both wave views with a bitmap of the left animation's current frame, freezing them.
     * It only acts while the left view holds an animated FrameSequenceDrawable, as set by
     * startWaveAnimation.
     */
    fun refreshWaveFrames() {
        val leftDrawable = leftWaveIv.drawable
        if (leftDrawable != null) {
            val leftGifDrawable = leftDrawable as? FrameSequenceDrawable
            if (leftGifDrawable != null) {
                leftWaveIv.setImageDrawable(
                    BitmapDrawable(
                        resourcesSafe,
                        leftGifDrawable.getCurrentBitmap()
                    )
                )
                rightWaveIv.setImageDrawable(
                    BitmapDrawable(
                        resourcesSafe,
                        leftGifDrawable.getCurrentBitmap()
                    )
                )
            }
        }
    }

    /**
     * Reuses the existing player. Otherwise it builds one from the stored "amrwb_support" flag,
     * which defaults to true. If no player can be obtained, nothing plays.
     */
    private fun playRecordFile(fileName: String) {
        if (player != null) {
            player?.setDataSource(fileName)
        } else {
            setupPlayer(
                SharedPrefsHelper.getInstance(context)
                    .getBooleanWithDefault("amrwb_support", true)
            )
            if (player != null) {
                player?.setDataSource(fileName)
            }
        }
    }

    /**
     * Shows a non-cancellable progress dialog on the top activity and uploads the file.
     * VoiceUploadCallback dismisses the dialog on failure, or hands it with the URL to
     * saveVoiceRecord, which dismisses it.
     */
    private fun uploadLocalVoice(localFilePath: String, duration: Long) {
        val topActivity = BaseApplication.getTopActivity()
        val progressDialog = ProgressDialog(topActivity!!).apply {
            setMessage("语音签名保存中...")
            setCancelable(false)
            show()
        }
        UploadManager.getInstance().uploadFile(
            null,
            localFilePath,
            "ting",
            BusinessType.documentation.name,
            VoiceUploadCallback(localFilePath, this, progressDialog)
        )
    }

    /**
     * Sends the uploaded URL with the duration in whole seconds to createVoice. For example, 12000
     * ms becomes 12.
     */
    fun saveVoiceRecord(fileUrl: String, dialog: ProgressDialog) {
        CommonRequestM.createVoice(
            fileUrl,
            (recordedDurationMs / 1000).toInt(),
            object : ResultCallback<Boolean> {
                override fun onSuccess(success: Boolean?) {
                    if (success == true) {
                        // Set before finishing, so the back-press confirm does not appear during
                        // the exit.
                        leaving = true
                        dialog.dismiss()
                        ToastUtil.showToast("语音签名保存成功")
                        // The local take is deleted only after the server accepts it. The result
                        // of the delete is logged.
                        recordFilePath?.let { path ->
                            val file = File(path)
                            if (file.exists()) {
                                Logger.d(
                                    "userVoiceLabel",
                                    "handVoiceUploadSuccess delete " +
                                        file.delete() + " local path " + recordFilePath
                                )
                            }
                        }
                        finishFragment()
                    } else {
                        // A false or null result keeps the take, so the user can try saving again.
                        dialog.dismiss()
                        ToastUtil.showFailToast("语音签名保存失败")
                    }
                }

                override fun onError(errorCode: Int, message: String?) {
                    val msg: String
                    dialog.dismiss()
                    // Uses the server message when present, otherwise the generic failure text.
                    msg = if (message == null) "语音签名保存失败" else message
                    ToastUtil.showFailToast(msg)
                }
            }
        )
    }

    /**
     * Fetches recording tips and shows one. Local debug mode replaces the server list with fixed
     * mock strings.
     */
    private fun loadVoiceTips() {
        CommonRequestM.getVoiceTips(object : ResultCallback<List<String?>?> {
            override fun onSuccess(voiceTips: List<String?>?) {
                if (DebugInfoCollector.isLiveLocalDebug("mock录音文案", "user")) {
                    val tips = ArrayList<String>().apply {
                        add("如果你愿意多花一点时间了解我，那么你将多花了一点时间。（此处最多四十个汉字字符长度）")
                        add("如果你愿意多花如果你愿意多花如果你愿意多花如果你愿意多花如果你愿意多花如果你愿意多花）")
                        add("DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD")
                        add("CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC")
                        add("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA")
                    }
                    tipList.clear()
                    tipList.addAll(tips)
                    recordTipTv.setText(pickRandomTip(recordTipTv.text.toString()))
                } else {
                    // A non-empty result replaces the cache. An empty or null result shows the
                    // default tip and leaves the cache unchanged.
                    if (voiceTips != null && !voiceTips.isEmpty()) {
                        tipList.clear()
                        tipList.addAll(voiceTips as List<String>)
                        recordTipTv.setText(
                            pickRandomTip(recordTipTv.text.toString())
                        )
                    } else {
                        recordTipTv.setText("本人性格超级好，一起来唠唠吧")
                    }
                }
            }

            override fun onError(errorCode: Int, message: String?) {
                // On error, the default tip is shown only when nothing is cached, so earlier tips
                // stay usable.
                if (tipList.isEmpty()) {
                    recordTipTv.setText("本人性格超级好，一起来唠唠吧")
                }
            }
        })
    }

    /**
     * Returns the default text for an empty list and the only entry for a one-item list. Otherwise
     * it draws at random and retries until the tip differs from the one shown now.
     */
    private fun pickRandomTip(old: String): String {
        if (tipList.size < 1) return "本人性格超级好，一起来唠唠吧"
        if (tipList.size == 1) return tipList[0]
        val candidate = tipList[Random().nextInt(tipList.size)]
        return if (candidate != old) candidate else pickRandomTip(old)
    }

    /**
     * The first run is posted immediately, then pollRunnable repeats every 100 ms.
     */
    private fun startPolling() {
        if (pollingStarted) return
        pollingStarted = true
        pollHandler.post(pollRunnable)
    }

    private fun stopPolling() {
        pollingStarted = false
        pollHandler.removeCallbacks(pollRunnable)
    }

    /**
     * Decodes the wave animation twice, so each side gets its own drawable and animates
     * independently. refreshWaveFrames later freezes both from the left one.
     */
    fun startWaveAnimation() {
        AnimatedImageLoader.decodeResource(
            resources,
            HostR.drawable.host_ic_gray_wave
        ) { gifDrawable ->
            if (gifDrawable != null) {
                gifDrawable.setHandleSetVisible(true)
                leftWaveIv.setImageDrawable(gifDrawable)
                gifDrawable.setLoopBehavior(2)
                gifDrawable.start()
            }
        }
        AnimatedImageLoader.decodeResource(
            resources,
            HostR.drawable.host_ic_gray_wave
        ) { gifDrawable ->
            if (gifDrawable != null) {
                gifDrawable.setHandleSetVisible(true)
                rightWaveIv.setImageDrawable(gifDrawable)
                gifDrawable.setLoopBehavior(2)
                gifDrawable.start()
            }
        }
    }
}
