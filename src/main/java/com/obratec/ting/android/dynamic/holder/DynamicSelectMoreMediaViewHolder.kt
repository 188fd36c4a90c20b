/*
 * Shows the fixed "select more" tile in the media grid: a text label with no mask and no selection
 * marker, because both are overridden to do nothing.
 */
package com.obratec.ting.android.dynamic.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import app.live.res7.LiveViewIds
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.R

class DynamicSelectMoreMediaViewHolder(parent: ViewGroup) : BaseDynamicMediaViewHolder<MediaDataItem>(parent, R.layout.live_dynamic_item_media_select_more) {
    fun setSelectMoreText(@StringRes resId: Int) {
        val tv: TextView? = itemView.findViewById(LiveViewIds.live_dynamic_media_select_more_tv)
        if (tv != null) {
            // A resource id of 0 falls back to the default "select more" string.
            tv.setText(if (resId == 0) R.string.live_dynamic_media_select_more else resId)
        }
    }

    override fun updateMask() {
        // do nothing
    }

    override fun updateSelector() {
        // do nothing
    }
}
