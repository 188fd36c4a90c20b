/*
 * RecyclerView holder that takes a ready view, or inflates a layout resource against the parent
 * without attaching it, so RecyclerView can add the item itself.
 */
package com.obratec.ting.android.host.adapter.brv4.viewholder

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

open class QuickViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    constructor(@LayoutRes resId: Int, parent: ViewGroup) : this(
        LayoutInflater.from(parent.context).inflate(resId, parent, false)
    )

    private val views = SparseArray<View>()

}
