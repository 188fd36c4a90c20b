/*
 * Satisfies ApmInfoListener by ignoring every APM report it receives.
 */
package com.obratec.ting.android.host.pubsub

import pubsub.callback.ApmInfoListener
import com.obratec.pubsubsdk.model.PubSubApmInfo

class NoOpApmInfoListener : ApmInfoListener {
    override fun onApmInfo(apmInfo: PubSubApmInfo) {
    }
}
