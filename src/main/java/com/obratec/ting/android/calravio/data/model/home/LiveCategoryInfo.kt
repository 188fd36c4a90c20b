/*
 * Category tab entry; select has no default, so callers must always pass it, and @Keep stops
 * shrinking from removing or renaming it.
 */
package com.obratec.ting.android.calravio.data.model.home

import androidx.annotation.Keep

@Keep
data class LiveCategoryInfo(
    var xmRequestId: String = "",
    var h5Page: Boolean = false,
    var id: Int = 0,
    var jumpUrl: String = "",
    var name: String = "",
    var select: Boolean,
    var iconUrl: String = "",
    var dynamicIconUrl: String = "",
)
