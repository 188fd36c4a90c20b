/*
 * Exposes the room item layout a feed component holds, or null if it has none.
 */
package live.home.feed

import com.obratec.ting.android.live.home.page.feed.adapter.room.HomeFeedRoomItemLayout

interface FeedRoomItemProvider {
    fun getRoomItemLayout(): HomeFeedRoomItemLayout?
}
