package com.obratec.ting.android.live.lib.livetopic.bean

import androidx.annotation.Keep

/**
 * Defaults to an empty list, so absent failures mean nothing needs retrying.
 */
@Keep
data class SyreDorSaveData(
    val failedUrls: List<String> = emptyList(),
    // The toast the server asks to show after the announcement was posted; null when none
    val announcementToast: String? = null
)
