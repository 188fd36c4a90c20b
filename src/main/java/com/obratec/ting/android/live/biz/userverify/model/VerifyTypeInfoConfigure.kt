/*
 * Parcelable holder for a name, url and verifyRank; missing values default to empty strings and a
 * rank of -1.
 */
package com.obratec.ting.android.live.biz.userverify.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class VerifyTypeInfoConfigure(
    val name: String = "",
    val url: String = "",
    val verifyRank: Int = -1,
) : Parcelable
