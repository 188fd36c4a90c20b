package com.obratec.ting.android.live.common.lib.base.mvi

import androidx.annotation.Keep

/**
 * Result of one request: Success carries the value, Failure carries a code and message.
 */
@Keep
sealed class ResponseResult<out T> {
    data class Success<out T>(val value: T?): ResponseResult<T>()
    /**
     * Defaults to -1 and an empty message when the caller gives none.
     */
    data class Failure(val errCode: Int = -1, val errMsg: String = ""): ResponseResult<Nothing>()
    /**
     * The request is still running: no value and no error yet.
     */
    object Loading : ResponseResult<Nothing>()
}
