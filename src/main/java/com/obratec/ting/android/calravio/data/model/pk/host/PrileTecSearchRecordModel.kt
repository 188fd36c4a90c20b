/*
 * Carries one search result for a user or room; every field has a default, so a no-argument
 * constructor exists.
 */
package com.obratec.ting.android.calravio.data.model.pk.host

import androidx.annotation.Keep

@Keep
data class PrileTecSearchRecordModel(
    var avatar: String?="",
    var fmId: Long?=0,
    var nickName: String?="",
    var uid: Long?=0,
    var roomId: Long?=0,
    val liveStatus: Boolean?=false,
    val appId: Int=0,
)
