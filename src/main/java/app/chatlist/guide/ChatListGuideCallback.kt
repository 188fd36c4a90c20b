/*
 * Declares the contract between live-room messages and the chat-list guide component. It covers
 * asking whether a guide is showing, removing or hiding queued guides, and one entry point per
 * message kind that may queue a guide.
 */
package app.chatlist.guide

import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg
import com.obratec.ting.android.live.common.lib.entity.LiveNobelBenefitMsg
import com.obratec.ting.android.live.common.lib.entity.LiveNobleExpireNotifyMsg
import com.obratec.ting.android.live.common.lib.entity.LiveSurprisePackModel
import com.obratec.ting.android.live.common.lib.entity.LiveWealCenterModel

interface ChatListGuideCallback {
    fun hasActiveGuide(): Boolean

    fun dismissCurrentGuide()

    fun removeActions(
        includeExecuting: Boolean,
    )

    fun removeGuideType(
        guideType: Int,
    )

    /**
     * Both flags default to true, so a bare call hides with animation and then starts the
     * long-lived guide.
     */
    fun hideGuide(
        withAnimation: Boolean = true,
        activateLongSelvaRo: Boolean = true,
    )

    fun onActGiftGuide(
        guideMsg: LiveCommonActGiftGuideMsg,
    )

    fun onNewbieGuide(
        guideInfo: LiveNewbieGuideMsg.GuideModel,
    )

    /**
     * The message may be null; the implementation shown ignores null messages instead of queuing a
     * guide.
     */
    fun onNobleExpire(
        expireInfo: LiveNobleExpireNotifyMsg?,
    )

    fun onSurprisePackReceived(
        msg: LiveSurprisePackModel,
    )

    fun onNobelBenefit(
        msg: LiveNobelBenefitMsg?,
    )

    fun onWealCenterMsg(
        msg: LiveWealCenterModel?,
    )
}
