/*
 * Holds the views of one menu row and fills them from a RoomMenuItem. bind loads the icon from
 * iconUrl when present, else from drawableId, sets title text and color, then shows either the tip
 * text or the red point but not both, and finally lets the adapter attach its tags to the item
 * view. getLayoutId exposes the layout this holder's views are looked up from.
 */
package live.menu.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.resources2.ViewIds
import com.obratec.ting.android.framework.adapter.HolderAdapter
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showOrGone
import com.obratec.ting.android.live.common.lib.utils.showView

class MoreActionViewHolder(view: View) : HolderAdapter.ViewHolder() {
    /**
     * A lookup yields null when the layout lacks that id, so uses below go through safe calls.
     */
    private val itemView: View? = view.findViewById(ViewIds.live_view_item)
    val titleView: TextView? = view.findViewById(ViewIds.live_tv_more_action_title)
    private val tipView: TextView? = view.findViewById(ViewIds.live_tip_tv)
    val iconView: ImageView? = view.findViewById(ViewIds.live_iv_more_action_img)
    private val redPointView: View? = view.findViewById(ViewIds.live_red_point)

    fun bind(adapter: HolderAdapter<RoomMenuItem>, context: Context, position: Int, moreActionItem: RoomMenuItem) {
        if (!TextUtils.isEmpty(moreActionItem.iconUrl)) {
            ImageManager.getInstance(context).displayImageDefault(iconView, moreActionItem.iconUrl, -1)
        } else {
            iconView?.setImageResource(moreActionItem.drawableId)
        }
        titleView?.text = moreActionItem.name
        titleView?.setTextColor(moreActionItem.textColor)
        tipView?.text = moreActionItem.tipText
        // With no tip text the tip keeps its space but is hidden and redPoint decides the dot;
        // with tip text the dot is always removed.
        if (TextUtils.isEmpty(moreActionItem.tipText)) {
            tipView?.invisible()
            redPointView.showOrGone(moreActionItem.redPoint)
        } else {
            tipView?.showView()
            redPointView?.gone()
        }
        itemView?.contentDescription = moreActionItem.name
        adapter.bindItemTags(itemView, moreActionItem, position, this)
    }

    companion object {
        private val layoutId = R.layout.livecomm_layout_chat_bottom_bar_anchor_more_item
        fun getLayoutId(): Int = layoutId
    }
}
