/*
 * Shows the capture tile in the media grid. A debounced tap first asks the listener to change
 * selection, and it forwards the click only when the listener agrees.
 */
package com.obratec.ting.android.dynamic.holder

import android.view.View
import android.view.ViewGroup
import app.stats2.ClickDebouncer
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.R
import media.preview.ViewClickListener

class DynamicShotMediaViewHolder(parent: ViewGroup) : BaseDynamicMediaViewHolder<MediaDataItem>(parent, R.layout.live_dynamic_item_media_shot) {
    override fun updateMask() {
        // do nothing
    }

    override fun updateSelector() {
        // do nothing
    }

    override fun bind(module: MediaDataItem?, listener: ViewClickListener) {
        super.bind(module, listener)
        // Set after super.bind, so this handler is the one the item view ends up with after
        // binding.
        itemView.setOnClickListener { v: View -> onShotClicked(listener, v) }
    }

    companion object {
        private fun onShotClicked(listener: ViewClickListener, v: View) {
            if (!ClickDebouncer.getInstance().onClick(v)) {
                return
            }
            // onViewClick runs only if onSelectChanged(true) returns true. A false result ends the
            // tap with no click delivered.
            val isSelector: Boolean = listener.onSelectChanged(true)
            if (isSelector) {
                listener.onViewClick(v)
            }
        }
    }
}
