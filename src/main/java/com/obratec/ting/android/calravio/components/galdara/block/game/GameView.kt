/*
 * Renders one game seat: avatar, scrolling nickname, ready/playing badge, mute icon with mask and
 * speaking indicator. seatData, setUserGameStatus and setSpeakingState store their value and then
 * redraw at once on the main thread, or post the redraw to it from any other thread. updateUI is
 * the full redraw and chains into renderMute, renderSpeaking and updateGameStatus. These read the
 * shared fields rather than arguments, so a posted redraw shows the latest stored values.
 */
package com.obratec.ting.android.calravio.components.galdara.block.game

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.view.widget.MarqueeNewTextView
import com.obratec.ting.android.live.host.manager.minimize.mode.SeatInfo
import app.live.ids2.DrawableIds as GameDrawableIds
import app.live.ids2.DrawableIds
import app.resources4.LiveViewIds
import app.log2.Log2
import app.stats2.DensityUtils

class GameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var avatarView: RoundImageView

    private lateinit var nameView: MarqueeNewTextView

    private lateinit var statusView: ImageView

    private lateinit var voiceCloseView: ImageView

    private lateinit var speakingView: ImageView

    private lateinit var muteMaskView: View
    /**
     * Only read by renderMute, and setIsAnchorSeat does not redraw, so a change shows on the next
     * updateUI.
     */
    private var isAnchorSeat: Boolean = false
    private var seatInfo: SeatInfo? = null
    /**
     * Starts at 0, so a first setUserGameStatus call with 0 returns early and draws nothing.
     */
    private var gameStatus = 0
    /**
     * Nickname last pushed into nameView, compared in updateUI so the marquee restarts only when
     * the text changes.
     */
    private var lastNickname: String? = null

    fun setIsAnchorSeat(isAnchorSeat: Boolean) {
        this.isAnchorSeat = isAnchorSeat
    }

    /**
     * 1:准备  2:游戏中  其他:隐藏
     */
    fun setUserGameStatus(status: Int) {
        if (gameStatus == status) {
            return
        }
        gameStatus = status
        // Views must be touched on the main thread; a posted redraw reads gameStatus when it runs,
        // so rapid changes render the newest value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateGameStatus()
        } else {
            post(Runnable { updateGameStatus() })
        }
    }

    private fun updateGameStatus() {
        when (gameStatus) {
            1 -> {
                statusView.setImageResource(GameDrawableIds.live_game_ready)
                statusView.visibility = View.VISIBLE
            }

            2 -> {
                statusView.setImageResource(GameDrawableIds.live_game_playing)
                statusView.visibility = View.VISIBLE
            }

            else -> {
                statusView.visibility = View.GONE
            }
        }
    }

    init {
        // The inflated layout is attached to this view, which is why the findViewById calls below
        // can find the child views.
        LayoutInflater.from(context).inflate(R.layout.live_view_game, this, true)
        avatarView = findViewById(LiveViewIds.live_seat_avatar)
        nameView = findViewById(LiveViewIds.live_seat_name)
        // Gives the marquee text a fixed box of 36dp by 13dp, converted to pixels for this device.
        nameView.setViewSize(
            DensityUtils.dp2px(
                context, 36f
            ), DensityUtils.dp2px(context, 13f)
        )
        nameView.setMarqueeCount(3)
        // When a marquee pass starts, the text switches to end-ellipsizing; finish and idle events
        // are ignored.
        nameView.setICallback(object : MarqueeNewTextView.MarqueeCallback {
            override fun onStart() {
                nameView.setMyEllipsize(TextUtils.TruncateAt.END)
            }

            override fun onFinish() {

            }

            override fun onIdle() {

            }
        })
        statusView = findViewById(LiveViewIds.live_game_status)
        voiceCloseView = findViewById(LiveViewIds.live_game_voice_close)
        speakingView = findViewById(LiveViewIds.live_game_speaking)
        muteMaskView = findViewById(LiveViewIds.live_seat_mute_mask)

    }

    fun setSpeakingState(isSpeaking: Boolean) {
        // With no seat bound nothing happens; otherwise the flag is written onto the SeatInfo on
        // the calling thread before the redraw is run or posted.
        seatInfo?.let {
            it.mIsSpeaking = isSpeaking
            if (Looper.myLooper() == Looper.getMainLooper()) {
                renderSpeaking()
            } else {
                post(Runnable { renderSpeaking() })
            }
        }

    }

    private fun renderMute() {
        var showMute = false
        // Hidden on the anchor seat and on an empty seat (seatUserId of 0 or less); otherwise it
        // follows mSeatUser.isMute, or stays hidden when mSeatUser is null.
        if (!isAnchorSeat && seatInfo != null) {
            if (seatInfo!!.seatUserId > 0) {
                showMute = seatInfo!!.mSeatUser?.isMute ?: false
            }
        }

        Log2.info(TAG, "renderMute showMute: $showMute, seatInfo: $seatInfo")
        voiceCloseView.visibility = if (showMute) View.VISIBLE else View.GONE
        muteMaskView.visibility = if (showMute) View.VISIBLE else View.GONE


    }

    private fun renderSpeaking() {
        var isSpeaking = false
        val seat = seatInfo
        val isMute = seat?.isMute()
        if (seat != null) {
            // Shown only for an occupied seat whose isMute() is false and whose mIsSpeaking is
            // set; a muted user who is speaking keeps it hidden.
            if (seat.seatUserId > 0) {
                isSpeaking = !isMute!! && seat.mIsSpeaking
            }
        }
        speakingView.visibility = if (isSpeaking) View.VISIBLE else View.GONE

    }

    var seatData: SeatInfo?
        get() = seatInfo
        set(seatInfo) {
            this.seatInfo = seatInfo
            if (Looper.myLooper() == Looper.getMainLooper()) {
                updateUI()
            } else {
                post(
                    Runnable { updateUI() }
                )
            }

        }

    private fun updateUI() {
        Log2.info(TAG, "updateUI seatInfo: $seatInfo")
        val seat = seatInfo
        // Label for a null or empty seat; an occupied seat whose user has no nickname gets an
        // empty string instead.
        var nickname = "观众麦位"
        if (seat != null && seat.seatUserId > 0) {
            val seatUser = seat.mSeatUser
            Log2.info(TAG, "seatUser: $seatUser")
            nickname = if (seatUser?.mNickname != null && !seatUser.mNickname.isNullOrEmpty()) {
                seatUser.mNickname!!
            } else {
                ""
            }
            ChatUserAvatarCache.self().displayImage(
                avatarView,
                seat.seatUserId,
                DrawableIds.host_common_default_avatar_gray
            )

        } else {
            // Empty seats show the locked drawable when mIsLocked is set, otherwise the empty-seat
            // drawable.
            avatarView.setImageResource(if (seat != null && seat.mIsLocked) DrawableIds.live_game_seat_locked else DrawableIds.live_game_seat_empty)
        }
        if (nickname != lastNickname) {
            lastNickname = nickname
            nameView.setTextStr(nickname)
            nameView.restartMarquee()
        }
        // The full redraw also reapplies mute, speaking and game status, so binding a new SeatInfo
        // refreshes every indicator.
        renderMute()
        renderSpeaking()
        updateGameStatus()
    }


    companion object {

        private const val TAG = "GameView"

    }


}
