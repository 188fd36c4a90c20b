/*
 * Binds RoomSubscribeItem entries to full-size SubscribeRoomView pages and also listens for their
 * cover bitmaps. Each created view gets this adapter as its blurBackgroundCallback and a copy of
 * backUrl as it is at creation time. When one view reports a loaded cover, the adapter applies
 * that bitmap as the blur background of every other SubscribeRoomView attached to the
 * RecyclerView. onAttachedToRecyclerView must run before any cover callback arrives, because the
 * stored RecyclerView is dereferenced with !!.
 */
package app.subscribe.room

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.live.subscribe.SubscribeRoomBitmapListener
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem
import com.obratec.ting.android.live.host.components.subscriberoom.SubRoomViewHolder
import com.obratec.ting.android.live.host.components.subscriberoom.view.SubscribeRoomView
import com.obratec.ting.android.xmutil.Logger

class SubscribeRoomAdapter : RecyclerView.Adapter<SubRoomViewHolder>(),
    SubscribeRoomBitmapListener {

    var items: List<RoomSubscribeItem>? = null
    private var recyclerView: RecyclerView? = null
    var backUrl : String? = null;

    override fun onCoverLoaded(bitmap: Bitmap?,sourceView: SubscribeRoomView) {

        // Throws a NullPointerException if a cover arrives before the adapter has been attached to
        // a RecyclerView.
        recyclerView!!.apply {
            if (childCount>0) {
                // 把模糊背景同步给其他可见的条目
                for (i in 0 until childCount) {
                    // Children that are not SubscribeRoomView become null and are skipped by the
                    // safe call. The source view is excluded so it keeps its own background.
                    val subscribeRoomView = getChildAt(i) as? SubscribeRoomView
                    if (subscribeRoomView != sourceView) {
                        subscribeRoomView?.setBlurBackground(bitmap)
                    }
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: SubRoomViewHolder, position: Int) {
        holder.view.dataPosition = position
        // A null items list would bind null, but getItemCount is then 0, so no bind happens.
        holder.view.subscribeItem = items?.get(position) // 填入数据
        Logger.e("qmc_test10","onBindViewHolder backUrl $backUrl")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SubRoomViewHolder {
        return SubRoomViewHolder(
            SubscribeRoomView(parent.context).apply {
                blurBackgroundCallback = this@SubscribeRoomAdapter
                layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // backUrl is copied only at creation, so a later change reaches only views created
                // after it.
                backUrl = this@SubscribeRoomAdapter.backUrl
            }
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only the most recently attached RecyclerView is kept, and nothing here clears it.
        this.recyclerView = recyclerView
    }
}
