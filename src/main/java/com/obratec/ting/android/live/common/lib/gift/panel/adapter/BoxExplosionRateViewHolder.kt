/*
 * Looks up the four views a box-rate row binds once, when the holder is created, so binding does
 * not search the view tree again. The fields are non-null, so the inflated layout must contain all
 * four ids or construction throws.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obratec.ting.android.host.view.GradientTextView

import app.resources2.ViewIds

class BoxExplosionRateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val waitOpenTv: GradientTextView = itemView.findViewById(ViewIds.live_box_rate_wait_open_tv)
    val progressBar: ProgressBar = itemView.findViewById(ViewIds.box_rate_progress)
    val progressTv: TextView = itemView.findViewById(ViewIds.live_box_progress_tv)
    val platformNameTv: TextView = itemView.findViewById(ViewIds.live_box_platform_name)
}
