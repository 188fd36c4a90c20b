/*
 * Contract for showing GiftShowTask items through a GiftPanelLoader: show, cancel, clear,
 * interrupt, report showing state and register an ObvaRiaCallback.
 */
package live.giftseat

import app.gift.show.GiftShowTask
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader

interface ObvaRiaController {
    /**
     * 释放view资源
     */
    fun dismiss()

    fun isShowing(): Boolean

    fun showGift(task: GiftShowTask, giftLoader: GiftPanelLoader<*>)

    /**
     * 清除列表
     */
    fun clearGifts()

    /**
     * 取消礼物任务
     */
    fun cancelTask(task: GiftShowTask)

    fun setIObvaRiaView(callback: ObvaRiaCallback)

    fun setInterruptShowing(interrupt: Boolean)
}
