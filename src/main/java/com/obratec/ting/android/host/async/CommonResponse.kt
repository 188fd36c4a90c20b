/*
 * Gson-mapped response envelope that reads the status from either the "ret" or the "code" JSON
 * key.
 */
package com.obratec.ting.android.host.async

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommonResponse<T>(
    @SerializedName(value = "ret", alternate = ["code"]) val ret: Int?,
    @SerializedName("msg") val msg: String?,
    @SerializedName("data") val data: T
)
