/*
 * A single mutable type field carries one of four integer codes from the companion, and the IntDef
 * annotation checks that only at compile time.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.IntDef
import androidx.annotation.Keep

@Keep
class LiveStreamCdnChangedMsg {
    companion object {
        const val UNKNOWN = 0
        const val CDN_PULL = 1
        const val CDN_PUSH = 2
        const val RTC_CHANGE = 3
    }

    /**
     * Starts as UNKNOWN (0) until assigned.
     */
    @StreamChangeType
    var type: Int = 0

    @IntDef(UNKNOWN, CDN_PULL, CDN_PUSH, RTC_CHANGE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class StreamChangeType
}
