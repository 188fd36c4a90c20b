/*
 * Callbacks the category tab strip forwards to its host: tab clicks, which return a Boolean and
 * carry a Runnable, tab selection, and arrow presses.
 */
package com.obratec.ting.android.live.home.components.category

import com.obratec.ting.android.live.host.scrollroom.model.feed.FeedModuleInfo

interface CategoryEventListener {
    fun onTabClick(category: FeedModuleInfo?, position: Int, clickSamePosition: Boolean, runnable: Runnable): Boolean
    fun onTabSelected(category: FeedModuleInfo?, position: Int, clickSamePosition: Boolean)
    fun onArrowClick()
}
