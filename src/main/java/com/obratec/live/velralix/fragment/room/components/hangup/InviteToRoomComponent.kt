/*
 * Shows the invite-to-room panel for the room's anchor. When the room can be entered, it shows an
 * accept button that counts down from 5 and accepts automatically at the end; otherwise it shows
 * only a back button. Button taps and the end of the countdown go to the host's InviteRoomActions,
 * and most of them are logged as trace events. The countdown is one reusable Runnable that is
 * posted on the main thread every second. stopCountdown removes it, and it is called before every
 * start, on both button taps and on detach, so at most one tick is pending.
 */
package com.obratec.live.velralix.fragment.room.components.hangup

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.obratec.live.R
import com.obratec.live.velralix.fragment.room.components.countdown.ConnectUserView
import com.obratec.live.velralix.model.Live1v1RoomDetail
import com.obratec.live.velralix.model.Live1v1RoomSourceType
import com.obratec.live.velralix.model.UserInfo
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger

import app.callback5.ViewCallback
import callback.ResultCallback
import app.resource.DrawableIds
import app.resource.LiveViewIds
import app.live.velralix.Live1v1RoomSource
import app.async.TaskScheduler
import app.stats2.ToastUtil

/**
 * 邀请进房弹窗：同意/拒绝按钮、5 秒倒计时。
 */
class InviteToRoomComponent : RoomDataComponent<Live1v1RoomDetail>() {

    companion object

    private var acceptButton: TextView? = null
    private var ignoreButton: TextView? = null
    /**
     * Seconds shown on the accept button: 5 right after a start and 0 once stopped.
     */
    private var countdownSeconds: Int = 0

    /**
     * Kept as a single instance so that removeMain can find and drop the pending tick.
     */
    private val countdownRunnable = Runnable { tickCountdown() }

    fun isShowing(): Boolean {
        return getView()?.visibility == View.VISIBLE
    }

    /**
     * Binding waits for inflation because bindDetail uses the buttons that are assigned in
     * onViewCreated.
     */
    fun refreshDetail(isAnchorHangup: Boolean) {
        runAfterInflate {
            bindDetail()
        }
    }

    /**
     * The countdown is stopped first so that no tick calls onAccept after the room is detached.
     */
    override fun onDetachRoom() {
        stopCountdown()
        super.onDetachRoom()
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        acceptButton = findViewById(LiveViewIds.live_1v1_invite_to_room_accept) as TextView?
        acceptButton?.setOnClickListener { onAcceptClick(it) }
        ignoreButton = findViewById(LiveViewIds.live_1v1_invite_to_room_ignore) as TextView?
        ignoreButton?.setOnClickListener { onIgnoreClick(it) }
    }

    private fun onAcceptClick(view: View?) {
        stopCountdown()
        getComponentHost().getInteraction(InviteRoomActions::class.java).onAccept()
        ZalviDorManager.TraceBuilder()
            .setMetaId(100104)
            .setServiceId("click")
            .createTrace()
    }

    private fun onIgnoreClick(view: View?) {
        stopCountdown()
        val actions = getComponentHost().getInteraction(InviteRoomActions::class.java)
        // In a chat-sourced room, the ignore button means "chat again" and is not traced;
        // elsewhere it declines and logs trace 100106.
        if (isFromChatRoom()) {
            actions.onChatAgain()
        } else {
            actions.onDecline()
            ZalviDorManager.TraceBuilder()
                .setMetaId(100106)
                .setServiceId("click")
                .createTrace()
        }
    }

    private fun isFromChatRoom(): Boolean {
        // Any exception from the lookup is logged and treated as "not a chat room", so labels and
        // the ignore action fall back to the default path.
        return try {
            getComponentHost().getInteraction(Live1v1RoomSource::class.java).getRoomSourceType() == Live1v1RoomSourceType.CHAT
        } catch (e: Exception) {
            Logger.e("InviteUserToRoom", "isFromChatRoom error: ${e.message}")
            false
        }
    }

    private fun isFromFriendPage(): Boolean {
        return try {
            // True only when the play source equals 1; this changes only the label of the ignore
            // button.
            getComponentHost().getInteraction(Live1v1RoomSource::class.java).getPlaySource() == 1
        } catch (e: Exception) {
            Logger.e("InviteUserToRoom", "isFromFriendPage error: ${e.message}")
            false
        }
    }

