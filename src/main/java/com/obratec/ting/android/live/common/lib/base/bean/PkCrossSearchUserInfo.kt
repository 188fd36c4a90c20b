/*
 * Holds a searched user's three ids, which default to 0, and nickname and avatar text, which
 * default to null.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class PkCrossSearchUserInfo(
    val uid: Long = 0,
    val fmId: Long = 0,
    val roomId: Long = 0,
    val nickName: String? = null,
    val avatar: String? = null
)
