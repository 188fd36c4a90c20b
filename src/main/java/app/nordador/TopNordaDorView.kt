/*
 * Variant of NordaDorView drawn as a full-width, 50 dp tall bar with square corners, placed just
 * below the status bar at the top of the parent.
 */
package app.nordador

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.obratec.ting.android.framework.BaseApplication
import uihelper.GradientDrawableFactory
import app.stats2.DensityUtils

class TopNordaDorView(context: Context) :
    NordaDorView(context) {

    /**
     * Uses only constants, which matters because it runs during base construction.
     */
    override fun createBackground(): Drawable {
        return GradientDrawableFactory.createRounded(Color.parseColor("#800000"), 0)
    }

    override fun attachTo(parent: ViewGroup?): NordaDorView {
        // The base attach picks the parent and the type of layout params; those params are then
        // edited in place. The bar settings therefore apply to FrameLayout or RelativeLayout
        // params, and to nothing for other parent types.
        return super.attachTo(parent).also {
            var layoutParams: Any? = container.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = toastHeightPx
                layoutParams.topMargin =
                    DensityUtils.getStatusBarHeight(BaseApplication.getMyApplicationContext())
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = toastHeightPx
                layoutParams.topMargin =
                    DensityUtils.getStatusBarHeight(BaseApplication.getMyApplicationContext())
                layoutParams.gravity = Gravity.TOP
            }
        }
    }

    companion object {
        /**
         * Computed once per process from the application context.
         */
        private val toastHeightPx = DensityUtils.dpToPx(
            BaseApplication.getMyApplicationContext(),
            50f
        )
    }
}
