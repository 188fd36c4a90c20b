/*
 * Result holder with an optional message and model, where ret zero means success.
 */
package com.obratec.ting.android.host.data.model

data class SyncRequestResult<T>(
    val ret: Int,
    val msg: String? = null,
    val model: T? = null,
) {
    fun isSuccess(): Boolean {
        return ret == 0
    }
}
