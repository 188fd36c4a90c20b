/*
 * Binds a live-room record into the grid card layout and routes clicks on the card's cover,
 * animated cover, room name and anchor name back to the adapter. convert passes the record to the
 * card view and stores the record and adapter position as tags on those four child views. It sets
 * this delegate as their click listener and reports an exposure. onClick reads those tags back and
 * forwards the click to the adapter's item child click listener.
 */
package live.trace

import android.view.View

import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo
import com.obratec.ting.android.calravio.view.home.LiveHomePageRoomItemView

import app.live.res4.LiveViewIds

class RoomGridItemDelegate(private val cardFragment: RoomCardHost?) : BaseRoomCardDelegate<LiveRecordItemInfo>(), View.OnClickListener {
    override fun getViewType() = 1

    override fun getLayoutRes() = R.layout.livehome_item_room_grid

    override fun onClick(view: View?) {
        val data = view?.getTag(ViewIds.framework_view_holder_data) as? LiveRecordItemInfo
        // A view without a position tag is reported as position 0. A click is forwarded only when
        // a record tag is present.
        val position = view?.getTag(ViewIds.framework_view_holder_position) as? Int ?: 0
        if (data != null && view != null) {
            adapter?.getOnItemChildClickListener()?.onItemClick(adapter!!, view, position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: LiveRecordItemInfo) {
        super.convert(holder, item)
        val roomCardView = holder.getView<LiveHomePageRoomItemView>(LiveViewIds.livehome_grid_item_view)
        roomCardView.bindData(item)
        val position = holder.bindingAdapterPosition
        bindClickTag(roomCardView.recordCover, item, position)
        bindClickTag(roomCardView.dynamicCover, item, position)
        bindClickTag(roomCardView.recordName, item, position)
        bindClickTag(roomCardView.anchorName, item, position)
        // The card position falls back to 0 when no host was given.
        traceLiveExposure(
            item,
            cardFragment?.getCardPosition() ?: 0,
            holder.bindingAdapterPosition
        )
    }

    private fun bindClickTag(view: View?, data: LiveRecordItemInfo, position: Int) {
        view?.let {
            it.setOnClickListener(this)
            val id1 = ViewIds.framework_view_holder_data
            it.setTag(id1, data)
            val id2 = ViewIds.framework_view_holder_position
            it.setTag(id2, position)
        }
    }

}
