/*
 * Pairs an ImageView with a Long uid in one kept data holder.
 */
package com.obratec.ting.android.live.common.lib.gift.anim.model

import android.widget.ImageView

import androidx.annotation.Keep

@Keep
data class LiveBloomViewModel(
    val imageView: ImageView,
    val uid: Long,
)
