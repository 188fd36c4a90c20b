/*
 * Shows a first-charge prompt built from the anchor's avatar, id and message. Creating the view
 * logs a show trace, and a tap opens the charge URL.
 */
package live.guide

import android.view.View
import app.chatlist.guide.ChatListGuideComponent
import app.navigation.LiveUrlUtils
import com.obratec.ting.android.live.common.chatlist.view.guide.SelvaRoSendGiftView
import com.obratec.ting.android.live.common.lib.entity.rank.FirstChargeNotify
import jx.LiveRoomTrace

/**
 * 首充送礼引导
 *
 * @property guideComponent C 区引导
 * @property chargeMsg 首充的信息
 */
class FirstChargeGiftGuide(
    guideComponent: ChatListGuideComponent,
    private val chargeMsg: FirstChargeNotify,
) : AbstractGuide(guideComponent) {

    override fun getActionName(): String {
        return "首冲引导送礼"
    }

    override fun createView(): View {
        // 上报数据
        LiveRoomTrace.traceFirstChargeShow()
        val context = getGuideComponent().activityContext!!
        return SelvaRoSendGiftView(context).apply {
            bind(chargeMsg.anchorAvatar, chargeMsg.anchorId, chargeMsg.msg) {
                handleChargeClick(it)
            }
        }
    }

    private fun handleChargeClick(view: View) {
        // With no activity the tap is ignored: no routing, no trace and no pause, so the guide
        // waits for its stay time.
        if (getGuideComponent().activity != null) {
            LiveUrlUtils.routeScheme(chargeMsg.itingUrl)
            LiveRoomTrace.traceFirstChargeClick()
            pause()
        }
    }

    override fun getGuideKey(): String {
        return "guide_charge_send_gift"
    }
}
