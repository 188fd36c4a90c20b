package com.obratec.ting.android.host.share.listener

import com.obratec.ting.android.shareservice.AbstractShareType

/**
 * Hears the share destination (channel) the user picked in a share panel.
 */
interface ShareItemClickListener {
    fun onItemClick(shareType: AbstractShareType?)
}
