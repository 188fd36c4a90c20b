/*
 * Room feed delegate for audio rooms, reporting view type 1 and the audio room layout.
 */
package app.live.feed

import com.obratec.ting.android.live.home.R

class AudioRoomFeedItem : RoomFeedItem() {

    override fun getViewType(): Int = 1

    override fun getLayoutRes(): Int {
        return R.layout.livehome_item_room_audio
    }

}
