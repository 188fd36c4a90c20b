/*
 * Bundles display strings, an integer id and value, and a popup flag; every field except popup has
 * a default, so callers must always pass popup.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class LiveSurprise (
    var cover               : String            = "",
    var desc                : String            = "",
    var itemId              : Int               = 0,
    var name                : String            = "",
    var value               : Int               = 0,
    var iting               : String            = "",
    var buttonTitle         : String            = "",
    val popup               : Boolean
)
