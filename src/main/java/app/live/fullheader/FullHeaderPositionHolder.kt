/*
 * Moves the header view so its top margin equals the bottom reported by LiveViewPositionManager
 * for "type_full_header". The view is stored, and the listener registered, in onViewCreated. The
 * listener is removed in onDetachRoom. Events of other types, or a view without margin layout
 * params, are ignored.
 */
package app.live.fullheader

import android.view.View
import android.view.ViewGroup
import app.live.position.LiveViewPositionManager
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo
import room.springfestival.SpringFestivalComponent

/**
 * Full header view position
 */
class FullHeaderPositionHolder : SpringFestivalComponent(), LiveViewPositionManager.PositionListener {

    private var headerView: View? = null

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        headerView = view
        LiveViewPositionManager.getInstance().addListener(this, "type_full_header")
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        LiveViewPositionManager.getInstance().removeListener(this, "type_full_header")
    }

    override fun onPositionChanged(info: LiveViewPositionInfo?) {
        if (info == null || info.getType() != "type_full_header") {
            return
        }

        val view = headerView ?: return
        val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.topMargin = info.getBottom()
        // The params are assigned back so the view lays out again with the new margin.
        view.layoutParams = layoutParams
    }
}
