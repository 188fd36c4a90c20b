/*
 * Shows an eight-seat team battle layout with a preside seat, a countdown, team weapon levels and
 * a score bar, and passes user actions out through SeatActionListener. Construction inflates the
 * layout, looks up the views, fills every seat with empty data and requests battle resources; the
 * reply is kept in pkResInfo, which setPkData and updateProgressBar read later. Callers push state
 * in through setStreamRoleType, setPkData and the seat setters, and setPkData in turn sets the
 * open flag, weapon icons and scores, and through setBattleTime the countdown. Each countdown tick
 * writes remainingSeconds, which the add-time button checks and which decides that button's
 * visibility. markBattleEnded stops the timer and blocks any later countdown start or resource
 * update.
 */
package com.obratec.ting.android.live.hall.view.seat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.resources7.LiveDrawableIds
import app.stats2.ClickDebouncer
import app.stats2.ToastUtil
import com.opensource.svgaplayer.SVGAImageView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.CountDownController
import com.obratec.ting.android.live.common.lib.utils.SvgaUtils
import com.obratec.ting.android.live.common.lib.utils.TimeUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt
import com.obratec.ting.android.live.hall.entity.seat.EntBattleInfo
import com.obratec.ting.android.live.hall.entity.seat.EntPKResInfo
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo
import com.obratec.ting.android.live.host.view.PrileTecProgressBar
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleTimeMessage
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import vellerio.SimpleConfirmDialog
import vellerio.EmptySimpleConfirmListener
import vellerio.SimpleConfirmParams
import login.UserInfoManager
import app.live.pk2.PkAnimationManager
import callback.ResultCallback
import state.StateListener
import java.util.Locale

/**
 * Seat indexes 0, 1, 4 and 5 form the left team and 2, 3, 6 and 7 the right team. Several methods
 * walk seatViews with a running index and test it against those two lists to apply effects to one
 * side.
 */
class PKSeatViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnLongClickListener {

    /**
     * Every seat callback receives the data currently held by the tapped SeatView, which may be
     * null.
     */
    interface SeatActionListener {
        fun onSeatClick(seatInfo: EntSeatInfo?)
        fun onPresideClick(seatInfo: EntSeatInfo?)
        fun onSeatLongClick(seatInfo: EntSeatInfo?)
        fun onPresideLongClick(seatInfo: EntSeatInfo?)
        fun onBattleStart()
        fun onRulesClick()
        fun onAddTimeConfirmed()
        fun onBattleEnd()
        fun onBgUrlLoaded(bgUrl: String)
    }


    private var blinking: Boolean = false  //是否正在闪动

    private var presideSeatView: SeatView? = null
    private var countdownTextView: TextView? = null

    private var introduceView: View? = null
    private var startOrEndIcon: ImageView? = null
    private var overtimeView: View? = null


    // 上次增加时长的时间戳（毫秒）
    private var lastAddTimeMillis = 0L

    private var progressBar: PrileTecProgressBar? = null
    private var leftWeaponIcon: ImageView? = null
    private var rightWeaponIcon: ImageView? = null
    private var leftLevelText: TextView? = null
    private var rightLevelText: TextView? = null

    private var startSvgView: SVGAImageView? = null

    private var fragmentManager: FragmentManager? = null



    private var pkResInfo: EntPKResInfo? = null

    private var eventListener: SeatActionListener? = null

    /**
     * Gates setSeatData, setPresideSeatData, setPkData and startCountdown. resetSeatsToDefault
     * already sets it to true during construction, and after that it follows window attach and
     * detach.
     */
    private var attached = false
    /**
     * Copied from EntBattleInfo.isOpen in setPkData. A change from false to true there plays the
     * start animation.
     */
    private var pkOpen = false
    private var battleEnded = false  // PK是否已真正结束

