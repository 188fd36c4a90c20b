/*
 * Wraps the list of per-user song histories in one parcelable value.
 */
package com.obratec.ting.android.live.common.lib.base.bgm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveBgmCoreSongCache(
    val histories: List<BgmSongHistory>
): Parcelable
