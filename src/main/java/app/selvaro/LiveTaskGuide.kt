/*
 * Builds the host-task guide from a LiveTaskNotify. createView traces the exposure and binds the
 * notify's icon, title, content and button text to the view. The click routes to the notify's
 * iting link, traces the click and closes the guide.
 */
package app.selvaro

import android.view.View
import app.navigation.LiveUrlUtils
import com.obratec.ting.android.live.common.chatlist.view.guide.SelvaRoAnchorTaskGuideView
import com.obratec.ting.android.live.common.lib.entity.LiveTaskNotify
import jx.LiveRoomTrace
import live.guide.AbstractGuide
import app.chatlist.guide.ChatListGuideComponent as LiveGuideFragment

/**
 * 主播任务引导视图。
 * 点击后跳转到任务链接并关闭引导。
 *
 *   - guideKey = "guide_anchor_task"，guideName = "主播任务引导"
 *   - 埋点：LiveRoomTrace.trackLiveRoomSlip / trackLiveRoomClick
 */
class LiveTaskGuide(
    guideComponent: LiveGuideFragment,
    private val guideInfo: LiveTaskNotify
) : AbstractGuide(guideComponent) {

    override fun getGuideKey(): String = "guide_anchor_task"

    override fun getGuideName(): String = "主播任务引导"

    override fun createView(): View {
        LiveRoomTrace.trackLiveRoomSlip()
        val selvaRoAnchorTaskGuideView = SelvaRoAnchorTaskGuideView(guideComponent.context)
        // Only the four display fields are passed to the view. The link is read from guideInfo
        // when the click happens.
        selvaRoAnchorTaskGuideView.bindData(guideInfo.icon, guideInfo.title, guideInfo.content, guideInfo.btnTxt, View.OnClickListener { view: View? ->
            if (guideComponent.activity != null) {
                // Routing happens only while the component still has an activity. The trace and
                // the dismiss run in either case.
                LiveUrlUtils.routeScheme(guideInfo.iting)
            }
            LiveRoomTrace.trackLiveRoomClick()
            dismiss()
        })
        return selvaRoAnchorTaskGuideView
    }
}