    private var countdownTimer: CountDownController? = null // 开启倒计时
    /**
     * Written on every countdown tick and read by the add-time limit check and by the add-time
     * button's visibility rule (shown only above 60 seconds).
     */
    private var remainingSeconds: Long = 0 // 倒计时剩余秒数
    /**
     * Stays -1 until setStreamRoleType is called. Only the value 2 shows the start/end and
     * add-time controls.
     */
    private var userType = -1 // 用户身份

    /**
     * Filled once in initView, where index i holds seat number i + 1.
     */
    private val seatViews: Array<SeatView?> = arrayOfNulls(8)

    /**
    seatNo 1-8 → seatViews[0..7]
    seatViews[0]=Seat1, [1]=Seat2, [2]=Seat3, [3]=Seat4
    seatViews[4]=Seat5, [5]=Seat6, [6]=Seat7, [7]=Seat8
     */
    private val leftSeatIndexes = arrayOf(0, 1, 4, 5) // Seat1, Seat2, Seat5, Seat6
    /**
     * The two lists together cover indexes 0..7 with no overlap, so every seat belongs to exactly
     * one side.
     */
    private val rightSeatIndexes = arrayOf(2, 3, 6, 7) // Seat3, Seat4, Seat7, Seat8

    /**
     * At or below this many seconds the countdown text turns red and blinks.
     */
    private val countdownWarnSeconds = 30L
    /**
     * The layout must be inflated before initView looks up views, and bindListeners needs the
     * views that initView found.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.live_view_ent_pk_seat_container, this, true)
        initView()
        bindListeners()
    }
    private fun bindListeners() {
        // Runs before any listener is bound so default seats are drawn right away. It also forces
        // attached to true, which the seat setters require.
        resetSeatsToDefault()

        // Clicks are passed through ClickDebouncer. Long clicks below are not, and they consume
        // the event only when the view is a SeatView.
        presideSeatView?.setOnClickListener(View.OnClickListener { v: View? ->
            if (ClickDebouncer.getInstance().onClick(v)) {
                if (v is SeatView) {
                    eventListener?.onPresideClick(v.getSeatData())
                }
            }
        })
        presideSeatView?.setOnLongClickListener(OnLongClickListener { v: View? ->
            if (v is SeatView) {
                eventListener?.onPresideLongClick(v.getSeatData())
                return@OnLongClickListener true
            }
            false
        })


        // Clicks and long clicks on ordinary seats go to this container's own onClick and
        // onLongClick.
        for (seatView in seatViews) {
            seatView?.setOnClickListener(this)
            seatView?.setOnLongClickListener(this)
        }

        introduceView?.setOnClickListener { v ->
            trackControlClick("玩法介绍")
            eventListener?.onRulesClick()
        }
        // The same icon ends or starts a battle depending on pkOpen. Ending needs a confirm dialog
        // and does nothing when no FragmentManager has been set. Starting calls the listener at
        // once.
        startOrEndIcon?.setOnClickListener { v ->
            if (pkOpen) {
                trackControlClick("结束团战")
                val fm = fragmentManager
                if (fm != null) {
                    SimpleConfirmDialog.create(
                        context, fm,
                        object : EmptySimpleConfirmListener() {
                            override fun configure(params: SimpleConfirmParams) {
                                params.content = "确认关闭本场团战PK？"
                            }

                            override fun onConfirm() {
                                eventListener?.onBattleEnd()
                            }
                        })
                }
            } else {
                trackControlClick("开启团战")
                eventListener?.onBattleStart()
            }
        }
        overtimeView?.setOnClickListener { v ->
            trackControlClick("加10分钟")
            // Caps the total at one hour. For example, 3000 s remaining plus 600 gives exactly
            // 3600 and is allowed, while 3001 s gives 3601 and is refused.
            if (remainingSeconds + 600 > 3600L) {
                ToastUtil.showToast("增加时长不能大于60分钟")
                return@setOnClickListener
            }
            // now is captured at click time but stored only on confirm. A cancelled dialog
            // therefore starts no 5-second wait, and the wait is measured from the click that
            // opened the confirmed dialog.
            val now = System.currentTimeMillis()
            if (now - lastAddTimeMillis < 5000L) {
                ToastUtil.showToast("请耐心等待")
                return@setOnClickListener
            }
            val fm = fragmentManager
            if (fm != null) {
                SimpleConfirmDialog.create(
                    context, fm,
                    object : EmptySimpleConfirmListener() {
                        override fun configure(params: SimpleConfirmParams) {
                            params.content = "确认为当前团战增加10分钟？"
                        }

                        override fun onCancel() {
                            trackAddTimeDialogClick("取消")
                        }

                        override fun onConfirm() {
                            trackAddTimeDialogClick("确定")
                            lastAddTimeMillis = now
                            eventListener?.onAddTimeConfirmed()
                        }
                    })
            }
        }

        //获取PK帧动画和图片资源
        CommonRequestForLiveEnt.getEntPKResources(object : ResultCallback<EntPKResInfo?> {
            // The reply is ignored after markBattleEnded. If setPkData runs before this reply
            // arrives, it finds no weapon list and shows disabled icons until the next setPkData
            // call.
            override fun onSuccess(result: EntPKResInfo?) {
                if (battleEnded) return
                pkResInfo = result
                updateProgressBar()
            }

            // On failure pkResInfo keeps its previous value and only a toast is shown.
            override fun onError(code: Int, message: String?) {
                val msg = "PK UI 资源加载失败: $message"
                ToastUtil.showFailToast(msg)
            }
        })
    }
    /**
     * The loop builds nine entries numbered 1 to 9. Seat number 9 maps to index 8, where getOrNull
     * in setSeatData yields null, so only eight seat views receive data.
     */
    private fun resetSeatsToDefault() {
        attached = true
        setPresideSeatData(EntSeatInfo())
        val cardList: MutableList<EntSeatInfo?> = ArrayList()
        for (i in 0..8) {
            val seatInfo = EntSeatInfo()
            seatInfo.mSeatNo = i + 1
            cardList.add(seatInfo)
        }
        setSeatData(cardList)
        for (seatView in seatViews) {
            seatView?.setMode(4)
        }
    }
    /**
     * Returns early while the animation view is visible or when m() reports true. The callback
     * shows the view on start and hides it on finish, so the visibility check blocks a second
     * start while one is still showing.
     */
    private fun playStartAnimation() {
        if (startSvgView?.let { ViewUtils2.isVisible(it) } == true) return
        if (startSvgView?.m() == true) return
        startSvgView?.setCallback(object : SvgaUtils.SimpleSvgaCallback() {
            override fun onStart() {
                startSvgView?.let { ViewUtils2.showView(it) }
            }
            override fun onFinished() {
                startSvgView?.let { ViewUtils2.gone(it) }
            }
        })
        //播放动画
        startSvgView?.postDelayed(
            {
                // Playback is posted 500 ms after the call, so a check made during that delay
                // still sees the view hidden.
                SvgaUtils.playSvgaFromResource(
                    context, startSvgView,
                    "svga/live_pk_started.svga", 1
                )
            },
            500
        )
    }
    /**
     * Both trace helpers send the same room fields and differ only in the click event id and the
     * Item label passed in.
     */
    private fun trackControlClick(item: String) {
        val roomInfo = LiveRoomInfoManager.getInstance()
        ZalviDorManager.TraceBuilder()
            .click(43973)
            .put("currPage", "pgcRoom")
            .put("roomId", roomInfo.getRoomId().toString() + "")
            .put("liveRoomType", "5")
            .put("liveId", roomInfo.getLiveId().toString() + "")
            .put("anchorId", roomInfo.getAnchorId().toString() + "")
            .put("Item", item)
            .createTrace()
    }

