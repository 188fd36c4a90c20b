package live.newbieguide

/**
 * 新人引导控制器接收的业务事件回调
 */
interface NewbieGuideListener {
    /** 收到新人限时免费礼物推送 */
    fun onNewbieGiftReceived()

    /** 礼物弹框关闭 */
    fun onGiftPopupClosed()

    /** 礼物展板显隐切换 */
    fun onGiftPanelToggled(show: Boolean)

    /** 清除表情引导任务 */
    fun clearEmojiGuideTask()
}
