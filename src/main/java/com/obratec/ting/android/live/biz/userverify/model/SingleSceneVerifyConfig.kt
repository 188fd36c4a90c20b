/*
 * A parcelable per-scene verification config: a code, a list of verify type ints, a description,
 * and adult and verification switches, each with a default.
 */
package com.obratec.ting.android.live.biz.userverify.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SingleSceneVerifyConfig(
    val code: Int = -1,
    val verifyTypeList: List<Int> = listOf(),
    val desc: String = "",
    val adultSwitch: Boolean = false,
    val verifySwitch: Boolean = false
) : Parcelable
