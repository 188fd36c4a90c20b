/*
 * Reports connection status changes with an optional message.
 */
package pubsub.callback

import com.obratec.pubsubsdk.constants.PubSubConnStatus

interface ConnStatusListener {
    fun onStatusChanged(status: PubSubConnStatus, msg: String?)
}
