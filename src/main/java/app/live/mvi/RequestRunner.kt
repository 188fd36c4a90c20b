/*
 * Wraps a suspend request task in a cold Flow that runs it on each collection and emits its single
 * result.
 */
package app.live.mvi

import com.obratec.ting.android.live.common.lib.base.mvi.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 一行代码把IO任务生成一个Flow
 */
open class RequestRunner {


    /**
     * 统一处理请求的处理
     */
    open suspend fun <T> runWithResult(
        task: suspend () -> ResponseResult<T>
    ): Flow<ResponseResult<T>> = flow {
        emit(task.invoke())
    }

}
