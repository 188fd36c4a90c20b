/*
 * Lists the users who grabbed a red packet. Each RedPackUserInfo becomes a row inflated from
 * livecomm_item_red_envelope that shows the user's nick and money. setData replaces the whole list
 * and redraws it.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.lib.redenvelope.model.RedPackModel

class RedPacketResultListAdapter : RecyclerView.Adapter<RedPacketResultListViewHolder?>() {
    /**
     * Starts empty but may become null through setData; either case gives zero rows.
     */
    private var dataList: List<RedPackModel.RedPackUserInfo>? = ArrayList()
    override fun getItemCount(): Int {
        return if (dataList != null) dataList!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPacketResultListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.livecomm_item_red_envelope, parent, false)
        return RedPacketResultListViewHolder(view)
    }

    fun setData(dataList: List<RedPackModel.RedPackUserInfo>?) {
        this.dataList = dataList
        // Redraws every row, because the list is replaced wholesale.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RedPacketResultListViewHolder, position: Int) {
        val itemData: RedPackModel.RedPackUserInfo? = dataList?.getOrNull(position)
        holder.nickTv?.text = itemData?.nick
        // A missing item or money value shows the text "null".
        holder.moneyTv?.text = "" + itemData?.money.toString()
        // For accessibility, nick "A" with money 5 reads "A抢到5钻石", meaning A grabbed 5 diamonds.
        holder.itemView.contentDescription = (itemData?.nick + "抢到" + itemData?.money) + "钻石"
    }
}
