/*
 * Supplies the limited-time gift guide card from a newbie-guide model: createView composes the
 * label text and reports the exposure as a gift guide when the type is 1 and as an emoji guide
 * otherwise. A tap shows the gift guide in the NewbieGuideView component, traces the click and
 * pauses this guide.
 */
package live.guide

import android.view.View
import app.chatlist.guide.ChatListGuideComponent
import com.obratec.ting.android.live.common.chatlist.view.guide.SelvaRoTimeRestrictedGiftView
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg
import com.obratec.ting.android.live.common.lib.manager.NewbieGuideManager
import live.newbieguide.NewbieGuideView
import jx.LiveRoomTrace

/**
 * 限时好礼引导
 */
class TimeRestrictedGiftGuide @JvmOverloads constructor(
    guideComponent: ChatListGuideComponent, guide: LiveNewbieGuideMsg.GuideModel
) : AbstractGuide(guideComponent) {

    private val guide: LiveNewbieGuideMsg.GuideModel = guide

    override fun createView(): View {
        // Only type 2 with a positive expireDay gets a day suffix; for example, name Rose with
        // expireDay 3 gives "Rose 3天".
        val desc = if (guideType == 2) {
            val expireDay = guide.expireDay
            if (expireDay != null && expireDay.toInt() > 0) {
                guide.name + " ${guide.expireDay}天"
            } else {
                guide.name
            }
        } else {
            guide.name
        } ?: guide.name

        // Only type 1 with a positive count appends a quantity; for example, count 5 gives "x5",
        // while a null or zero count leaves it empty.
        val count = if (guideType == 1) {
            val giftCount = guide.count?.toInt()
            if (giftCount != null && giftCount > 0) {
                "x$giftCount"
            } else {
                ""
            }
        } else {
            ""
        }

        val isType1 = guideType == 1
        if (isType1) {
            NewbieGuideManager.reportGiftGuide(guide, "信息流入口")
        } else {
            NewbieGuideManager.reportEmojiGuide(guide, "信息流入口")
        }
        val view = SelvaRoTimeRestrictedGiftView(guideComponent.context)
        view.setContent(
            guide.icon, guide.title, desc + count, guide.btnTxt
        ) {
            handleGiftClick("信息流入口", isType1, it)
        }
        return view
    }

    private fun handleGiftClick(name: String, isType1: Boolean, view: View) {
        val guideView = guideComponent.getComponent(NewbieGuideView::class.java)
        if (guideView != null) {
            guideView.showGiftGuide(guide)
        }
        // The guide id goes in the fourth argument for type 1 and in the third otherwise, with -1
        // filling the other slot.
        LiveRoomTrace.trackEmojiGiftClick(
            name,
            guide.btnTxt,
            if (isType1) -1 else guide.id,
            if (isType1) guide.id else -1
        )
        pause()
    }

    val guideType: Int
        get() = guide.type

    override fun getGuideKey(): String = "guide_time_restricted_gift"

    override fun getActionName(): String = "限时好礼引导"
}
