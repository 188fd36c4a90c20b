/*
 * Keeps the header view's top margin in step with positions published by LiveViewPositionManager.
 * It subscribes under its type key when its view is ready and unsubscribes on detach.
 */
package livetop

import android.view.View
import android.view.ViewGroup

import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo

import app.live.position.LiveViewPositionManager

import liveheader.BaseLiveHeaderView

class TopTwoHeaderView : BaseLiveHeaderView(), LiveViewPositionManager.PositionListener {

    override fun onViewReady(rootView: View) {
        super.onViewReady(rootView)
        LiveViewPositionManager.getInstance().addListener(this, "type_top_two_header")
    }

    override fun onDetach() {
        super.onDetach()
        LiveViewPositionManager.getInstance().removeListener(this, "type_top_two_header")
    }

    /**
     * Only events of this type apply, and only while a header view exists whose layout params
     * carry margins. For example, an info.bottom of 120 sets the top margin to 120, and
     * reassigning layoutParams makes the change take effect.
     */
    override fun onPositionChanged(info: LiveViewPositionInfo?) {
        if (info?.type == "type_top_two_header") {
            if (headerView == null) {
                return
            }
            val headerView = headerView
            val layoutParams = headerView?.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                //更新headerView位置
                val topMargin = layoutParams as ViewGroup.MarginLayoutParams
                topMargin.topMargin = info.bottom
                headerView?.layoutParams = topMargin
            }
        }
    }
}
