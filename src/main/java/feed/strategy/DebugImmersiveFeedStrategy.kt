/*
 * Feed strategy that is not immersive, has no top offset, and reserves a bottom inset of 60 dp
 * converted to pixels with the application context.
 */
package feed.strategy

import androidx.fragment.app.Fragment
import com.obratec.ting.android.framework.BaseApplication
import app.stats2.DensityUtils

class DebugImmersiveFeedStrategy(fragment: Fragment) : BaseFeedStrategy(fragment) {
    override fun isImmersive(): Boolean = false
    override fun setBarVisible(show: Boolean) {}
    override fun getPageName(): String? = "debug沉浸式"
    override fun getTopOffset(): Int = 0
    override fun getBottomInset(): Int = DensityUtils.dp2px(BaseApplication.mAppInstance, 60)
}
