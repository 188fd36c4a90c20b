package micanchor

import androidx.core.content.ContextCompat
import app.live.res.ColorIds
import app.live.res.DrawableIds
import app.live.res.ViewIds
import app.ui.util.ImageHelper
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.data.QuataTixAnchor

/**
 * The anchors on mic that the follow-mic-anchor dialog offers: avatar, nickname and the
 * selected mark (with a pink avatar border) of each; the dialog toggles QuataTixAnchor.isCheck.
 */
class MicAnchorAdapter(anchors: List<QuataTixAnchor>) :
    BaseRecyclerAdapter<QuataTixAnchor, BaseViewHolder>(R.layout.drabevan_item_recommend_anchor, anchors) {

    init {
        // The dialog keeps its own list and toggles its items: the adapter shows that same list.
        if (anchors is MutableList<QuataTixAnchor>) {
            data = anchors
        }
    }

    override fun convert(holder: BaseViewHolder, item: QuataTixAnchor) {
        val avatarView = holder.getView<RoundImageView>(ViewIds.drabevan_iv_avatar)
        ImageManager.getInstance(holder.itemView.context)
            .displayImageDefault(avatarView, item.avatar, ImageHelper.getAvatarResId(item.uid))
        holder.setText(ViewIds.drabevan_tv_name, item.nickName)
        holder.setVisible(ViewIds.drabevan_tv_superscript, false)
        holder.setGone(ViewIds.drabevan_iv_tag, true)
        if (item.isCheck) {
            holder.setImageResource(ViewIds.drabevan_iv_check, DrawableIds.drabevan_icon_select_pink)
            avatarView.setBorderColor(ContextCompat.getColor(holder.itemView.context, ColorIds.drabevan_color_FF3140))
        } else {
            holder.setImageResource(ViewIds.drabevan_iv_check, DrawableIds.drabevan_icon_unselect)
            avatarView.setBorderColor(ContextCompat.getColor(holder.itemView.context, ColorIds.live_transparent_00000000))
        }
    }
}
