/*
 * Gson-mapped topic reference; id and name are declared non-null, while displayName defaults to
 * null.
 */
package com.obratec.ting.android.dynamic.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DynamicTopicSource(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("displayName")
    val displayName: String? = null
)
