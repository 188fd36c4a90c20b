/*
 * Contract for starting a recommended-room load, with an optional callback that defaults to null.
 */
package app.scroll.feed

import com.obratec.ting.android.live.host.scrollroom.model.FeedScrollModel
import callback.ResultCallback

interface RecommendRoomsFetcher {

    fun loadRecommendRooms(callback: ResultCallback<FeedScrollModel>? = null)
}
