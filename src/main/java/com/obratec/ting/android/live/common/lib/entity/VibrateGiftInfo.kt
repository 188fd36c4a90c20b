/*
 * Mutable pair of Long bounds, both zero by default, plus two shared map key names.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
class VibrateGiftInfo(
    var begin: Long = 0,
    var end: Long = 0,
) {
    /**
     * Compile-time string constants, readable without an instance.
     */
    companion object {
        const val VIBRATING_GIFT_MAP_KEY_DATA = "data"
        const val VIBRATING_GIFT_MAP_KEY_TYPE = "type"
    }
}
