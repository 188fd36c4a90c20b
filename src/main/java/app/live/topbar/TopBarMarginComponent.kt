/*
 * Keeps an animation view just below the top header. On view creation it finds that view and
 * registers for position updates of type "type_top_two_header", and on detach it unregisters. Each
 * matching update sets the view's top margin to the header's bottom plus 4 dp.
 */
package app.live.topbar

import android.view.View
import android.view.ViewGroup
import app.live.position.LiveViewPositionManager
import app.live.position.LiveViewPositionManager.PositionListener
import app.live.redpacket.RedPacketComponent
import app.resources7.LiveViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo

class TopBarMarginComponent : RedPacketComponent(), PositionListener {
    private var animateView: View? = null

    override fun onViewCreated(rootView: View?) {
        super.onViewCreated(rootView)

        animateView = findViewById(LiveViewIds.liveent_room_clear_redpack_and_vote_animate)
        val positionManager = LiveViewPositionManager.getInstance()
        // Registered under the same type string that onDetachRoom removes.
        positionManager.addListener(this, "type_top_two_header")
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        val positionManager = LiveViewPositionManager.getInstance()
        positionManager.removeListener(this, "type_top_two_header")
    }

    override fun onPositionChanged(viewPositionInfo: LiveViewPositionInfo?) {
        // Null info and any other position type are ignored.
        if (viewPositionInfo != null && "type_top_two_header" == viewPositionInfo.getType()) {
            //set animate view margin top
            val animateView: View? = this.animateView
            if (animateView != null) {
                val viewLayoutParams = animateView.getLayoutParams()
                // Only margin-aware layout params can take a top margin, so any other kind leaves
                // the view unchanged.
                val layoutParams = if (viewLayoutParams is ViewGroup.MarginLayoutParams) {
                    viewLayoutParams
                } else {
                    null
                }
                if (layoutParams != null) {
                    // For example, a header bottom of 200 px plus 4 dp at density 2 gives 208 px.
                    layoutParams.topMargin =
                        viewPositionInfo.bottom + DensityUtils.dpToPx(
                            BaseApplication.mAppInstance,
                            4
                        )
                    // Reassigning the params requests a new layout, so the margin takes effect.
                    animateView.setLayoutParams(layoutParams)
                }

            }
        }
    }
}
