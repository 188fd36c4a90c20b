/*
 * Supplies the welfare-center guide card: createView binds the card to the model passed in, and a
 * tap routes to the model's URL only while the component has an activity. The guide is then paused
 * whether or not routing happened.
 */
package live.guide

import android.view.View
import app.chatlist.guide.ChatListGuideComponent
import app.navigation.LiveUrlUtils
import com.obratec.ting.android.live.common.chatlist.view.guide.LiveWealCenterGuideView
import com.obratec.ting.android.live.common.lib.entity.LiveWealCenterModel

class WealCenterGuide @JvmOverloads constructor(
    guideComponent: ChatListGuideComponent, msg: LiveWealCenterModel
) :
    AbstractGuide(guideComponent) {

    val model = msg

    override fun createView(): View {
        val view = LiveWealCenterGuideView(guideComponent.context)
        view.bind(model, object : LiveWealCenterGuideView.WealCenterClickListener {
            override fun onClick() {
                if (guideComponent.activity != null) LiveUrlUtils.routeScheme(model.itingUrl)
                pause()
            }
        })
        return view
    }

    override fun getGuideKey(): String {
        return "guide_welfare_center_tip"
    }

    override fun getActionName(): String {
        return "直播福利中心引导"
    }
}
