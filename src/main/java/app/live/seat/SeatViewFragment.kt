/*
 * A room component that supplies an empty RelativeLayout as its view and handles seat guides
 * through the shared LiveAnchorGuideMaskManager instance. showGuide asks the manager whether the
 * mask may be shown for the anchor id, then shows it over the seat view with three fixed
 * drawables.
 */
package app.live.seat

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.resources7.LiveDrawableIds
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.utils.LiveAnchorGuideMaskManager
import com.obratec.ting.android.live.host.components.RoomDataComponent

class SeatViewFragment : RoomDataComponent<BaseRoomDetail?>(), SeatActionCallback {
    private var seatLayout: RelativeLayout? = null

    override fun hideGuide() {
        val manager = LiveAnchorGuideMaskManager.getInstance()
        // The mask is hidden only while it is showing, so a second hideGuide does nothing.
        if (manager != null && manager.isMaskShowing()) LiveAnchorGuideMaskManager.getInstance()?.hideMask()
    }

    override fun showGuide(
        seatView: View,
        chatAnchorId: Long,
        isLovePreside: Boolean
    ) {
        val manager = LiveAnchorGuideMaskManager.getInstance()
        // A null manager does not return here, but the safe call below then does nothing, so the
        // mask shows only when a manager exists and allows this anchor id.
        if (manager != null && !manager.canShowMask(chatAnchorId)) return
        LiveAnchorGuideMaskManager.getInstance()
            ?.showMask(
                activity, chatAnchorId, seatView, isLovePreside,
                LiveDrawableIds.live_icon_anchor_mask_guide_text,
                LiveDrawableIds.live_icon_mask_guide_orange_bg,
                LiveDrawableIds.live_icon_mask_guide_white_bg
            )
    }

    override fun onAttachRoom() {
        super.onAttachRoom()
    }

    override fun createComponentView(
        inflater: LayoutInflater,
        attrs: AttributeSet?,
        container: ViewGroup?
    ): View {
        // Each call builds a new, childless layout and keeps it in seatLayout.
        seatLayout = RelativeLayout(getActivityContext())
        return seatLayout!!
    }
}
