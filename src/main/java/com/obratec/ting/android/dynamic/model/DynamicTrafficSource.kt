/*
 * Gson-mapped wrapper holding the topic references from the topicsSource key; it is null when that
 * key is absent.
 */
package com.obratec.ting.android.dynamic.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DynamicTrafficSource(
    @SerializedName("topicsSource")
    val topicsSource: List<DynamicTopicSource>? = null
)
