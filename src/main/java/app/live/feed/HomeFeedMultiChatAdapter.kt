/*
 * Feed item for multi-person chat rooms in the home live feed, with view type 3 and its own
 * layout. Every override only calls the RoomFeedItem implementation, so binding and view lifecycle
 * behave exactly as in the base class.
 */
package app.live.feed

import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.home.page.feed.adapter.room.HomeFeedPGCRoomItemLayout
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord

/**
 * 首页直播流 多人聊天房条目
 * 条目内容由 HomeFeedPGCRoomItemLayout 绑定
 */
open class HomeFeedMultiChatAdapter(private val recycledViewPool: RecyclerView.RecycledViewPool) :RoomFeedItem() {
    /**
     * Must differ from the other feed item types so RecyclerView keeps their views apart; the
     * satisfaction item, for example, uses 4.
     */
    override fun getViewType(): Int = 3

    override fun getLayoutRes(): Int = R.layout.livehome_item_room_mutli_chat

    /**
     * The attach, detach, bind and recycle overrides add nothing beyond the superclass call.
     */
    override fun onViewAttached(holder: BaseViewHolder) {
        super.onViewAttached(holder)
    }

    override fun onViewDetached(holder: BaseViewHolder) {
        super.onViewDetached(holder)
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, viewType: Int) {
        super.onBindViewHolder(viewHolder, viewType)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * Binding of a RecommendLiveRecord is left entirely to RoomFeedItem.
     */
    override fun convert(helper: BaseViewHolder, item: RecommendLiveRecord) {
        super.convert(helper, item)
    }
}
