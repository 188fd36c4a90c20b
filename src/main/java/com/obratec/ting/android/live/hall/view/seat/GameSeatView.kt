/*
 * Renders one game-room seat as a ConstraintLayout: the occupant's avatar or an empty/locked
 * placeholder, a scrolling name, a charm badge, and mute, speaking and game-status indicators.
 * Callers push seat data through setSeatData and a status code through setUserGameStatus. Each
 * stores its value in a field and then repaints on the main thread, posting to the view's queue
 * when called from another thread. refreshUi is the single repaint path for seat data and calls
 * the charm, mute, speaking and status helpers, which all read the shared seatData field.
 */
package com.obratec.ting.android.live.hall.view.seat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import app.log2.Log2
import app.resources7.LiveDrawableIds
import app.resources7.LiveViewIds
import app.live.res.DrawableIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.utils.setLeftDrawable
import com.obratec.ting.android.live.common.view.widget.MarqueeNewTextView
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo

class GameSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val avatarView: RoundImageView
    private val muteMaskView: View
    private val nameView: MarqueeNewTextView
    private val charmLayout: LinearLayout
    private val charmValueView: TextView
    private val gameStatusView: ImageView
    private val voiceCloseView: ImageView
    private val speakingView: ImageView
    private var seatData: EntSeatInfo? = null
    /**
     * In updateGameStatusIcon, only 1 and 2 map to icons; 0, the initial value, hides the icon, as
     * does any other value.
     */
    private var userGameStatus = 0
    /**
     * Starts as null, so the first refresh always sets the name text; afterwards it keeps
     * refreshUi from resetting the marquee when the text is unchanged.
     */
    private var lastDisplayedText: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.live_view_ent_game_seat, this, true)
        avatarView = findViewById(LiveViewIds.live_seat_avatar)
        muteMaskView = findViewById(LiveViewIds.live_seat_mute_mask)
        nameView = findViewById(LiveViewIds.live_seat_name)
        // Fixes the marquee viewport at 36 by 13 dp, converted to pixels.
        nameView.setViewSize(DensityUtils.dp2px(context, 36f), DensityUtils.dp2px(context, 13f))
        nameView.setMarqueeCount(3)
        nameView.setICallback(object : MarqueeNewTextView.MarqueeCallback {
            override fun onIdle() {}
            // Each time the marquee starts, the name switches to end ellipsizing.
            override fun onStart() {
                nameView.setMyEllipsize(TextUtils.TruncateAt.END)
            }
            override fun onFinish() {}
        })
        charmLayout = findViewById(LiveViewIds.live_seat_user_charm_layout)
        charmValueView = findViewById(LiveViewIds.live_seat_user_charm_value)
        gameStatusView = findViewById(LiveViewIds.live_game_status)
        voiceCloseView = findViewById(LiveViewIds.live_game_voice_close)
        speakingView = findViewById(LiveViewIds.live_game_speaking)
    }

    fun getSeatData(): EntSeatInfo? = seatData

    fun setSeatData(seatInfo: EntSeatInfo?) {
        seatData = seatInfo
        // seatData is assigned before the thread check, so a posted refresh reads the latest value
        // when it runs, not when it was queued.
        if (Looper.myLooper() == Looper.getMainLooper()) refreshUi() else post { refreshUi() }
    }

    fun setUserGameStatus(status: Int) {
        // An unchanged status skips the repaint, so calling with 0 before any other value does
        // nothing.
        if (userGameStatus == status) return
        userGameStatus = status
        if (Looper.myLooper() == Looper.getMainLooper()) updateGameStatusIcon() else post { updateGameStatusIcon() }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUi() {
        Log2.info(TAG, "updateUI seatInfo: $seatData")
        val seat = seatData
        val displayText: String
        // A seat counts as occupied only when its user id is positive; every other case, including
        // a null seat, shows a placeholder.
        if (seat != null && seat.getSeatUserId() > 0L) {
            displayText = seat.mSeatUser?.mNickname ?: ""
            ChatUserAvatarCache.self().displayImage(avatarView, seat.getSeatUserId(), LiveDrawableIds.host_common_default_avatar_gray)
            updateCharmView()
        } else {
            avatarView.setImageResource(if (seat != null && seat.mIsLocked) LiveDrawableIds.live_game_seat_locked else LiveDrawableIds.live_game_seat_empty)
            // For example, seat number 3 yields "3号位".
            displayText = "${seat?.mSeatNo}号位"
            charmLayout.visibility = View.INVISIBLE
        }
        // Resetting text and restarting the marquee on every refresh would make a scrolling name
        // jump back to its start.
        if (displayText != lastDisplayedText) {
            lastDisplayedText = displayText
            nameView.setTextStr(displayText)
            nameView.restartMarquee()
        }
        updateMuteView()
        updateSpeakingView()
        updateGameStatusIcon()
    }

    private fun updateCharmView() {
        val seat = seatData
        // The badge stays hidden when the user object is missing, even if the seat reports a
        // positive user id.
        if (seat?.mSeatUser == null) { charmLayout.visibility = View.INVISIBLE; return }
        charmLayout.visibility = View.VISIBLE
        val user = seat.mSeatUser
        val charmValue: Long = user.mTotalCharmValue
        val charmRank: Int = user.mCharmRank
        val formatted = FontUtils.formatCount(charmValue)
        charmValueView.text = formatted
        charmValueView.contentDescription = "魅力值:$formatted"
        applyCharmStyle(charmValue, charmRank)
    }

    private fun updateGameStatusIcon() {
        when (userGameStatus) {
            1 -> { gameStatusView.setImageResource(DrawableIds.live_game_ready); gameStatusView.visibility = View.VISIBLE }
            2 -> { gameStatusView.setImageResource(DrawableIds.live_game_playing); gameStatusView.visibility = View.VISIBLE }
            else -> gameStatusView.visibility = View.GONE
        }
    }

    private fun updateMuteView() {
        val seat = seatData
        // Uses the user-level mute flag; a missing user counts as not muted. The icon and the
        // avatar mask always share visibility.
        val show = seat != null && seat.getSeatUserId() > 0L && seat.mSeatUser?.isMute() ?: false
        Log2.info(TAG, "renderMute: $show")
        voiceCloseView.visibility = if (show) View.VISIBLE else View.GONE
        muteMaskView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun updateSpeakingView() {
        val seat = seatData
        // Unlike updateMuteView, this reads the seat-level mute flag, so the two indicators can
        // disagree.
        val isMuted = seat != null && seat.isMute()
        val show = seat != null && seat.getSeatUserId() > 0L && !isMuted && seat.mIsSpeaking
        speakingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun applyCharmStyle(charmValue: Long, charmRank: Int) {
        var iconRes = LiveDrawableIds.live_ent_ic_charm_value_positive
        var bgRes = LiveDrawableIds.live_bg_ent_charm_value
        // Ranks 1 to 3 replace both icon and background and ignore the sign. For example, rank 5
        // with value -20 gets the negative icon on the default background, while rank 2 with value
        // -20 keeps the rank-2 icon.
        when (charmRank) {
            1 -> { iconRes = LiveDrawableIds.live_ent_ic_charm_value_rank_1; bgRes = LiveDrawableIds.liveent_bg_charm_value_rank_1 }
            2 -> { iconRes = LiveDrawableIds.live_ent_ic_charm_value_rank_2; bgRes = LiveDrawableIds.liveent_bg_charm_value_rank_2 }
            3 -> { iconRes = LiveDrawableIds.live_ent_ic_charm_value_rank_3; bgRes = LiveDrawableIds.liveent_bg_charm_value_rank_3 }
            else -> { if (charmValue < 0L) iconRes = LiveDrawableIds.live_ent_ic_charm_value_negative }
        }
        charmLayout.setBackgroundResource(bgRes)
        // The icon is an 8 dp square, converted with the application context rather than this
        // view's context.
        val iconSize = DensityUtils.dp2px(BaseApplication.mAppInstance, 8)
        charmValueView.setLeftDrawable(iconRes, iconSize, iconSize)
    }

    companion object { private const val TAG = "GameSeatView" }
}
