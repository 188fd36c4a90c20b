/*
 * Declares the guide lifecycle: a show decision from the pager position and the current and next
 * records, then show, dismiss, reset and a showing check.
 */
package ixtano

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord

/** 上下滑动引导回调接口 */
interface IxtaNoCallback {
    /** 判断是否展示上下滑提示 */
    fun shouldShowGuide(
        position: Int,
        isFirstScroll: Boolean,
        currentRecord: RecommendLiveRecord?,
        nextRecord: RecommendLiveRecord?
    ): Boolean

    fun bindRoomDetail(roomDetail: BaseRoomDetail?)

    fun isShowing(): Boolean

    /** 展示引导 */
    fun show()

    /** 隐藏 */
    fun dismiss()

    /** 重置 */
    fun reset()
}
