/*
 * RecyclerView holder for banner items that exposes its item view typed as
 * SubscribeRoomTopItemView.
 */
package com.obratec.ting.android.live.host.components.subscriberoom

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.host.components.subscriberoom.view.SubscribeRoomTopItemView

class SubScribeRoomItemBannerAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    public val view: SubscribeRoomTopItemView

    init {
        // Throws ClassCastException if the item view is not a SubscribeRoomTopItemView.
        this.view = itemView as SubscribeRoomTopItemView
    }
}
