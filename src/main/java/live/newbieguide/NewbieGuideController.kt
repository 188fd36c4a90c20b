/*
 * Schedules newbie guides in a live room. Attaching to a room registers a manager listener, and
 * detaching or switching room clears pending guides and removes it. Business events pick which
 * guide to try, and the NewbieGuideView component shows or clears it. Guides come from
 * NewbieGuideManager and are shown on the main thread after a fixed delay. Web rooms are skipped,
 * and the gift guide is shown only when its package item exists.
 */
package live.newbieguide

import android.os.Bundle

import app.async.TaskScheduler
import app.log2.LamiaLogger

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.manager.NewbieGuideManager
import com.obratec.ting.android.live.host.components.RoomDataComponent

/**
 * 新人引导控制器：监听新人引导事件，按条件延时展示礼物引导和表情引导
 */

class NewbieGuideController : RoomDataComponent<BaseRoomDetail>(), NewbieGuideListener {
    companion object {
        /**
         * 10 * 1000L is 10000 ms as a Long, used for every delayed post here.
         */
        private const val SHOW_GUIDE_DELAY_MS = 10 * 1000L
    }

    /**
     * One instance is kept so that addListener on attach and removeListener later get the same
     * object.
     */
    private val guideCallback = GiftGuideCallback()

    /**
     * The view is looked up on each call, not cached, so a delayed lambda resolves it when it runs
     * and does nothing if this returns null.
     */
    private fun newbieGuideView(): NewbieGuideView? = getComponent(NewbieGuideView::class.java)

    /** 延迟后显示表情引导 */
    private fun showEmojiGuideDelayed() {
        if (isWebRoom()) return
        NewbieGuideManager.getEmojiGuide()?.let { emojiGuide ->
            TaskScheduler.postMainDelayed({
                newbieGuideView()?.showGuide(emojiGuide)
            }, SHOW_GUIDE_DELAY_MS)
        }
    }

    private fun showGiftGuideDelayed() {
        if (isWebRoom()) return
        NewbieGuideManager.getGiftGuide()?.let { giftGuide ->
            // 礼物背包中存在这个礼物
            if (newbieGuideView()?.findPackageItem(giftGuide.packageItemId) != null) {
                // The package check runs when the task is posted, and the delayed lambda shows the
                // guide without checking again.
                TaskScheduler.postMainDelayed({
                    newbieGuideView()?.showGuide(giftGuide)
                }, SHOW_GUIDE_DELAY_MS)
            }
        }
    }

    /**
     * Shows both guides at once with no delay of its own, because onNewbieGiftReceived supplies
     * the delay. The emoji guide needs no package item.
     */
    private fun refreshAllGuides() {
        if (isWebRoom()) return
        NewbieGuideManager.getGiftGuide()?.let { giftGuide ->
            // 礼物背包中存在这个礼物
            if (newbieGuideView()?.findPackageItem(giftGuide.packageItemId) != null) {
                newbieGuideView()?.showGuide(giftGuide)
            }
        }
        NewbieGuideManager.getEmojiGuide()?.let { emojiGuide ->
            newbieGuideView()?.showGuide(emojiGuide)
        }
    }

    private fun tryShowEmojiGuide2() {
        // Returns before logging when no emoji guide exists. The web-room check is left to
        // showEmojiGuideDelayed.
        val emojiGuide = NewbieGuideManager.getEmojiGuide() ?: return
        LamiaLogger.log("LiveNewbieGuide", "bizType:${getRoomBizType()}tryShowEmojiGuide(): $emojiGuide")
        showEmojiGuideDelayed()
    }

    private fun tryShowGiftGuide2() {
        if (isWebRoom()) return
        NewbieGuideManager.getGiftGuide()?.let { giftGuide ->
            LamiaLogger.log("LiveNewbieGuide", "bizType:${getRoomBizType()}tryShowGiftGuide(): $giftGuide")
            showGiftGuideDelayed()
        }
    }

    /** 清除表情引导 */
    override fun clearEmojiGuideTask() {
        LamiaLogger.log("LiveNewbieGuide", "bizType:${getRoomBizType()}clearEmojiGuideShowTask()")
        newbieGuideView()?.clearGuideTask(2)
    }

    /** 清除所有引导展示任务 */
    fun clearAllShowTask2() {
        LamiaLogger.log("LiveNewbieGuide", "bizType:${getRoomBizType()}clearAllShowTask()")
        clearGiftGuideTask()
        clearEmojiGuideTask()
    }

    /** 清除礼物引导 */
    fun clearGiftGuideTask() {
        LamiaLogger.log("LiveNewbieGuide", "bizType:${getRoomBizType()}clearGiftGuideShowTask()")
        newbieGuideView()?.clearGuideTask(1)
    }

    /**
     * Guides are read from the manager only when the task runs, 10 s later.
     */
    override fun onNewbieGiftReceived() {
        LamiaLogger.log("LiveNewbieGuide", "bizType:${getRoomBizType()}收到新人限时免费礼物下发推送消息")
        TaskScheduler.postMainDelayed({
            refreshAllGuides()
        }, SHOW_GUIDE_DELAY_MS)
    }

    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        clearAllShowTask2()
        NewbieGuideManager.removeListener(guideCallback)
    }

    override fun onGiftPopupClosed() {
        LamiaLogger.log("LiveNewbieGuide", "bizType:${getRoomBizType()}新人限时好礼弹窗关闭")
        // 触发礼物引导引导时机
        tryShowGiftGuide2()
    }

    override fun onAttachRoom() {
        super.onAttachRoom()
        NewbieGuideManager.addListener(guideCallback)
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        clearAllShowTask2()
        NewbieGuideManager.removeListener(guideCallback)
    }

    override fun onGiftPanelToggled(show: Boolean) {
        LamiaLogger.log("LiveNewbieGuide", "bizType:${getRoomBizType()}收到礼物面板展示收起回调，当前礼物面板${if (show)"展开" else "收起"}")
        // Only closing the panel counts, and only while NewbieGuideManager.isEnabled() is false.
        if (!show && !NewbieGuideManager.isEnabled()) {
            // 礼物面板收起后，尝试展示表情引导
            tryShowEmojiGuide2()
        }
    }

    private inner class GiftGuideCallback : NewbieGuideManager.GuideListener {
        override fun onGuideTypeChanged(guideType: Int) {
            // Only type 1 is handled, by cancelling the gift guide task. Other types are ignored.
            when(guideType) {
                1 -> {
                    LamiaLogger.log("LiveNewbieGuide", "bizType:${getRoomBizType()}引导礼物引导曝光回调，取消礼物引导延时任务")
                    clearGiftGuideTask()
                }
            }
        }
    }
}