    private fun trackAddTimeDialogClick(item: String) {
        val roomInfo = LiveRoomInfoManager.getInstance()
        ZalviDorManager.TraceBuilder()
            .click(43974)
            .put("currPage", "pgcRoom")
            .put("roomId", roomInfo.getRoomId().toString() + "")
            .put("liveRoomType", "5")
            .put("liveId", roomInfo.getLiveId().toString() + "")
            .put("anchorId", roomInfo.getAnchorId().toString() + "")
            .put("Item", item)
            .createTrace()
    }
    /**
     * Reads the roomBattleProgress entries by id: 1000 is the background, and 1, 2 and 3 are the
     * three direction icons. If two entries share an id, the later one wins. Missing ids stay as
     * empty strings.
     */
    private fun updateProgressBar() {
        var bgUrl = ""
        var upUrl = ""
        var dirUrl = ""
        var downUrl = ""
        val progressResList = pkResInfo?.roomBattleProgress
        if (progressResList != null) {
            for (resInfo in progressResList) {
                when (resInfo.id) {
                    1000 ->
                        bgUrl = resInfo.iconUrl?:""
                    1 ->
                        upUrl = resInfo.iconUrl?:""
                    2 ->
                        dirUrl = resInfo.iconUrl?:""
                    3 ->
                        downUrl = resInfo.iconUrl?:""
                }
            }
        }

        // A blank background URL is not reported. The direction icons are always passed on, even
        // when they are empty.
        if (!bgUrl.isBlank()) {
            eventListener?.onBgUrlLoaded(bgUrl)
        }
        progressBar?.setDirectionIcons(upUrl, dirUrl, downUrl)
    }

