/*
 * Holds one media item's fields, all nullable with defaults, so it can be built without arguments.
 */
package com.obratec.ting.android.live.lib.livetopic.bean

import androidx.annotation.Keep

@Keep
data class NoticeMediaInfo(
    var durationSec: Int? = 0,
    var firstFramePic: String? = "",
    var flashMoment: Boolean? = false,
    var rawVideo: Boolean? = false,
    var type: Int? = 0,
    var url: String? = ""
)
