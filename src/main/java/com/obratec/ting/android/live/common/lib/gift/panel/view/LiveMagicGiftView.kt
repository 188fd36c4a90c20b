/*
 * Inflates the magic gift layout into this ConstraintLayout and fills it from a LiveMagicGiftInfo:
 * the countdown, the user and anchor mana amounts with their labels, the avatar, the nickname and
 * a background chosen by gift pool type. The init block looks up the child views once. After that,
 * bindInfo and setCountdown only write text, images and the background, and can be called
 * repeatedly. setCountdown updates just the countdown text between binds. The child references are
 * nullable, so every update goes through a safe call.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.resources2.DrawableIds
import app.resources2.ViewIds

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveMagicGiftInfo
import com.obratec.ting.android.live.common.lib.utils.DateTimeUtil

class LiveMagicGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var countdownText: TextView? = null   // 倒计时
    private var userAmountText: TextView? = null // 用户魔法值
    private var userAmountDescribe: TextView? = null // 用户魔法值描述
    private var anchorAmountText: TextView? = null // 主播魔法值
    private var anchorAmountDescribe: TextView? = null // 主播魔法值描述
    private var avatarView: RoundImageView? = null // 头像
    private var nickNameText: TextView? = null // 昵称
    private var backgroundLayout: ConstraintLayout? = null

    init {
        initView()
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view and returns this
     * view, so the lookups below search its own children.
     */
    private fun initView() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.live_magic_gift_view, this)
        countdownText =
            view.findViewById(ViewIds.live_countdown_tv)
        userAmountText =
            view.findViewById(ViewIds.live_user_amount_tv)
        userAmountDescribe =
            view.findViewById(ViewIds.live_user_amount_describe)
        anchorAmountText =
            view.findViewById(ViewIds.live_anchor_amount_tv)
        anchorAmountDescribe =
            view.findViewById(ViewIds.live_anchor_amount_describe)
        avatarView =
            view.findViewById(ViewIds.live_iv_avatar)
        nickNameText =
            view.findViewById(ViewIds.live_nick_name_tv)
        backgroundLayout =
            view.findViewById(ViewIds.live_magic_gift_view_bg)
    }

    fun bindInfo(info: LiveMagicGiftInfo) {
        // A null countdown is formatted as zero by DateTimeUtil.formatDuration, unlike
        // setCountdown, which writes raw seconds.
        countdownText?.text = DateTimeUtil.formatDuration(info.countdown ?: 0)   // 时间倒计时
        // -1 shows a dash, and any other value shows as its decimal string, e.g. 1200 shows
        // "1200"; a null amount sets null text.
        userAmountText?.text =
            if (info.userManaAmount == -1L) "-" else info.userManaAmount?.toString() // 用户魔法值
        // Pool type 1 selects the first pair of labels and the first background, and any other
        // value falls to the second pair.
        userAmountDescribe?.text = if (info.giftPoolType == 1) "绮月魔法值" else "曜日魔法值"
        anchorAmountText?.text =
            if (info.anchorManaAmount == -1L) "-" else info.anchorManaAmount?.toString() // 主播魔法值
        anchorAmountDescribe?.text =
            if (info.giftPoolType == 1) "莹星魔法值" else "灿星魔法值"
        // 设置头像
        ImageManager.getInstance(context).displayImageDefault(
            avatarView,
            info.avatar,
            DrawableIds.host_common_default_avatar_gray
        )

        // An empty or null nickname shows the placeholder text.
        nickNameText?.text = if (TextUtils.isEmpty(info.nickname)) "虚位以待" else info.nickname

        backgroundLayout?.setBackgroundResource(
            if (info.giftPoolType == 1){
                DrawableIds.live_magic_gift_bg_type1
            }else{
                DrawableIds.live_magic_gift_bg_type2
            }
        )
    }

    //设置时间倒计时
    @SuppressLint("SetTextI18n")
    fun setCountdown(countDown: Long) {
        // Writes the raw seconds with a 秒 suffix, e.g. 45 becomes "45秒", replacing the formatted
        // duration that bindInfo set.
        countdownText?.text = "$countDown" + "秒"
    }
}
