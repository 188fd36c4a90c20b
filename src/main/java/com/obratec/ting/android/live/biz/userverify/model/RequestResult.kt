/*
 * The outcome of a request: Success wraps a value of type T, and Failure holds an error code and
 * message, defaulting to -1 and an empty string.
 */
package com.obratec.ting.android.live.biz.userverify.model

import androidx.annotation.Keep

@Keep
sealed class RequestResult<out T> {
    data class Success<out T>(val value: T) : RequestResult<T>() {
        override fun toString(): String {
            return "Success(value=$value)"
        }
    }

    data class Failure(
        val errCode: Int = -1,
        val errMsg: String = ""
    ) : RequestResult<Nothing>()
}