    private fun initView() {
        // Turning off clipping lets seats and animations draw outside this container's bounds.
        setClipChildren(false)
        setClipToPadding(false)
        presideSeatView = findViewById(R.id.live_ent_sv_preside)
        // The preside seat always uses seat number 0 and starts empty.
        presideSeatView?.setSeat(0, null)
        seatViews[0] = findViewById(R.id.live_ent_sv_seat1)
        seatViews[1] = findViewById(R.id.live_ent_sv_seat2)
        seatViews[2] = findViewById(R.id.live_ent_sv_seat3)
        seatViews[3] = findViewById(R.id.live_ent_sv_seat4)
        seatViews[4] = findViewById(R.id.live_ent_sv_seat5)
        seatViews[5] = findViewById(R.id.live_ent_sv_seat6)
        seatViews[6] = findViewById(R.id.live_ent_sv_seat7)
        seatViews[7] = findViewById(R.id.live_ent_sv_seat8)
        var index = 0
        // Left-team seats get a red sound wave and right-team seats a blue one.
        for (seatView in seatViews) {
            if (leftSeatIndexes.contains(index)) {
                seatView?.setDefaultSoundWaveColor(LiveDefaultSoundWaveView.WaveColor.RED)
            }
            if (rightSeatIndexes.contains(index)) {
                seatView?.setDefaultSoundWaveColor(LiveDefaultSoundWaveView.WaveColor.BLUE)
            }
            index++
        }

        countdownTextView = findViewById(R.id.live_ent_pk_count_down_time_tv)
        FontUtils.setTypefaceFromAsset(countdownTextView, "XmlyNumberV1.0-Medium")
        introduceView = findViewById(R.id.live_ent_pk_introduce)
        startOrEndIcon = findViewById(R.id.live_ent_pk_start_or_end)
        overtimeView = findViewById(R.id.live_ent_pk_overtime)
        progressBar = findViewById(R.id.live_ent_pk_progress)
        leftWeaponIcon = findViewById(R.id.live_ent_pk_ic_weapon_left)
        rightWeaponIcon = findViewById(R.id.live_ent_pk_ic_weapon_right)
        leftLevelText = findViewById(R.id.live_ent_pk_tv_level_left)
        rightLevelText = findViewById(R.id.live_ent_pk_tv_level_right)
        startSvgView = findViewById(R.id.live_ent_pk_start_svg)
        LiveRemoteResource.displayUrl(
            findViewById(R.id.live_ent_iv_vs),
            "https://imagev2.cdn.example/storages/295a-livehwstorageprod/63/BE/IArY95cOfYE7AAEEOAQoSi88.webp"
        )

    }
    //标记 PK 已结束，停止倒计时并阻止后续异步回调刷新 UI
    fun markBattleEnded() {
        // The timer reference is dropped, and battleEnded makes every later startCountdown return
        // before creating a new timer. Nothing in this class clears battleEnded again.
        stopCountdown()
        countdownTimer = null
        battleEnded = true
    }

