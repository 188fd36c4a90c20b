/*
 * Channel id and name, made Parcelable by the parcelize plugin.
 */
package com.obratec.ting.android.live.host.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MoreLiveChannel(
    var id: Long = 0,
    var name: String = ""
) : Parcelable
