/*
 * Builds the guard-renewal guide from a LiveGuardGuideBean. createView traces the exposure and
 * binds the host uid, the bean's context text and a click handler to the view. The click routes to
 * the bean's URL, traces the click and closes the guide.
 */
package app.selvaro

import android.view.View
import app.navigation.LiveUrlUtils
import com.obratec.ting.android.live.common.chatlist.view.guide.SelvaRoGuardView
import com.obratec.ting.android.live.common.lib.entity.LiveGuardGuideBean
import jx.LiveRoomTrace
import live.guide.AbstractGuide
import app.chatlist.guide.ChatListGuideComponent as LiveGuideFragment

/**
 * 守护续费引导视图。
 * 点击后跳转续费链接并关闭引导。
 *
 *   - guideKey = "guide_guard_repurchase"，guideName = "守护续费引导"
 *   - 埋点：LiveRoomTrace.trackRoomEntrySlip(可见) / trackRoomEntryClick(点击)
 */
class GuardRepurchaseGuide(
    guideComponent: LiveGuideFragment,
    private val msg: LiveGuardGuideBean
) : AbstractGuide(guideComponent) {

    override fun getGuideKey(): String = "guide_guard_repurchase"

    override fun getGuideName(): String = "守护续费引导"

    override fun createView(): View {
        LiveRoomTrace.trackRoomEntrySlip()
        val selvaRoGuardView = SelvaRoGuardView(guideComponent.context)
        val baseRoomDetail = guideComponent.liveDetail
        // Uses host uid 0 when the room detail is not loaded.
        selvaRoGuardView.bind(
            baseRoomDetail?.hostUid ?: 0L,
            msg.context,
            View.OnClickListener { view: View? ->
                if (guideComponent.activity != null) {
                    // Routing is skipped when the component has no activity. The click is still
                    // traced and the guide still dismissed.
                    LiveUrlUtils.routeScheme(msg.getItingUrl())
                }
                LiveRoomTrace.trackRoomEntryClick()
                dismiss()
            })
        return selvaRoGuardView
    }
}
