/*
 * Exposes a possibly null cover ImageView, a URL string and a refresh hook.
 */
package com.obratec.ting.android.live.host.view

import android.widget.ImageView

interface CoverProvider {
    fun getCoverView(): ImageView?
    fun getCorverUrl(): String
    fun refresh()
}
