/*
 * Delivers SignalMsg objects from the pub/sub SDK.
 */
package pubsub.callback

import com.obratec.pubsubsdk.model.SignalMsg

interface SignalListener {
    fun onSignal(msg: SignalMsg)
}
