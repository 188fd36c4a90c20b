/*
 * Shows the live room's online entrance: the avatar of the first online user, or an empty
 * placeholder when there is none. A guard user who is not invisible gets a guard outline and
 * badge; anyone else gets a plain outline and the bottom label. Two feeds drive it, fans-rank
 * messages and online-list responses, and both pass the chosen user to updateOnlineUser. A
 * non-empty topFansList in the last stored fans-rank message blocks the online-list feed. The
 * count stored by setOnlineCount is read only when an update call writes the accessibility text,
 * so it must be set before that call to show up.
 */
package com.obratec.ting.android.live.host.componentview.header.online

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import app.resources4.DrawableIds
import app.live.res.ViewIds
import app.ui.util.ViewUtils

import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.entity.RoomOnlineUserHttp
import com.obratec.ting.android.live.common.lib.entity.rank.CommonRoomOnlineUserModel
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage
import com.obratec.ting.android.xmutil.Logger

class TelroRexOnlineLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * These lookups run on first access, which comes after init has inflated the layout into this
     * view; the layout must be inflated before any of them is first read.
     */
    private val onlineTv: ImageView by lazy { findOnlineTv(this) }
    private val emptyAvatarIv: RoundImageView by lazy { findEmptyAvatarView(this) }
    private val avatarIv: RoundImageView by lazy { findAvatarView(this) }
    private val guardIv: ImageView by lazy { findGuardView(this) }
    private val avatarOutLineIv: ImageView by lazy { findOutlineView(this) }
    /**
     * Written only by setOnlineCount, read only for contentDescription, and set back to 0 by
     * reset.
     */
    private var onlineCount: Int = 0
    private var fansRankMessage: CommonChatRoomFansRankMessage? = null
    private var onlineUser: CommonRoomOnlineUserModel? = null
    private var onlineUserResponse: RoomOnlineUserHttp? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.drabevan_room_online_entrance_view, this)
    }

    private fun findEmptyAvatarView(layout: TelroRexOnlineLayout): RoundImageView = layout.findViewById(ViewIds.live_room_online_avatar_default)
    private fun findAvatarView(layout: TelroRexOnlineLayout): RoundImageView = layout.findViewById(ViewIds.live_room_online_avatar)
    private fun findGuardView(layout: TelroRexOnlineLayout): ImageView = layout.findViewById(ViewIds.live_room_online_guard_iv)
    private fun findOnlineTv(layout: TelroRexOnlineLayout): ImageView = layout.findViewById(ViewIds.live_room_online_bottom_tv)
    private fun findOutlineView(layout: TelroRexOnlineLayout): ImageView = layout.findViewById(ViewIds.live_room_online_outline_iv)

    /**
     * A null user clears the remembered user and shows only the empty placeholder, so the next
     * non-null user always passes the change check and redraws.
     */
    private fun updateOnlineUser(user: CommonRoomOnlineUserModel?) {
        if (user == null) {
            onlineUser = null
            avatarIv.setImageBitmap(null)
            avatarIv.background = null
            emptyAvatarIv.setBackgroundResource(DrawableIds.live_host_ic_online_entrance_empty)
            ViewUtils.setVisibilityAll(View.INVISIBLE, onlineTv, guardIv, avatarOutLineIv, avatarIv)
            ViewUtils.setVisibilityAll(View.VISIBLE, emptyAvatarIv)
            return
        }

        // 判断用户信息是否有变化
        val curUser = onlineUser
        // Redrawing is skipped when the invisible flag, uid and guard status all match the user
        // already shown; changes to any other field do not refresh the avatar.
        if (curUser != null &&
            curUser.invisible == user.invisible &&
            curUser.uid == user.uid &&
            curUser.isGuardUser() == user.isGuardUser()
        ) {
            Logger.e("ymc_test3", "在线榜用户信息 没有变化，不更新ui")
            return
        }

        onlineUser = user
        ViewUtils.setVisibilityAll(View.GONE, emptyAvatarIv)
        ViewUtils.setVisibilityAll(View.VISIBLE, avatarIv)
        ViewUtils.setVisibilityAll(View.VISIBLE, onlineTv)
        loadAvatar(user.invisible, user.uid, avatarIv)
        ViewUtils.setVisibilityAll(View.VISIBLE, guardIv)
        ViewUtils.setVisibilityAll(View.VISIBLE, avatarOutLineIv)
        // Guard styling needs both conditions: a guard user whose invisible flag is true gets the
        // mystical image, the default outline and the bottom label, with no badge.
        if (user.isGuardUser() && !user.invisible) {
            ViewUtils.setVisibilityAll(View.INVISIBLE, onlineTv)
            avatarOutLineIv.setImageResource(DrawableIds.live_host_bg_guard_outline)
            guardIv.setImageResource(DrawableIds.live_host_ic_guard)
        } else {
            ViewUtils.setVisibilityAll(View.VISIBLE, onlineTv)
            ViewUtils.setVisibilityAll(View.INVISIBLE, guardIv)
            avatarOutLineIv.setImageResource(DrawableIds.live_host_room_online_entreacne_avatar_outline_default)
        }
    }

    /**
     * Invisible users get a fixed mystical image instead of their own avatar; all others load by
     * uid through the shared avatar cache, with a transparent placeholder.
     */
    private fun loadAvatar(invisible: Boolean, uid: Long, imageView: RoundImageView?) {
        if (imageView == null) {
            return
        }
        if (invisible) {
            imageView.setImageResource(DrawableIds.live_img_nobility_mystical)
            return
        }
        ChatUserAvatarCache.self().displayImage(imageView, uid, DrawableIds.host_common_default_transparent_avatar)
    }

    /**
     * Clears the view first, then drops both stored feeds, so after reset an old fans-rank message
     * no longer blocks the online-list feed.
     */
    fun reset() {
        updateOnlineUser(null)
        onlineUser = null
        fansRankMessage = null
        onlineUserResponse = null
        onlineCount = 0
    }

    /**
     * Takes the first entry of onlineList, or shows the empty state when the message or its list
     * is null or empty, then stores the message so its topFansList can gate updateFromOnlineList.
     */
    fun updateFromFansRank(rankMessage: CommonChatRoomFansRankMessage?) {
        val onlineUserList = rankMessage?.onlineList
        if (onlineUserList != null && onlineUserList.isNotEmpty()) {
            updateOnlineUser(onlineUserList[0])
        } else {
            updateOnlineUser(null)
        }

        this.fansRankMessage = rankMessage

        // Uses the stored count: after setOnlineCount(12) this text reads 在线用户 12 人.
        avatarIv.contentDescription = "在线用户 ${this.onlineCount} 人"
        emptyAvatarIv.contentDescription = "在线用户 ${this.onlineCount} 人"
    }

    fun updateFromOnlineList(rsp: RoomOnlineUserHttp?) {
        // While the last fans-rank message has any top fans, online-list responses are ignored
        // entirely, and neither the response nor its count is stored.
        val topFansList = fansRankMessage?.topFansList
        if (topFansList != null && topFansList.isNotEmpty()) {
            return
        }
        val onlineUserList = rsp?.list;
        if (onlineUserList != null && onlineUserList.isNotEmpty()) {
            updateOnlineUser(onlineUserList[0])
        } else {
            updateOnlineUser(null)
        }
        onlineUserResponse = rsp

        // The avatar text takes onlineCount from the response itself, while the placeholder text
        // uses the value stored by setOnlineCount.
        avatarIv.contentDescription = "在线用户 ${rsp?.onlineCount} 人"
        emptyAvatarIv.contentDescription = "在线用户 ${this.onlineCount} 人"
    }

    fun setOnlineCount(count: Int) {
        onlineCount = count
    }
}
