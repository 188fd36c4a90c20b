/*
 * Request outcome: Success carries the parsed value, while Failure carries an error code and
 * message.
 */
package com.obratec.pubsubsdk.http

import androidx.annotation.Keep

/**
 * 发布订阅服务/请求结果
 */
@Keep
sealed class RequestResult<out T> {
    data class Success<out T>(val value: T) : RequestResult<T>()
    data class Failure(val errCode: Int = -1, val errMsg: String = "") : RequestResult<Nothing>()
}
