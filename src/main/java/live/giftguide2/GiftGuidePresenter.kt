/*
 * Registers GiftGuideOverlay in the guide chain and forwards gift-guide work to the GiftGuide
 * component when one exists. Push messages are filtered by type: a button or normal guide is
 * skipped when GiftGuideManager reports that kind already exposed today, and any other type is
 * ignored.
 */
package live.giftguide2

import chainaction.ChainActionBuilder

import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg
import com.obratec.ting.android.live.host.data.CommActGiftGuideActionType

import live.guide3.GiftGuideOverlay
import live.host.guide.BaseGuideFragment
import live.host.guide.GiftGuide
import live.room.common.GiftGuideManager

class GiftGuidePresenter : BaseGuideFragment(), GiftGuideHandler {
    override fun buildGuideChain(guideChainBuilder: ChainActionBuilder) {
        guideChainBuilder.registerActions(GiftGuideOverlay::class.java)
    }

    /**
     * Private extension scoped to this class; wraps the callback in an overlay bound to
     * componentHost.
     */
    private fun GiftGuidePresenter.showGiftGuide(dismissCallback: Runnable?) {
        showGuide(GiftGuideOverlay(componentHost, dismissCallback))
    }

    override fun dismissGuide(dismissCallback: Runnable?) {
        // Deferred until inflation, then shows the overlay with the given callback.
        runAfterInflate { this@GiftGuidePresenter.showGiftGuide(dismissCallback) }
    }

    override fun hideGiftGuide() {
        // A missing component makes this a no-op.
        val giftGuide = getComponentOrNull(GiftGuide::class.java)
        giftGuide?.hideGiftGuide()
    }

    override fun handleGiftGuideMsg(pushMsg: LiveCommonActGiftGuideMsg) {
        val type = pushMsg.type
        if (type == CommActGiftGuideActionType.WITH_BUTTON.value) {
            if (!GiftGuideManager.isButtonGuideExposedToday()) {
                val giftGuide = getComponentOrNull(GiftGuide::class.java)
                giftGuide?.showGiftGuide(pushMsg)
            }
        } else if (type == CommActGiftGuideActionType.NORMAL.value) {
            if (!GiftGuideManager.isNormalGuideExposedToday()) {
                val giftGuide = getComponentOrNull(GiftGuide::class.java)
                giftGuide?.showGiftGuide(pushMsg)
            }
        }
    }
}
