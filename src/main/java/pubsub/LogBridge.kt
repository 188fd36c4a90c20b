/*
 * Forwards log events from LogListener to PubSubLogger, using the throwable variant when one is
 * attached.
 */
package pubsub

import android.text.TextUtils
import app.codec.PubSubLogger
import logging.LogListener

class LogBridge internal constructor() : LogListener {

    override fun onLog(
        connName: String?,
        subMoudle: String?,
        level: String?,
        pos: String?,
        content: String?,
        thx: Throwable?
    ) {
        // Events with no connection name are dropped, which is what makes the later non-null
        // assertions hold.
        if (TextUtils.isEmpty(connName)) return
        if (thx != null) {
            PubSubLogger.logWithThrowable(connName!!, subMoudle, level, pos, content, thx)
        } else {
            PubSubLogger.log(connName!!, subMoudle, level, pos, content)
        }
    }
}
