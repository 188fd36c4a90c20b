/*
 * Contract for a live home feed screen: it exposes its page data and current position, and it
 * accepts refresh, load-state and error calls from the loading code.
 */
package live.home.feed

import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.host.scrollroom.model.feed.LiveHomePageFeed

interface HomeFeedView {

    fun hasFeedData(): Boolean

    /**
     * 页面数据
     */
    fun getHomePageFeed(): LiveHomePageFeed?

    fun getCurrentPosition(): Int

    /**
     * Defaults apply to Kotlin callers only; Java callers must pass every argument.
     */
    fun startRefresh(hasRefreshAnimation: Boolean = true)

    fun contractAttention(time: Long, run: Runnable? = null)

    fun updateLoadState(contentEmpty: Boolean, loadMore: Boolean, hasMore: Boolean)

    fun onLoadError(contentEmpty: Boolean, code: Int, msg: String?, loadMore: Boolean)


    fun isCurrentFragment(fragment2: BaseFragment2): Boolean
}
