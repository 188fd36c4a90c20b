/*
 * Mutable record whose fields all default, so it can be built with no arguments.
 */
package com.obratec.ting.android.live.common.lib.entity

data class RechargeModel(
    var iconUrl: String = "",
    var show: Int = 0,
    var url: String = "",
)
