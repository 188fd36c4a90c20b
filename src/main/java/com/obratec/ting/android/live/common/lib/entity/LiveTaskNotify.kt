/*
 * Holds five mutable strings, each defaulting to empty, so the class also gets a no-argument
 * constructor on the JVM.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveTaskNotify(
        var icon        : String    = "",
        var title       : String    = "",
        var content     : String    = "",
        var btnTxt      : String    = "",
        var iting        : String    = ""
)
