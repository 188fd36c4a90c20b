/*
 * Grid cell that starts a capture. A tap is debounced, offered to the listener as a selection, and
 * only then reported as a view click. Its no-op overrides mean it never shows selector or mask
 * state.
 */
package com.obratec.ting.android.common.lib.media.holder

import android.view.View
import android.view.ViewGroup
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.live.common.R
import media.preview.ViewClickListener
import app.stats2.ClickDebouncer

class ShotMediaViewHolder(parent: ViewGroup)
    : BaseMediaViewHolder<MediaDataItem>(parent, R.layout.livecomm_item_media_shot) {

    private fun onShotClick(listener: ViewClickListener, view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }

        // Passing true asks whether one more selection is allowed. A false answer stops the click
        // from reaching onViewClick.
        val allow = listener.onSelectChanged(true)

        if (allow) {
            listener.onViewClick(view)
        }
    }

    override fun bind(module: MediaDataItem?, listener: ViewClickListener) {
        super.bind(module, listener)
        // Replaces the item click handler set by the base bind, so the base onItemClick path is
        // not used for this cell.
        itemView.setOnClickListener { onShotClick(listener, it) }
    }

    override fun updateMask() {
        // no op
    }

    override fun updateSelectorView() {
        // no op
    }
}
