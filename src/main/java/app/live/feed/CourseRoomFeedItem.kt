/*
 * Room feed delegate for course rooms under view type 2; it adds trace logging to the view holder
 * lifecycle callbacks and leaves the actual work to the shared room delegate.
 */
package app.live.feed

import android.view.ViewGroup
import app.listview.CountDownHelper
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord

class CourseRoomFeedItem : RoomFeedItem() {

    override fun getViewType(): Int = 2

    override fun getLayoutRes(): Int {
        return R.layout.livehome_item_room_course
    }

    /**
     * Logs before delegating, so the entry appears even if view holder creation throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        CountDownHelper.TraceLogger.log(
            "上下滑列表",
            "Video   onCreateViewHolder"
        )
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Each lifecycle override here calls super first and only then logs, so logging does not
     * change the base behaviour.
     */
    override fun onViewAttached(holder: BaseViewHolder) {
        super.onViewAttached(holder)
        CountDownHelper.TraceLogger.log(
            "上下滑列表",
            "Video   onViewAttachedToWindow"
        )
    }

    override fun onViewDetached(holder: BaseViewHolder) {
        super.onViewDetached(holder)
        CountDownHelper.TraceLogger.log(
            "上下滑列表",
            "Video   onViewDetachedFromWindow"
        )
    }


    override fun onBindViewHolder(viewHolder: BaseViewHolder, viewType: Int) {
        super.onBindViewHolder(viewHolder, viewType)
        CountDownHelper.TraceLogger.log(
            "上下滑列表",
            "Video   onViewHolderCreated"
        )
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        CountDownHelper.TraceLogger.log(
            "上下滑列表",
            "Video   onViewRecycled"
        )
    }

    override fun convert(helper: BaseViewHolder, item: RecommendLiveRecord) {
        super.convert(helper, item)
        CountDownHelper.TraceLogger.log(
            "上下滑列表",
            "Video ${helper.getAbsoluteAdapterPosition()}"
        )
    }

}
