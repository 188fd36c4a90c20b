/*
 * Maps a page id to the Fragment class that shows it. Id 10000 gets the recommend room list
 * fragment, and every other id gets the grid room fragment, so the result is never null.
 */
package app.live.home

import androidx.fragment.app.Fragment
import com.obratec.ting.android.live.home.page.feed.LiveHomeRecommendRoomListFragmentImpl
import com.obratec.ting.android.live.home.page.roomcard.FeedGridRoomFragment

/**
 * 页面Fragment解析器
 */
object RoomFragmentResolver {
    fun getFragmentClass(id: Int): Class<out Fragment>? {
        return if (id == 10000) {
            return LiveHomeRecommendRoomListFragmentImpl::class.java
        } else {
            FeedGridRoomFragment::class.java
        }
    }
}