    /**
     * 根据用户ID获取包装麦位 card阴影view
     */
    fun getSeatCoverByAnchorId(uid: Long): View? {
        // Any exception during the lookup is logged and turns into a null result.
        return try {
            // The preside seat is checked only for a positive uid. The eight seats are compared
            // for any uid, and the first match wins.
            if (presideSeatView != null && uid > 0) {
                val seatInfo = presideSeatView!!.getSeatData()
                if (seatInfo != null && seatInfo.mUid == uid) {
                    return presideSeatView!!.getIvSeatCoverView()
                }
            }
            for (seatView in seatViews) {
                if (seatView != null) {
                    val seatInfo = seatView.getSeatData()
                    if (seatInfo != null && seatInfo.mUid == uid) {
                        return seatView.getIvSeatCoverView()
                    }
                }
            }
            null
        } catch (e: Exception) {
            Logger.e("pk_test_seat", "pk getSeatViewByAnchorId 异常")
            null
        }
    }

    /**
     * -1 selects the preside seat and 1..8 select seatViews[0..7]. Every other value, including 0,
     * returns null.
     */
    fun getSeatCoverBySeatNo(seatNo: Int): View? {
        if (seatNo == -1) {
            return presideSeatView?.getIvSeatCoverView()
        }
        if (seatNo >= 1 && seatNo < 9) {
            return seatViews[seatNo - 1]?.getIvSeatCoverView()
        }
        return null
    }

    /**
     * Unlike markBattleEnded, this leaves battleEnded unchanged, so a later startCountdown can
     * still run.
     */
    fun clearCountdown() {
        stopCountdown()
        countdownTimer = null
    }

    /**
     * Pk 团战结束结果播动画
     */
    fun reportBattleResult(battleResult: Int) {
        //判断winSide
        val uid = UserInfoManager.getUid2()
        // Stays MIDDLE when the current user is not logged in (uid not positive) or sits in none
        // of the eight seats, for example in the preside seat.
        var winSide = PkAnimationManager.PkSide.MIDDLE

        var index = 0
        // The loop does not stop early, so the last matching seat decides the side.
        for (seatView in seatViews) {
            if (uid > 0 && seatView != null) {
                val seatInfo: EntSeatInfo? = seatView.getSeatData()
                if (seatInfo != null && seatInfo.mUid == uid) {
                    if (leftSeatIndexes.contains(index)) {
                        winSide = PkAnimationManager.PkSide.LEFT
                    } else if (rightSeatIndexes.contains(index)) {
                        winSide = PkAnimationManager.PkSide.RIGHT
                    }
                }
            }
            index++
        }

        PkAnimationManager.getInstance().showResult(winSide, battleResult)
    }


    /**
     * 根据倒计时总时长启动倒计时
     *
     */
    fun startCountdown(countdownTs: Long) {
        // Does nothing while detached or after markBattleEnded. The old timer is stopped first,
        // and one timer object is reused across restarts.
        if (!attached || battleEnded) return
        stopCountdown()
        if (countdownTimer == null) {
            countdownTimer = CountDownController()
        }
        // The listener is set again on every start because stopCountdown clears it. setListener
        // returns the object that takes the total seconds.
        val countDownParams = countdownTimer?.setListener(countdownCallback)
        countDownParams?.setTotalSeconds(countdownTs)
        countdownTimer?.start()
    }

