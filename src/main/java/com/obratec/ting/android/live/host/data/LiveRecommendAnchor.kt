/*
 * Holds one recommended live anchor, with every constructor field defaulting to an empty string or
 * zero.
 */
package com.obratec.ting.android.live.host.data

import androidx.annotation.Keep

@Keep
class LiveRecommendAnchor(
    var avatar: String = "",
    var bizType: Int = 0,
    var iting: String = "",
    var nickName: String = "",
    var label: String = "",
    var liveRecordId: Long = 0,
    var roomId: Long = 0,
    var source: Int = 0,
    var status: Int = 0,
    var uid: Long = 0,
    var superscript: String = ""
) {
    /**
     * Declared outside the constructor, so it starts true on every instance.
     */
    var isCheck = true
}
