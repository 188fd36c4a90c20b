/*
 * Receives cache events: saved URL or room bitmaps, and changed background URLs.
 */
package app.live.roombackground

import android.graphics.Bitmap

interface RoomBackgroundListener {
    fun onUrlBitmapSaved(url: String, bitmap: Bitmap?)
    fun onRoomBitmapSaved(roomId: Long, biz: Int, bitmap: Bitmap?)
    fun onBackgroundUrlChanged(normalUrl: String)
}
