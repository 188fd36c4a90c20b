/*
 * Shows a noble-benefit prompt from the server message, and a tap routes to its URL and starts
 * dismissal.
 */
package live.guide

import android.view.View
import app.chatlist.guide.ChatListGuideComponent
import app.navigation.LiveUrlUtils
import com.obratec.ting.android.live.common.chatlist.view.guide.LiveNobelBenefitView
import com.obratec.ting.android.live.common.lib.entity.LiveNobelBenefitMsg

/**
 * 贵族福利引导
 *
 * @property guideComponent C 区引导
 * @property benefitMsg 开通贵族的服务器消息
 *
 */
class NobleBenefitGuide(
    guideComponent: ChatListGuideComponent,
    private var benefitMsg: LiveNobelBenefitMsg,
) : AbstractGuide(guideComponent) {

    override fun getActionName(): String {
        return "贵族开通福利"
    }

    override fun createView(): View {
        val context = getGuideComponent().activityContext!!
        return LiveNobelBenefitView(context).apply {
            bind(benefitMsg) {
                handleBenefitClick(it)
            }
        }
    }

    private fun handleBenefitClick(view: View) {
        // Routes without checking for an activity, then calls pause.
        LiveUrlUtils.routeScheme(benefitMsg.itingUrl)
        pause()
    }

    override fun getGuideKey(): String {
        return "guide_new_app_noble_open_tip"
    }
}
