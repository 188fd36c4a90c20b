/*
 * Parcelable record of two integer lists, complete and incomplete, and an adult flag, defaulting
 * to empty lists and false.
 */
package com.obratec.ting.android.live.biz.userverify.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class UserCurrentVerifyInfo(
    val complete: List<Int> = emptyList(),
    val incomplete: List<Int> = emptyList(),
    val adult: Boolean = false,
) : Parcelable