    private val countdownCallback = object : StateListener<Long> {
        override fun onStateChanged(countdownTimeSecond: Long?) {
            if (countdownTimeSecond == null) return
            // When ticks arrive while detached, the listener is unhooked and the tick is dropped.
            // The timer itself is not stopped here.
            if (!attached && countdownTimer != null) {
                countdownTimer?.setListener(null)
                return
            }
            // The add-time button shows only for user type 2 while the battle is open and more
            // than 60 seconds remain.
            overtimeView?.let { ViewUtils2.showOrGone(it, userType == 2 && pkOpen && countdownTimeSecond > 60L) }
            remainingSeconds = countdownTimeSecond

            // 设置剩余时间文本（分:秒）
            val hour = countdownTimeSecond % 3600
            // Whole hours are dropped before the minutes are taken. For example, 125 s shows
            // "02:05", and 3725 s also shows "02:05".
            val min = hour / 60
            val second = countdownTimeSecond % 60
            val time = String.format(Locale.CHINA, "%02d:%02d", min, second)

            // At 30 s or less the text is red and blinks. Above that it is light and the blink is
            // cleared on every tick.
            countdownTextView?.setTextColor(
                android.graphics.Color.parseColor(
                    if (countdownTimeSecond <= countdownWarnSeconds) "#FF4646" else "#f0ffffff"
                )
            )
            countdownTextView?.text = time
            if (countdownTimeSecond <= countdownWarnSeconds) {
                startBlink()
            } else {
                stopBlink()
            }
        }
    }

    /**
     * 倒计时闪烁动画
     */
    fun startBlink() {
        // The blinking flag keeps repeated ticks under 30 s from restarting the animation. Only
        // stopBlink resets it.
        if (blinking == false) {
            countdownTextView?.startAnimation(countdownBlinkAnima)
        }
    }

