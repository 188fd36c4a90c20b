package com.obratec.ting.android.live.common.lib.userprofilecard.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo

/**
 * The user card's achievement medals: the icons of the first medals in a row, as high as this view.
 * Tapping the row is handled by the card (it opens the medal wall).
 */
class LiveUserCardAchievementMedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    private val iconGap = DensityUtils.dp2px(context, 2f)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Shows at most MAX_SHOWN medals; medals without an icon url are skipped. A null info or one
     * without medals leaves the row empty.
     */
    fun setArchiveMedalInfo(info: LiveUserInfo.ArchiveMedalInfoVoBean?) {
        removeAllViews()
        val medals = info?.medals ?: return
        val iconSize = if (layoutParams != null && layoutParams.height > 0) layoutParams.height else DensityUtils.dp2px(context, 16f)
        var shown = 0
        for (medal in medals) {
            if (shown >= MAX_SHOWN) {
                break
            }
            val url = medal?.medalIconUrl
            if (TextUtils.isEmpty(url)) {
                continue
            }
            val iconView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                contentDescription = medal.medalName
            }
            val lp = LayoutParams(iconSize, iconSize)
            if (shown > 0) {
                lp.leftMargin = iconGap
            }
            addView(iconView, lp)
            ImageManager.getInstance(context).displayImageDefault(iconView, url, 0)
            shown++
        }
    }

    companion object {
        private const val MAX_SHOWN = 3
    }
}
