package com.obratec.ting.android.zalvidor.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter that can hand out the data item behind a position, so that click and
 * exposure traces of an item view can report the item they show.
 */
abstract class BaseTraceAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun getItem(position: Int): Any?
}
