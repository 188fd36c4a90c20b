/*
 * Course-template feed room item that adds no layout of its own. It reports itself visible when it
 * is the current pager page, both after a selection change and after a record is bound.
 */
package com.obratec.ting.android.live.home.page.feed.adapter.room

import android.content.Context
import android.util.AttributeSet
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import live.homemedia.HomeMediaSideInfo

/**
 * feed流直播间, 直播课模板
 */
class HomeFeedCourseRoomItemLayout : HomeFeedRoomItemLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun updateVolume(info: HomeMediaSideInfo?) {
        super.updateVolume(info)
    }

    override fun onSelectChanged(selectPosition: Int) {
        super.onSelectChanged(selectPosition)
        if (isCurrentPagerPosition()) {
            // Reads the stored data field, so nothing is reported if no record has been bound yet.
            data?.let {
                onViewHolderVisibleChange(true, it)
            }
        }
    }

    override fun bindData(helper: BaseViewHolder, item: RecommendLiveRecord) {
        super.bindData(helper, item)
        if (isCurrentPagerPosition()) {
            onViewHolderVisibleChange(true, item)
        }
    }
}
