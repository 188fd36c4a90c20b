/*
 * Holds plain share resource values with no checks between them. Only picWidth and picHeight lack
 * defaults, so every caller must pass both.
 */
package com.obratec.ting.android.host.data.model.share

data class ShareResourceNicheInfo(
    val isInfoExist: Boolean = true,
    val picUrl: String = "",
    val activityName: String = "",
    val jumpUrl: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val picWidth: Int,
    val picHeight: Int
)
