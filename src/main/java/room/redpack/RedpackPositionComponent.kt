/*
 * Keeps the redpack and vote animation view 4dp below the header that LiveViewPositionManager
 * reports under the "type_top_two_header" type. The component registers as a listener once its
 * view exists and unregisters when the room is detached. Each position update rewrites the view's
 * top margin and reapplies its layout params.
 */
package room.redpack

import android.view.View
import android.view.ViewGroup
import app.live.position.LiveViewPositionManager
import app.resources7.LiveViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo
import live.overlay.ZenmeRelComponent

class RedpackPositionComponent : ZenmeRelComponent(), LiveViewPositionManager.PositionListener {

    /**
     * Null until onViewCreated finds it, and also null if the id is absent; position updates are
     * then ignored.
     */
    private var animateView: View? = null

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        animateView = findViewById(LiveViewIds.liveent_room_clear_redpack_and_vote_animate)
        LiveViewPositionManager.getInstance().addListener(this, "type_top_two_header")
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        LiveViewPositionManager.getInstance().removeListener(this, "type_top_two_header")
    }

    /**
     * Updates of any other type are ignored, and so are null updates.
     */
    override fun onPositionChanged(liveViewPositionInfo: LiveViewPositionInfo?) {
        if (liveViewPositionInfo != null &&
            liveViewPositionInfo.getType() == "type_top_two_header") {
            animateView?.let { view ->
                val marginLayoutParams = view.getLayoutParams() as? ViewGroup.MarginLayoutParams
                marginLayoutParams?.let {
                    // For example, a header bottom of 120px on a density-3 screen gives 120 + 12 =
                    // 132px; setLayoutParams is needed so the view lays out again with the new
                    // margin.
                    it.topMargin = liveViewPositionInfo.getBottom() + DensityUtils.dp2px(BaseApplication.mAppInstance, 4)
                    view.setLayoutParams(it)
                }
            }
        }
    }
}
