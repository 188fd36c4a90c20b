package ixtano

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.live.res.ViewIds
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.scrollroom.model.ExchangeGuide
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord

/**
 * Builds ScrollRoomGuide's tip view from the record's exchange guide: the guide text, the next room's host, the PK
 * opponent (with the VS mark) for a PK guide, and the mask gradient. [holder] is valid after [createTipView].
 */
class ExchangeGuideTip {

    var holder: ScrollRoomGuide.GuideViewHolder? = null
        private set

    fun createTipView(frameLayout: FrameLayout, record: RecommendLiveRecord): View {
        val tipView = LayoutInflater.from(frameLayout.context)
            .inflate(R.layout.live_host_room_layout_exchange_guide, frameLayout, false)
        tipView.tag = "scroll_tip_tag"
        val viewHolder = ScrollRoomGuide.GuideViewHolder(tipView)
        val guide = record.exchangeGuide
        if (guide != null) {
            tipView.findViewById<TextView>(ViewIds.live_tv_tips)?.text = guide.exchangeDesc
            viewHolder.homeUser?.bindUser(guide.avatar, guide.nickname)
            // Only a PK guide shows the opponent and the VS mark.
            val isPk = guide.guideType == ExchangeGuide.TYPE_PK
            viewHolder.visitorUser?.visibility = if (isPk) View.VISIBLE else View.GONE
            viewHolder.vsImage?.visibility = if (isPk) View.VISIBLE else View.GONE
            if (isPk) viewHolder.visitorUser?.bindUser(guide.pkAvatar, null)
            viewHolder.maskBackground?.setColors(
                parseColor(guide.highQualityStartColor, guide.highQualityStartAlpha),
                parseColor(guide.highQualityEndColor, guide.highQualityEndAlpha)
            )
        }
        frameLayout.addView(tipView)
        holder = viewHolder
        return tipView
    }

    /**
     * The colour string with its alpha (0..1) applied; an unreadable colour gives translucent black.
     */
    private fun parseColor(color: String?, alpha: String?): Int {
        val rgb = try {
            Color.parseColor(color)
        } catch (e: Exception) {
            return Color.parseColor("#99000000")
        }
        val a = alpha?.toFloatOrNull()?.coerceIn(0f, 1f) ?: 1f
        return Color.argb((a * 255).toInt(), Color.red(rgb), Color.green(rgb), Color.blue(rgb))
    }
}
