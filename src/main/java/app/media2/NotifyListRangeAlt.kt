/*
 * Reports the list's current size out of count to the callback, making the same call as
 * NotifyListRange.
 */
package app.media2

import com.obratec.ting.android.common.lib.media.loader.data.MediaItem

import app.mediacallback.Callback

class NotifyListRangeAlt(private val callback: Callback, private val items: List<MediaItem>, private val count: Int) {
    fun invoke() {
        callback.onLoadProgress(items.size, count)
    }
}
