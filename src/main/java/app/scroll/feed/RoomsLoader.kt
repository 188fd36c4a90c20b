/*
 * Abstraction over one room-list request. It takes the request params and reports either a
 * FeedScrollModel or an error to callBack.
 */
package app.scroll.feed

import com.obratec.ting.android.live.host.scrollroom.model.FeedScrollModel
import com.obratec.ting.android.live.host.scrollroom.request.RecommendRoomsRequestParams
import callback.ResultCallback

interface RoomsLoader {
    fun load(loadParams: RecommendRoomsRequestParams, callBack: ResultCallback<FeedScrollModel>)
}
