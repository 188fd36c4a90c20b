/*
 * Carries max and min bounds for a resource download interval.
 */
package com.obratec.ting.android.live.common.lib.download_control.model

import androidx.annotation.Keep

@Keep
data class DownloadTaskIntervalInfo(
    val max: Int, val min: Int
)
