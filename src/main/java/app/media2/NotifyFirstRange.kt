/*
 * Reports a load progress of zero out of count to the callback.
 */
package app.media2

import app.mediacallback.Callback

class NotifyFirstRange(private val callback: Callback, private val count: Int) {
    fun invoke() {
        callback.onLoadProgress(0, count)
    }
}
