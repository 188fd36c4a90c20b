/*
 * Pairs a nullable list of Content entries with an integer time, both mutable.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveCarouselRankNotify(var content: List<Content>?, var time: Int)
