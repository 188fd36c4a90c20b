/*
 * Open RecyclerView holder base that wraps the given view and keeps a private SparseArray of
 * views.
 */
package com.obratec.ting.android.live.biz.mode.viewholder

import android.util.SparseArray
import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view:View): RecyclerView.ViewHolder(view) {
    private val views :SparseArray<View> = SparseArray()
}
