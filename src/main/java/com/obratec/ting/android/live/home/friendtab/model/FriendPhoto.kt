/*
 * Holds four nullable strings for one photo, one for each size from small to original.
 */
package com.obratec.ting.android.live.home.friendtab.model

import androidx.annotation.Keep

@Keep
data class FriendPhoto(
    val smallPhoto: String?,
    val middlePhoto: String?,
    val largePhoto: String?,
    val originalPhoto: String?,
)
