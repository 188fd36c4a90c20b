package live.newbieguide

import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo
import com.obratec.ting.android.live.host.components.RoomComponentContract

/**
 * 新人引导视图：查询背包礼物，展示和清除引导。
 */
interface NewbieGuideView : RoomComponentContract {
    /**查找礼物背包里的礼物，不存在时返回 null*/
    fun findPackageItem(giftId: Int): PackageInfo.Item?

    /**
     * 显示引导
     * @param guideInfo 引导数据
     */
    fun showGuide(guideInfo: LiveNewbieGuideMsg.GuideModel)

    /**
     * 显示 礼物引导
     * @param giftInfo 引导数据
     */
    fun showGiftGuide(giftInfo: LiveNewbieGuideMsg.GuideModel)

    /** 清除指定类型的引导展示 */
    fun clearGuideTask(guideType: Int)
}
