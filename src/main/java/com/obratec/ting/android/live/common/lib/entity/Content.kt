/*
 * Mutable pair of a type and a message, whose toString is overridden to put the message in single
 * quotes.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class Content(
    var type: Int,
    var message: String
) {
    override fun toString(): String {
        return "Content(type=$type, message='$message')"
    }
}
