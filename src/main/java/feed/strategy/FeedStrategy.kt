/*
 * Describes how a feed list page is laid out and titled. The companion factory picks the
 * implementation from an integer feed type, and each strategy receives the feed list fragment it
 * serves.
 */
package feed.strategy

import androidx.fragment.app.Fragment

interface FeedStrategy {
    fun getTitle(): String
    fun getPageName(): String?

    fun isImmersive(): Boolean
    fun isFullScreen(): Boolean
    fun getTopOffset(): Int
    fun getBottomInset(): Int
    fun isBarVisible(): Boolean
    fun setBarVisible(show: Boolean)
    fun close()

    companion object FeedStrategyFactory {
        // 1: standalone live home, 2: full-screen recommendation, 3: debug immersive, otherwise the home tab
        @JvmStatic
        fun create(feedType: Int, feedListFragment: Fragment): FeedStrategy {
            // Any value not listed, including 0 or a negative number, falls back to the tab
            // strategy.
            return when (feedType) {
                1 ->
                    IndependentLiveFeedStrategy(feedListFragment)

                2 ->
                    LiveHomeFeedStrategy(feedListFragment)

                3 ->
                    DebugImmersiveFeedStrategy(feedListFragment)

                else ->
                    TabLiveFeedStrategy(feedListFragment)
            }
        }
    }
}
