package com.obratec.ting.android.live.hall.adapter.moremenu.holder

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.resources2.ViewIds
import com.obratec.ting.android.framework.adapter.HolderAdapter
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.entity.MoreActionItem
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2

/**
 * A plain row of the PGC room's more-menu grid: icon, title and red point of one MoreActionItem.
 */
class NormalMoreMenuHolder(view: View) : HolderAdapter.ViewHolder() {
    private val itemView: View? = view.findViewById(ViewIds.live_view_item)
    private val titleView: TextView? = view.findViewById(ViewIds.live_tv_more_action_title)
    private val iconView: ImageView? = view.findViewById(ViewIds.live_iv_more_action_img)
    private val redPointView: View? = view.findViewById(ViewIds.live_red_point)

    /**
     * A non-empty icon URL takes priority over the drawable id, and a text color of 0 falls back to
     * the default translucent white. The red point needs both the item flag and redPointEnabled.
     */
    fun bind(adapter: HolderAdapter<MoreActionItem>, context: Context, position: Int, item: MoreActionItem, redPointEnabled: Boolean) {
        if (!TextUtils.isEmpty(item.drawableUrl)) {
            ImageManager.getInstance(context).displayImageDefault(iconView, item.drawableUrl, -1)
        } else {
            iconView?.setImageResource(item.drawableId)
        }
        titleView?.text = item.name
        titleView?.setTextColor(if (item.mTextColor != 0) item.mTextColor else Color.parseColor("#59ffffff"))
        ViewUtils2.setVisible(redPointView, item.showRedPoint && redPointEnabled)
        itemView?.contentDescription = item.name
        adapter.bindItemTags(itemView, item, position, this)
    }

    companion object {
        private val layoutId = R.layout.livecomm_layout_chat_bottom_bar_anchor_more_item
        fun getLayoutId(): Int = layoutId
    }
}
