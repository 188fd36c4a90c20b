/*
 * Shows a PK winning streak as a count followed by the "连胜" suffix, together with a rank badge
 * chosen from six drawables by rank level. Both child views are bound once when the layout is
 * inflated.
 */
package com.obratec.ting.android.calravio.view.pk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obratec.ting.android.live.R
import app.resources4.DrawableIds
import app.resources4.LiveViewIds

class PrileTecWinningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Non-null and assigned in init, so setWinningStreak can use them without null checks.
     */
    private val countText: TextView
    private val rankIcon: ImageView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.live_pk_winning_layout, this)
        countText = view.findViewById(LiveViewIds.live_winning_cnt_tv)
        rankIcon = view.findViewById(LiveViewIds.live_winning_rank_iv)
    }

    @SuppressLint("SetTextI18n")
    fun setWinningStreak(winningStreakCnt: Long, rankLevel: Int) {
        if (this.context == null) {
            return
        }
        // For example, a streak of 5 becomes "5连胜".
        countText.text = winningStreakCnt.toString() + "连胜"
        val drawable: Drawable?
        drawable = when (rankLevel) {
            0 -> ContextCompat.getDrawable(context, DrawableIds.live_winning_rank_icon_1)
            1 -> ContextCompat.getDrawable(context, DrawableIds.live_winning_rank_icon_2)
            2 -> ContextCompat.getDrawable(context, DrawableIds.live_winning_rank_icon_3)
            3 -> ContextCompat.getDrawable(context, DrawableIds.live_winning_rank_icon_4)
            4 -> ContextCompat.getDrawable(context, DrawableIds.live_winning_rank_icon_5)
            5 -> ContextCompat.getDrawable(context, DrawableIds.live_winning_rank_icon_6)
            else -> ContextCompat.getDrawable(context, DrawableIds.live_winning_rank_icon_1)
        }
        // A null drawable from the lookup clears the image instead of keeping the previous badge.
        rankIcon.setImageDrawable(drawable)
    }
}
