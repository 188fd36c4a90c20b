/*
 * Sub-element data with an optional anchor; id has no default, so every constructor call must pass
 * it.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

/**
 * extraInfo is the only var property, so it can be replaced after construction.
 */
@Keep
data class CommonSubElement(
    val id:Long?,
    val bizType: String? = "",
    val cover: String? = null,
    val landingPage: String? = "",
    val anchor: Anchor? = null,
    val ext: String? = "",
    var extraInfo: Ext? = null,
    val title: String? = ""
)
