/*
 * One ordered pair of users in a request: uid first, then otherUid.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class UserRelationshipReqUnit(
    val uid: Long,
    val otherUid: Long
)
