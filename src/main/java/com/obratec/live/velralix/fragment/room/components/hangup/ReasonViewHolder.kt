/*
 * Minimal RecyclerView view holder that only wraps the given item view and is private to this
 * file.
 */
package com.obratec.live.velralix.fragment.room.components.hangup

import android.view.View

import androidx.recyclerview.widget.RecyclerView

private class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
