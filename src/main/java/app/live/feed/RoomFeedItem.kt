/*
 * Shared delegate for room feed items. It times view holder creation and binding with the wall
 * clock and hands binding to the item view itself, a HomeFeedRoomItemLayout that receives the
 * owning FeedRoomAdapter and this delegate before bindData.
 */
package app.live.feed

import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.live.home.page.feed.adapter.room.HomeFeedRoomItemLayout
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.xmutil.Logger
import adapter.delegate.BaseItemDelegate

abstract class RoomFeedItem : BaseItemDelegate<RecommendLiveRecord>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val timeStart = System.currentTimeMillis()
        // The elapsed milliseconds cover only the base creation, and the log names the concrete
        // subclass through javaClass.
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        Logger.d(
            "liveHomePage",
            "${javaClass.simpleName} onCreateViewHolder cost ${System.currentTimeMillis() - timeStart}"
        )
        return viewHolder
    }

    override fun onViewAttached(holder: BaseViewHolder) {
        super.onViewAttached(holder)
    }

    override fun onViewDetached(holder: BaseViewHolder) {
        super.onViewDetached(holder)
    }

    @CallSuper
    override fun convert(helper: BaseViewHolder, item: RecommendLiveRecord) {
        // Every layout a subclass uses must have a HomeFeedRoomItemLayout root, and the delegate
        // must belong to a FeedRoomAdapter; otherwise these casts throw ClassCastException.
        val itemView = helper.itemView as HomeFeedRoomItemLayout
        Logger.d("qmc_test20", "${javaClass.simpleName} convert ")
        val timeStart = System.currentTimeMillis()
        itemView.adapter = adapter as FeedRoomAdapter
        itemView.provider = this
        itemView.bindData(helper, item)
        val timeCost = System.currentTimeMillis() - timeStart
        Logger.d("liveHomePage", "${javaClass.simpleName} convert ${timeCost}")
    }


}
