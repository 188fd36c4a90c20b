/*
 * Parcelable config that bundles a list of SingleSceneVerifyConfig with two Int-keyed maps, one to
 * Int lists and one to VerifyTypeInfoConfigure; every field defaults to empty.
 */
package com.obratec.ting.android.live.biz.userverify.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class XmLiveVerifyConfig(
    val scene: List<SingleSceneVerifyConfig> = emptyList(),
    val verifyTypeParamMap: Map<Int, List<Int>> = emptyMap(),
    val verifyInfoConfigMap: Map<Int, VerifyTypeInfoConfigure> = emptyMap(),
) : Parcelable
