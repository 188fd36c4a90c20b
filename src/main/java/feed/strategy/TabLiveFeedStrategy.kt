/*
 * Non-immersive tab feed strategy that reserves 60 dp at the bottom. It offsets the feed by the
 * on-screen top of the parent fragment's view, measured once and cached in topBarHeight.
 */
package feed.strategy

import androidx.fragment.app.Fragment
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.xmutil.Logger
import app.stats2.DensityUtils

class TabLiveFeedStrategy(private val fragment: Fragment) : BaseFeedStrategy(fragment) {

    override fun isImmersive(): Boolean = false

    override fun setBarVisible(show: Boolean) {}
    override fun getPageName(): String = "云帆首页tab直播"

    override fun getTopOffset(): Int {
        val height = parentFragment?.view?.measuredHeight
        Logger.d("qmc_test15", "getAppTopBarHeight ${height}")
        Logger.d("qmc_test15", "getAppTopBarHeight ${parentFragment}")

        // A cached positive value wins, while a measured 0 is not reused, so the next call
        // measures again.
        if (topBarHeight > 0) {
            Logger.d("qmc_test15", "topBarHeight ${topBarHeight}")
            return topBarHeight
        }
        // Without a parent view the array stays zeroed, and the offset comes out as 0.
        val pos = IntArray(2)
        parentFragment?.view?.getLocationOnScreen(pos)
        topBarHeight = pos[1]
        return topBarHeight
    }

    override fun getBottomInset(): Int {
        return DensityUtils.dp2px(BaseApplication.mAppInstance, 60)
    }
}