    private fun bindDetail() {
        val room = getLiveDetail()
        if (room != null) {
            // Entry needs both the room flag and a non-empty iting; for example, a room that
            // allows entry but has an empty iting takes the back-only branch.
            val canEnter = room.isCanEnterLiveRoom() && !TextUtils.isEmpty(room.getIting())
            if (canEnter) {
                acceptButton?.let { ViewUtils.showViews(it) }
                // The accept button is shown before the countdown starts, because tickCountdown
                // stops when that button is not visible.
                startCountdown()
                ignoreButton?.let {
                    it.setBackgroundResource(DrawableIds.velralix_drawable_invite_to_room_ignore_btn)
                    it.setText(
                        when {
                            // Order matters here: a chat-sourced room gets the chat-again label
                            // even when its play source is 1.
                            isFromChatRoom() -> R.string.live_1v1_invite_to_room_chat_again
                            isFromFriendPage() -> R.string.live_1v1_invite_to_room_ignore_back_friend_page
                            else -> R.string.live_1v1_invite_to_room_ignore_back
                        }
                    )
                }
            } else {
                // Back-only state: no countdown, the accept button is hidden, and the ignore
                // button takes the accept style with the back text.
                stopCountdown()
                ViewUtils.hideViews(acceptButton)
                ignoreButton?.let {
                    it.setBackgroundResource(DrawableIds.velralix_drawable_invite_to_room_accept_btn)
                    it.setText(R.string.live_1v1_invite_to_room_back)
                }
            }
            // The root view is shown in both branches, after the buttons are set up.
            ViewUtils.showViews(getView())
            // Takes the first online user flagged as anchor; with no list or no anchor, the card,
            // the tip and the follow listener are left untouched.
            val anchor = room.getOnlineUserList()?.find { it.isAnchor }
            if (anchor != null) {
                val connectUserView = findViewById<ConnectUserView>(LiveViewIds.live_1v1_connect_user_anchor)!!
                val anchorInfo = LiveUserInfo().apply {
                    // The cover image is used unless it is null or empty, in which case the avatar
                    // is used.
                    avatar = if (TextUtils.isEmpty(anchor.coverImageUrl)) {
                        anchor.avatarUrl
                    } else {
                        anchor.coverImageUrl
                    }
                    setFollowed(anchor.isFollowed)
                    nickname = anchor.nickname
                    uid = anchor.userId
                    tags = anchor.tags
                    setLocation(anchor.region)
                }
                connectUserView.bindUserInfo(anchorInfo, true)
                val inviteTipView = findViewById(LiveViewIds.live_1v1_invite_to_room_tip) as TextView?
                if (inviteTipView != null) {
                    // Works on the text the view currently holds, so the placeholder is replaced
                    // only on the first bind; a null nickname removes it.
                    val inviteTip = inviteTipView.getText().toString()
                        .replace("【主播昵称】", anchor.nickname ?: "")
                    inviteTipView.setText(inviteTip)
                }
                // The exposure trace is sent only for an anchor who is not yet followed.
                if (anchor.isFollowed == false) {
                    ZalviDorManager.TraceBuilder()
                        .setMetaId(100045)
                        .setServiceId("exposure")
                        .createTrace()
                }
                // Replaced on every bind, so the listener holds the UserInfo of the current
                // anchor.
                connectUserView.followClickListener =
                    FollowClickListener(anchor, this, connectUserView)
            }
        }
    }

    private fun startCountdown() {
        // Clears any pending tick first, so a second start does not run two countdowns.
        stopCountdown()
        countdownSeconds = 5
        updateCountdownText()
        // The text shows 5 now; the ticks at 1s, 2s, 3s and 4s show 4, 3, 2 and 1, and the tick at
        // 5s accepts.
        TaskScheduler.postMainDelayed(countdownRunnable, 1000)
    }

    private fun tickCountdown() {
        // A missing or non-visible accept button ends the countdown without accepting.
        val btn = acceptButton ?: run { stopCountdown(); return }
        if (btn.visibility != View.VISIBLE) {
            stopCountdown()
            return
        }
        if (countdownSeconds > 1) {
            countdownSeconds--
            updateCountdownText()
            TaskScheduler.postMainDelayed(countdownRunnable, 1000)
        } else {
            stopCountdown()
            // The automatic accept uses the same onAccept as a tap, but logs trace 100105 instead
            // of 100104.
            getComponentHost().getInteraction(InviteRoomActions::class.java).onAccept()
            ZalviDorManager.TraceBuilder()
                .setMetaId(100105)
                .setServiceId("click")
                .createTrace()
        }
    }

    private fun stopCountdown() {
        // Resetting to 0 does not change the accept text; only updateCountdownText does that.
        TaskScheduler.removeMain(countdownRunnable)
        countdownSeconds = 0
    }

    private fun updateCountdownText() {
        // Returns without any change when the accept button is absent.
        val context = acceptButton?.context ?: return
        acceptButton?.setText(
            context.getString(R.string.live_1v1_invite_to_room_accept_countdown, countdownSeconds)
        )
    }

    /**
     * Assigned to the card's followClickListener; its onViewAttached is used to start a follow of
     * the anchor.
     */
    private class FollowClickListener(
        val info: UserInfo,
        val component: InviteToRoomComponent,
        val view: ConnectUserView
    ) : ViewCallback {

        override fun onViewAttached(v: View) {
            // An anchor who is already followed is skipped, so after a success any further trigger
            // sends no request.
            if (info.isFollowed) {
                return
            }
            AnchorFollowManage.followAnchor(
                component.getActivity(),
                info.userId,
                false,
                21,
                0,
                FollowResultCallback(view, info),
                false
            )
            // The click trace is logged as soon as the request is sent, before its result arrives.
            ZalviDorManager.TraceBuilder().click(100044).createTrace()
        }

        private class FollowResultCallback(
            val view: ConnectUserView,
            val info: UserInfo
        ) : ResultCallback<Boolean> {

            /**
             * Any success call, whatever its Boolean value, marks both the card and the shared
             * UserInfo as followed, which also blocks later follow attempts.
             */
            override fun onSuccess(success: Boolean?) {
                view.setFollowState(true)
                info.isFollowed = true
            }

            /**
             * Only a non-null message is shown as a toast; the follow state stays unchanged.
             */
            override fun onError(code: Int, message: String?) {
                message?.let { ToastUtil.showToast(it) }
            }
        }
    }
}
