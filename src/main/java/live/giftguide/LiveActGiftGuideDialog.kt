/*
 * A fragment that shows live-room gift guides from push messages and builds the overlay used to
 * dismiss them. showGiftGuide filters each message by type and by a once-per-day check, then hands
 * it to the GiftGuide component. dismissGuide waits for inflation, wraps the caller's callback in
 * a GiftGuideOverlay and passes that overlay to showGuide.
 */
package live.giftguide

import android.view.View
import chainaction.ChainActionBuilder
import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager
import com.obratec.ting.android.live.host.data.CommActGiftGuideActionType
import live.host.guide.BaseGuideFragment
import live.host.guide.GiftGuide
import live.room.common.GiftGuideManager
import live.guide3.GiftGuideOverlay

/**
 * 直播间礼物引导UI层的管理，本身是一个fragment
 **/
class LiveActGiftGuideDialog : BaseGuideFragment(),
    ActGiftGuideListener {
    override fun buildGuideChain(builder: ChainActionBuilder) {
        builder.registerActions(GiftGuideOverlay::class.java)
    }

    override fun dismissGuide(onDismissed: Runnable?) {
        // Deferred through runAfterInflate so that componentHost and the fragment's views exist
        // before the overlay is built.
        runAfterInflate { showGuideAndDismiss(this, onDismissed) }
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Registers the root view with LiveClearScreenManager so it is among the views that
        // manager handles.
        LiveClearScreenManager.getInstance().addClearViews(view)
    }

    /**
     * 收起&隐藏礼物引导
     */
    fun dismissGiftGuide() {
        getComponentOrNull(GiftGuide::class.java)?.hideGiftGuide()
    }



    private fun showGuideAndDismiss(fragment: LiveActGiftGuideDialog,
                                    onDismissed: Runnable?) {

        val host = fragment.componentHost
        val component: GiftGuideOverlay = GiftGuideOverlay(host, onDismissed)
        fragment.showGuide(component)
    }

    /**
     * 展现礼物引导
     */
    override fun showGiftGuide(pushMsg: LiveCommonActGiftGuideMsg) {
        val type = pushMsg.type

        // 赠礼
        if (type == CommActGiftGuideActionType.WITH_BUTTON.value) {
            if (!GiftGuideManager.isButtonGuideExposedToday()) {
                val component = getComponentOrNull(
                    GiftGuide::class.java
                )
                component?.showGiftGuide(pushMsg)
            }
        }
        // 兜底
        else if (type == CommActGiftGuideActionType.NORMAL.value) {
            if (!GiftGuideManager.isNormalGuideExposedToday()) {
                val component = getComponentOrNull(
                    GiftGuide::class.java
                )
                component?.showGiftGuide(pushMsg)
            }
        }
    }
}
