/*
 * A lucky-bag payload mapped by Gson and Parcelable. Every field is nullable, and LiveLuckBagView
 * reads timingTime as milliseconds, treating null as zero.
 */
package com.obratec.ting.android.live.lib.luckybag

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveLuckyBagInfo(
    @SerializedName("hasLuckyBag")
    val hasLuckyBag : Boolean?,
    @SerializedName("timingTime")
    val timingTime : Long?,
    @SerializedName("anchorBagUrl")
    val anchorBagUrl : String?,
    @SerializedName("userBagUrl")
    val userBagUrl : String?
) : Parcelable
