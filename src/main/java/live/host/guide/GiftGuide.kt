/*
 * Room component contract for showing or hiding a gift guide from a guide message.
 */
package live.host.guide

import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg
import com.obratec.ting.android.live.host.components.RoomComponentContract

interface GiftGuide : RoomComponentContract {
    fun hideGiftGuide()
    fun showGiftGuide(guideMsg: LiveCommonActGiftGuideMsg)
}
