/*
 * Carries a reply's message text and numeric ret code, both defaulted.
 */
package com.obratec.ting.android.live.common.lib.entity

data class LiveSimpleData(
    var msg: String? = "",
    var ret: Int = 0,
)
