/*
 * Shows up to three top-ranked user avatars in a horizontal header strip and reports taps on them.
 * Two sources feed it: updateFansRank takes a fans rank message, and updateTopList takes an
 * online-user list. Fans rank data wins: once updateFansRank has drawn, hasRankData makes
 * updateTopList only store its list until reset clears the flag. Both update methods call
 * initViews first, so the child views are inflated on the first update. Taps on the three slots
 * become positions 0 to 2, and dispatchItemClick resolves each position against the stored fans
 * list first and the user list second.
 */
package com.obratec.ting.android.live.host.componentview.header.galvovio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.entity.rank.CommonRoomOnlineUserModel
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage
import com.obratec.ting.android.xmutil.Logger
import app.ui.util.ViewUtils as ViewVisibilityUtils
import kotlin.math.min
import live.rank.listener.RankItemClickListener
import app.resources7.LiveDrawableIds
import app.resources4.DrawableIds
import app.resources2.ViewIds

/**
 * Slots are ordered first, second, third, left to right in the inflated layout; only as many slots
 * as there are users (up to three) are made visible on each redraw.
 */
open class RoomGalvoVioLayout(
    context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {

    /**
     * The slot containers and avatar views stay null until initViews inflates the layout, so every
     * use goes through a safe call and does nothing before the first update.
     */
    private var firstRl: ViewGroup? = null
    private var secondRl: ViewGroup? = null
    private var thirdRl: ViewGroup? = null
    private var firstAvatar: RoundImageView? = null
    private var secondAvatar: RoundImageView? = null
    private var thirdAvatar: RoundImageView? = null
    /**
     * The crown is shown with the first slot, and updateEmptyState sets it to INVISIBLE, which
     * keeps its layout space.
     */
    private var crownIcon: ImageView? = null
    private var firstRlBg: View? = null

    /**
     * Set to true by updateFansRank when it accepts changed data and to false by reset; while
     * true, updateTopList stores its list but does not redraw.
     */
    private var hasRankData = false

    /**
     * Every dispatch path reads this with an elvis return, so a tap with no listener set is
     * dropped.
     */
    var galvoVioViewClickListener: RankItemClickListener? = null
    /**
     * Star-projected, so each element is cast with as? to CommonRoomOnlineUserModel, and an
     * element of any other type is passed on as a null user.
     */
    private var topList: List<*>? = null
    private var topFansInfo: CommonChatRoomFansRankMessage? = null
    /**
     * Chooses what an empty list shows: true draws a placeholder in the first slot, false hides
     * the whole layout.
     */
    var showEmptyDefault = false

    init {
        orientation = HORIZONTAL
    }

    /**
     * Uses the fans list when topFansInfo and its list are present and otherwise uses topList. A
     * position past the end still notifies the listener, with both items null. For example, a fans
     * list of two and a tap on the third slot gives onRankItemClick(view, null, null, 2).
     */
    private fun dispatchItemClick(view: View?, position: Int) {
        val listener: RankItemClickListener

        val rankInfo = topFansInfo
        if (rankInfo != null && rankInfo.topFansList != null) {
            if (rankInfo.topFansList.size > position) {
                listener = galvoVioViewClickListener ?: return
                listener.onRankItemClick(view, null, rankInfo.topFansList[position], position)
            } else {
                listener = galvoVioViewClickListener ?: return
                listener.onRankItemClick(view, null, null, position)
            }
            return
        }

        // Reached only when there is no stored fans list; if topList is also null, the tap is
        // dropped.
        val localList = topList ?: return
        if (localList.size > position) {
            listener = galvoVioViewClickListener ?: return
            listener.onRankItemClick(
                view,
                localList[position] as? CommonRoomOnlineUserModel,
                null,
                position
            )
        } else {
            listener = galvoVioViewClickListener ?: return
            listener.onRankItemClick(view, null, null, position)
        }
    }

    /**
     * invisible == true takes priority over the uid and shows the fixed mystical image. If
     * invisible is not true and uid is null, the view is left as it was, which is why callers
     * clear the first avatar before binding it.
     */
    private fun bindAvatar(invisible: Boolean?, uid: Long?, imageView: RoundImageView?) {
        val imageView = imageView
        imageView ?: return

        if (invisible == true) {
            imageView.setImageResource(DrawableIds.live_img_nobility_mystical)
        } else if (uid != null) {
            ChatUserAvatarCache.self()
                .displayImage(imageView, uid, DrawableIds.host_common_default_transparent_avatar)
        }
    }

    /**
     * Inflation runs only while the layout has no children, so repeated calls from both update
     * methods inflate once and wire the click listeners once.
     */
    private fun initViews() {
        if (childCount <= 0) {
            LayoutInflater.from(context).inflate(
                R.layout.livecomm_layout_audience_header_gift_rank_entrance,
                this
            )

            firstRl = this.findViewById(ViewIds.live_firstRl)
            secondRl = this.findViewById(ViewIds.live_secondRl)
            thirdRl = this.findViewById(ViewIds.live_thirdRl)

            firstRlBg = this.findViewById(ViewIds.live_firstRl_bg)
            firstAvatar = this.findViewById(ViewIds.live_firstAvatar)

            secondAvatar = this.findViewById(ViewIds.live_secondAvatar)
            thirdAvatar = this.findViewById(ViewIds.live_thirdAvatar)
            crownIcon = this.findViewById(ViewIds.live_common_room_gift_rank_avatar_iv_crown)

            // Called on the three avatars as soon as they are found, before any image is bound to
            // them.
            ViewUtils.disableImageCache(firstAvatar, secondAvatar, thirdAvatar)
            firstRl?.setOnClickListener(this)
            secondRl?.setOnClickListener(this)
            thirdRl?.setOnClickListener(this)
        }
    }

    /**
     * Clears the cached state so the next updateTopList can draw again. mLastRankUsers is
     * cleared too, so an updateFansRank with the same top three as before reset redraws the
     * slots.
     */
    fun reset() {
        hasRankData = false
        ViewUtils.hideViews(
            thirdRl,
            secondRl, firstRl
        )
        firstAvatar?.setImageResource(0)
        secondAvatar?.setImageResource(0)
        thirdAvatar?.setImageResource(0)
        topFansInfo = null
        topList = null
        mLastRankUsers = emptyList()
    }

    /**
     * The early return for unchanged data skips every later step, including storing topFansInfo.
     */
    fun updateFansRank(listInfo: CommonChatRoomFansRankMessage?) {
        initViews()
        // Counts the whole list, which may be longer than three; the when below uses this full
        // size.
        val size = if (listInfo?.topFansList != null) listInfo.topFansList.size else 0


        // 检查用户数据是否有变化
        val rankUsers = mutableListOf<Pair<Int, CommonChatRoomFansRankMessage.GalvoVioUser?>>()
        // Snapshots at most the first three entries as (index, user) pairs for comparison with the
        // previous call.
        for (i in 0 until min(3, size)) {
            val user = listInfo?.topFansList?.get(i)
            rankUsers.add(Pair(i, user))
        }

        // Compares count, index, uid, invisible and guardFlag only, so a change in any other
        // field, such as the nickname, does not redraw. Two empty lists in a row also match,
        // because all() on an empty list is true.
        if ((mLastRankUsers.size == rankUsers.size) && rankUsers.withIndex().all { (index, user) ->
                index < mLastRankUsers.size &&
                        user.first==mLastRankUsers[index].first&&
                        user.second?.uid== mLastRankUsers[index].second?.uid&&
                        user.second?.invisible== mLastRankUsers[index].second?.invisible&&
                        user.second?.guardFlag== mLastRankUsers[index].second?.guardFlag
            }
            ){
            // 没有数据变化，不需要更新ui
            Logger.e("dev_test3","助力榜单用户列表信息 没有变化，不更新ui")
            return
        }

        // The snapshot is stored before drawing, so the next call compares against this data even
        // when it is empty.
        mLastRankUsers = rankUsers
        hasRankData = true
        // Hiding all three slots first removes slots left over from a longer earlier list; the
        // branches below then show only the ones needed.
        ViewUtils.hideViews(thirdRl, secondRl, firstRl)

        // An empty list sets hasRankData but draws only the empty state, and topFansInfo keeps its
        // previous value.
        if (size <= 0) {
            updateEmptyState()
            return
        }

        // Needed because updateEmptyState may have hidden the whole layout earlier.
        ViewVisibilityUtils.setVisibilityAll(View.VISIBLE, this)
        // Sizes 1 to 3 fill that many slots. Any larger size takes the else branch, which draws
        // the top three without setting content descriptions. For example, size 5 shows users 0 to
        // 2 only.
        when (size) {
            1 -> {
                ViewUtils.showViews(firstRl, crownIcon, firstRlBg)
                // Clearing the image here means a user with no uid and invisible not true leaves
                // the first slot blank instead of showing the previous avatar.
                firstAvatar?.setImageResource(0)
                firstRlBg?.setBackgroundResource(DrawableIds.livecomm_audi_header_gift_rank_1_bg)
                bindAvatar(
                    listInfo?.topFansList?.get(0)?.invisible,
                    listInfo?.topFansList?.get(0)?.uid,
                    firstAvatar
                )
                // The accessibility text is a fixed rank label followed by the user's nickname,
                // built from the same entry whose avatar was just bound.
                firstRl?.setContentDescription(
                    "本场助力第一名，" + listInfo?.topFansList?.get(0)?.adaptNicknameByNobleInVisible()
                )
            }

            2 -> {
                ViewUtils.showViews(secondRl)
                bindAvatar(
                    listInfo?.topFansList?.get(1)?.invisible,
                    listInfo?.topFansList?.get(1)?.uid,
                    secondAvatar
                )
                ViewUtils.showViews(firstRl, crownIcon, firstRlBg)
                firstAvatar?.setImageResource(0)
                firstRlBg?.setBackgroundResource(DrawableIds.livecomm_audi_header_gift_rank_1_bg)
                bindAvatar(
                    listInfo?.topFansList?.get(0)?.invisible,
                    listInfo?.topFansList?.get(0)?.uid,
                    firstAvatar
                )
                secondRl?.setContentDescription(
                    "本场助力第二名，" + listInfo?.topFansList?.get(1)?.adaptNicknameByNobleInVisible()
                )
                firstRl?.setContentDescription(
                    "本场助力第一名，" + listInfo?.topFansList?.get(0)?.adaptNicknameByNobleInVisible()
                )
            }

            3 -> {
                ViewUtils.showViews(thirdRl)
                bindAvatar(
                    listInfo?.topFansList?.get(2)?.invisible,
                    listInfo?.topFansList?.get(2)?.uid,
                    thirdAvatar
                )
                ViewUtils.showViews(secondRl)
                bindAvatar(
                    listInfo?.topFansList?.get(1)?.invisible,
                    listInfo?.topFansList?.get(1)?.uid,
                    secondAvatar
                )
                ViewUtils.showViews(firstRl, crownIcon, firstRlBg)
                firstAvatar?.setImageResource(0)
                firstRlBg?.setBackgroundResource(DrawableIds.livecomm_audi_header_gift_rank_1_bg)
                bindAvatar(
                    listInfo?.topFansList?.get(0)?.invisible,
                    listInfo?.topFansList?.get(0)?.uid,
                    firstAvatar
                )
                thirdRl?.setContentDescription(
                    "本场助力第三名，" + listInfo?.topFansList?.get(2)?.adaptNicknameByNobleInVisible()
                )
                secondRl?.setContentDescription(
                    "本场助力第二名，" + listInfo?.topFansList?.get(1)?.adaptNicknameByNobleInVisible()
                )
                firstRl?.setContentDescription(
                    "本场助力第一名，" + listInfo?.topFansList?.get(0)?.adaptNicknameByNobleInVisible()
                )
            }

            else -> {
                ViewUtils.showViews(thirdRl)
                bindAvatar(
                    listInfo?.topFansList?.get(2)?.invisible,
                    listInfo?.topFansList?.get(2)?.uid,
                    thirdAvatar
                )
                ViewUtils.showViews(secondRl)
                bindAvatar(
                    listInfo?.topFansList?.get(1)?.invisible,
                    listInfo?.topFansList?.get(1)?.uid,
                    secondAvatar
                )
                ViewUtils.showViews(firstRl, crownIcon, firstRlBg)
                firstAvatar?.setImageResource(0)
                firstRlBg?.setBackgroundResource(DrawableIds.livecomm_audi_header_gift_rank_1_bg)
                bindAvatar(
                    listInfo?.topFansList?.get(0)?.invisible,
                    listInfo?.topFansList?.get(0)?.uid,
                    firstAvatar
                )
            }
        }
        // Stored only after a non-empty draw; dispatchItemClick reads it to map taps to fans
        // entries.
        topFansInfo = listInfo
    }


    /**
     * Holds the top-three snapshot from the last accepted updateFansRank; reset sets it to empty.
     */
    private var mLastRankUsers: List<Pair<Int, CommonChatRoomFansRankMessage.GalvoVioUser?>> = emptyList()

    /**
     * In the placeholder case, the first slot gets a default image and the rank-2 background
     * instead of the rank-1 one. The other slots stay as the caller left them, which is hidden in
     * both update methods.
     */
    fun updateEmptyState() {
        if (showEmptyDefault) {
            ViewUtils.showViews(firstRl)
            firstAvatar?.setImageResource(LiveDrawableIds.live_ic_head_rank_first_default)
            firstRlBg?.setBackgroundResource(DrawableIds.livecomm_audi_header_gift_rank_2_bg)
            crownIcon?.visibility = INVISIBLE
        } else {
            // Hides the whole layout; the next non-empty update makes it visible again through
            // setVisibilityAll.
            ViewUtils.hideViews(this)
        }
    }

    /**
     * The list is stored before the hasRankData check, so dispatchItemClick has it as a fallback
     * even when this call does not redraw.
     */
    fun updateTopList(users: MutableList<*>?) {
        this.topList = users
        initViews()
        if (hasRankData) {
            return
        }
        ViewUtils.hideViews(thirdRl, secondRl, firstRl)
        // Only the first three elements are read; elements past index 2 are ignored.
        val size = if (users != null) users.size else 0

        if (size <= 0) {
            updateEmptyState()
            return
        }

        ViewVisibilityUtils.setVisibilityAll(View.VISIBLE, this)
        // Cleared here and again in each branch, so the first avatar never keeps a previous user's
        // image when the new user cannot be cast or has no uid.
        firstAvatar?.setImageResource(0)
        when (size) {
            1 -> {
                ViewUtils.showViews(firstRl, crownIcon, firstRlBg)
                // The !! is backed by the size check above, since size is 0 whenever users is
                // null.
                val user = users!![0] as? CommonRoomOnlineUserModel
                firstAvatar?.setImageResource(0)
                firstRlBg?.setBackgroundResource(DrawableIds.livecomm_audi_header_gift_rank_1_bg)
                bindAvatar(user?.invisible, user?.uid, firstAvatar)
            }

            2 -> {
                ViewUtils.showViews(secondRl)
                bindAvatar(
                    (users!![1] as? CommonRoomOnlineUserModel)?.invisible,
                    (users[1] as? CommonRoomOnlineUserModel)?.uid, secondAvatar
                )
                ViewUtils.showViews(firstRl, crownIcon, firstRlBg)
                firstAvatar?.setImageResource(0)
                firstRlBg?.setBackgroundResource(DrawableIds.livecomm_audi_header_gift_rank_1_bg)
                bindAvatar(
                    (users[0] as? CommonRoomOnlineUserModel)?.invisible,
                    (users[0] as? CommonRoomOnlineUserModel)?.uid, firstAvatar
                )
            }

            3 -> {
                ViewUtils.showViews(thirdRl)
                bindAvatar(
                    (users!![2] as? CommonRoomOnlineUserModel)?.invisible,
                    (users[2] as? CommonRoomOnlineUserModel)?.uid, thirdAvatar
                )
                ViewUtils.showViews(secondRl)
                bindAvatar(
                    (users[1] as? CommonRoomOnlineUserModel)?.invisible,
                    (users[1] as? CommonRoomOnlineUserModel)?.uid, secondAvatar
                )
                ViewUtils.showViews(firstRl, crownIcon, firstRlBg)
                val user = users[0] as? CommonRoomOnlineUserModel
                firstAvatar?.setImageResource(0)
                firstRlBg?.setBackgroundResource(DrawableIds.livecomm_audi_header_gift_rank_1_bg)
                bindAvatar(user?.invisible, user?.uid, firstAvatar)
            }

            else -> {
                ViewUtils.showViews(thirdRl)
                bindAvatar(
                    (users!![2] as? CommonRoomOnlineUserModel)?.invisible,
                    (users[2] as? CommonRoomOnlineUserModel)?.uid, thirdAvatar
                )
                ViewUtils.showViews(secondRl)
                bindAvatar(
                    (users[1] as? CommonRoomOnlineUserModel)?.invisible,
                    (users[1] as? CommonRoomOnlineUserModel)?.uid, secondAvatar
                )
                ViewUtils.showViews(firstRl, crownIcon, firstRlBg)
                val user = users[0] as? CommonRoomOnlineUserModel
                firstAvatar?.setImageResource(0)
                firstRlBg?.setBackgroundResource(DrawableIds.livecomm_audi_header_gift_rank_1_bg)
                bindAvatar(user?.invisible, user?.uid, firstAvatar)
            }
        }
    }

    /**
     * Each tap is matched against the three slot containers by identity, and the matching slot
     * gives positions 0, 1 or 2; a view that is not a slot is ignored.
     */
    override fun onClick(v: View?) {
        var view = v
        if (view == firstRl) {
            dispatchItemClick(view, 0)
        }
        if (view == secondRl) {
            dispatchItemClick(view, 1)
        }
        if (view == thirdRl) {
            dispatchItemClick(view, 2)
        }
    }
}
