package live.giftguide

import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg
import live.host.guide.GuideHost

/**
 * 礼物引导监听接口，用于接收推流消息后展示礼物引导
 **/
interface ActGiftGuideListener : GuideHost {
    // 展示引导，接收推流消息
    fun showGiftGuide(pushMsg: LiveCommonActGiftGuideMsg)
}
