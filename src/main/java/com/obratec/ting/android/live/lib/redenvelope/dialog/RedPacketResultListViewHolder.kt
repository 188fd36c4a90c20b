/*
 * Holder for one grab result row. It looks up the nickname and amount TextViews once when created,
 * so binding only sets their text.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.common.R

class RedPacketResultListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var nickTv: TextView? = null

    var moneyTv: TextView? = null

    init {
        nickTv = itemView.findViewById(R.id.live_nickTv)
        moneyTv = itemView.findViewById(R.id.live_moneyTv)
    }
}
