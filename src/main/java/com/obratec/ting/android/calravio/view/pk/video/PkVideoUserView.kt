/*
 * A PK user column for video live that reuses the inherited PK user layout but hides its voice,
 * mute, follow animation and nickname elements. The avatar stays hidden until onResetView shows
 * it. The whole view's visibility follows the inherited leading flag, except while moving is set.
 * Avatar clicks, move-out and voice-state hooks do nothing here, and setCountdown only records the
 * matched host uid.
 */
package com.obratec.ting.android.calravio.view.pk.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.calravio.view.pk.PkUserView

/**
 * 视频直播 PK 单列
 */
class PkVideoUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PkUserView(context, attrs, defStyleAttr) {

    override fun isTrailing(): Boolean {
        return leading
    }

    override fun getLayoutId(): Int {
        return R.layout.calravio_view_pk_user_info
    }

    /**
     * Views are hidden after super.initViews so they already exist. onPkReset then hides the
     * avatar, so the column starts without one.
     */
    override fun initViews(context: Context?) {
        super.initViews(context)
        audienceVoiceIconView.visibility = GONE
        voiceIconView.visibility = GONE
        muteLayout.visibility = GONE
        followSvgaView.visibility = GONE
        nicknameLayout.visibility = GONE
        onPkReset()
    }

    override fun setAvatarClickListener(listener: View.OnClickListener?) {
        // 不需要
    }

    override fun onResetView() {
        avatarView.visibility = VISIBLE
    }

    override fun resetResultTag() {
        ViewUtils.hideViews(resultTagView)
    }

    /**
     * When leading is true the whole view is hidden, but only while moving is false, so a running
     * move animation is not cut off. When leading is false the view is shown.
     */
    override fun updateDisplay() {
        if (leading) {
            // 不在移动动画中时才隐藏
            if (!moving) {
                ViewUtils.hideViews(this)
            }
        } else {
            ViewUtils.showViews(this)
        }
    }

    override fun moveOut(moveOut: Boolean, fast: Boolean) {
        // 视频单列不要平移效果
    }

    override fun updateState(showVoice: Boolean, isAudience: Boolean, isMute: Boolean, pkStatus: Int) {
        // 视频单列不显示麦序信息，因此不需要样式更新
    }

    /**
     * The result tag is hidden after the parent call, so whatever super.setPkStatus sets on it
     * never stays visible.
     */
    override fun setPkStatus(pkStatus: Int) {
        super.setPkStatus(pkStatus)
        // pk 单列没有 pk 状态
        resultTagView.visibility = GONE
    }

    override fun onPkReset() {
        avatarView.visibility = GONE
    }

    /**
     * A uid of zero or less, such as 0 or -1, leaves the previous userId unchanged.
     */
    override fun setCountdown(matchHostUid: Long, follow: Boolean) {
        if (matchHostUid <= 0) {
            return
        }
        userId = matchHostUid
    }
}
