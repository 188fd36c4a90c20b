/*
 * Summarizes the newest unread follow-feed item; isValid needs a positive feedId and a non-blank
 * middleLoggo.
 */
package com.obratec.ting.android.host.model.user

class NewestUnReadFollowFeedModel {
    var feedId: Long = 0L
    var uid: Long = 0L
    var copywriting: String? = null
    var middleLoggo: String?=null


    fun isValid(): Boolean {
        return feedId > 0 && middleLoggo.isNullOrBlank().not()
    }
}
