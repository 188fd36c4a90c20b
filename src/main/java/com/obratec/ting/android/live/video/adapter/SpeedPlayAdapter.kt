/*
 * Lists playback speeds as tappable rows and highlights the row at selectedIndex. Tapping a row
 * applies that speed to the LiveVideoPlayerManager singleton, records the new index and notifies
 * the listener. Callers can preset the highlight with setSelectedIndex, and rows show a changed
 * index only when they are bound again.
 */
package com.obratec.ting.android.live.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.live.ids.LiveViewIds

import app.live.player2.LiveVideoPlayerManager

import app.live.res.ColorIds

import com.obratec.ting.android.host.HostColorIds
import com.obratec.ting.android.live.video.R

class SpeedPlayAdapter(private var mContext: Context?,private var mSpeedList:List<Float>?): RecyclerView.Adapter<SpeedPlayAdapter.ViewHolder>() {

    private var listener: OnSpeedSelectListener?=null

    /**
     * Position in mSpeedList shown in the highlight colour. It starts at the first entry and is
     * not checked against the list size.
     */
    private var selectedIndex = 0

    interface OnSpeedSelectListener{
        fun onSpeedSelected()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val speedText: TextView = itemView.findViewById(LiveViewIds.live_speed_tv)

        fun getSpeedText(): TextView {
            return speedText
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.ixbevex_item_speed_play,parent,false)
        )

    override fun getItemCount() = mSpeedList?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The selected row gets live_color_ff4477 and the others get white. With no context the
        // colour falls back to 0.
        holder.getSpeedText().setTextColor(
            mContext?.resources?.getColor(
                if (position == selectedIndex) {
                    ColorIds.live_color_ff4477
                } else {
                    HostColorIds.white
                }
            ) ?: 0
        )
        // The label is the float's string plus "x", so 1.5f shows as "1.5x".
        holder.getSpeedText().text = mSpeedList?.get(position).toString() + "x"
        holder.getSpeedText().setOnClickListener {
            // Falls back to normal speed 1.0f when the list is null. The position captured here is
            // the one the row had when it was bound.
            LiveVideoPlayerManager.getInstance().setSpeed(mSpeedList?.get(position) ?: 1.0f)
            selectedIndex = position
            listener?.onSpeedSelected()
        }
    }
    fun setOnSpeedSelectListener(listener: OnSpeedSelectListener?){
        this.listener = listener
    }
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }
}
