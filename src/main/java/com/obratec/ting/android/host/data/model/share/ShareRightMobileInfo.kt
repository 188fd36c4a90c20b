/*
 * Holds plain share-right values. Every field has a default, so a call with no arguments yields
 * zeros, false and empty strings.
 */
package com.obratec.ting.android.host.data.model.share

data class ShareRightMobileInfo(
    val activityRuleCopy: String = "",
    val id: Int = 0,
    val isShareRightCompleted: Boolean = false,
    val isShareRightExist: Boolean = false,
    val selfshareActivityId: Long = 0,
    val shareMaxCount: Int = 0,
    val sharePanelCopy: String = "",
    val shareRightType: Int = 0,
    val shareSubType: Int = 0,
    val shareSuccessCount: Int = 0
)
