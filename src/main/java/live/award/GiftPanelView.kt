/*
 * Gift panel view contract that adds show and hide control to the gift panel callbacks it
 * inherits.
 */
package live.award

import app.live.gift.GiftPanelCallbacks

interface GiftPanelView : GiftPanelCallbacks {
    fun setPanelVisible(isShow: Boolean)
    fun hidePanel()
}
