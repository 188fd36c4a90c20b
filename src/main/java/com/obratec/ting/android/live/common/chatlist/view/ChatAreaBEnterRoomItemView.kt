/*
 * Chat list row for a user-join notice. It wraps a LiveChatEnterRoomView set to bold 13 text with
 * adaptive two-line mode. bindEnterRoom hides the whole row when the message has no usable
 * nickname. Otherwise it shows the row, lets the inner view render the message and copies that
 * view's content description onto the row.
 */
package com.obratec.ting.android.live.common.chatlist.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.chat5.UserRole
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage

class ChatAreaBEnterRoomItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val enterRoomView: LiveChatEnterRoomView

    init {
        enterRoomView = LiveChatEnterRoomView(context)
            .apply {
                layoutParams =
                    LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                setTypeface(typeface, Typeface.BOLD)
                setTextSize(13f)
                setAdaptiveTwoLineEnable(true)
            }
        addView(enterRoomView)
    }

    fun bindEnterRoom(
        roomId: Long,
        roleType: UserRole,
        joinMsg: CommonChatUserJoinMessage?
    ) {
        // The safe-call chain makes a null message, a null user info or a null nickname count as
        // blank, the same as an empty or whitespace-only name.
        if (joinMsg?.mUserInfo?.mNickname.isNullOrBlank()) {
            this.gone()
            return
        }

        this.showView()

        // isCharm is true only for ADMIN and HOST roles; every other role passes false.
        val isCharm = roleType == UserRole.ADMIN || roleType == UserRole.HOST

        enterRoomView.showJoinMessage(roomId, joinMsg, isCharm, true)

        // Runs after showJoinMessage so the row takes the description the inner view has just set.
        contentDescription = enterRoomView.contentDescription.toString()
    }
}
