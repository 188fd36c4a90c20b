/*
 * Plain holder that wraps a red packet item view with no extra fields.
 */
package com.obratec.ting.android.live.lib.redenvelope.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RedPacketRecyclerAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
