/*
 * Mutable switch flag, Int type and nullable jump URL, each with defaults.
 */
package com.obratec.ting.android.live.lib.livetopic.bean

import androidx.annotation.Keep

@Keep
data class LiveAreaConfigBean(
    var switchOn: Boolean = false,
    var type: Int = 0,
    var jumpUrl: String? = ""
)
