/*
 * RecyclerView holder that exposes its item view already typed as a SubscribeRoomView.
 */
package com.obratec.ting.android.live.host.components.subscriberoom

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.host.components.subscriberoom.view.SubscribeRoomView

class SubRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    public val view: SubscribeRoomView

    init {
        // Throws ClassCastException if the adapter inflates any other view type here.
        this.view = itemView as SubscribeRoomView
    }
}
