/*
 * One seat entry, pairing a user id with its mic number.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class UserRelationBondReqUnit(
    val uid: Long,
    val micNo: Int
)
