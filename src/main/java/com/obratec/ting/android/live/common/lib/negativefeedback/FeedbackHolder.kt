/*
 * Holds a RecyclerView row whose root view must be a LiveNegativeItemView; any other root makes
 * construction throw ClassCastException.
 */
package com.obratec.ting.android.live.common.lib.negativefeedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FeedbackHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val negativeItemView: LiveNegativeItemView = itemView as LiveNegativeItemView
}
