package com.obratec.ting.android.live.common.lib.base.request

/**
 * The outcome of a request step: a value, or an error code with its message (CdnFileDownloader's
 * steps report negative codes, -1 when none is given).
 */
sealed class RequestResult<out T> {
    data class Success<out T>(val value: T) : RequestResult<T>()

    data class Failure(
        val errorCode: Int = -1,
        val errorMessage: String = ""
    ) : RequestResult<Nothing>()
}
