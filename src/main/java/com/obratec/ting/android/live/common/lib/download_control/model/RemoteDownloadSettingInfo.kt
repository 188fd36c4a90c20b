/*
 * Remote download settings: continue-after-exit flag, first download delay, and an optional
 * interval range.
 */
package com.obratec.ting.android.live.common.lib.download_control.model

import androidx.annotation.Keep

@Keep
data class RemoteDownloadSettingInfo(
    val exitRoomContinueDownloadFlag: Boolean,
    val firstDownloadDelay: Int,
    val resourceDownloadInterval: DownloadTaskIntervalInfo?
)
