/*
 * Result for one user pair, with its relation type and template id.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class UserRelationshipRspUnit(
    val uid: Long,
    val otherUid: Long,
    val relationType: Int,
    val templateId: Long
) {
    /**
     * Needs the same uid/otherUid order, so a swapped pair fails; templateId 0 or below never
     * matches.
     */
    fun match(reqUnit: UserRelationshipReqUnit): Boolean {
        return uid == reqUnit.uid && otherUid == reqUnit.otherUid && templateId > 0
    }
}
