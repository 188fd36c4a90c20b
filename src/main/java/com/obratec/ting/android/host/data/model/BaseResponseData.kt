/*
 * Response wrapper whose isSuccess treats only a ret of zero as success.
 */
package com.obratec.ting.android.host.data.model

data class BaseResponseData<T>(
    val data: T,
    val msg: String,
    val ret: Int
) {
    fun isSuccess(): Boolean {
        return ret == 0
    }
}
