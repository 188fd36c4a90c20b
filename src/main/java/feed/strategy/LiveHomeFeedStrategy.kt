/*
 * Immersive, full-screen feed strategy with a fixed title and zero offsets, whose close finishes
 * the parent page.
 */
package feed.strategy

import androidx.fragment.app.Fragment
import com.obratec.ting.android.live.home.page.LiveHomePageFragmentNewImpl

class LiveHomeFeedStrategy(fragment: Fragment) : BaseFeedStrategy(fragment) {
    override fun isImmersive(): Boolean = true
    override fun isFullScreen(): Boolean = true
    override fun getTitle(): String = "云帆直播"
    override fun setBarVisible(show: Boolean) {}
    override fun getPageName(): String? = "全屏推荐页"
    override fun getTopOffset(): Int {
        return 0
    }

    override fun close() {
        // The parent is the one captured when the strategy was built; close does nothing if it is
        // absent or of another fragment type.
        val liveHome = parentFragment as? LiveHomePageFragmentNewImpl
        liveHome?.finishFragment()
    }

    override fun getBottomInset(): Int {
        return 0
    }
}
