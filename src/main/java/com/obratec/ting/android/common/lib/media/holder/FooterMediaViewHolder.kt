/*
 * Footer cell for the media grid. It inflates its own layout and turns rebind and unbind into
 * no-ops, so it never attaches LiveData observers.
 */
package com.obratec.ting.android.common.lib.media.holder

import android.view.ViewGroup
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.live.common.R

class FooterMediaViewHolder(parent: ViewGroup)
    : BaseMediaViewHolder<MediaDataItem>(parent, R.layout.livecomm_item_media_footer) {

    override fun rebind() {
        // no op
    }

    override fun unbind() {
        // no op
    }
}
