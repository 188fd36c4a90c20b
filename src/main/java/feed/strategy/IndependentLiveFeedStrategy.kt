/*
 * Immersive feed strategy with no top offset and no bottom inset; the title, bar and close
 * behaviour come from the base defaults.
 */
package feed.strategy

import androidx.fragment.app.Fragment

class IndependentLiveFeedStrategy(fragment: Fragment) : BaseFeedStrategy(fragment) {
    override fun isImmersive(): Boolean = true
    override fun setBarVisible(show: Boolean) {}
    override fun getPageName(): String? = "云帆直播独立首页"
    override fun getTopOffset(): Int = 0
    override fun getBottomInset(): Int = 0
}
