/*
 * Keeps the bound root view's margins in step with the positions LiveViewPositionManager reports
 * for the play-mode and bottom types. It subscribes in bindView and unsubscribes in release, so
 * those two calls must be paired.
 */
package live.viewposition

import android.view.View
import android.view.ViewGroup
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo
import component.BaseStore
import app.stats2.DensityUtils
import app.live.position.LiveViewPositionManager

class ViewPositionAdapter : BaseStore(), LiveViewPositionManager.PositionListener {

    override fun bindView(view: View) {
        super.bindView(view)
        LiveViewPositionManager.getInstance().addListener(this, "type_play_mode", "type_bottom")
    }

    override fun release() {
        super.release()
        LiveViewPositionManager.getInstance().removeListener(this, "type_play_mode", "type_bottom")
    }

    override fun onPositionChanged(info: LiveViewPositionInfo?) {
        when (info?.type) {
            "type_play_mode" -> {
                val v = rootView
                if (v != null) {
                    val params = v.layoutParams
                    val margin = params as? ViewGroup.MarginLayoutParams
                    if (margin != null) {
                        // The top margin sits 50 dp below the play-mode item's bottom, and
                        // reassigning layoutParams makes the view lay out again.
                        margin.topMargin = info.bottom + DensityUtils.dp2px(BaseApplication.mAppInstance, 50)
                        v.layoutParams = margin
                    }
                }
            }

            "type_bottom" -> {
                val v = rootView
                if (v != null) {
                    val params = v.layoutParams
                    val margin = params as? ViewGroup.MarginLayoutParams
                    if (margin != null) {
                        // The bottom margin equals the reported height. Null info, any other type,
                        // or params without margins change nothing.
                        margin.bottomMargin = info.height
                        v.layoutParams = margin
                    }
                }
            }
        }

    }


}
