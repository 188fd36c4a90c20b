/*
 * Award entry holding a name, icon and count, which default to empty or zero.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class AnchorUpdateAward(
    val name: String = "",
    val icon: String = "",
    val count: Int = 0
)
