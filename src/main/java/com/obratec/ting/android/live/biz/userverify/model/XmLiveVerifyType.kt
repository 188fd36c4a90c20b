/*
 * Non-Parcelable data class that adds a typeCode to the name, url and verifyRank fields, with -1
 * defaults.
 */
package com.obratec.ting.android.live.biz.userverify.model

import androidx.annotation.Keep

@Keep
data class XmLiveVerifyType(
    val typeCode: Int = -1,
    val name: String = "",
    val url: String = "",
    val verifyRank: Int = -1,
)
