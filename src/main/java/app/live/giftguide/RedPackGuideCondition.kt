/*
 * Reports through Checkable whether the gift guide should give way to the red packet or lucky bag
 * effects. Each component is looked up by name on every call, and either one still pending makes
 * the result true.
 */
package app.live.giftguide

import app.live.redpacket.RedPacketComponent
import app.toggle.Checkable
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment
import com.obratec.ting.android.xmutil.Logger
import live.luckybag.LiveLuckyBagComponent

open class RedPackGuideCondition(
    private val roomFragment: BaseRoomFragment<*>?
) : Checkable {
    /**
     * 避让红包和福袋动效
     */
    override fun isChecked(): Boolean {
            // This is true only if a red packet component exists and has not finished loading and
            // animating. A null fragment or a missing component gives false.
            val redPacketComponent =
                roomFragment?.findComponent("RedPackComponent") as RedPacketComponent?
            val redPacketIsShow =
                roomFragment != null && (redPacketComponent != null && !redPacketComponent.isLoadAndAnimDone)

            // The lucky bag follows the same rule: it counts while it exists but is not yet ready.
            val luckyBagComponent =
                roomFragment?.findComponent("LiveLuckyBagComponent") as LiveLuckyBagComponent?

            val luckyBagIsShow: Boolean = roomFragment != null && (luckyBagComponent != null && !luckyBagComponent.isLuckyBagReady())


            Logger.i(
                "LiveRecallGiftGuideDialog",
                "红包条件避让: $redPacketIsShow, 福袋条件避让: $luckyBagIsShow"
            )
            // Both flags are computed and logged before the OR, so either one alone makes the
            // guide give way.
            return redPacketIsShow || luckyBagIsShow
    }

}
