/*
 * Contract a scrolling room presenter fulfils: page changes with current and next records,
 * teardown, and a scroll-lock query.
 */
package com.obratec.ting.android.live.host.scrollroom.model

import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord

interface ScrollRoomPresenter {
    fun onPageChanged(
        position: Int,
        currentRecord: RecommendLiveRecord?,
        nextRecord: RecommendLiveRecord?
    )
    fun destroy()
    fun isScrollLocked():Boolean
}
