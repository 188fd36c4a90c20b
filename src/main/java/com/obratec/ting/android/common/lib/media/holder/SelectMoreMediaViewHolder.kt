/*
 * Grid cell inviting the user to pick more media; setLabelRes can change its label.
 */
package com.obratec.ting.android.common.lib.media.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.live.common.R
import app.resources2.ViewIds

class SelectMoreMediaViewHolder(parent: ViewGroup)
    : BaseMediaViewHolder<MediaDataItem>(parent,
        R.layout.livecomm_item_media_select_more
) {

    fun setLabelRes(@StringRes textRes: Int) {
        val tv: TextView? = itemView.findViewById(ViewIds.livecomm_media_select_more_tv)
        // A resource id of 0 means no label was given, so the default select-more string is used.
        tv?.setText(if (textRes == 0) R.string.livecomm_media_select_more else textRes)
    }
}
