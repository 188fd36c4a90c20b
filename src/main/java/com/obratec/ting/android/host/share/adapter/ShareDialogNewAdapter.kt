/*
 * Shows a list of share targets, each row an icon and a title taken from an AbstractShareType, and
 * passes a tap on a row to a registered ShareItemClickListener. Binding looks up the entry by
 * position, fills the holder's views, and wires the row click to selectItem. selectItem checks the
 * index range and then calls the listener. The listener is set and cleared through its two
 * methods, and taps do nothing while none is set.
 */
package com.obratec.ting.android.host.share.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obratec.live.R
import com.obratec.ting.android.host.share.listener.ShareItemClickListener
import com.obratec.ting.android.shareservice.AbstractShareType
import com.obratec.ting.android.zalvidor.adapter.BaseTraceAdapter

/**
 * 平台分享窗口适配器
 */
class ShareDialogNewAdapter(
    private val listData: ArrayList<AbstractShareType> = arrayListOf(),
    private val textColor: Int? = Color.WHITE
) : BaseTraceAdapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setOnShareTypeSelectListener is called; clearOnShareTypeSelectListener sets it
     * back to null, so later taps are ignored.
     */
    private var listener: ShareItemClickListener? = null

    override fun getItem(position: Int): Any? {
        return getShareType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.host_item_share_dialog_new_dst, parent, false)
        return ShareDstViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val shareType = getShareType(position)
        if (shareType != null) {
            if (holder is ShareDstViewHolder) {
                holder.iconView.setImageResource(shareType.getIconResId())
                holder.titleView.text = shareType.getTitle()
                // The default is white; passing null for textColor keeps whatever color the
                // inflated layout gives the title.
                if (textColor != null) {
                    holder.titleView.setTextColor(textColor)
                }
                holder.itemView.setOnClickListener {
                    selectItem(position)
                }
            }
        }
    }

    /**
     * This has no bounds check, so an index outside listData throws; only selectItem guards the
     * range before calling it.
     */
    fun getShareType(position: Int) = listData[position]

    override fun getItemCount(): Int {
        return listData.size
    }

    fun selectItem(position: Int) {
        // For example, with 3 entries, positions 0 to 2 reach the listener, while -1 or 3 are
        // dropped silently.
        if (position in 0 until listData.size) {
            listener?.onItemClick(getShareType(position))
        }
    }

    fun setOnShareTypeSelectListener(listener: ShareItemClickListener) {
        this.listener = listener
    }


    fun clearOnShareTypeSelectListener() {
        this.listener = null
    }

    class ShareDstViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout that lacks either id fail when the holder is created rather than
         * at bind time.
         */
        val iconView: ImageView = itemView.findViewById(R.id.host_iv_share_dst)!!
        val titleView: TextView = itemView.findViewById(R.id.host_tv_share_dst)!!
    }
}
