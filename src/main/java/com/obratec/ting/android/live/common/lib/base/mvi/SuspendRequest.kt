package com.obratec.ting.android.live.common.lib.base.mvi

import callback.ResultCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

open class SuspendRequest {
    /**
     * Bridges a callback-style request into a suspend call and returns when either callback fires.
     */
    protected suspend fun <T> awaitResponse(params: HashMap<String, String>, request: (HashMap<String, String>, ResultCallback<T>) -> Unit): ResponseResult<T> {
        return suspendCancellableCoroutine {
            object : ResultCallback<T> {
                override fun onError(code: Int, message: String?) {
                    it.resume(ResponseResult.Failure(code, message ?: ""))
                }

                override fun onSuccess(data: T?) {
                    // Success is only produced with a non-null value, and a null payload becomes
                    // the empty-data failure.
                    if (data != null) {
                        it.resume(ResponseResult.Success(data))
                    } else {
                        // A null payload is reported as a failure with the default error
                        it.resume(ResponseResult.Failure(CommonDefaults.getDefaultCode(), CommonDefaults.getEmptyDataMessage()))
                    }
                }
            }.apply {
                // The request starts inside the suspension, so a callback that fires at once still
                // resumes this coroutine.
                request.invoke(params, this)
            }
        }
    }
}
