/*
 * Offers a renewal shortcut when noble status is about to expire. It logs a trace when the view is
 * created and another when it is tapped.
 */
package live.guide

import android.view.View
import app.chatlist.guide.ChatListGuideComponent
import app.navigation.LiveUrlUtils
import com.obratec.ting.android.live.common.chatlist.view.guide.LiveNobleExpireView
import com.obratec.ting.android.live.common.lib.entity.LiveNobleExpireNotifyMsg
import jx.LiveRoomTrace

/**
 * 贵族用户临近到期时，会在 C 区提供用户贵族用户续费的快捷入口
 *
 * @property guideComponent C 区引导组件
 * @property expireMsg 贵族即将到期的消息
 */
class NobleExpireGuide(
    guideComponent: ChatListGuideComponent,
    private var expireMsg: LiveNobleExpireNotifyMsg,
) : AbstractGuide(guideComponent) {

    override fun getActionName(): String {
        return "贵族过期续费引导"
    }

    override fun createView(): View {
        LiveRoomTrace.traceNobleExpireShow()
        val context = getGuideComponent().activityContext!!
        return LiveNobleExpireView(context).apply {
            bind(expireMsg) {
                handleExpireClick(it)
            }
        }
    }

    private fun handleExpireClick(view: View) {
        LiveUrlUtils.routeScheme(expireMsg.itingUrl)
        // The click trace is logged after pause, so it is recorded even when dismissal had already
        // begun.
        pause()
        // 打点数据
        LiveRoomTrace.traceNobleExpireClick()
    }

    override fun getGuideKey(): String {
        return "guide_noble_expire"
    }

}
