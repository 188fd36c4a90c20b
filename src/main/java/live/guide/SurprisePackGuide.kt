/*
 * Supplies the surprise-pack guide card: createView binds the card to the model passed in and also
 * sends a boolean status request. A tap routes to the model's URL while an activity exists, then
 * pauses the guide.
 */
package live.guide

import android.view.View
import callback.ResultCallback
import app.chatlist.guide.ChatListGuideComponent
import app.liveurl.LiveRequestApi
import app.log2.Log2
import app.navigation.LiveUrlUtils
import com.obratec.ting.android.live.common.chatlist.view.guide.LiveSurprisePackGuideView
import com.obratec.ting.android.live.common.lib.entity.LiveSurprisePackModel

class SurprisePackGuide @JvmOverloads constructor(
    guideComponent: ChatListGuideComponent, msg: LiveSurprisePackModel
) : AbstractGuide(guideComponent) {

    val model = msg

    override fun createView(): View {
        val view = LiveSurprisePackGuideView(guideComponent.context)
        view.bind(model, object : LiveSurprisePackGuideView.SurprisePackClickListener {
            override fun onClick() {
                if (guideComponent.activity != null) LiveUrlUtils.routeScheme(model.itingUrl)
                pause()
            }
        })

        // Sent on every createView call; the callback only writes the outcome, or the error code
        // and message, to the log under TAG.
        LiveRequestApi.getBooleanStatus(SurprisePackCallback())

        return view
    }

    override fun getGuideKey(): String {
        return "guide_surprise_pack"
    }

    class SurprisePackCallback : ResultCallback<Boolean?> {
        override fun onSuccess(status: Boolean?) {
            Log2.info(TAG, "请求成功:$status")
        }

        override fun onError(code: Int, message: String) {
            Log2.info(TAG, "请求失败: $code, $message")
        }
    }

    companion object {
        private const val TAG = "LiveSurprisePackGuideAction"
    }
}
