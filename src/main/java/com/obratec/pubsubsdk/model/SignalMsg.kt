/*
 * Holds one signal's sequence number, business id, type and text, all nullable.
 */
package com.obratec.pubsubsdk.model

import androidx.annotation.Keep

@Keep
data class SignalMsg(
    var seqNo: Long?,
    var bizId: Int?,
    var type: Int?,
    var msg: String?
)
