/*
 * Binds each recommended anchor to one row of the recommend-anchor list: the avatar, a looping GIF
 * badge when the anchor's status is 9, an optional superscript, the name with a tag and colour
 * that depend on source, and a check mark with an avatar border for the selected state. The
 * adapter keeps no state of its own. Everything comes from the LiveRecommendAnchor passed to
 * convert, so changing a row means changing its item and binding it again.
 */
package com.obratec.ting.android.live.host.fragment.morelive

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.stats2.DensityUtils
import app.image.gif.GifLoader
import app.ui.util.ImageHelper
import app.live.res.ColorIds
import app.live.res.DrawableIds
import app.resource.LayoutResources as RawIds
import app.live.res.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.data.LiveRecommendAnchor

/**
 * The list is passed to the base adapter as its data, and the layout id is the row layout used for
 * every item.
 */
class RecommendAnchorAdapter(private var list: List<LiveRecommendAnchor>) : BaseRecyclerAdapter<LiveRecommendAnchor, BaseViewHolder>(R.layout.drabevan_item_recommend_anchor, list) {
    /**
     * Rows are recycled, so each view touched here is set in both branches of every condition.
     * Dropping an else would let a recycled row keep the previous anchor's superscript, tag,
     * colour or check state.
     */
    override fun convert(holder: BaseViewHolder, anchor: LiveRecommendAnchor) {
        val ivAvatar = holder.getView<RoundImageView>(ViewIds.drabevan_iv_avatar)
        val ivGif = holder.getView<ImageView>(ViewIds.live_iv_gif)

        // The third argument is a fallback avatar chosen from the anchor's uid.
        ImageManager.getInstance(holder.itemView.context).displayImageDefault(ivAvatar, anchor.avatar, ImageHelper.getAvatarResId(anchor.uid))
        if (anchor.status == 9) {
            // The GIF drawable arrives through the callback and is applied only when it is
            // non-null, while the badge view is made visible just below whether or not a drawable
            // was set.
            GifLoader.loadGifFromResource(holder.itemView.context.resources, RawIds.live_gif_home_in_living) { gifDrawable ->
                if (gifDrawable != null) {
                    gifDrawable.setHandleSetVisible(false)
                    gifDrawable.setLoopBehavior(2)
                    // The 16 by 10 dp bounds are converted to pixels for the current screen
                    // density.
                    gifDrawable.setBounds(0, 0, DensityUtils.dp2px(holder.itemView.context, 16.0f), DensityUtils.dp2px(holder.itemView.context, 10.0f))
                    ivGif.setImageDrawable(gifDrawable)
                }
            }
            ivGif.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // between anchors with status 9 and other anchors.
            ivGif.visibility = View.INVISIBLE
        }
        when {
            !TextUtils.isEmpty(anchor.superscript) -> {
                holder.setText(ViewIds.drabevan_tv_superscript, anchor.superscript)
                holder.setVisible(ViewIds.drabevan_tv_superscript, true)
            }
            else -> {
                holder.setVisible(ViewIds.drabevan_tv_superscript, false)
            }
        }
        holder.setText(ViewIds.drabevan_tv_name, anchor.label)
        // The tag shows only for source 1, which also gets the #F58000 name colour; any other
        // source hides the tag and uses #333333.
        holder.setGone(ViewIds.drabevan_iv_tag, anchor.source != 1)
        if (anchor.source == 1) {
            holder.setTextColor(ViewIds.drabevan_tv_name, Color.parseColor("#F58000"))
        } else {
            holder.setTextColor(ViewIds.drabevan_tv_name, Color.parseColor("#333333"))
        }
        // A checked anchor gets the pink select icon and a coloured avatar border; an unchecked
        // one gets the unselect icon and a transparent border.
        if (anchor.isCheck) {
            holder.setImageResource(ViewIds.drabevan_iv_check, DrawableIds.drabevan_icon_select_pink)
            ivAvatar.setBorderColor(ContextCompat.getColor(holder.itemView.context, ColorIds.drabevan_color_FF3140))
        } else {
            holder.setImageResource(ViewIds.drabevan_iv_check, DrawableIds.drabevan_icon_unselect)
            ivAvatar.setBorderColor(ContextCompat.getColor(holder.itemView.context, ColorIds.live_transparent_00000000))
        }
    }
}
