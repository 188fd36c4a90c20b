/*
 * Shows an optional list of RoomSubscribeItemMultiMedia as full-size SubscribeRoomTopItemView
 * pages, one page per entry. Callers set mediaList and fragment directly, and setting them does
 * not notify the adapter. Each bind gives the view its own entry and position, plus the shared
 * fragment and the whole list.
 */
package app.subscribe.room

import android.widget.FrameLayout
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItemMultiMedia
import com.obratec.ting.android.live.host.components.subscriberoom.SubScribeRoomItemBannerAdapterViewHolder
import com.obratec.ting.android.live.host.components.subscriberoom.view.SubscribeRoomTopItemView

class SubscribeBannerAdapter : RecyclerView.Adapter<SubScribeRoomItemBannerAdapterViewHolder>() {

    // 列表
    var mediaList: List<RoomSubscribeItemMultiMedia>? = null
    var fragment : Fragment? = null

    override fun getItemCount(): Int {
        // A null list counts as zero items, so an adapter with no data set shows nothing.
        return mediaList?.size ?: 0 // 获取媒体列表大小
    }

    // 重写绑定视图事件，会在展示Item之前触发
    override fun onBindViewHolder(holder: SubScribeRoomItemBannerAdapterViewHolder, position: Int) {
        // A null list skips binding entirely; this[position] relies on position being within the
        // size last reported by getItemCount.
        mediaList?.apply {
            // 绑定数据
            holder.view.bindData(this[position],position)
            // These are assigned after bindData, so while bindData runs the view still holds the
            // fragment and medias from any earlier bind.
            holder.view.fragment = fragment
            holder.view.medias = mediaList
        }
    }

    // 创建视图的事件
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubScribeRoomItemBannerAdapterViewHolder {
        // 直接初始化一个订阅房间Banner页面对象
        val viewHolder = SubScribeRoomItemBannerAdapterViewHolder(
            SubscribeRoomTopItemView(parent.context).apply {
                // MATCH_PARENT on both axes makes every page fill its parent.
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        )
        // 返回的是一个视图的实体对象
        return  viewHolder
    }
}
