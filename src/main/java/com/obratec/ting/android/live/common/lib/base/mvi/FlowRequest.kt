/*
 * Adapts a callback-style request into a cold Flow that emits one ResponseResult when the callback
 * answers. The request lambda receives the params and a ResultCallback. An error becomes Failure,
 * data becomes Success, and null data becomes the default empty-data Failure.
 */
package com.obratec.ting.android.live.common.lib.base.mvi

import callback.ResultCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

open class FlowRequest {
    /**
     * The request runs inside the flow builder, so each new collection calls it again.
     */
    open suspend fun <T, P> requestFlow(params: P, request: (P, ResultCallback<T>) -> Unit): Flow<ResponseResult<T>> {
        return flow {
            // Suspends the collector until a callback method resumes the continuation. If the
            // collector is cancelled while waiting, nothing is emitted.
            val result = suspendCancellableCoroutine {
                object : ResultCallback<T> {
                    override fun onError(code: Int, message: String?) {
                        // A null message becomes an empty string, so errMsg is never null.
                        it.resume(ResponseResult.Failure(code, message ?: ""))
                    }

                    override fun onSuccess(data: T?) {
                        if (data != null) {
                            it.resume(ResponseResult.Success(data))
                        } else {
                            // A null payload is reported as a failure with the default error
                            it.resume(ResponseResult.Failure(CommonDefaults.getDefaultCode(), CommonDefaults.getEmptyDataMessage()))
                        }
                    }
                }.apply {
                    request.invoke(params, this)
                }
            }
            emit(result)
        }
    }
}
