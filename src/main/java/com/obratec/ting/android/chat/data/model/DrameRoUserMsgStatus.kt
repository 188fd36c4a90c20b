/*
 * Three mutable per-peer chat flags, each defaulting to false.
 */
package com.obratec.ting.android.chat.data.model

import androidx.annotation.Keep

@Keep
data class DrameRoUserMsgStatus(
    var block: Boolean = false,
    var noDisturb: Boolean = false,
    var peerTop: Boolean = false
)
