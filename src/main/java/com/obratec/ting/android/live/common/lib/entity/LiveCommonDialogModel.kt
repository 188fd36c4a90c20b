/*
 * Pairs a nullable list of dialog configs with an integer ret code.
 */
package com.obratec.ting.android.live.common.lib.entity

data class LiveCommonDialogModel(
    var data: List<LiveCommonDialogConfig>? = null,
    var ret: Int
)
