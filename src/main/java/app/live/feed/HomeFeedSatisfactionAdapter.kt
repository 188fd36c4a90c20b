/*
 * Feed item for satisfaction entries in the home live feed, with view type 4 and its own layout.
 * Binding is left to RoomFeedItem.
 */
package app.live.feed

import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord

/**
 * 首页直播流 满意度条目
 */
class HomeFeedSatisfactionAdapter : RoomFeedItem() {
    /**
     * Differs from the multi-chat item's type 3.
     */
    override fun getViewType(): Int = 4

    override fun getLayoutRes(): Int = R.layout.livehome_item_room_satidfaction

    override fun convert(helper: BaseViewHolder, item: RecommendLiveRecord) {
        super.convert(helper, item)
    }
}
