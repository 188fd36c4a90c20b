/*
 * Callback that receives a cover bitmap, which may be null, along with a SubscribeRoomView.
 */
package app.live.subscribe

import android.graphics.Bitmap

import com.obratec.ting.android.live.host.components.subscriberoom.view.SubscribeRoomView

interface SubscribeRoomBitmapListener {
    fun onCoverLoaded(bitmap: Bitmap?, view: SubscribeRoomView)

}
