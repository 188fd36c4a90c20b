/*
 * Shows a room PK as a clickable ConstraintLayout panel: scores, a progress ratio, the mute icon,
 * the time or result text and the other room's sound wave. It opens a PKDetailFragment when
 * clicked. Data arrives through setRoomPkContext, whose getDuration() is compared with room ids to
 * decide which side is the own room, and through setReceivedPkMessage, which stores the
 * RoomBasePanelMsg and runs updatePkViews. updatePkViews drives PkCountDownTimer by pkStatus, and
 * the timer's ticks go to the open detail fragment's pkTime. The fragment reference is dropped on
 * its destroy callback and on status 0 messages, and it is replaced when reopened.
 */
package com.obratec.ting.android.live.biz.roompk.pkpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.ids.DrawableResources
import app.ids.LiveViewIds
import app.pk.PgcLog
import app.pk.PkRequestApi
import app.pk.PlaybackState
import app.stats2.ToastUtil
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.biz.roompk.fragment.PKDetailFragment
import com.obratec.ting.android.live.common.biz.R
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.zalvidor.ZalviDorManager
import room.RoomBasePanelMsg
import state.StateListener

class RoomPkPanel : ConstraintLayout, View.OnClickListener{

    var mRoomPKRequest: PkRequestApi? = null

    var mAnchorFragment: BaseFragment2? = null
    var mPkDetailFragment: PKDetailFragment? = null

    /**
     * View lookups are lazy and resolve on first access, which must come after the layout is
     * inflated in the constructor.
     */
    val mPkProgressBar by lazy { findViewById<RoomPkProgressBar>(LiveViewIds.live_pk_p2) }
    val mPkTime by lazy { findViewById<TextView>(LiveViewIds.live_room_pk_time) }
    val mMyRoomScore by lazy {findViewById<TextView>(LiveViewIds.live_biz_roompk_myroom_score)}
    val mOtherRoomScore by lazy {findViewById<TextView>(LiveViewIds.live_biz_roompk_otherroom_score)}

    val mOtherSpeakingView by lazy {
        (findViewById<LiveDefaultSoundWaveView>(LiveViewIds.live_biz_other_speaking)?.also { it.setWaveColor(
            LiveDefaultSoundWaveView.WaveColor.BLUE
        ) })
    }

    val mRightRoomMarkIcon by lazy {
        findViewById<TextView>(LiveViewIds.live_biz_icon_panel_mute)
    }


    //当前PK消息
    var mCurrentRoomPkPanelNotify: RoomBasePanelMsg? = null
    /**
     * getDuration() is used as the own room id everywhere, and getCurrentPosition() is reported as
     * anchorId in the click trace.
     */
    var mRoomPkContext: PlaybackState? = null

    /**
     * Last speaking flag recorded on the unmuted path of onRoomSpeakingChanged, so stopWave runs
     * only when speaking changes to silent.
     */
    var mRightRoomSpeaking = false
    var mOtherRoomSpeaking: Boolean? = false


    var mCountTimer: PkCountDownTimer? = null


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflation has to run before the PkCountDownTimer is created, because that resolves the
        // lazy mPkTime.
        LayoutInflater.from(context).inflate(R.layout.live_biz_layout_roompk_panel, this, true)
        setBackgroundResource(DrawableResources.live_roompk_panel_background)
        this.setOnClickListener(this)
        val timer = PkCountDownTimer(mPkTime)
        mCountTimer = timer
        timer.setListener(object : StateListener<Long?> {
            override fun onStateChanged(state: Long?) {
                notifyDetailScore(this@RoomPkPanel, state)
            }
        })

