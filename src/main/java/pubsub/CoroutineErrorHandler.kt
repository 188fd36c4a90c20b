/*
 * Handles coroutine exceptions that nothing else caught and logs each one under the owning
 * PubSubService's tag. It writes a short message to Logger, then the full throwable to
 * PubSubLogger.
 */
package pubsub

import com.obratec.ting.android.xmutil.Logger
import app.codec.PubSubLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key, private val service: PubSubService) : AbstractCoroutineContextElement(key),CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A throwable may have a null message, so a fixed text stands in.
        Logger.d(service.tag,exception.message?:"Unkown Error")
        PubSubLogger.logWithThrowable(service.tag,"CoroutineExceptionHandler","error","",exception.toString(),exception)
    }
}
