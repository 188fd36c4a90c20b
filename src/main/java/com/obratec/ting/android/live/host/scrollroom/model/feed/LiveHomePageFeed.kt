/*
 * Carries a home page feed's module list and recommended room records, each defaulting to a fresh
 * empty list.
 */
package com.obratec.ting.android.live.host.scrollroom.model.feed

import androidx.annotation.Keep

import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord

@Keep
data class  LiveHomePageFeed(
    var moduleInfos: MutableList<FeedModuleInfo> = ArrayList(),
    var roomDetails: MutableList<RecommendLiveRecord> = ArrayList(),
){
    /**
     * Body properties stay out of data class equality, hashCode and copy.
     */
    var useTime:Int = 0

    var autoJoinInBlock: Boolean = false
}
