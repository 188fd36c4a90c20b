package app.syredor

import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult

/**
 * Runs block with the value when this is a Success; returns this so an error branch can follow.
 */
inline fun <T> ResponseResult<T>.result(block: (T?) -> Unit): ResponseResult<T> {
    if (this is ResponseResult.Success) {
        block(value)
    }
    return this
}

/**
 * Runs block with the failure (its message as an exception) and its code when this is a Failure.
 */
inline fun <T> ResponseResult<T>.error(block: (Throwable?, Int) -> Unit): ResponseResult<T> {
    if (this is ResponseResult.Failure) {
        block(Exception(errMsg), errCode)
    }
    return this
}

/**
 * Runs block once: with the value and no error for a Success, with the error and no value for a
 * Failure.
 */
inline fun <T> ResponseResult<T>.run(block: (Throwable?, T?) -> Unit) {
    when (this) {
        is ResponseResult.Success -> block(null, value)
        is ResponseResult.Failure -> block(Exception(errMsg), null)
        is ResponseResult.Loading -> {}
    }
}
