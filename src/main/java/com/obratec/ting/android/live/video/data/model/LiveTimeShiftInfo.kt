/*
 * Holder, kept by the @Keep annotation, that pairs a stream URL with its current time and stream
 * start time.
 */
package com.obratec.ting.android.live.video.data.model

import androidx.annotation.Keep

@Keep
data class LiveTimeShiftInfo(var currentTime: Long, var streamStartTime: Long, var url: String)
