/*
 * Delivers PubSubApmInfo reports from the pub/sub SDK.
 */
package pubsub.callback

import com.obratec.pubsubsdk.model.PubSubApmInfo

interface ApmInfoListener {
    fun onApmInfo(info: PubSubApmInfo)
}
