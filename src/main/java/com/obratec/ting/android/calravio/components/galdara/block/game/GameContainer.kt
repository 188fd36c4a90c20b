/*
 * Draws a game panel with a host seat (gameSeatView1), five more seats, and a collapsed summary
 * row of up to three avatars. Seat owners arrive through setPresideSeatData and setSeatData. Game
 * statuses from updateGameUsers and speaking flags from updateUserSpeakVolume are cached in maps
 * keyed by user id and applied to whichever seat view holds that id, so seats and statuses can
 * arrive in either order. Clicks pass through ClickDebouncer before reaching the public listener
 * fields. Views are looked up during init, so every public method expects inflation to have
 * finished.
 */
package com.obratec.ting.android.calravio.components.galdara.block.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log2.Log2
import app.resources4.DrawableIds
import app.resources4.LiveViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.manager.minimize.mode.SeatInfo
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage

class GameContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * liveSeatLayout is the full seat row and liveSeatScrollLayout is the collapsed summary;
     * setSeatLayoutExpanded keeps exactly one of them visible.
     */
    private lateinit var liveSeatLayout: LinearLayout
    private lateinit var liveSeatScrollLayout: ConstraintLayout

    //展开-收起
    private lateinit var liveScrollSeatIv: ImageView

    private lateinit var closeGame: ImageView

    private lateinit var mAddGameAITv: TextView

    /**
     * The first view is marked as the anchor seat and is filled only by setPresideSeatData; views
     * 2 to 6 are filled by setSeatData in list order.
     */
    private lateinit var gameSeatView1: GameView
    private lateinit var gameSeatView2: GameView
    private lateinit var gameSeatView3: GameView
    private lateinit var gameSeatView4: GameView
    private lateinit var gameSeatView5: GameView
    private lateinit var gameSeatView6: GameView

    /**
     * In the summary row the first avatar shows the preside user, and the second and third show
     * the first two entries of seatInfoList or the empty-seat image.
     */
    private lateinit var liveAvatarFirst: RoundImageView
    private lateinit var liveAvatarSecond: RoundImageView
    private lateinit var liveAvatarThird: RoundImageView
    private lateinit var liveGameContentTv: TextView

    //游戏触发方
    private var presideSeatData: SeatInfo? = null

    /**
     * Re-applies the cached speaking and game state, so a host assigned after those updates still
     * shows them, then redraws the summary from the stored seat list.
     */
    fun setPresideSeatData(seatInfo: SeatInfo?) {
        presideSeatData = seatInfo
        gameSeatView1.seatData = seatInfo
        applySpeakingState(gameSeatView1)
        applyGameStatus(gameSeatView1)
        updateScrollLayoutState(seatInfoList)
    }

    var onCloseGameClickListener: OnCloseGameClickListener? = null
    var onAddGameAIClickListener: OnAddGameAIClickListener? = null
    var onSeatClickListener: OnSeatClickListener? = null

    /**
     * Holds the last list given to setSeatData; only the summary row reads it.
     */
    private val seatInfoList = mutableListOf<SeatInfo>()

    /**
     * Maps uid to the status from the latest game message; a uid missing here is shown as status
     * 0.
     */
    private val userGameStatuses = hashMapOf<Long, Int>()

    /**
     * Maps uid to its last speaking flag; it outlives updateGameUsers unless that call gets a null
     * message.
     */
    private val speakingStates = hashMapOf<Long, Boolean>()

    init {
        LayoutInflater.from(context).inflate(R.layout.live_view_game_container, this, true)
        initViews()
    }

    private fun initViews() {
        liveSeatLayout = findViewById(LiveViewIds.live_seat_layout)
        liveSeatScrollLayout = findViewById(LiveViewIds.live_seat_scroll_layout)
        liveScrollSeatIv = findViewById(LiveViewIds.live_scroll_seat_iv)
        closeGame = findViewById(LiveViewIds.closeGame)
        mAddGameAITv = findViewById(LiveViewIds.addGameAI)
        gameSeatView1 = findViewById(LiveViewIds.game_seat_view_1)
        gameSeatView1.setIsAnchorSeat(true)
        gameSeatView2 = findViewById(LiveViewIds.game_seat_view_2)
        gameSeatView3 = findViewById(LiveViewIds.game_seat_view_3)
        gameSeatView4 = findViewById(LiveViewIds.game_seat_view_4)
        gameSeatView5 = findViewById(LiveViewIds.game_seat_view_5)
        gameSeatView6 = findViewById(LiveViewIds.game_seat_view_6)
        liveAvatarFirst = findViewById(LiveViewIds.live_avatar_first)
        liveAvatarSecond = findViewById(LiveViewIds.live_avatar_second)
        liveAvatarThird = findViewById(LiveViewIds.live_avatar_third)
        liveGameContentTv = findViewById(LiveViewIds.live_game_content_tv)

        bindButtonClicks()
        bindSeatClickListeners()
        // At start the close button is hidden and the summary is drawn for an empty list, so it
        // shows the vacancy text with the empty-seat image.
        setCloseGameButtonVisible(false)
        updateScrollLayoutState(seatInfoList)
    }

    /**
     * Expanded shows the seat row and the collapse icon and hides the summary; the close button's
     * top margin becomes 60dp expanded or 40dp collapsed.
     */
    private fun setSeatLayoutExpanded(isExpanded: Boolean) {
        liveSeatLayout.visibility = if (isExpanded) View.VISIBLE else View.GONE
        liveSeatScrollLayout.visibility = if (isExpanded) View.GONE else View.VISIBLE
        liveScrollSeatIv.visibility = if (isExpanded) View.VISIBLE else View.GONE
        setCloseGameTopMargin(if (isExpanded) 60 else 40)
    }

    /**
     * Picks one of three summary layouts by seat count: none hides the third avatar, five or more
     * uses the full text with two user avatars, and one to four shows one user plus an empty-seat
     * image. For example, 3 seats put seatInfoList[0] in the second avatar and the empty image in
     * the third.
     */
    private fun updateScrollLayoutState(seatInfoList: List<SeatInfo>) {
        Log2.info("GameContainer", "updateScrollLayoutState:" + seatInfoList)
        //游戏触发方
        presideSeatData?.let {
            // A non-positive id skips the load, so the first avatar keeps whatever image it
            // already had.
            if (it.seatUserId > 0L) {
                ChatUserAvatarCache.self().displayImage(
                    liveAvatarFirst,
                    it.seatUserId,
                    DrawableIds.host_common_default_avatar_gray
                )
            }
        }
        if (seatInfoList.isEmpty()) {
            liveGameContentTv.text = "有空位"
            liveAvatarSecond.setImageResource(DrawableIds.live_game_seat_empty)
            ViewUtils.hideViews(liveAvatarThird)
            return
        }

        ViewUtils.showViews(liveAvatarThird)
        // Five matches the number of seat views setSeatData fills, so five or more means every
        // non-host seat is taken.
        if (seatInfoList.size >= 5) {
            liveGameContentTv.text = "已满员"
            ChatUserAvatarCache.self().displayImage(
                liveAvatarSecond,
                seatInfoList[0].seatUserId,
                DrawableIds.host_common_default_avatar_gray
            )
            ViewUtils.showViews(liveAvatarThird)
            ChatUserAvatarCache.self().displayImage(
                liveAvatarThird,
                seatInfoList[1].seatUserId,
                DrawableIds.host_common_default_avatar_gray
            )
            return
        }

        liveGameContentTv.text = "有空位"
        ChatUserAvatarCache.self().displayImage(
            liveAvatarSecond,
            seatInfoList[0].seatUserId,
            DrawableIds.host_common_default_avatar_gray
        )
        liveAvatarThird.setImageResource(DrawableIds.live_game_seat_empty)
    }

    /**
     * Non-positive ids are ignored. With the 5.0 threshold, 4.9 counts as silent and 5.0 as
     * speaking. The log fires only when the flag changes, including the first reading for a uid,
     * where the stored value is null.
     */
    fun updateUserSpeakVolume(uid: Long, volume: Double) {
        if (uid <= 0L) {
            return
        }
        val isSpeaking = volume >= MIC_VOLUME_SPEAKING_THRESHOLD
        if (speakingStates[uid] != isSpeaking) {
            Log2.info("GameContainer", "updateMicUserSpeakVolume uid=$uid volume=$volume isSpeaking=$isSpeaking")
        }
        speakingStates[uid] = isSpeaking
        updateSpeakingState(uid)
    }

    /**
     * Checks all six views, so the new flag reaches every seat currently holding this uid.
     */
    private fun updateSpeakingState(uid: Long) {
        val isSpeaking = speakingStates[uid] ?: false
        listOf(
            gameSeatView1,
            gameSeatView2,
            gameSeatView3,
            gameSeatView4,
            gameSeatView5,
            gameSeatView6
        ).forEach { seatView ->
            val seatData = seatView.seatData
            if (seatData != null && seatData.seatUserId == uid) {
                seatView.setSpeakingState(isSpeaking)
            }
        }
    }

    /**
     * Replaces all statuses with those in the message and skips users with uid 0 or below. A null
     * message also forgets every speaking flag, so seats assigned later start out silent.
     */
    fun updateGameUsers(message: CommonChatGameMessage?) {
        userGameStatuses.clear()
        if (message == null) {
            speakingStates.clear()
        }
        message?.userList?.forEach { user ->
            if (user.uid > 0L) {
                userGameStatuses[user.uid] = user.status
            }
        }
        refreshAllSeatGameStatus()
    }

    private fun refreshAllSeatGameStatus() {
        applyGameStatus(gameSeatView1)
        applyGameStatus(gameSeatView2)
        applyGameStatus(gameSeatView3)
        applyGameStatus(gameSeatView4)
        applyGameStatus(gameSeatView5)
        applyGameStatus(gameSeatView6)
    }

    private fun applyGameStatus(seatView: GameView) {
        // An empty seat maps to uid 0, which never has a stored status because updateGameUsers
        // skips non-positive ids, so it gets 0.
        val uid = seatView.seatData?.seatUserId ?: 0L
        seatView.setUserGameStatus(userGameStatuses[uid] ?: 0)
    }

    private fun applySpeakingState(seatView: GameView) {
        // Seats without data are skipped here.
        val uid = seatView.seatData?.seatUserId ?: return
        seatView.setSpeakingState(speakingStates[uid] ?: false)
    }

    private fun setCloseGameTopMargin(marginTopDp: Int) {
        // Returns without change if the button is not laid out by a ConstraintLayout; assigning
        // the params back makes the view lay out again.
        val layoutParams = closeGame.layoutParams as? ConstraintLayout.LayoutParams ?: return
        layoutParams.topMargin =
            DensityUtils.dp2px(BaseApplication.mAppInstance, marginTopDp)
        closeGame.layoutParams = layoutParams
    }

    private fun bindButtonClicks() {
        closeGame.setOnClickListener {
            // The debouncer returns false for a click that comes too soon after the previous one,
            // and that click is then dropped.
            if (!ClickDebouncer.getInstance().onClick(it)) return@setOnClickListener
            onCloseGameClickListener?.onClick()
        }
        mAddGameAITv.setOnClickListener {
            if (!ClickDebouncer.getInstance().onClick(it)) return@setOnClickListener
            onAddGameAIClickListener?.onClick()
        }
        liveScrollSeatIv.setOnClickListener {
            if (!ClickDebouncer.getInstance().onClick(it)) return@setOnClickListener
            // The collapse icon collapses the row, and tapping the summary (below) expands it
            // again.
            setSeatLayoutExpanded(false)
        }
        liveSeatScrollLayout.setOnClickListener {
            if (!ClickDebouncer.getInstance().onClick(it)) return@setOnClickListener
            setSeatLayoutExpanded(true)
        }
    }

    private fun bindSeatClickListeners() {
        listOf(
            gameSeatView1,
            gameSeatView2,
            gameSeatView3,
            gameSeatView4,
            gameSeatView5,
            gameSeatView6
        ).forEach { seatView ->
            seatView.setOnClickListener {
                if (!ClickDebouncer.getInstance().onClick(it)) return@setOnClickListener
                // Passes the tapped view and its current seat data, which is null for an empty
                // seat.
                onSeatClickListener?.onSeatClick(seatView, seatView.seatData)
            }
        }
    }

    fun setAddGameAIButtonVisible(visible: Boolean) {
    }

    fun setCloseGameButtonVisible(visible: Boolean) {
        closeGame.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null or empty list clears all five seats. Otherwise entries are assigned by index: with 2
     * entries, views 2 and 3 are filled and views 4 to 6 get null. Entries past the fifth get no
     * view but stay in seatInfoList, which pushes the summary to its full layout.
     */
    fun setSeatData(seatInfoList: List<SeatInfo>?) {
        val seatViews = listOf(
            gameSeatView2,
            gameSeatView3,
            gameSeatView4,
            gameSeatView5,
            gameSeatView6
        )
        // Copies the entries into the view's own list, so the summary reflects the list as it was
        // at this call.
        this.seatInfoList.clear()
        if (!seatInfoList.isNullOrEmpty()) {
            this.seatInfoList.addAll(seatInfoList)
        }
        if (seatInfoList.isNullOrEmpty()) {
            seatViews.forEach {
                it.seatData = null
                applySpeakingState(it)
                applyGameStatus(it)
            }
            updateScrollLayoutState(this.seatInfoList)
            return
        }
        seatViews.forEachIndexed { index, it ->
            val seatInfo = seatInfoList.getOrNull(index)
            it.seatData = seatInfo
            applySpeakingState(it)
            applyGameStatus(it)
        }
        updateScrollLayoutState(this.seatInfoList)
    }

    companion object {
        // Volume at or above which a user counts as speaking
        private const val MIC_VOLUME_SPEAKING_THRESHOLD = 5.0
    }

    /**
     * Each listener is set through its public field, and while it is null the debounced click does
     * nothing.
     */
    interface OnCloseGameClickListener {
        fun onClick()
    }

    interface OnSeatClickListener {
        fun onSeatClick(seatView: GameView, seatInfo: SeatInfo?)
    }

    interface OnAddGameAIClickListener {
        fun onClick()
    }
}