    /**
     * Fades from 0 to 1 over 200 ms and then back, repeating forever, so one full blink takes 400
     * ms. It is created lazily and shared between calls.
     */
    private val countdownBlinkAnima: AlphaAnimation by lazy {
        AlphaAnimation(0f, 1f).apply {
            duration = 200L
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationEnd(p0: Animation?) {
                }

                override fun onAnimationRepeat(p0: Animation?) {
                   blinking = true
                }

                override fun onAnimationStart(p0: Animation?) {
                    blinking = true
                }

            })
        }
    }

    /**
     * Acts only while the timer is running. A timer that is not running keeps its listener.
     */
    fun stopCountdown() {
        countdownTimer?.let {
            if (it.isTiming) {
                it.stop()
                it.setListener(null)
            }
        }
    }

    fun stopBlink() {
        blinking = false
        countdownTextView?.clearAnimation()
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-attaching allows seat updates and countdown starts again. A countdown whose listener
        // was unhooked while detached is not resumed here.
        attached = true

    }

    /**
     * Seat clicks pass through the same debouncer as the preside seat and report the seat's
     * current data.
     */
    override fun onClick(v: View?) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            if (v is SeatView) {
                eventListener?.onSeatClick(v.getSeatData())
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false

    }

    override fun onLongClick(v: View?): Boolean {
        if (v is SeatView) {
            eventListener?.onSeatLongClick(v.getSeatData())
            return true
        }
        return false
    }
    /**
     * Pk 团战时间数据设置
     */
    fun setBattleTime(battleTime: CommonEntBattleTimeMessage?) {
        // The message fields are divided by 1000 before TimeUtil turns them into the remaining
        // seconds, so they are treated as milliseconds.
        if (pkOpen && battleTime != null) {
            val countDownTimeSecond = TimeUtil.getCountDownTimeSecond(
                battleTime.mTotalTime / 1000,
                battleTime.mTimestamp / 1000,
                battleTime.mStartTime / 1000
            )
            startCountdown(countDownTimeSecond)
        } else {
            countdownTextView?.setTextColor(
                android.graphics.Color.parseColor("#f0ffffff")
            )
            countdownTextView?.text = "30:00"
            stopCountdown()
            stopBlink()
        }
    }

    fun setEventListener(eventListener: SeatActionListener) {
        this.eventListener = eventListener
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }
    /**
     * Pk 团战PK信息设置
     */
    fun setPkData(pkInfo: EntBattleInfo?) {
        // Ignored while detached or when no info is given.
        if (pkInfo == null || !attached) return
        val homeTeamInfo = pkInfo.mHomeTeamInfo
        val matchTeamInfo = pkInfo.mMatchedTeamInfo
        val pkTime = pkInfo.mPkTime
        //开始PK
        if (!pkOpen && pkInfo.isOpen) {
            // Plays only on a change from closed to open, so repeated open updates do not replay
            // it. pkOpen is updated right after this check.
            playStartAnimation()
        }

        pkOpen = pkInfo.isOpen
        // The start/end icon is shown only for user type 2, and its image follows the new open
        // state.
        startOrEndIcon?.let {
            ViewUtils2.showOrGone(
                it,
                userType == 2
            )
        }
        startOrEndIcon?.setImageResource(if (pkOpen) LiveDrawableIds.live_ent_ic_pk_end else LiveDrawableIds.live_ent_ic_pk_start)
        overtimeView?.let {
            ViewUtils2.showOrGone(
                it,
                userType == 2 && pkOpen && remainingSeconds > 60L
            )
        }
        // 设置双方武器图标
        var leftWeapon = false
        // These flags record whether any resource matched. Unmatched icons are reset to the
        // disabled state after the loop.
        var seatLeftWeapon = false
        var rightWeapon = false
        var seatRightWeapon = false
        val resList = pkResInfo?.roomWeaponWithLevel
        if (resList != null) {
            for (resInfo in resList) {
                // Header icons use level × 10 + 1 and seat icons use level × 10. For example,
                // weapon level 3 matches resource level 31 for the header and 30 for the seats.
                if (resInfo.level == homeTeamInfo.mWeaponLevel * 10 + 1) {
                    leftWeapon = true
                    val iconUrl = resInfo.weaponIconUrl
                    val tag = leftWeaponIcon?.tag as? String
                    // The URL stored in the view tag skips reloading an image that is already
                    // shown.
                    if (tag == null || tag != iconUrl) { // 避免重复加载图片
                        leftWeaponIcon?.setTag(resInfo.weaponIconUrl)
                        ImageManager.getInstance(context).displayImageDefault(
                            leftWeaponIcon,
                            resInfo.weaponIconUrl,
                            LiveDrawableIds.live_ent_ic_pk_weapon_disable
                        )
                    }
                }
                // Every left-team seat receives the same weapon image.
                if (resInfo.level == homeTeamInfo.mWeaponLevel * 10) {
                    seatLeftWeapon = true
                    var index = 0
                    for (seatView in seatViews) {
                        if (leftSeatIndexes.contains(index++)) {
                            seatView?.setWeaponRes(resInfo.weaponIconUrl)
                        }
                    }

                }
                if (resInfo.level == matchTeamInfo.mWeaponLevel * 10 + 1) {
                    rightWeapon = true
                    val iconUrl = resInfo.weaponIconUrl
                    val tag = rightWeaponIcon?.tag as? String
                    if (tag == null || tag != iconUrl) { // 避免重复加载图片
                        rightWeaponIcon?.setTag(resInfo.weaponIconUrl)
                        ImageManager.getInstance(context).displayImageDefault(
                            rightWeaponIcon,
                            resInfo.weaponIconUrl,
                            LiveDrawableIds.live_ent_ic_pk_weapon_disable
                        )
                    }

                }
                if (resInfo.level == matchTeamInfo.mWeaponLevel * 10) {
                    seatRightWeapon = true
                    var index = 0
                    for (seatView in seatViews) {
                        if (rightSeatIndexes.contains(index++)) {
                            seatView?.setWeaponRes(resInfo.weaponIconUrl)
                        }

                    }

                }
            }
        }
        // Clearing the tag makes the next match load its image again instead of being skipped by
        // the tag check.
        if (!leftWeapon) {
            leftWeaponIcon?.setTag("")
            leftWeaponIcon?.setImageResource(LiveDrawableIds.live_ent_ic_pk_weapon_disable)
        }
        if (!seatLeftWeapon) {
            var index = 0
            for (seatView in seatViews) {
                if (leftSeatIndexes.contains(index++)) {
                    seatView?.setWeaponRes("")
                }
            }
        }
        if (!rightWeapon) {
            rightWeaponIcon?.setTag("")
            rightWeaponIcon?.setImageResource(LiveDrawableIds.live_ent_ic_pk_weapon_disable)
        }
        if (!seatRightWeapon) {
            var index = 0
            for (seatView in seatViews) {
                if (rightSeatIndexes.contains(index++)) {
                    seatView?.setWeaponRes("")
                }
            }
        }
        // 设置队伍等级
        leftLevelText?.text = if (homeTeamInfo.mWeaponLevel <= 0) "未激活" else "LV.${homeTeamInfo.mWeaponLevel}"
        // A level of 0 or less shows the not-activated label. Scores then go to the progress bar,
        // and the battle time is applied last, after pkOpen has been updated, so setBattleTime
        // sees the new open state.
        rightLevelText?.text = if (matchTeamInfo.mWeaponLevel <= 0) "未激活" else "LV.${matchTeamInfo.mWeaponLevel}"
        // 更新进度条
        progressBar?.setScores(
            homeTeamInfo?.mScore ?: 0L,
            matchTeamInfo?.mScore ?: 0L,
            true
        )
        //时间刷新
        setBattleTime(pkTime)
    }
    /**
     * Ignored while detached. The preside seat is always written as seat number 0.
     */
    fun setPresideSeatData(seatInfo: EntSeatInfo?) {
        if (!attached) {
            return
        }
        //房主
        if (presideSeatView != null) {
            presideSeatView?.setSeat(0, seatInfo)
        }
    }
    /**
     * Ignored while detached or when the list is null. Each entry goes through the single-seat
     * overload, which itself has no attached check.
     */
    fun setSeatData(seatInfoList: List<EntSeatInfo?>?) {
        if (!attached) return
        if (seatInfoList == null) {
            return
        }
        for (seatInfo in seatInfoList) {
            setSeatData(seatInfo)
        }
    }
    /**
     * Passed to every seat, including empty ones. For type 2 the add-time button shows only while
     * the battle is open and more than 60 seconds remain. Any other type hides both controls.
     */
    fun setStreamRoleType(userType: Int) {
        this.userType = userType
        for (seatView in seatViews) {
            seatView?.setStreamRoleType(userType)
        }
        if (userType == 2) {
            startOrEndIcon?.let {
                ViewUtils2.showView(it)
            }
            startOrEndIcon?.setImageResource(if (pkOpen) LiveDrawableIds.live_ent_ic_pk_end else LiveDrawableIds.live_ent_ic_pk_start)
            overtimeView?.let {
                ViewUtils2.showOrGone(it, pkOpen && remainingSeconds > 60L)
            }
        } else {
            startOrEndIcon?.let {
                ViewUtils2.gone(it)
            }
            overtimeView?.let {
                ViewUtils2.gone(it)
            }
        }
    }
    /**
     * Empties the preside seat and the eight listed seats, for example when the room is switched.
     */
    fun clearSeatData() {
        presideSeatView?.setSeat(0, null)
        for ((index, seatView) in seatViews.withIndex()) {
            // Each seat is cleared with its own seat number, index + 1. This runs whether or not
            // the view is attached.
            seatView?.setSeat(index + 1, null)
        }
    }

    fun setSeatData(seatInfo: EntSeatInfo?) {
        if (seatInfo == null) return
        // Seat numbers outside 1..8 find no view through getOrNull and are ignored.
        val seatView = seatViews.getOrNull(seatInfo.mSeatNo - 1)
        seatView?.setSeat(seatInfo.mSeatNo, seatInfo)
    }

    companion object

}
