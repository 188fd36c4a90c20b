/*
 * Extends GuideHost with hiding a gift guide and handling gift-guide push messages.
 */
package live.giftguide2

import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg

import live.host.guide.GuideHost

interface GiftGuideHandler : GuideHost {
    fun hideGiftGuide()

    fun handleGiftGuideMsg(pushMsg: LiveCommonActGiftGuideMsg)
}
