package app.media2

import mediacallback.Callback

class NotifyFirstRange(private val callback: Callback, private val count: Int) {
    fun invoke() {
        // Always reports the range from position 0 for count items.
        callback.onItemRangeChanged(0, count)
    }
}
