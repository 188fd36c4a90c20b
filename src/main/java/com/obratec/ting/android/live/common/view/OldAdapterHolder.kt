/*
 * A bare RecyclerView holder that only wraps the given item view.
 */
package com.obratec.ting.android.live.common.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class OldAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
