/*
 * Reports how much height to reserve at the bottom of the enter-and-gift pop layer by reading the
 * gift panel height from the GiftPanelHost component (looked up with getComponentOrThrow), logging
 * it, and returning it unchanged.
 */
package app.live.entgift

import app.live.enterpop.LiveEnterAndGiftPopComponent
import quavetra.GiftPanelHost
import app.log2.Log2

class GiftPanelComponent: LiveEnterAndGiftPopComponent() {
    companion object {
        private val TAG = "LiveEntEnterAndGIftPopComponent"
    }

    override fun getBottomReservedHeight(): Int {
        val giftPanelHost = getComponentOrThrow(GiftPanelHost::class.java)
        val giftPanelHeight = giftPanelHost.getGiftPanelHeight()
        Log2.info(TAG, "getGiftPanelHeight: " + giftPanelHeight)
        return giftPanelHeight
    }
}
