/*
 * Holds a user's uid with a nullable nickname and avatar; @Keep spares the class from code
 * shrinking.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class ConfirmUserVO(
    val uid: Long,
    val nickname: String?,
    val avatar: String?
)
