/*
 * Parcelable record of an item id, expiry and amount, each nullable and defaulting to zero.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Bag(
    val itemId: Long? = 0,// 道具Id
    val expireAt: Long? = 0, // 时间差
    val amount: Int? = 0, // 包裹数量
): Parcelable
