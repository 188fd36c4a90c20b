/*
 * Feeds a list of live-room records into a grid where every item uses the same room delegate, and
 * connects the animated-cover controller to scroll and detach events. Attaching to a RecyclerView
 * registers a scroll listener and creates a DynamicCoverController for that view. Until then
 * coverManager is null, so the cover calls do nothing. Idle scroll states and refreshCoverDelayed
 * ask the controller to pick a cover, and a detaching holder lets it drop the cover it shows.
 */
package live.trace

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obratec.ting.android.host.adapter.base.BaseAdapter
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo
import com.obratec.ting.android.xmutil.Logger

/**
 *
 * @Description: feed 直播间瀑布流 adapter
 */
class LiveRoomGridAdapter(private val cardFragment : RoomCardHost?, private val roomList: List<LiveRecordItemInfo>) :
    BaseAdapter<LiveRecordItemInfo>(roomList) {

    /**
     * Kept so that refreshCoverDelayed can post onto the view.
     */
    private var attachedRecyclerView: RecyclerView? = null
    private var coverManager: live.trace.DynamicCoverController? = null

    init {
        // Registers the delegate whose view type is 1, which matches what getItemType returns.
        addItemType(live.trace.RoomGridItemDelegate(cardFragment))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        Logger.d("qmc_test15", "onCreateViewHolder $viewType")
        return super.onCreateViewHolder(parent, viewType)
    }


    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        Logger.d("FeedRoomGridAdapter", "onViewAttachedToWindow hashCode ${this.hashCode()}  ${holder.bindingAdapterPosition}")
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // 添加 recyclerView 滑动回调
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                onRoomListScrollStateChanged(recyclerView, newState)
            }
        })
        this.attachedRecyclerView = recyclerView
        // Each attach creates a fresh controller bound to this RecyclerView, starting with no
        // current cover.
        coverManager = live.trace.DynamicCoverController(recyclerView)
    }

    override fun getItemType(data: List<LiveRecordItemInfo>, position: Int): Int {
        return 1    // 这里直播间都归类到 itemType 为 1 的分组里
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger.d("FeedRoomGridAdapter", "onViewDetachedFromWindow hashCode ${this.hashCode()}")
        coverManager?.releaseOnDetach(holder)
    }

    /**
     * Waits 300 ms on the view's message queue before asking for a cover pick; does nothing if the
     * adapter is not attached.
     */
    fun refreshCoverDelayed() {
        attachedRecyclerView?.let { view ->
            view.postDelayed({
                coverManager?.onScrollIdle(view)
            }, 300)
        }
    }


    fun getCoverManager() = coverManager

    fun onRoomListScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        Logger.d("FeedRoomGridAdapter", "onRoomListScrollStateChanged $newState")
        // Only SCROLL_STATE_IDLE triggers cover selection; the dragging and settling states are
        // ignored.
        when(newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                coverManager?.onScrollIdle(recyclerView)
            }
        }
    }


}
