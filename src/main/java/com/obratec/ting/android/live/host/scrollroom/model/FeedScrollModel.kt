/*
 * Pairs a nullable ScrollRecords with a nullable LiveHomePageFeed. Both are fixed at construction
 * and exposed only through getters, and toString prints both.
 */
package com.obratec.ting.android.live.host.scrollroom.model

import com.obratec.ting.android.live.host.scrollroom.model.feed.LiveHomePageFeed

class FeedScrollModel(private val records: ScrollRecords?, private val feed: LiveHomePageFeed?) {

    public fun getRecords(): ScrollRecords? {
        return records
    }

    public fun getFeed(): LiveHomePageFeed? {
        return feed
    }

    override fun toString(): String {
        return "FeedScrollModel(records=$records, feed=$feed)"
    }

}
