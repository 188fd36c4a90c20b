/*
 * Wraps a single ShareRightMobileInfo and adds no other fields or logic.
 */
package com.obratec.ting.android.host.data.model.share

data class ShareRewardData(
    val shareRightMobileInfo: ShareRightMobileInfo,
)
