/*
 * Passes a failed request's error code and message to the callback's onFail; any other result
 * reports code 0 with an empty message.
 */
package pubsub

import pubsub.callback.OperationCallback2
import com.squareup.wire.Message
import com.obratec.pubsubsdk.http.RequestResult

class RequestResultFailure(private val callback: OperationCallback2, private val result: RequestResult<out Message<*, *>>) {
  operator fun invoke() {
    callback.onFail(
      if (result is RequestResult.Failure) result.errCode else 0,
      if (result is RequestResult.Failure) result.errMsg else ""
    )
  }
}
