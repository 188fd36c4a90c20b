/*
 * Pairs a uid with that user's list of BgmSong entries, parcelable.
 */
package com.obratec.ting.android.live.common.lib.base.bgm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BgmSongHistory(
    val uid: Long,
    val historySong: List<BgmSong>
): Parcelable
