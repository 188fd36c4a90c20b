package com.obratec.ting.android.live.common.lib.userprofilecard.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 用户资料卡-关注 / 加入粉丝团按钮栏: the follow button and the fans club button of a user card.
 * A click goes to the [ActionCallback]; the card decides whether the fans club button may be used.
 */
class LiveUserCardJoinFansAndFollowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /** What the card does on a click of either button. */
    interface ActionCallback {
        fun onFollowClick()

        fun onJoinFansClubClick()
    }

    private val followButton = TextView(context)
    private val fansClubButton = TextView(context)

    var actionCallback: ActionCallback? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        followButton.text = "关注"
        fansClubButton.text = "加入粉丝团"
        addView(followButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(fansClubButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        followButton.setOnClickListener { actionCallback?.onFollowClick() }
        fansClubButton.setOnClickListener { actionCallback?.onJoinFansClubClick() }
    }

    /** Shows whether the viewer follows the user (the follow button then reads "已关注"). */
    fun setFollowed(followed: Boolean) {
        followButton.text = if (followed) "已关注" else "关注"
    }

    /** Enables or disables the fans club button (dimmed while disabled). */
    fun setFansClubBtnEnable(enable: Boolean) {
        fansClubButton.isEnabled = enable
        fansClubButton.alpha = if (enable) 1f else 0.4f
    }
}
