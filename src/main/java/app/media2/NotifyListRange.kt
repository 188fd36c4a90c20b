/*
 * Reports progress to the callback as the list's current item count out of count.
 */
package app.media2

import com.obratec.ting.android.common.lib.media.loader.data.MediaItem

import app.mediacallback.Callback

class NotifyListRange(private val callback: Callback, private val items: List<MediaItem>, private val count: Int) {
    fun invoke() {
        callback.onLoadProgress(items.size, count)
    }
}
