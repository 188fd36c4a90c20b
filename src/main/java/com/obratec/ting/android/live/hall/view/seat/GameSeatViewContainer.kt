/*
 * Shows a game room's seat area in two modes: an expanded row of nine seat views, and a collapsed
 * summary with up to three avatars and a vacancy text. In the expanded row, index 0 is the preside
 * seat and 1–8 are regular seats. setPresideSeatData and the two setSeatData overloads push seat
 * info into the matching GameSeatView, keep presideSeat and seatInfos current, and finish in
 * updateSeatUi to redraw the summary. Player game statuses from updateGameStatus are cached per
 * user id and reapplied to seat views whenever seats change. Clicks on seats, the toggle areas,
 * the close button and the AI button all pass through ClickDebouncer before reaching the listeners
 * set by the host code.
 */
package com.obratec.ting.android.live.hall.view.seat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage

import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

import app.log2.Log2

import app.resources7.LiveDrawableIds
import app.resources7.LiveViewIds

class GameSeatViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Expanded seat row; it is shown alternately with mScrollSeatLayout, never both at once.
     */
    private lateinit var mSeatLayout: LinearLayout
    private var presideSeat: EntSeatInfo? = null
    /**
     * Filled by initView in a fixed order, so the list index equals the seat number and index 0 is
     * the preside seat.
     */
    private val seatViews: MutableList<GameSeatView> = mutableListOf()
    /**
     * Regular seats feeding the summary. The bulk setSeatData stores its list as given, while the
     * single-seat setSeatData keeps only entries whose seatUserId is above 0, one per seat number.
     */
    private val seatInfos = mutableListOf<EntSeatInfo>()
    private lateinit var mScrollSeatLayout: ConstraintLayout
    private lateinit var mIvAvatarFirst: RoundImageView
    private lateinit var mIvAvatarSecond: RoundImageView
    private lateinit var mIvAvatarThird: RoundImageView
    private lateinit var mTvGameContent: TextView
    private lateinit var mScrollSeatIv: ImageView
    private lateinit var mCloseGameIv: ImageView
    private lateinit var mAddGameAITv: TextView


    private var seatViewClickListener: OnSeatViewClickListener? = null
    private var closeGameClickListener: OnCloseGameClickListener? = null
    private var addGameAIClickListener: OnAddGameAIClickListener? = null

    /**
     * Maps a user id to its game status from the latest updateGameStatus; users not in the map are
     * treated as status 0.
     */
    private val userStatusMap = mutableMapOf<Long, Int>()

    companion object

    interface OnSeatViewClickListener {
        // 点击座位
        fun onSeatClick(seatInfo: EntSeatInfo?)
        // 点击主位
        fun onPresideSeatClick(seatInfo: EntSeatInfo?)
    }

    interface OnCloseGameClickListener {
        // 关闭游戏点击事件
        fun onCloseGameClick()
    }

    interface OnAddGameAIClickListener {
        // 增加游戏AI点击事件
        fun onAddGameAIClick()
    }

    init {
        // Attaching to this container must happen before initView, because findViewById only finds
        // children once they are inflated.
        LayoutInflater.from(context)
            .inflate(R.layout.live_view_ent_game_seat_container, this, true)

        initView()

    }

    private fun initView() {
        mSeatLayout = findViewById(LiveViewIds.live_ent_seat_layout)

        // The order of these adds defines the seat-number indexing relied on by setSeatData and
        // onClick.
        seatViews.add(findViewById(LiveViewIds.game_seat_view_1))
        seatViews.add(findViewById(LiveViewIds.game_seat_view_2))
        seatViews.add(findViewById(LiveViewIds.game_seat_view_3))
        seatViews.add(findViewById(LiveViewIds.game_seat_view_4))
        seatViews.add(findViewById(LiveViewIds.game_seat_view_5))
        seatViews.add(findViewById(LiveViewIds.game_seat_view_6))
        seatViews.add(findViewById(LiveViewIds.game_seat_view_7))
        seatViews.add(findViewById(LiveViewIds.game_seat_view_8))
        seatViews.add(findViewById(LiveViewIds.game_seat_view_9))

        mScrollSeatLayout = findViewById(LiveViewIds.live_ent_seat_scroll_layout)
        mIvAvatarFirst = findViewById(LiveViewIds.live_avatar_first)
        mIvAvatarSecond = findViewById(LiveViewIds.live_avatar_second)
        mIvAvatarThird = findViewById(LiveViewIds.live_avatar_third)
        mTvGameContent = findViewById(LiveViewIds.live_game_content_tv)
        mScrollSeatIv = findViewById(LiveViewIds.live_scroll_seat_iv)
        mCloseGameIv = findViewById(LiveViewIds.closeGame)
        mAddGameAITv = findViewById(LiveViewIds.addGameAI)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // 展开/收起区域
        mScrollSeatIv.setOnClickListener {
            // The debouncer returns false for clicks it suppresses, so a quick double tap cannot
            // toggle the mode twice.
            if (ClickDebouncer.getInstance().onClick(it)) {
                showScrollSeats()
            }
        }
        mScrollSeatLayout.setOnClickListener {
            if (ClickDebouncer.getInstance().onClick(it)) {
                showSeatLayout()
            }
        }

        // 座位点击监听
        for (seatView in seatViews) {
            // All seat views share this container's onClick, which tells the preside seat apart by
            // identity.
            seatView.setOnClickListener(this)
        }

        // 关闭游戏按钮
        mCloseGameIv.setOnClickListener {
            if (ClickDebouncer.getInstance().onClick(it)) {
                closeGameClickListener?.onCloseGameClick()
            }
        }

        // 增加游戏AI按钮
        mAddGameAITv.setOnClickListener {
            if (ClickDebouncer.getInstance().onClick(it)) {
                addGameAIClickListener?.onAddGameAIClick()
            }
        }
    }


    fun setOnSeatViewClickListener(listener: OnSeatViewClickListener?) {
        seatViewClickListener = listener
    }

    fun setOnCloseGameClickListener(listener: OnCloseGameClickListener?) {
        closeGameClickListener = listener
    }

    fun setOnAddGameAIClickListener(listener: OnAddGameAIClickListener?) {
        addGameAIClickListener = listener
    }

    fun getOnAddGameAIClickListener(): OnAddGameAIClickListener? {
        return addGameAIClickListener
    }

    fun getOnCloseGameClickListener(): OnCloseGameClickListener? {
        return closeGameClickListener
    }

    fun getOnSeatViewClickListener(): OnSeatViewClickListener? {
        return seatViewClickListener
    }

    private fun showScrollSeats() {
        mSeatLayout.visibility = GONE
        mScrollSeatLayout.visibility = VISIBLE
        mScrollSeatIv.visibility = GONE
        // The close button's top margin follows the visible mode: 40dp when collapsed and 70dp
        // when expanded.
        setCloseGameTopMargin(40)
    }

    private fun showSeatLayout() {
        mSeatLayout.visibility = VISIBLE
        mScrollSeatLayout.visibility = GONE
        mScrollSeatIv.visibility = VISIBLE
        setCloseGameTopMargin(70)
    }

    // 设置关闭游戏的上边距
    private fun setCloseGameTopMargin(topDp: Int) {
        // Returns without change if the close button is not laid out by a ConstraintLayout; the dp
        // value is converted with the application context.
        val params = mCloseGameIv.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val topPx = DensityUtils.dp2px(
            BaseApplication.mAppInstance,
            topDp
        )
        params.topMargin = topPx
        // Reassigning layoutParams requests a relayout so the new margin takes effect.
        mCloseGameIv.layoutParams = params
    }

    // 对齐游戏内容到指定视图
    private fun alignGameContentTo(target: View) {
        val params = mTvGameContent.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // -1 is ConstraintLayout's unset value; clearing leftToLeft leaves leftToRight as the only
        // left anchor, placing the text 4dp after the target avatar.
        params.leftToLeft = -1
        params.leftToRight = target.id
        params.leftMargin = DensityUtils.dp2px(
            BaseApplication.mAppInstance,
            4
        )
        mTvGameContent.layoutParams = params
    }

    fun setSeatData(data: EntSeatInfo?) {
        if (data == null) return

        val seatNo = data.mSeatNo
        // Only seats 1–8 are accepted. Seat 0 belongs to setPresideSeatData, and 9 or more would
        // run past the nine seat views.
        if (seatNo < 1 || seatNo >= 9) return

        if (seatNo < seatViews.size) {
            seatViews[seatNo].setSeatData(data)
        }
        // Reapplies the cached status for whoever now occupies the seat, so a new occupant does
        // not keep the previous user's status.
        refreshSeatUserStatus(seatViews[seatNo])

        // Upsert by seat number. An occupied seat replaces the stored entry, an emptied seat
        // removes it, and an empty seat with no entry is ignored. Example: seat 3 changing from
        // user 100 to user 0 removes its entry.
        val existingIndex = seatInfos.indexOfFirst { it.mSeatNo == seatNo }
        if (existingIndex >= 0) {
            if (data.seatUserId > 0) {
                seatInfos[existingIndex] = data
            } else {
                seatInfos.removeAt(existingIndex)
            }
        } else if (data.seatUserId > 0) {
            seatInfos.add(data)
        }

        updateSeatUi()
    }

    fun setPresideSeatData(data: EntSeatInfo?) {
        // A null value clears the preside seat, and updateSeatUi then shows the empty-seat image
        // in the first avatar.
        presideSeat = data
        seatViews[0].setSeatData(data)
        refreshSeatUserStatus(seatViews[0])
        updateSeatUi()
    }

    /**
     * 设置座位数据
     */
    fun setSeatData(seatInfoList: List<EntSeatInfo>) {
        // Replaces the whole list, including empty and locked entries, which emptyCount in
        // updateSeatUi reads.
        seatInfos.clear()
        seatInfos.addAll(seatInfoList.orEmpty())
        if (seatInfoList.isNullOrEmpty()) {
            updateSeatUi()
            return
        }

        seatInfoList.forEach { seatInfo ->
            val seatNo = seatInfo.mSeatNo
            // Entries outside 1..8 stay in seatInfos but are not drawn into any seat view.
            if (seatNo in 1..8 && seatNo < seatViews.size) {
                seatViews[seatNo].setSeatData(seatInfo)
            }
        }

        // Refreshes all nine views, the preside seat included, against the current status map.
        refreshSeatStatus()
        updateSeatUi()
    }

    /**
     * Redraws the summary. The first avatar is the preside user or the empty image, and the next
     * two slots show the lowest-numbered occupied seats. The text says whether an unlocked seat is
     * free and is anchored right of the last visible avatar.
     */
    private fun updateSeatUi() {
        val presideAvatarUserId = presideSeat?.seatUserId ?: 0L

        val hasPreside = presideAvatarUserId > 0
        val hasPresideAvatar: Boolean = hasPreside

        if (hasPresideAvatar) {
            val presideAvatarManager = ChatUserAvatarCache.self()
            presideAvatarManager.displayImage(
                mIvAvatarFirst,
                presideSeat?.seatUserId ?: 0L,
                LiveDrawableIds.host_common_default_avatar_gray
            )
        } else {
            mIvAvatarFirst.setImageResource(LiveDrawableIds.live_game_seat_empty)
        }

        // Sorted ascending by seat number, so the second avatar always shows the lowest occupied
        // regular seat.
        val occupiedSeatsList = seatInfos
            .filter { it.seatUserId > 0 }
            .sortedWith(SeatNoComparator())

        // Example: preside present and seats 2 and 5 occupied gives 1 + 2 = 3.
        val avatarCount = (if (hasPresideAvatar) 1 else 0) + occupiedSeatsList.size
        // Locked empty seats are not vacancies; only entries present in seatInfos are counted.
        val emptyCount = seatInfos.count { it.seatUserId <= 0 && !it.mIsLocked }

        if (emptyCount > 0) {
            mTvGameContent.text = "有空位"
            // With preside only, occupiedSeatsList is empty, getOrNull returns null, and the
            // second slot shows the empty-seat image.
            if (avatarCount <= 1) {
                // 第2位显示座位1，第3位隐藏
                setSeatAvatar(
                    mIvAvatarSecond,
                    occupiedSeatsList.getOrNull(0),
                    LiveDrawableIds.host_common_default_avatar_blue
                )
                mIvAvatarSecond.visibility = VISIBLE
                mIvAvatarThird.visibility = GONE
                alignGameContentTo(mIvAvatarSecond)
            } else {
                // 第2位显示座位1，第3位显示空位
                setSeatAvatar(
                    mIvAvatarSecond,
                    occupiedSeatsList[0],
                    LiveDrawableIds.host_common_default_avatar_blue
                )
                mIvAvatarSecond.visibility = VISIBLE
                // Here the third slot is a vacancy marker rather than a third user's avatar.
                mIvAvatarThird.setImageResource(LiveDrawableIds.live_game_seat_empty)
                mIvAvatarThird.visibility = VISIBLE
                alignGameContentTo(mIvAvatarThird)
            }
        } else {
            mTvGameContent.text = "已满员"
            // Full with a single avatar: only the first slot remains, and the text is anchored to
            // it.
            if (avatarCount <= 1) {
                // 主位是仅有头像
                mIvAvatarSecond.visibility = GONE
                mIvAvatarThird.visibility = GONE
                alignGameContentTo(mIvAvatarFirst)
            } else if (avatarCount == 2) {
                // 第2位显示座位2，第3位隐藏
                setSeatAvatar(
                    mIvAvatarSecond,
                    occupiedSeatsList[0],
                    LiveDrawableIds.host_common_default_avatar_blue
                )
                mIvAvatarSecond.visibility = VISIBLE
                mIvAvatarThird.visibility = GONE
                alignGameContentTo(mIvAvatarSecond)
            } else {
                // 第2位显示座位2，第3位显示座位3
                setSeatAvatar(
                    mIvAvatarSecond,
                    occupiedSeatsList.getOrNull(0),
                    LiveDrawableIds.host_common_default_avatar_blue
                )
                // Example: preside plus seats 2 and 5 gives seat 2's user in the second slot and
                // seat 5's in the third; any later occupants are not shown.
                setSeatAvatar(
                    mIvAvatarThird,
                    occupiedSeatsList.getOrNull(1),
                    LiveDrawableIds.host_common_default_avatar_cyan
                )
                mIvAvatarSecond.visibility = VISIBLE
                mIvAvatarThird.visibility = VISIBLE
                alignGameContentTo(mIvAvatarThird)
            }
        }
    }

    private fun setSeatAvatar(
        avatarView: RoundImageView,
        seatInfo: EntSeatInfo?,
        @DrawableRes defaultRes: Int
    ) {
        // A null seat or an id of 0 or less shows the empty-seat image. Otherwise the avatar cache
        // loads the user's image, with defaultRes as the fallback.
        val targetUserId = seatInfo?.seatUserId ?: 0L
        if (targetUserId > 0) {
            val avatarManager = ChatUserAvatarCache.self()
            avatarManager.displayImage(avatarView, targetUserId, defaultRes)
        } else {
            avatarView.setImageResource(LiveDrawableIds.live_game_seat_empty)
        }
    }

    fun setAddGameAIButtonVisible(visible: Boolean) {
    }

    fun setCloseGameButtonVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        mCloseGameIv.visibility = if (visible) VISIBLE else GONE
    }

    override fun onClick(view: View?) {
        // Logs before debouncing, so suppressed taps are logged too.
        Log2.info(
            "GameSeatViewContainer",
            "点击: ${view?.id}"
        )
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }
        // Only seat views are handled here; the other buttons use their own lambdas.
        if (view !is GameSeatView) return

        val seatInfo = view.getSeatData()

        // An identity check against slot 0 routes the click to onPresideSeatClick. The payload is
        // whatever the view currently holds and may be null.
        if (view == seatViews[0]) {
            seatViewClickListener?.onPresideSeatClick(seatInfo)
        } else {
            seatViewClickListener?.onSeatClick(seatInfo)
        }
    }

    private fun refreshSeatStatus() {
        seatViews.forEach { seatView ->
            refreshSeatUserStatus(seatView)
        }
    }

    private fun refreshSeatUserStatus(seatView: GameSeatView) {
        // An empty seat looks up id 0, which is never stored because only uid above 0 is kept, so
        // it gets status 0.
        val userId = seatView.getSeatData()?.seatUserId ?: 0L
        val status = userStatusMap[userId] ?: 0
        seatView.setUserGameStatus(status)
    }

    fun updateGameStatus(message: CommonChatGameMessage?) {
        // Clearing first means players missing from the new message revert to status 0, and a null
        // message resets every seat.
        userStatusMap.clear()
        message?.userList?.forEach { player ->
            val uid = player.uid
            if (uid > 0) {
                userStatusMap[uid] = player.status
            }
        }
        refreshSeatStatus()
    }

    private class SeatNoComparator : Comparator<EntSeatInfo> {
        /**
         * Ascending order by seat number, used by updateSeatUi to pick which avatars appear.
         */
        override fun compare(o1: EntSeatInfo, o2: EntSeatInfo): Int {
            return compareValues(o1.mSeatNo, o2.mSeatNo)
        }

    }
}
