/*
 * Gives the feed strategies shared defaults (empty title, hidden bar, not full screen, no-op
 * close) and a cached top bar height.
 */
package feed.strategy

import androidx.fragment.app.Fragment

abstract class BaseFeedStrategy(private val feedListFragment: Fragment) : FeedStrategy {
    val parentFragment: Fragment? = feedListFragment.parentFragment
    var topBarHeight: Int = 0

    override fun getTitle(): String = ""
    override fun isBarVisible(): Boolean = false
    override fun isFullScreen(): Boolean = false
    override fun close() {}
}
