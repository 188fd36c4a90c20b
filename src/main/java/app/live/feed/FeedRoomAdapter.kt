/*
 * Adapter for the live home room feed that registers four item delegates up front and picks one
 * per record from the record's own item type. It shares one RecycledViewPool with the multi-chat
 * delegate and keeps the attached RecyclerView. It also wraps the RecyclerView change
 * notifications with debug logging, so callers change the backing list first and then call the
 * matching refresh, insert or remove method.
 */
package app.live.feed

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obratec.ting.android.host.adapter.base.BaseAdapter
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.live.home.page.feed.LiveHomeRecommendRoomListFragmentBase
import com.obratec.ting.android.live.home.page.feed.adapter.room.HomeFeedRoomItemLayout
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.xmutil.Logger
import feed.strategy.FeedStrategy
import live.home.feed.HomeFeedView
import live.home.feed.RefreshListener

class FeedRoomAdapter(
    roomList: List<RecommendLiveRecord>,
    val fragment: LiveHomeRecommendRoomListFragmentBase
) : BaseAdapter<RecommendLiveRecord>(
    roomList
) {
    /**
     * Created in init and handed to HomeFeedMultiChatAdapter, so that delegate receives this
     * single pool instance.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool
    var listener: FeedStrategy? = null
    var impressionListener: HomeFeedView? = null
    var exposureListener: RefreshListener? = null
    var pager: ViewPager2? = null
    /**
     * Insertion-ordered set that mirrors the delegates passed to addItemType, in registration
     * order; the lazy delegate is first touched inside init.
     */
    private val itemTypes: MutableSet<RoomFeedItem> by lazy { newItemTypeSet() }
    private fun newItemTypeSet() = LinkedHashSet<RoomFeedItem>()
    private var attachedRecyclerView: RecyclerView? = null

    init {
        recycledViewPool = RecyclerView.RecycledViewPool()
        // Allows up to 16 spare views of view type 0 in this pool; other view types keep the
        // pool's default limit.
        recycledViewPool.setMaxRecycledViews(0, 4 * 4)

        // Each delegate goes into both itemTypes and the base adapter, so itemTypes iterates in
        // the order audio, multi-chat, course, satisfaction.
        AudioRoomFeedItem().apply {
            itemTypes.add(this)
            addItemType(this)
        }

        HomeFeedMultiChatAdapter(recycledViewPool).apply {
            itemTypes.add(this)
            addItemType(this)
        }

        CourseRoomFeedItem().apply {
            itemTypes.add(this)
            addItemType(this)
        }

        HomeFeedSatisfactionAdapter().apply {
            itemTypes.add(this)
            addItemType(this)
        }

    }

    fun refreshAll() {
        Logger.d(
            "LiveHomeFeedRoomAdapter",
            "FeedRoomAdapter notifyDataSetChanged2  "
        )
        notifyDataSetChanged()
    }

    fun insertItem(position: Int) {
        Logger.d(
            "LiveHomeFeedRoomAdapter",
            "FeedRoomAdapter notifyItemInserted2 position " + position
        )
        notifyItemInserted(position)
    }

    /**
     * The positions from positionStart to positionStart + itemCount - 1 must already exist in the
     * data; for example, start 10 and count 3 cover 10, 11 and 12.
     */
    fun insertItems(positionStart: Int, itemCount: Int) {
        Logger.d(
            "LiveHomeFeedRoomAdapter",
            "FeedRoomAdapter notifyItemRangeInserted2 positionStart $positionStart"
        )
        notifyItemRangeInserted(positionStart, itemCount)
    }

    fun removeItem(position: Int) {
        Logger.d(
            "LiveHomeFeedRoomAdapter",
            "FeedRoomAdapter notifyItemRemoved2 position $position"
        )
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        Logger.d(
            "LiveHomeFeedRoomAdapter",
            "FeedRoomAdapter onBindViewHolder position $position"
        )
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.attachedRecyclerView = recyclerView
    }

    /**
     * The record, not its position, decides its delegate; List.get throws
     * IndexOutOfBoundsException for a position outside data.
     */
    override fun getItemType(data: List<RecommendLiveRecord>, position: Int): Int {
        return data.get(position).getItemType()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        attachedRecyclerView = null
    }

    /**
     * Only HomeFeedRoomItemLayout roots report recycling; the safe cast skips any other root view.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? HomeFeedRoomItemLayout)?.logViewRecycled()
    }

    companion object

}