        FontUtils.setTypefaceFromAsset(mMyRoomScore, "XmlyNumberV1.0-Medium")
        FontUtils.setTypefaceFromAsset(mOtherRoomScore, "XmlyNumberV1.0-Medium")
        FontUtils.setTypefaceFromAsset(mPkTime, "XmlyNumberV1.0-Medium")
    }

    /**
     * The tick is lost when no fragment is open; showPkDetailFragment seeds pkTime from
     * getLastCountDown instead.
     */
    private fun notifyDetailScore(pkRoomPkPanel: RoomPkPanel, second: Long?) {
        if (mPkDetailFragment != null) {
            mPkDetailFragment?.pkTime = second
        }
    }

    /**
     * 房间的声音变化
     * @param roomId 发生声音变化的房间id
     * @param isMicOn 是否正在说话
     */
    fun onRoomSpeakingChanged(roomId: Long, isMicOn: Boolean) {
        // An event for the own room only updates the fragment's homeSoundOn and never touches the
        // wave view.
        if (mRoomPkContext != null && roomId == mRoomPkContext!!.getDuration()) {
            mPkDetailFragment?.homeSoundOn = isMicOn
            return
        }
        // When the own room is home and the guest's micStatus is 2 (logged as muted), the wave
        // stops and neither guestSoundOn nor mRightRoomSpeaking changes.
        if (mRoomPkContext?.getDuration() == mCurrentRoomPkPanelNotify?.homeRoomInfo?.roomInfo?.roomId) {
            if (mCurrentRoomPkPanelNotify?.guestRoomInfo?.micStatusInfo?.micStatus == 2) {
                mOtherSpeakingView?.stopWave()
                PgcLog.log("guest 房间已被静音，不展示波纹")
                return
            }
        }
        // The mirror case for when the own room is the guest.
        if (mRoomPkContext?.getDuration() == mCurrentRoomPkPanelNotify?.guestRoomInfo?.roomInfo?.roomId) {
            if (mCurrentRoomPkPanelNotify?.homeRoomInfo?.micStatusInfo?.micStatus == 2) {
                mOtherSpeakingView?.stopWave()
                PgcLog.log("home 房间已被静音，不展示波纹")
                return
            }
        }
        // Any other room id counts as the opposite room.
        mPkDetailFragment?.guestSoundOn = isMicOn
        if (isMicOn) {
            mOtherSpeakingView?.triggerWave()
        } else if (mRightRoomSpeaking) {
            mOtherSpeakingView?.stopWave()
        }
        mRightRoomSpeaking = isMicOn
    }

    private fun clearPkDetailFragment() {
        mPkDetailFragment = null
    }


    /**
     * 收到status=0的挂断消息时，主动通知下用户
     */
    private fun handleDisconnectNotify(notify: RoomBasePanelMsg?) {
        // A toast and dismissal happen only on the change from a stored status 10 to an incoming
        // status 0.
        if (mCurrentRoomPkPanelNotify?.pkStatus == 10 && (notify != null && notify.pkStatus == 0)) {
           ToastUtil.showToast("已断开连麦")
            if (mPkDetailFragment != null && (mPkDetailFragment?.isShowing() == true)) {
                mPkDetailFragment?.dismissAllowingStateLoss()
            }
        }
    }

    private fun updatePkViews() {
        // 更新 PK 详情
        if (mPkDetailFragment != null) {
            mPkDetailFragment?.pkRoomInfo = mCurrentRoomPkPanelNotify
        }
        // Scores and the mute icon are laid out relative to the own room id.
        PkPanelViews().setScores(mRoomPkContext?.getDuration(), mMyRoomScore, mOtherRoomScore, mCurrentRoomPkPanelNotify)

        // With no message or no context, the bar is set to 0.5, an even split.
        if (mCurrentRoomPkPanelNotify != null && mRoomPkContext != null) {
            mPkProgressBar.setProgress(mCurrentRoomPkPanelNotify!!.getScoreRatio(mRoomPkContext!!.getDuration()))
        } else {
            mPkProgressBar.setProgress(0.5f)
        }
        PkPanelViews().setMuteIconSmall(mRoomPkContext?.getDuration(), mRightRoomMarkIcon, mCurrentRoomPkPanelNotify)

        // Status 5 counts down visibly. Status 15 shows the result while the timer runs hidden, so
        // ticks still reach the fragment. Status 10 shows the result and stops. Every other
        // status, including a null message, only stops the timer and leaves the current text.
        when (mCurrentRoomPkPanelNotify?.pkStatus) {
            5 -> {
                mCountTimer?.setDisplayEnabled(true)
                mCountTimer?.start(mCurrentRoomPkPanelNotify?.getRemainingSeconds())
            }

            1 -> {
                mCountTimer?.stop()
            }

            15 -> {
                // The own side is home when getDuration() matches the home room id; any other
                // value falls to guest.
                val resultInfo = if (mRoomPkContext?.getDuration() == mCurrentRoomPkPanelNotify?.homeRoomInfo?.roomInfo?.roomId) {
                    mCurrentRoomPkPanelNotify?.homeRoomInfo
                } else {
                    mCurrentRoomPkPanelNotify?.guestRoomInfo
                }

                // Any other result type leaves the previous text in place.
                when (resultInfo?.pkResultType) {
                    1 -> mPkTime.setText("胜利")
                    2 -> mPkTime.setText("失败")
                    3 -> mPkTime.setText("平局")
                }

                mCountTimer?.setDisplayEnabled(false)
                mCountTimer?.start(mCurrentRoomPkPanelNotify?.getRemainingSeconds())
            }

            10 -> {
                val resultInfo = if (mRoomPkContext?.getDuration() == mCurrentRoomPkPanelNotify?.homeRoomInfo?.roomInfo?.roomId) {
                    mCurrentRoomPkPanelNotify?.homeRoomInfo
                } else {
                    mCurrentRoomPkPanelNotify?.guestRoomInfo
                }

                when (resultInfo?.pkResultType) {
                    1 -> mPkTime.setText("胜利")
                    2 -> mPkTime.setText("失败")
                    3 -> mPkTime.setText("平局")
                }

                mCountTimer?.stop()
            }

            else -> mCountTimer?.stop()
        }
    }

    /**
     * 显示PK详情界面
     */
    fun showPkDetailFragment() {
        // The previous fragment is dismissed first so that only one is open at a time.
        if (mPkDetailFragment != null) {
            mPkDetailFragment?.dismissAllowingStateLoss()
        }
        mPkDetailFragment = PKDetailFragment.newInstance()
        mPkDetailFragment?.setOnDestroyHandle{
            clearPkDetailFragment()
        }
        val fm: FragmentManager? = mAnchorFragment?.getChildFragmentManager()
        mPkDetailFragment?.presenter = mRoomPKRequest
        mPkDetailFragment?.pkRoomInfo = mCurrentRoomPkPanelNotify
        mPkDetailFragment?.pkController = mRoomPkContext
        // Ticks are not pushed while no fragment exists, so the last recorded value is the
        // starting time.
        mPkDetailFragment?.pkTime = mCountTimer?.getLastCountDown()
        // Without an anchor fragment, nothing is shown.
        mAnchorFragment?.let { anchorFragment ->
            mPkDetailFragment?.let { detailFragment ->
                detailFragment.show(
                    anchorFragment.getChildFragmentManager(),
                    "PKDetailFragment"
                )
            }
        }
    }

    fun getPanelView(): View {
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Clicks on the whole panel are traced with getDuration() as roomId and getCurrentPosition()
     * as anchorId before the detail opens.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            val id = v.id
        }
        ZalviDorManager.TraceBuilder()
           .click(45579)
            .put("currPage", "pgcRoom")
            .put("roomId", "" + mRoomPkContext?.getDuration())
            .put("anchorId", "" + mRoomPkContext?.getCurrentPosition())
            .createTrace()
        showPkDetailFragment()
    }

    /**
     * Stopping the timer on detach leaves the last text in the view and re-enables display.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mCountTimer != null) {
            mCountTimer?.stop()
        }
    }

    /**
     * Passed to the detail fragment as its presenter the next time it opens.
     */
    fun setPKRequest(roomPkRequest: PkRequestApi) {
        this.mRoomPKRequest = roomPkRequest
    }

    fun setReceivedPkMessage(messageObj: Any?) {
        // Objects that are not a RoomBasePanelMsg are ignored, and nothing changes.
        if (messageObj is RoomBasePanelMsg) {
            val notify = messageObj as? RoomBasePanelMsg

            // 检查是否需要关闭 Fragment
            handleDisconnectNotify(notify)

            // Stored only after handleDisconnectNotify, which has to compare the previous
            // message's status with the new one.
            mCurrentRoomPkPanelNotify = notify

            // A status 0 message dismisses and drops the detail fragment before the views refresh.
            if (notify?.pkStatus == 0) {
                if (mPkDetailFragment != null) {
                    mPkDetailFragment?.dismissAllowingStateLoss()
                }
                mPkDetailFragment = null
            }

            // 更新 PK 面板和 Fragment
            updatePkViews()
        }
    }

    /**
     * Only stores the context; the views use it at the next message or click.
     */
    fun setRoomPkContext(roomPkContext: PlaybackState?) {
        this.mRoomPkContext = roomPkContext
    }

}
